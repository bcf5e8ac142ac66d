package roar.jj;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.apache.http.util.ByteArrayBuffer;
import plugin.jj.component.JJPluginActivity;
import roar.jj.mobile.cpp.CCPConfig;
import roar.jj.service.data.model.RoarGroupInfoBean;
import roar.jj.service.data.model.RoarGroupMemberInfoBean;
import roar.jj.service.data.model.RoarGroupMemberPageInfo;
import roar.jj.service.data.model.RoarGroupPageInfo;
import roar.jj.service.data.model.RoarInfoBean;
import roar.jj.service.data.model.RoarNewsCatagoryBean;
import roar.jj.service.data.model.RoarOfflineCcpInfo;
import roar.jj.service.data.model.RoarPageInfo;
import roar.jj.service.data.model.RoarReplyInfo;
import roar.jj.service.data.model.RoarReplyInfoBean;
import roar.jj.service.data.roar.RoarData;
import roar.jj.service.events.lobby.RoarApplyGroupEvent;
import roar.jj.service.events.lobby.RoarDeleteEvent;
import roar.jj.service.events.lobby.RoarFeedBackEvent;
import roar.jj.service.events.lobby.RoarGetUserInfoEvent;
import roar.jj.service.events.lobby.RoarGroupChangeInfoEvent;
import roar.jj.service.events.lobby.RoarGroupCommonEvent;
import roar.jj.service.events.lobby.RoarGroupDetailInfoEvent;
import roar.jj.service.events.lobby.RoarGroupMemberChangeInfoEvent;
import roar.jj.service.events.lobby.RoarGroupSdkCloudEvent;
import roar.jj.service.events.lobby.RoarInfoChangedEvent;
import roar.jj.service.events.lobby.RoarTwAccessEvent;
import roar.jj.service.log.JJLog;
import roar.jj.service.msg.commonprotocol.CPRoarAck;
import roar.jj.service.msg.commonprotocol.CPRoarApplyGroupAck;
import roar.jj.service.msg.commonprotocol.CPRoarDeleteAck;
import roar.jj.service.msg.commonprotocol.CPRoarFeedbackAck;
import roar.jj.service.msg.commonprotocol.CPRoarGetAck;
import roar.jj.service.msg.commonprotocol.CPRoarGetAppConfigAck;
import roar.jj.service.msg.commonprotocol.CPRoarGetGroupInfoAck;
import roar.jj.service.msg.commonprotocol.CPRoarGetGroupListAck;
import roar.jj.service.msg.commonprotocol.CPRoarGetMemberListAck;
import roar.jj.service.msg.commonprotocol.CPRoarGetOfflineCloudAck;
import roar.jj.service.msg.commonprotocol.CPRoarGetSdkCloudAck;
import roar.jj.service.msg.commonprotocol.CPRoarGetSearchAck;
import roar.jj.service.msg.commonprotocol.CPRoarGetUserInfoAck;
import roar.jj.service.msg.commonprotocol.CPRoarGroupCommonAck;
import roar.jj.service.msg.commonprotocol.CPRoarTwAssessAck;
import roar.jj.service.msg.commonprotocol.CPRoarUtil;

/**
 * Receives roar HTTP responses as strings, turns each ack into beans kept in the RoarData
 * singleton and notifies listeners through dispatchEvent.
 */
public class RoarActivity extends JJPluginActivity {

	/**
	 * Handles one response. The concrete ack class picks the branch, and each branch handles
	 * exactly one ack type.
	 */
	public void handleRoarHttpAck(String strAckMsg) {		
		// instanceof is false for null, so a null result or an ack class not listed here falls
		// through every branch and nothing is dispatched. The ack != null checks after each cast
		// therefore always hold.
		CPRoarAck cp = CPRoarUtil.param(strAckMsg);
			if (cp instanceof CPRoarGetAck) {
			JJLog.i("RoarActivity",
					"handleMessage IN, PaoxiaoAckMsg, CPRoarGetAck");
			CPRoarGetAck ack = (CPRoarGetAck) cp;
			if (ack != null) {
				int type = ack.getType();
				if (ack.isSuccess()) {

					// reply-style query types
					if (type == 30
							|| type == 31
							|| type == 33
							|| type == 32
							|| type == 42
							) {
						JJLog.i("RoarActivity",
								"handleMessage IN, Reply");
						List<CPRoarGetAck.Data> feedBackMsg = ack
								.getDatas();
						List<RoarReplyInfoBean> list = new ArrayList<RoarReplyInfoBean>();
						if (null != feedBackMsg && feedBackMsg.size() > 0) {
							Iterator<CPRoarGetAck.Data> iter = feedBackMsg
									.iterator();
							while (iter.hasNext()) {
								CPRoarGetAck.Data item = iter.next();
								// Floor 0 is the lord post (楼主). It is stored on its own through
								// setLordInfo and never enters the reply list, so list holds only
								// nonzero floors.
								if (item.getFloor() == 0) {
									// 楼主信息
									
									{
										RoarInfoBean bean = new RoarInfoBean();
										// Content goes through bytes so that one trailing NUL can
										// be removed before it becomes the lord post's text.
										byte []b =null;
										String tempContent = item.getContent();
										if(tempContent==null)
										{
											b = null;
										}
										else
										{
											b = tempContent.getBytes();
										}
										
										// strip a trailing NUL byte
										if(b!=null&&b.length>1&&b[b.length-1]==0)
										{
											ByteArrayBuffer bf = new ByteArrayBuffer(b.length-1);
											bf.append(b, 0, b.length-1);
											b = bf.buffer();
										}
										String content = new String(b);

										bean.setPostID(item
												.getPost_id());
										bean.setUserID(item
												.getUserid());
										bean.setNickName(item
												.getUsername());
										bean.setContent(content);
										bean.setcTime(item
												.getCtime());
										bean.setReplyCount(item
												.getReply());
										bean.setAgreeNum(item
												.getAgree());
										bean.setDisagreeNum(item
												.getDisagree());
										bean.setNewsPic(item
												.getNewsPic());
										bean
												.setThembPic(item
														.getThumbPic());
										RoarData.getInstance()
												.setLordInfo(bean);
									
									}
								} else {
									RoarReplyInfoBean bean = new RoarReplyInfoBean();
									byte[]b = item.getContent().getBytes();
									// Drops one trailing NUL byte from the encoded content, so
									// "abc\0" becomes the 3 bytes of "abc". Content of 0 or 1
									// bytes is kept as is, so a lone NUL survives. The
									// ByteArrayBuffer is sized to exactly b.length-1, so buffer()
									// returns an array with no spare slots and the String built
									// from it has no padding. getBytes() and new String(b) both
									// use the platform default charset.
									if(b!=null&&b.length>1 && b[b.length-1]==0)
									{
										ByteArrayBuffer bf = new ByteArrayBuffer(b.length-1);
										bf.append(b, 0, b.length-1);
										b = bf.buffer();
									}
									String content = new String(b);
									bean.setFloor(item.getFloor());
									bean.setNickName(item.getRepposter_name());
									bean.setContent(content);
									bean.setTime(item.getCtime());
									bean.setTop(item.getTop());
									bean.setAssess(item.getAssess());
									bean.setId(item.getId());
									bean.setUserId(item.getRepposter_id());

									list.add(bean);
								}
							}
						}

						{
							RoarReplyInfo info = RoarData.getInstance()
									.getRoarReplyInfo();
							if (null != info) {
								JJLog
										.i(
												"RoarActivity",
												"handleMessage IN, RoarReplyInfo type = "
														+ type);
							}

							boolean isNew=false;
							
							// A fresh RoarReplyInfo starts on page 1, when beginId is 0, or when
							// nothing is stored yet. Any other page is added into the stored
							// object by page number through addRoarInfoList. The new object is
							// registered in RoarData before its fields are set, so the registered
							// instance is the one being filled.
							if ((ack.getPage() == 1
									|| ack.getBeginId() == 0
									|| null == info)) {
								isNew=true;
							}

							if(isNew)
							{
								JJLog.i( "RoarActivity","handleMessage IN, new RoarReplyInfo()");
								info = new RoarReplyInfo();
								RoarData.getInstance()
										.setRoarReplyInfo(info);
			
								info.setAddReplayInfoListFlag(false);
							}
							
							// These totals are overwritten by every page, so the stored values
							// follow the latest response.
							info.setCurPage(ack.getPage());
							info.setPageCount(ack.getPages());
							info.setReplyCount(ack.getReplycount());
							info.setPostId(ack.getHostPostId());

							// 添加新的评论列表项
							{

								JJLog
										.i(
												"RoarActivity",
												"handleMessage IN, Reply getEndid = "
														+ ack
																.getEndid()
														+ ", getBeginId="
														+ ack
																.getBeginId()
														+ ", pages = "
														+ ack
																.getPages());

								info.setEndId(ack.getEndid());
								info.setBeginId(ack.getBeginId());

								info.addRoarInfoList(ack.getPage(),
										list);

							}
						}
					} else if (type == 40) {
						JJLog
								.i("RoarActivity",
										"handleMessage IN, news category");
						List<CPRoarGetAck.Data> feedBackMsg = ack
								.getDatas();
						List<RoarNewsCatagoryBean> list = new ArrayList<RoarNewsCatagoryBean>();
						if (null != feedBackMsg && feedBackMsg.size() > 0) {
							Iterator<CPRoarGetAck.Data> iter = feedBackMsg
									.iterator();
							while (iter.hasNext()) {
								CPRoarGetAck.Data item = iter.next();
								RoarNewsCatagoryBean newsCat = new RoarNewsCatagoryBean();

								JJLog
										.i(
												"RoarActivity",
												"handleMessage IN, news category item.getCatId() = "
														+ item
																.getCatId()
														+ " "
														+ item
																.getCatName());
								newsCat.setCatID(item.getCatId());
								newsCat.setName(item.getCatName());
								newsCat.setSort(item.getCatSort());
								list.add(newsCat);
							}
						}

						{
							// For categories the stored RoarPageInfo is reused whenever page is
							// above 1 and beginId is nonzero, without comparing its type. Only a
							// newly made one gets its type set.
							boolean isNew=false;
							RoarPageInfo info = RoarData
									.getInstance().getRoarPageInfo();
							if (null != info) {
								JJLog
										.i(
												"RoarActivity",
												"handleMessage IN, roar type = "
														+ type
														+ ", info.getType()="
														+ info.getType());
							}

							// 添加新的列表项
							if ((ack.getPage() == 1
									|| ack.getBeginId() == 0 || null == info)) {
								isNew=true;
							} 
							
							if(isNew)
							{
								JJLog
								.i(
										"RoarActivity",
										"handleMessage IN, new RoarPageInfo()");
								info = new RoarPageInfo();
								RoarData.getInstance().setRoarPageInfo(
										info);
								info.setType(type);

								info.setAddReplayInfoListFlag(false);
							}
							
							// The category list is replaced, not added by page, so each category
							// response carries the whole set.
							info.setRoarCatagoryList(list);
						}
					} else {
						List<CPRoarGetAck.Data> feedBackMsg = ack
								.getDatas();
						List<RoarInfoBean> roarInfoList = new ArrayList<RoarInfoBean>();
						if (null != feedBackMsg) {
							Iterator<CPRoarGetAck.Data> iter = feedBackMsg
									.iterator();
							// index is the item's position within this response. It starts at 0 on
							// every page and does not run across pages.
							int index = 0;
							while (iter.hasNext()) {
								CPRoarGetAck.Data item = iter.next();
								RoarInfoBean roarInfo = new RoarInfoBean();

								// Post id comes from getId here, whereas the lord post in the
								// reply branch uses getPost_id.
								roarInfo.setPostID(item.getId());
								roarInfo.setUserID(item.getUserid());
								roarInfo.setNickName(item
										.getUsername());
								roarInfo.setNewsPic(item.getNewsPic());
								roarInfo.setThembPic(item
										.getThumbPic());
								roarInfo.setNewsID(item.getNewsId());
								roarInfo
										.setTypeName(item
												.getTypeName());
								roarInfo
										.setTypeFlag(item
												.getTypeFlag());
								roarInfo.setElite(item
										.getElite());
								roarInfo.setRswitch(item
										.getRSwitch());
								roarInfo.setVoiceLong(item
										.getVoiceLong());
								roarInfo.setVoiceName(item
										.getVoiceName());				
								
								byte []b =null;
								String tempContent = item.getContent();
								if(tempContent==null)
								{
									b = null;
								}
								else
								{
									b = tempContent.getBytes();
								}
								
								// Same single trailing-NUL removal as for reply items.
								if(b!=null&&b.length>1&&b[b.length-1]==0)
								{
									ByteArrayBuffer bf = new ByteArrayBuffer(b.length-1);
									bf.append(b, 0, b.length-1);
									b = bf.buffer();
								}
								String content = new String(b);

								roarInfo.setContent(content);
								
								roarInfo.setAgreeNum(item
										.getAgree());
								roarInfo.setDisagreeNum(item
										.getDisagree());
								roarInfo.setcTime(item
										.getCtime());
								roarInfo.setmTime(item
										.getMtime());
								roarInfo.setFlag(item.getTop());
								roarInfo.setIndex(index);
								roarInfo.setReplyCount(item
										.getReply());
								roarInfoList.add(roarInfo);
								index++;
								
							}
						}

						{
							boolean isNew=false;
							RoarPageInfo info = RoarData
									.getInstance().getRoarPageInfo();
							if (null != info) {
								JJLog
										.i(
												"RoarActivity",
												"handleMessage IN, roar type = "
														+ type
														+ ", info.getType()="
														+ info.getType());
							}

							// The general list restarts on page 1, when none is stored, or when
							// the stored type differs from this ack's type, so items of two types
							// never share one RoarPageInfo. beginId plays no part here.
							if ((ack.getPage() == 1
									|| info==null||info.getType() != type)) {

								isNew=true;
							}
							
							if(isNew)
							{
								JJLog
								.i(
										"RoarActivity",
										"handleMessage IN, new RoarPageInfo()");
								info = new RoarPageInfo();
								RoarData.getInstance().setRoarPageInfo(
										info);
								info.setType(type);

								info.setAddReplayInfoListFlag(false);
							}
							
							info.setRoarImgAddress(ack.getImgAddress());
							info.setPage(ack.getPage());
							info.setPageCount(ack.getPages());

							// 添加新的列表项

							{
								JJLog
										.i(
												"RoarActivity",
												"handleMessage IN, roar nMinTime = "
														+ ack.getEndid()
														+ ", nMaxTime="
														+ ack.getBeginId()
														+ ",pages = "
														+ ack.getPages()
														+ ", imgaddress = "
														+ ack.getImgAddress());

								info.setEndId(ack
										.getEndid());
								info.setBeginId(ack
										.getBeginId());

								info.addRoarInfoList(ack.getPage(),
										roarInfoList);

							}
						}
					}
				}
				

				// The event is sent for failures too, after any stored data was updated. ret 0
				// means success; otherwise it holds the server code, with the message as reason.
				// markId is passed through unchanged.
				RoarInfoChangedEvent event = new RoarInfoChangedEvent();
				event.setType(type);
				event.setMsgId(ack.getMarkId());
				if (ack.isSuccess()) {
					event.setRet(0);
				} else {
					event.setRet(ack.getCode());
					event.setReason(ack.getMsg());
				}

				
				dispatchEvent(event);
				
			}
		} else if (cp instanceof CPRoarFeedbackAck) {
			// 反馈接口
			CPRoarFeedbackAck ack = (CPRoarFeedbackAck) cp;
			if (ack != null) {
                RoarFeedBackEvent event = new RoarFeedBackEvent();
				if (ack.isSuccess()) {
					event.setRet(0);
					// allow is read only when the request succeeded.
					event.setAllow(ack.getDatas().getAllow());
				} else {
					event.setRet(ack.getCode());
					event.setReason(ack.getMsg());
				}
				
				
				dispatchEvent(event);
				
			}
		} else if (cp instanceof CPRoarGetUserInfoAck) {
			CPRoarGetUserInfoAck ack = (CPRoarGetUserInfoAck) cp;
			if (ack != null) {
				List<CPRoarGetUserInfoAck.Data> datas = ack
						.getDatas();
				if (datas != null && datas.size() > 0) {
					Iterator<CPRoarGetUserInfoAck.Data> iter = datas.iterator();
					while (iter.hasNext()) {
						CPRoarGetUserInfoAck.Data item = iter.next();
						// One event per data item, so a null or empty list sends none.
						RoarGetUserInfoEvent event = new RoarGetUserInfoEvent();
						event.setRoar(item.getRoar());
						event.setGlory(item.getGlory());
						event.setQiushi(item.getQiushi());
						event.setOffice(item.getOffice());
						event.setGroup(item.getGroup());
						dispatchEvent(event);
					}
				}
			}
		} else if (cp instanceof CPRoarDeleteAck) {
			CPRoarDeleteAck ack = (CPRoarDeleteAck) cp;
			if (ack != null) {
                RoarDeleteEvent event = new RoarDeleteEvent();
				if (ack.isSuccess()) {
					event.setRet(0);
				} else {
					event.setRet(ack.getCode());
					event.setReason(ack.getMsg());  
				}
				dispatchEvent(event);
			}
		} else if(cp instanceof CPRoarGetGroupListAck){
			CPRoarGetGroupListAck ack = (CPRoarGetGroupListAck) cp;
			List<RoarGroupInfoBean> RoarGroupInfoList = new ArrayList<RoarGroupInfoBean>();
			if (ack != null) {
				if(ack.isSuccess()){
					List<CPRoarGetGroupListAck.Data> nDatas = ack.getDatas();
					if(null != nDatas && nDatas.size() > 0){
						// Iteration holds the list's monitor, which only excludes code that also
						// synchronizes on this same list.
						synchronized(nDatas){
							Iterator<CPRoarGetGroupListAck.Data> it = nDatas.iterator();
							while (it.hasNext()) {
								CPRoarGetGroupListAck.Data nData = it.next();
								RoarGroupInfoBean groupInfo = new RoarGroupInfoBean();
								groupInfo.setGroupId(nData.getGroupId());
								groupInfo.setGroupName(nData.getGroupName());
								groupInfo.setUserId(nData.getUserid());
								groupInfo.setUserName(nData.getUserName());
								groupInfo.setCreateDate(nData.getCreateDate());
								groupInfo.setCreateTime(nData.getCreateTime());
								groupInfo.setIntroduce(nData.getIntroduce());
								groupInfo.setLevel(nData.getLevel());
								groupInfo.setAllow(nData.getAllow());
								groupInfo.setState(nData.getState());
								groupInfo.setFilter(nData.getFilter());
								groupInfo.setNum(nData.getNum());
								groupInfo.setNotice(nData.getNotice());
								groupInfo.setAdd(nData.getAdd());
								RoarGroupInfoList.add(groupInfo);
							}
						}
					}
					
					RoarGroupPageInfo info = RoarData.getInstance().getRoarGroupPageInfo();
					if(null != info){
						JJLog.i("RoarActivity","handleMessage IN, CPRoarGetGroupListAck info != null");
					}
					// A page at or below 1, no stored info, or a non-null but empty data list
					// starts a new RoarGroupPageInfo, so an empty page clears what was held. A
					// null data list on a later page instead adds an empty page to the existing
					// info.
					if (ack.getCurPage() <= 1 || info==null
					|| (null != nDatas && nDatas.size() == 0)) {
						JJLog.i("RoarActivity","handleMessage IN, new RoarGroupPageInfo()");
						info = new RoarGroupPageInfo();
						RoarData.getInstance().setRoarGroupPageInfo(info);
						info.setAddInfoListFlag(false);
					}
					info.setPage(ack.getCurPage());
					info.setPageCount(ack.getpages());
					info.addRoarGroupInfoList(ack.getCurPage(), RoarGroupInfoList);
				}
				
				// Sent whether or not the request succeeded. On failure nothing in RoarData was
				// changed.
				RoarGroupChangeInfoEvent event = new RoarGroupChangeInfoEvent();
				event.setSuccess(ack.isSuccess());
				event.setMsg(ack.getMsg());
				event.setCode(ack.getCode());
				
				dispatchEvent(event);
			}
		} else if(cp instanceof CPRoarGroupCommonAck){
			CPRoarGroupCommonAck ack = (CPRoarGroupCommonAck) cp;
			if (ack != null) {
				RoarGroupCommonEvent event = new RoarGroupCommonEvent();
				if (ack.isSuccess()) {
					event.setRet(0);
				} else {
					event.setRet(ack.getCode());
					event.setReason(ack.getMsg());
				}
				dispatchEvent(event);
			}
		} else if(cp instanceof CPRoarApplyGroupAck){
			CPRoarApplyGroupAck ack = (CPRoarApplyGroupAck) cp;
			if (ack != null) {
				RoarApplyGroupEvent event = new RoarApplyGroupEvent();
				if (ack.isSuccess()) {
					event.setRet(0);
					event.setGroupId(ack.getGroupId());
				} else {
					event.setRet(ack.getCode());
					event.setReason(ack.getMsg());
				}
				dispatchEvent(event);
			}
		} else if(cp instanceof CPRoarGetMemberListAck){
			CPRoarGetMemberListAck ack = (CPRoarGetMemberListAck) cp;
			List<RoarGroupMemberInfoBean> RoarGroupMemberInfoList = new ArrayList<RoarGroupMemberInfoBean>();
			if (ack != null) {
				if(ack.isSuccess()){
					List<CPRoarGetMemberListAck.Data> nDatas = ack.getDatas();
					if(null != nDatas && nDatas.size() > 0){
						synchronized(nDatas){
							Iterator<CPRoarGetMemberListAck.Data> it = nDatas.iterator();
							while (it.hasNext()) {
								CPRoarGetMemberListAck.Data nData = it.next();
								RoarGroupMemberInfoBean groupInfo = new RoarGroupMemberInfoBean();
								groupInfo.setGroupId(nData.getGroupId());
								groupInfo.setGroupName(nData.getGroupName());
								groupInfo.setUserId(nData.getUserid());
								groupInfo.setUserName(nData.getUserName());
								RoarGroupMemberInfoList.add(groupInfo);
							}
						}
					}
					
					RoarGroupMemberPageInfo info = RoarData.getInstance().getRoarGroupMemberPageInfo();
					if(null != info){
						JJLog.i("RoarActivity","handleMessage IN, CPRoarGetGroupListAck info != null");
					}
					// Same reset rule as the group list, applied to RoarGroupMemberPageInfo.
					if (ack.getCurPage() <= 1 || info==null
					|| (null != nDatas && nDatas.size() == 0)) {
						JJLog.i("RoarActivity","handleMessage IN, new RoarGroupPageInfo()");
						info = new RoarGroupMemberPageInfo();
						RoarData.getInstance().setRoarGroupMemberPageInfo(info);
						info.setAddInfoListFlag(false);
					}
					info.setPage(ack.getCurPage());
					info.setPageCount(ack.getpages());
					info.addRoarGroupMemberInfoList(ack.getCurPage(), RoarGroupMemberInfoList);
				}
				
				RoarGroupMemberChangeInfoEvent event = new RoarGroupMemberChangeInfoEvent();
				event.setSuccess(ack.isSuccess());
				event.setMsg(ack.getMsg());
				event.setCode(ack.getCode());
				
				dispatchEvent(event);
			}
		} else if(cp instanceof CPRoarGetGroupInfoAck){
			CPRoarGetGroupInfoAck ack = (CPRoarGetGroupInfoAck) cp;
			List<RoarGroupInfoBean> RoarGroupInfoList = new ArrayList<RoarGroupInfoBean>();
			if (ack != null) {
				if(ack.isSuccess()){
					List<CPRoarGetGroupInfoAck.Data> nDatas = ack.getDatas();
					if(null != nDatas && nDatas.size() > 0){
						synchronized(nDatas){
							Iterator<CPRoarGetGroupInfoAck.Data> it = nDatas.iterator();
							while (it.hasNext()) {
								CPRoarGetGroupInfoAck.Data nData = it.next();
								RoarGroupInfoBean groupInfo = new RoarGroupInfoBean();
								groupInfo.setGroupId(nData.getGroupId());
								groupInfo.setGroupName(nData.getGroupName());
								groupInfo.setUserId(nData.getUserid());
								groupInfo.setUserName(nData.getUserName());
								groupInfo.setCreateDate(nData.getCreateDate());
								groupInfo.setCreateTime(nData.getCreateTime());
								groupInfo.setIntroduce(nData.getIntroduce());
								groupInfo.setLevel(nData.getLevel());
								groupInfo.setAllow(nData.getAllow());
								groupInfo.setState(nData.getState());
								groupInfo.setFilter(nData.getFilter());
								groupInfo.setNum(nData.getNum());
								groupInfo.setNotice(nData.getNotice());
								groupInfo.setAdd(nData.getAdd());
								RoarGroupInfoList.add(groupInfo);
							}
						}
					}
				}
				
				
				// Group details are not stored in RoarData; they travel only in this event. The
				// list is empty on failure or when no data came back.
				RoarGroupDetailInfoEvent event = new RoarGroupDetailInfoEvent();
				event.setSuccess(ack.isSuccess());
				event.setMsg(ack.getMsg());
				event.setCode(ack.getCode());
				event.setRoarGroupDetailInfoList(RoarGroupInfoList);
				dispatchEvent(event);
			}
		} else if(cp instanceof CPRoarGetSearchAck){
			CPRoarGetSearchAck ack = (CPRoarGetSearchAck) cp;
			if (ack != null) {
				List<CPRoarGetSearchAck.Data> feedBackMsg = ack
						.getDatas();
				List<RoarInfoBean> roarInfoList = new ArrayList<RoarInfoBean>();
				if (null != feedBackMsg && feedBackMsg.size() > 0) {
					Iterator<CPRoarGetSearchAck.Data> iter = feedBackMsg
							.iterator();
					int index = 0;
					while (iter.hasNext()) {
						CPRoarGetSearchAck.Data item = iter.next();
						RoarInfoBean roarInfo = new RoarInfoBean();

						roarInfo.setPostID(item.getId());
						roarInfo.setUserID(item.getUserid());
						roarInfo.setNickName(item.getUsername());
						// The creation time goes into sTime here, not cTime as in the other
						// branches.
						roarInfo.setsTime(item.getCtime());
		
						byte []bs =null;
						String tempContent = item.getContent();
						if(tempContent==null)
						{
							bs = null;
						}
						else
						{
							bs = tempContent.getBytes();
						}
						
						// Same single trailing-NUL removal as for reply items.
						if(bs!=null&&bs.length>1&&bs[bs.length-1]==0)
						{
							ByteArrayBuffer bf = new ByteArrayBuffer(bs.length-1);
							bf.append(bs, 0, bs.length-1);
							bs = bf.buffer();
						}
						String content = new String(bs);

						roarInfo.setContent(content);
						roarInfo.setIndex(index);
						roarInfoList.add(roarInfo);
						index++;
					}
				}

				// Search
				boolean isNew=false;
				
				// Search results live in their own RoarPageInfo, so a search never replaces the
				// main roar list. It resets on a page at or below 1, when none is stored, or on an
				// empty non-null result.
				RoarPageInfo info = RoarData.getInstance()
				.getSearchRoarPageInfo();
				// 添加新的列表项
				if (ack.getPage() <= 1 || info==null||(null		!= feedBackMsg
						&& feedBackMsg.size() == 0)) {

					isNew=true;
				}
				if(isNew)
				{
					JJLog
					.i(
							"RoarActivity",
							"handleMessage IN, new RoarPageInfo()");
					info = new RoarPageInfo();
					RoarData.getInstance().setSearchRoarPageInfo(
							info);
					info.setAddReplayInfoListFlag(false);
				}
				info.setPage(ack.getPage());
				info.setPageCount(ack.getPages());

				JJLog
						.i(
								"RoarActivity",
								"handleMessage IN, roar,pages = "
										+ ack.getPages());

				info.addRoarInfoList(ack.getPage(),
						roarInfoList);

			}
			
			// No type is set on this event, unlike the one sent for CPRoarGetAck.
			RoarInfoChangedEvent event = new RoarInfoChangedEvent();
			event.setMsgId(ack.getMarkId());
			if (ack.isSuccess()) {
				event.setRet(0);
			} else {
				event.setRet(ack.getCode());
				event.setReason(ack.getMsg());
			}
			dispatchEvent(event);
		} else if(cp instanceof CPRoarGetSdkCloudAck){
			CPRoarGetSdkCloudAck ack = (CPRoarGetSdkCloudAck) cp;
			if (ack != null) {
				List<CPRoarGetSdkCloudAck.Data> datas = ack
						.getDatas();
				if (datas != null && datas.size() > 0) {
					Iterator<CPRoarGetSdkCloudAck.Data> iter = datas.iterator();
					while (iter.hasNext()) {
						CPRoarGetSdkCloudAck.Data item = iter.next();
						// Called once per item, in list order. A null or empty list writes
						// nothing, but the event below is still sent.
						CCPConfig.writeProperties(item.getSubAccountSid(), item.getSubToken(), item.getVoipAccount(), item.getVoipPwd());
					}
				}
			}
			
			RoarGroupSdkCloudEvent event = new RoarGroupSdkCloudEvent();
			event.setMsgId(ack.getMarkId());
			if (ack.isSuccess()) {
				event.setRet(0);
			} else {
				event.setRet(ack.getCode());
				event.setReason(ack.getMsg());
			}
			dispatchEvent(event);
		} else if(cp instanceof CPRoarGetAppConfigAck){
			JJLog
			.i(
					"RoarActivity",
					"handleMessage IN, CPRoarGetAppConfigAck");
			
			CPRoarGetAppConfigAck ack = (CPRoarGetAppConfigAck) cp;
			if (ack != null) {
				JJLog
				.i(
						"RoarActivity",
						"handleMessage IN, CPRoarGetAppConfigAck 2");
				// This branch dispatches no event; the values are handed to CCPConfig only.
				List<CPRoarGetAppConfigAck.Data> datas = ack.getDatas();
				if (datas != null && datas.size() > 0) {
					JJLog
					.i(
							"RoarActivity",
							"handleMessage IN, CPRoarGetAppConfigAck 3");
					Iterator<CPRoarGetAppConfigAck.Data> iter = datas.iterator();
					while (iter.hasNext()) {
						JJLog
						.i(
								"RoarActivity",
								"handleMessage IN, CPRoarGetAppConfigAck 4");
						CPRoarGetAppConfigAck.Data item = iter.next();
						CCPConfig.getAppConfigInfo(item.getServer(), item.getPort(), item.getAppId(), item.getAccontSid(), item.getAccountToken(), item.getVoip(), 
								item.getAgentServer(), item.getAgentPort(), item.getUploadServer(), item.getUploadPort(), item.getSoftVersion(), item.getOfflineMsgUrl());
					}
				}
			}
		} else if(cp instanceof CPRoarGetOfflineCloudAck){
			CPRoarGetOfflineCloudAck ack = (CPRoarGetOfflineCloudAck) cp;
			List<RoarOfflineCcpInfo> RoarOfflineCcpInfoList = new ArrayList<RoarOfflineCcpInfo>();
			if (ack != null) {
				if(ack.isSuccess()){
					List<CPRoarGetOfflineCloudAck.Data> nDatas = ack.getDatas();
					if(null != nDatas && nDatas.size() > 0){
						synchronized(nDatas){
							Iterator<CPRoarGetOfflineCloudAck.Data> it = nDatas.iterator();
							while (it.hasNext()) {
								CPRoarGetOfflineCloudAck.Data nData = it.next();
								RoarOfflineCcpInfo OfflineCcpInfo = new RoarOfflineCcpInfo();
								OfflineCcpInfo.setGroupId(nData.getGroupId());
								OfflineCcpInfo.setCount(nData.getCount());
								RoarOfflineCcpInfoList.add(OfflineCcpInfo);
							}
						}
					}
				}
				// Runs on failure as well, replacing the stored offline list with an empty one.
				RoarData.getInstance().setRoarOfflineCCpInfo(RoarOfflineCcpInfoList);
			}
		} else if (cp instanceof CPRoarTwAssessAck) {
			CPRoarTwAssessAck ack = (CPRoarTwAssessAck) cp;
			if (ack != null) {
                RoarTwAccessEvent event = new RoarTwAccessEvent();
				if (ack.isSuccess()) {
					event.setRet(0);
				} else {
					event.setRet(ack.getCode());
					event.setReason(ack.getMsg());
				}
				dispatchEvent(event);
			}
		}
	}
	
	

}
