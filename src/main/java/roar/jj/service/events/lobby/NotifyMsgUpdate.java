package roar.jj.service.events.lobby;

/** The unread message counts changed. */
public class NotifyMsgUpdate extends JJEvent {
}
