/*
 * Stand-in for the SMS sign-in service (the real SDK and its server can't be had here).
 * It issues a random code for a phone, keeps it as the phone's inbox would, checks a submitted
 * code and tells every registered EventHandler:
 *   event 2 (code sent) or 3 (code accepted); result -1 on success, 0 on failure.
 *   On success data is Boolean.TRUE for event 2 and a map holding the phone for event 3,
 *   so only an accepted code carries the phone; on failure data is a Throwable.
 */
package cn.smssdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {
	public static final int EVENT_GET_VERIFICATION_CODE = 2;
	public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
	public static final int RESULT_COMPLETE = -1;
	public static final int RESULT_ERROR = 0;

	private static final List<EventHandler> handlers = new CopyOnWriteArrayList<EventHandler>();
	private static final Map<String, String> sentCodes = new ConcurrentHashMap<String, String>();
	private static final Random random = new Random();

	public static void registerEventHandler(EventHandler handler) {
		handlers.add(handler);
	}

	public static void unregisterEventHandler(EventHandler handler) {
		handlers.remove(handler);
	}

	// Sends a new four-digit code to the phone.
	public static void getVerificationCode(String phone) {
		if (phone == null || !phone.matches("1\\d{10}")) {
			notifyAll(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, new IllegalArgumentException("手机号码错误"));
			return;
		}
		sentCodes.put(phone, String.format("%04d", random.nextInt(10000)));
		notifyAll(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, Boolean.TRUE);
	}

	// Checks the code against the last one sent to the phone; an accepted code is used up.
	public static void submitVerificationCode(String phone, String code) {
		if (phone == null || code == null || !code.equals(sentCodes.get(phone))) {
			notifyAll(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new IllegalStateException("验证码错误"));
			return;
		}
		sentCodes.remove(phone);
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("country", "86");
		data.put("phone", phone);
		notifyAll(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
	}

	// What the phone received: the last code sent to it, or null.
	public static String receivedCode(String phone) {
		return sentCodes.get(phone);
	}

	private static void notifyAll(int event, int result, Object data) {
		for (EventHandler handler : handlers) {
			handler.afterEvent(event, result, data);
		}
	}
}
