package roar.jj.service.events.lobby;

/** An event that RoarActivity hands to the top screen's handleEvent. */
public interface IJJEvent {
}
