package roar.jj;
import android.util.DisplayMetrics;
import plugin.jj.component.JJPluginActivity;
import roar.jj.mobile.cpp.CCPConfig;
import roar.jj.service.data.model.RoarGroupMemberPageInfo;
import roar.jj.service.data.model.RoarGroupPageInfo;
import roar.jj.service.data.model.RoarPageInfo;
import roar.jj.service.data.roar.RoarData;
import roar.jj.service.log.JJLog;
import roar.jj.service.msg.commonprotocol.CPRoarAlterFilterReq;
import roar.jj.service.msg.commonprotocol.CPRoarAlterNoticeReq;
import roar.jj.service.msg.commonprotocol.CPRoarApplMemberFilterReq;
import roar.jj.service.msg.commonprotocol.CPRoarApplyAskMemberReq;
import roar.jj.service.msg.commonprotocol.CPRoarApplyGroupReq;
import roar.jj.service.msg.commonprotocol.CPRoarAskMemberReq;
import roar.jj.service.msg.commonprotocol.CPRoarCheckCreateGroupReq;
import roar.jj.service.msg.commonprotocol.CPRoarDelGroupMemberReq;
import roar.jj.service.msg.commonprotocol.CPRoarDeleteMemberReq;
import roar.jj.service.msg.commonprotocol.CPRoarDeleteReq;
import roar.jj.service.msg.commonprotocol.CPRoarDestoryGroupReq;
import roar.jj.service.msg.commonprotocol.CPRoarGetAppConfigReq;
import roar.jj.service.msg.commonprotocol.CPRoarGetGroupInfoReq;
import roar.jj.service.msg.commonprotocol.CPRoarGetGroupListByUIdReq;
import roar.jj.service.msg.commonprotocol.CPRoarGetGroupListReq;
import roar.jj.service.msg.commonprotocol.CPRoarGetGroupListSearchReq;
import roar.jj.service.msg.commonprotocol.CPRoarGetGroupPopListReq;
import roar.jj.service.msg.commonprotocol.CPRoarGetHotGroupListReq;
import roar.jj.service.msg.commonprotocol.CPRoarGetMemberListReq;
import roar.jj.service.msg.commonprotocol.CPRoarGetReq;
import roar.jj.service.msg.commonprotocol.CPRoarGetRoarListSearchReq;
import roar.jj.service.msg.commonprotocol.CPRoarGetSdkCloudReq;
import roar.jj.service.msg.commonprotocol.CPRoarGetUserInfoReq;
import roar.jj.service.msg.commonprotocol.CPRoarPathMemberReq;
import roar.jj.service.msg.commonprotocol.CPRoarUpdateGroupAllowReq;

/*
 * Request builders for roar pages, news, group lists, group membership and
 * group settings; each builds a request and sends it through the common HTTP path.
 */
public class RoarActivity extends JJPluginActivity{

	/**
	 * Builds one page request from a page type. The first switch picks the server class and
	 * method, and the second maps the page type to the type id sent. A page type in neither switch
	 * sends no class or method and type id 0. Page types 30 to 33, 40 and 42 also fall to type id
	 * 0.
	 */
	public void askGetRoarInfo(int a_nCurPage,int a_nPageType, int a_nOpt
							,int a_nMinId, int a_nMaxId, int a_nPageCount
							,int a_nPosterId,int a_nPostId,int a_nTopicId
							,int a_nDestUserID,String a_strOrder,int a_nReplyCount){
		
		int nReqType = 0;
		int nReqPage = 1;
		CPRoarGetReq req = new CPRoarGetReq();
		
		switch(a_nPageType){
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:{
			req.setStrClass("roar");
			req.setMethod("getRoar");
			
			DisplayMetrics dm = RoarActivity.getContext().getResources().getDisplayMetrics();
			int screenWidth = dm.widthPixels;
			int screenHeight = dm.heightPixels;			
			String screen = new StringBuilder(String.valueOf(screenWidth)).append("x").append(screenHeight).toString();
			
			JJLog.e("RoarActivity", "TYPE_ROAR_PAGE_NORMAL ERROR, screen="+screen);

			req.setScreen(screen);
			break;
		}
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
		case 25:
		{
			req.setStrClass("glory");
			req.setMethod("getGlory");
			
			break;			
		}
		case 30:
		case 33:{
			req.setStrClass("reply");
			req.setMethod("GetReplyByRoar");
			break;
		}
		case 31:
		case 32:{
			req.setStrClass("reply");
			req.setMethod("getReplyByGlory");
			break;
		}
		case 40:{
			req.setStrClass("News");
			req.setMethod("GetMenus");
			break;
		}
		case 41:
		case 43:{
			req.setStrClass("News");
			req.setMethod("GetNews");
			req.setNewsCatId(a_nTopicId);
			
			DisplayMetrics dm = RoarActivity.getContext().getResources().getDisplayMetrics();
			int screenWidth = dm.widthPixels;
			int screenHeight = dm.heightPixels;			
			String screen = new StringBuilder(String.valueOf(screenWidth)).append("x").append(screenHeight).toString();
			JJLog.e("RoarActivity", "TYPE_NEWS_PAGE_NEWS ERROR, screen="+screen);
			req.setScreen(screen);						
			break;
		}
		case 42:{
			req.setStrClass("News");
			req.setMethod("GetComments");
			req.setNewsId(a_nPostId);
			
			DisplayMetrics dm = RoarActivity.getContext().getResources().getDisplayMetrics();
			int screenWidth = dm.widthPixels;
			int screenHeight = dm.heightPixels;			
			String screen = new StringBuilder(String.valueOf(screenWidth)).append("x").append(screenHeight).toString();
			JJLog.e("RoarActivity", "TYPE_NEWS_REPLY , screen="+screen+" a_nPostId = "+a_nPostId);
			req.setScreen(screen);
			break;
		}
		default:{
			break;
		}
		}

		switch(a_nPageType){
		case 0:
		case 20:
		case 41:{
			nReqType = 0;
			break;
		}
		case 1:
		case 21:
		case 43:		
		{
			nReqType = 10;
			break;
		}
		case 2:
		case 3:
		case 4:
		case 23:		
		case 25:{
			nReqType = 20;
			// Page 3 always targets user 1. Pages 2 and 23 target the current user. If getMyUserID
			// returns -1, the caller's a_nDestUserID is kept. Pages 4 and 25 always use the
			// caller's value.
			if(3 == a_nPageType)
				a_nDestUserID = 1;
			else if(2 == a_nPageType || 23 == a_nPageType)
			{
				if(RoarActivity.getMyUserID() != -1){
					a_nDestUserID = RoarActivity.getMyUserID();
				}
			}
			
			req.setDestuid(a_nDestUserID);
			break;
		}
		case 24:{
			nReqType = 24;
			break;			
		}
		case 22:{
			nReqType = 30;
			break;
		}
		default:{
			nReqType = 0;
			break;
		}
		}
		req.setTypeid(nReqType);
		req.setLocalTypeId(a_nPageType);
		req.setTopicid(a_nTopicId);
		req.setPosterid(a_nPosterId);
		req.setPostid(a_nPostId);
		req.setOrder(a_strOrder);
		req.setReplycount(a_nReplyCount);
		req.setMaxid(a_nMaxId);
		// The caller's minimum id is sent as the end id.
		req.setEndid(a_nMinId);		
		req.setCurpage(a_nCurPage);

		// Maps the paging option to the page asked for. 1 is the previous page and 2 the next, so
		// with a current page of 3 they ask for 2 and 4. 4 repeats the current page. 5 and any
		// other value restart at page 1.
		switch(a_nOpt){
		case 1:{
			nReqPage = a_nCurPage - 1;
			break;
		}
		case 2:{
			nReqPage = a_nCurPage + 1;
			break;				
		}
		case 4:{
			nReqPage = a_nCurPage;
			break;
		}
		case 5:{
			nReqPage = 1;
			break;
		}
		default:{
			nReqPage = 1;
			break;
		}
		}

		req.setPage(nReqPage);
		req.setPages(a_nPageCount);
		// The net flag is 4 only when checkNetwork returns 3, and 0 for every other result.
		req.setNet((checkNetwork() == 3) ? 4 : 0);
		//设置请求者
		RoarData.getInstance().setMsgId(req.getMarkId());
		// The message id is already stored in RoarData before this send runs.
		RoarActivity.askCommonHttpReq(getGameID(), req);
	}

	public void askSendRoarUserInfoReq(int a_nUserid, int a_nSrcid){
		CPRoarGetUserInfoReq req = new CPRoarGetUserInfoReq();
		req.setDestuid(a_nSrcid);
		RoarActivity.askCommonHttpReq(getGameID(), req);
	}

	public void asksendDeleteRoarReq(int a_nTopicId, String a_nstrNickName, int a_nPostID){
		CPRoarDeleteReq req = new CPRoarDeleteReq();
		req.setTopicid(a_nTopicId);
		req.setUsername(a_nstrNickName);
		req.setPostid(a_nPostID);
		RoarActivity.askCommonHttpReq(getGameID(), req);
	}
     
	/**
	 * All five group list requests share one RoarGroupPageInfo in RoarData. Asking for page 1 in
	 * any of them drops the stored info, so the page count goes out as 0. Later pages send the
	 * count stored from an earlier response.
	 */
	public void getRoarGroupByUId(int a_nCurPage) {
		 CPRoarGetGroupListByUIdReq req = new CPRoarGetGroupListByUIdReq();
		int nPageCount = 0;
		if(1 == a_nCurPage){
			RoarData.getInstance().setRoarGroupPageInfo(null);
		}
	 	RoarGroupPageInfo info = RoarData.getInstance().getRoarGroupPageInfo();	
	 	if(info != null){
	 		nPageCount = info.getPageCount();
	 	}	 		 
		req.setPages(nPageCount);
		req.setCurPage(a_nCurPage);
		// Package id 1 is added only when getRoarGroupThirdVer returns 1. The same rule applies to
		// every group request in this class.
		if(1 == getRoarGroupThirdVer()){
			req.setPackageId(1);
		}
		RoarActivity.askCommonHttpReq(getGameID(),req);
	
	}

	public void getGroupPopList(int a_nCurPage) {
		 CPRoarGetGroupPopListReq req = new CPRoarGetGroupPopListReq();
		 int nPageCount = 0;
		 if(1 == a_nCurPage){
				RoarData.getInstance().setRoarGroupPageInfo(null);
		 }
		 RoarGroupPageInfo info = RoarData.getInstance().getRoarGroupPageInfo();		 		 
		 if(info != null){
			nPageCount = info.getPageCount();
		 }		 		 
		 req.setPages(nPageCount);
		 req.setCurPage(a_nCurPage);
		 if(1 == getRoarGroupThirdVer()){
				req.setPackageId(1);
			}
		 RoarActivity.askCommonHttpReq(getGameID(),req);		 
	}

	public void getGroupList(int a_nCurPage, int a_nGroupId,
			String a_nGroupName, int a_IsHost, int a_nIsnum) {
		CPRoarGetGroupListReq req = new CPRoarGetGroupListReq();
		int nPageCount = 0;
		if(1 == a_nCurPage){
			RoarData.getInstance().setRoarGroupPageInfo(null);
		}
 		RoarGroupPageInfo info = RoarData.getInstance().getRoarGroupPageInfo();	
 		if(info != null){
 			nPageCount = info.getPageCount();
 		}
 		
		req.setPages(nPageCount);
		req.setGroupId(a_nGroupId);
		req.setGroupName(a_nGroupName);
		req.setIsHost(a_IsHost);
		req.setIsNum(a_nIsnum);
		req.setCurPage(a_nCurPage);
		if(1 == getRoarGroupThirdVer()){
			req.setPackageId(1);
		}
		RoarActivity.askCommonHttpReq(getGameID(), req);
		
	}

	public void getHotGroupList(int a_nCurPage) {
		CPRoarGetHotGroupListReq req = new CPRoarGetHotGroupListReq();
		int nPageCount = 0;
		if(1 == a_nCurPage){
			RoarData.getInstance().setRoarGroupPageInfo(null);
		}
 		RoarGroupPageInfo info = RoarData.getInstance().getRoarGroupPageInfo();
 		if(info != null){
 			nPageCount = info.getPageCount();
 		}
 		
		req.setPages(nPageCount);
		req.setCurPage(a_nCurPage);
		if(1 == getRoarGroupThirdVer()){
			req.setPackageId(1);
		}
		 RoarActivity.askCommonHttpReq(getGameID(),req);
	}

	public void getGroupListSearch(int a_nCurPage, int a_nGroupId,
			String a_nGroupName, int a_IsHost, int a_nIsnum) {
		CPRoarGetGroupListSearchReq req = new CPRoarGetGroupListSearchReq();
		int nPageCount = 0;
		if(1 == a_nCurPage){
			RoarData.getInstance().setRoarGroupPageInfo(null);
		}
 		RoarGroupPageInfo info = RoarData.getInstance().getRoarGroupPageInfo();
 		if(info != null){
 			nPageCount = info.getPageCount();
 		}
		
		req.setPages(nPageCount);
		req.setGroupId(a_nGroupId);
		req.setGroupName(a_nGroupName);
		req.setIsHost(a_IsHost);
		req.setIsNum(a_nIsnum);
		req.setCurPage(a_nCurPage);
		// Type 2 is sent whenever a group name object is given, even an empty one. Type 1 is sent
		// only for null.
		if(null != a_nGroupName){
			req.setType(2);
		}else{
			req.setType(1);
		}
		if(1 == getRoarGroupThirdVer()){
			req.setPackageId(1);
		}
		RoarActivity.askCommonHttpReq(getGameID(), req);
	}

	public void getRoarListSearch(int a_nCurPage, String a_nRContent,
			String a_nUserName) {
		CPRoarGetRoarListSearchReq req = new CPRoarGetRoarListSearchReq();
		int nPageCount = 0;
		// Only page 1 drops the stored search page info, so later pages send the stored page
		// count.
		if(1 == a_nCurPage){
			RoarData.getInstance().setSearchRoarPageInfo(null);
		}
 		RoarPageInfo info = RoarData.getInstance().getSearchRoarPageInfo();
 		if(info != null){
 			nPageCount = info.getPageCount();
 		}
		req.setPages(nPageCount);
		req.setRContent(a_nRContent);
		req.setUserName(a_nUserName);
		req.setCurPage(a_nCurPage);
		// The mapping is the reverse of the group search: a non-null user name gives type 1, and
		// null gives type 2.
		if(null != a_nUserName){
			req.setType(1);
		}else{
			req.setType(2);
		}
		RoarActivity.askCommonHttpReq(getGameID(), req);
		
	}

	public void reqRoarGroupSpecifyPage(int a_nCurPage,int a_nPageType
			, int a_nOpt, int a_nTopicId){
		int nMinId = 0;
		int nMaxId = 0;
		int nPageCount = 0;		
		// The stored page info is dropped only for a first-page request with option 5 or 4. Any
		// other request reuses the previous page's min id, max id and page count as paging bounds.
		if(1 == a_nCurPage && (a_nOpt == 5 
				|| a_nOpt == 4)){
			RoarData.getInstance().setRoarPageInfo(null);
		}
 		RoarPageInfo info = RoarData.getInstance().getRoarPageInfo();		 		
 		if(info != null){
 			JJLog.i("RoarActivity", "reqSpecifyPage IN RoarPageInfo");
 			nMinId = info.getMinId();
 			nMaxId = info.getMaxId();
 			nPageCount = info.getPageCount();
 		}
 		
 		// The reply info is cleared on every call, whatever the page.
 		RoarData.getInstance().setRoarReplyInfo(null);
 		// Other filters are passed as 0, with descending order and a reply count of 0.
 		reqSpecifyPage(a_nCurPage,a_nPageType,a_nOpt,nMinId
 				,nMaxId,nPageCount,0,0,a_nTopicId,0,"desc",0);
 	}

	public void DeleteGroupMember(int a_nGroupId, int a_nDelUId,
			String a_nDelName) {
		CPRoarDeleteMemberReq req = new CPRoarDeleteMemberReq();
		req.setGroupId(a_nGroupId);
		req.setDelUId(a_nDelUId);
		req.setDelName(a_nDelName);
		if(1 == getRoarGroupThirdVer()){
			req.setPackageId(1);
		}
		RoarActivity.askCommonHttpReq(getGameID(), req);
	}

	public void ApplyGroupMemberFilter(int a_nGroupId, String a_nUserName,
			String a_nApplyMsg) {
		CPRoarApplMemberFilterReq req = new CPRoarApplMemberFilterReq();
		req.setGroupId(a_nGroupId);
		req.setUserName(a_nUserName);
		req.setApplyMsg(a_nApplyMsg);
		if(1 == getRoarGroupThirdVer()){
			req.setPackageId(1);
		}
		RoarActivity.askCommonHttpReq(getGameID(), req);
	}

	public void ApplyGroupAction(String a_nUserName, String a_nGroupName,
			String a_nIntro, int a_nFilter, String a_nNotice) {
		CPRoarApplyGroupReq req = new CPRoarApplyGroupReq();
		req.setUserName(a_nUserName);
		req.setGroupName(a_nGroupName);
		req.setIntro(a_nIntro);
		req.setFilter(a_nFilter);
		req.setNotice(a_nNotice);
		if(1 == getRoarGroupThirdVer()){
			req.setPackageId(1);
		}
		 RoarActivity.askCommonHttpReq(getGameID(), req);		
	}

	public void ApplyMemberAction(int a_nGroupId, String a_nAskUid,
			String a_nAskUserName) {
		CPRoarAskMemberReq req = new CPRoarAskMemberReq();		
		req.setGroupId(a_nGroupId);
		req.setAskUId(a_nAskUid);
		req.setUserName(a_nAskUserName);
		
		if(1 == getRoarGroupThirdVer()){
			req.setPackageId(1);
		}
		RoarActivity.askCommonHttpReq(getGameID(), req);
		
	}

	/**
	 * Unlike the group list requests, this never clears its page info. Page 1 still sends any page
	 * count stored earlier.
	 */
	public void getGroupMemberList(int a_nCurPage, int a_nGroupId) {
		CPRoarGetMemberListReq req = new CPRoarGetMemberListReq();
		int nPageCount = 0;
 		RoarGroupMemberPageInfo info = RoarData.getInstance().getRoarGroupMemberPageInfo();		 
 		if(info != null){
 			nPageCount = info.getPageCount();
 		}
		req.setPages(nPageCount);
		req.setGroupId(a_nGroupId);
		req.setCurPage(a_nCurPage);
		if(1 == getRoarGroupThirdVer()){
			req.setPackageId(1);
		}
		RoarActivity.askCommonHttpReq(getGameID(),req);
	}

	public void updateGroupAllow(int a_nGroupId) {
		CPRoarUpdateGroupAllowReq req = new CPRoarUpdateGroupAllowReq();
		req.setGroupId(a_nGroupId);
		if(1 == getRoarGroupThirdVer()){
			req.setPackageId(1);
		}		
		RoarActivity.askCommonHttpReq(getGameID(),req);		
	}

	public void getGroupInfo(int a_nGroupId) {
		CPRoarGetGroupInfoReq req = new CPRoarGetGroupInfoReq();
		req.setGroupId(a_nGroupId);
		if(1 == getRoarGroupThirdVer()){
			req.setPackageId(1);
			// The add flag is sent only together with package id 1.
			req.setAdd(1);
		}
		
		RoarActivity.askCommonHttpReq(getGameID(), req);
	}

	public void alterGroupNotice(int a_nGroupId, String a_Notice,
			int a_nType) {
		 CPRoarAlterNoticeReq req = new CPRoarAlterNoticeReq();
		 req.setGroupId(a_nGroupId);
		 req.setNotice(a_Notice);
		 req.setType(a_nType);
		 if(1 == getRoarGroupThirdVer()){
				req.setPackageId(1);
		 }
		 RoarActivity.askCommonHttpReq(getGameID(),req);
	}

	public void alterGroupFilter(int a_nGroupId, int a_nFilter) {
		CPRoarAlterFilterReq req = new CPRoarAlterFilterReq();
		req.setGroupId(a_nGroupId);
		req.setFilter(a_nFilter);
		if(1 == getRoarGroupThirdVer()){
			req.setPackageId(1);
		}
		RoarActivity.askCommonHttpReq(getGameID(),req);		
		
	}

	public void destoryGroup(int a_nGroupId) {
		CPRoarDestoryGroupReq req = new CPRoarDestoryGroupReq();
		req.setGroupId(a_nGroupId);
		if(1 == getRoarGroupThirdVer()){
			req.setPackageId(1);
		}
		RoarActivity.askCommonHttpReq(getGameID(),req);
	}

	public void pathMember(int a_nGroupId, int a_nAddUId,
			String a_AddUserName, int a_nState) {
		CPRoarPathMemberReq req = new CPRoarPathMemberReq();
		req.setGroupId(a_nGroupId);
		req.setAddUId(a_nAddUId);
		req.setAddName(a_AddUserName);
		req.setState(a_nState);
		if(1 == getRoarGroupThirdVer()){
			req.setPackageId(1);
		}
		RoarActivity.askCommonHttpReq(getGameID(),req);		
	}

	public void applyAskMember(int a_nGroupId, int a_nState) {
		CPRoarApplyAskMemberReq req = new CPRoarApplyAskMemberReq();
		req.setGroupId(a_nGroupId);
		req.setState(a_nState);
		if(1 == getRoarGroupThirdVer()){
			req.setPackageId(1);
		}
		RoarActivity.askCommonHttpReq(getGameID(),req);		
	}

	public void delGroupMember(int a_nGroupId) {
		CPRoarDelGroupMemberReq req = new CPRoarDelGroupMemberReq();
		req.setGroupId(a_nGroupId);
		if(1 == getRoarGroupThirdVer()){
			req.setPackageId(1);
		}
		RoarActivity.askCommonHttpReq(getGameID(),req);		
	}

	public void CheckCreateGroup() {
		// The group action is set to 11 before the request is sent.
		setGroupCurAction(11);
		CPRoarCheckCreateGroupReq req = new CPRoarCheckCreateGroupReq();
		RoarActivity.askCommonHttpReq(getGameID(),req);		
	}

	public void GetSdkCloud(){
		CPRoarGetSdkCloudReq req = new CPRoarGetSdkCloudReq();
		// Package id 1 is set here whatever getRoarGroupThirdVer returns.
		req.setPackageId(1);
		RoarActivity.askCommonHttpReq(getGameID(),req);		
	}
	
	public void getRoarGroupCcpAppConfigReq() {
		JJLog.i("RoarActivity", "getRoarGroupCcpAppConfigReq IN");
		// Nothing is sent unless getRoarGroupThirdVer returns 1.
		if(1 == getRoarGroupThirdVer()){
			JJLog.i("RoarActivity", "getRoarGroupCcpAppConfigReq IN 1");
			CPRoarGetAppConfigReq req = new CPRoarGetAppConfigReq();
			req.setPackageId(1);
			RoarActivity.askCommonHttpReq(getGameID(),req);
		}
		
	}

	public void getRoarOfflineCloudReq(){
		if(1 == getRoarGroupThirdVer()){
			// The offline task starts only when both the sub account and the sub token are
			// non-null and non-empty. Otherwise the call only logs.
			if((null == CCPConfig.Sub_Account)||((null == CCPConfig.Sub_Token))
					||(0 == CCPConfig.Sub_Account.length())||(0 == CCPConfig.Sub_Token.length())){
				JJLog.i("RoarActivity", "getRoarOfflineCloudReq IN (null == CCPConfig.Sub_Account)||((null == CCPConfig.Sub_Token))");
			}else{
				(new IMOfflineMsgNumyncTask()).execute();
			}
		}
	}
	
}
