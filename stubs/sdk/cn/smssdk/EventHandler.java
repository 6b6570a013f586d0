/*
 * Stand-in for the SMS sign-in service's callback type (the real SDK can't be had here).
 * SMSSDK calls afterEvent on every registered handler; see SMSSDK for the events and results.
 */
package cn.smssdk;

public abstract class EventHandler {
	public void afterEvent(int event, int result, Object data) {
	}
}
