package roar.jj.mobile.common;

/** What the editor holds between screens; the host keeps it (RoarBridge, RoarCallback). */
public class RoarEditContent {
}
