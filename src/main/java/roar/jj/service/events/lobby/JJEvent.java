package roar.jj.service.events.lobby;

/** Base of the events that RoarActivity dispatches. */
public abstract class JJEvent implements IJJEvent {
}
