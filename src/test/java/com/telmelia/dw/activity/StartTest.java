/*
 * Covers the screens before the main tabs: splash routing, login, SMS-code registration, password
 * reset and the user agreement. Each flow clicks through the real views and waits on toasts or
 * started intents while the app's requests reach the stub server. Server state is then checked by
 * posting straight to the login endpoint through loginReply. SMSSDK exposes the code it sent
 * through receivedCode, so a test can type the right code or a wrong one.
 */
package com.telmelia.dw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telmelia.dw.AppTestCase;
import com.telmelia.dw.MainTabActivity;
import com.telmelia.dw.R;
import com.telmelia.dw.application.UserData;
import com.telmelia.dw.util.HttpConnectUtil;
import com.telmelia.dw.util.URLConstantUtil;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import cn.smssdk.SMSSDK;

public class StartTest extends AppTestCase {

	private static void type(android.app.Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Keeps the intent it finds, because getNextStartedActivity removes it from the shadow's queue
	 * and a second call would return null.
	 */
	private static Intent waitForStart(android.app.Activity a) throws InterruptedException {
		final Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
		return next[0];
	}

	@Test
	public void splashOpensLoginWithoutRememberedLoginAndMainTabsWithOne() {
		SplashActivity splash = launch(SplashActivity.class, null);
		ViewGroup content = (ViewGroup) splash.findViewById(android.R.id.content);
		// The splash layout's first child holds the label as its own first view.
		assertEquals("DW", ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString());
		// Advancing the main looper by 3 seconds lets the splash's delayed routing run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// With no remembered login in the config preferences, the splash goes to login and
		// finishes.
		assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// Writes a remembered login into the same config file and keys that a successful login
		// saves below, so the next splash skips the login screen.
		RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit().putString("ID", "13800000001")
				.putString("PWD", "123456").putBoolean("isRemember", true).putString("SEX", "女").commit();
		splash = launch(SplashActivity.class, null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(MainTabActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		// The splash copies the remembered user name and sex into the application object.
		UserData userData = (UserData) splash.getApplication();
		assertEquals("13800000001", userData.getUserName());
		assertEquals("女", userData.getSex());
	}

	@Test
	public void loginWithThePasswordOpensMainTabsAndAWrongOneIsRefused() throws Exception {
		LoginActivity login = launch(LoginActivity.class, null);
		type(login, R.id.et_phone, "13800000001");
		type(login, R.id.et_password, "wrong");
		login.findViewById(R.id.bt_login).performClick();
		// A wrong password gives the error toast and starts no screen.
		waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, shadowOf(login).getNextStartedActivity());

		type(login, R.id.et_password, "123456");
		login.findViewById(R.id.bt_login).performClick();
		assertEquals(MainTabActivity.class.getName(), waitForStart(login).getComponent().getClassName());
		// A successful login saves the phone, the password and isRemember true, the keys the
		// splash reads.
		android.content.SharedPreferences config = login.getSharedPreferences("config", 0);
		assertEquals("13800000001", config.getString("ID", null));
		assertEquals("123456", config.getString("PWD", null));
		assertTrue(config.getBoolean("isRemember", false));
		UserData userData = (UserData) login.getApplication();
		assertEquals("13800000001", userData.getCurrentUserId());
		// Sex and nickname come from the server's record for 13800000001.
		assertEquals("女", userData.getSex());
		assertEquals("晓雪", userData.getCurrentUser().getNickName());
	}

	@Test
	public void registerNeedsTheSmsCodeSentToThePhone() throws Exception {
		LoginActivity login = launch(LoginActivity.class, null);
		type(login, R.id.et_phone, "13700000009");
		type(login, R.id.et_password, "secret");
		((RadioButton) login.findViewById(R.id.rb_male)).setChecked(true);
		((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
		// The code is requested once the whole form is filled in.
		login.findViewById(R.id.bt_get_code).performClick();
		waitFor(() -> "验证码已经发送".equals(ShadowToast.getTextOfLatestToast()));
		String code = SMSSDK.receivedCode("13700000009");
		assertNotNull(code);

		// Chooses a code sure to differ from the real one: 1111 when the real one is 0000,
		// otherwise 0000.
		type(login, R.id.et_code, code.equals("0000") ? "1111" : "0000");
		login.findViewById(R.id.bt_register).performClick();
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		// After a wrong code no account exists, so a login reply carries a null user.
		assertTrue(loginReply("13700000009", "secret").contains("\"user\":null"));

		type(login, R.id.et_code, code);
		login.findViewById(R.id.bt_register).performClick();
		waitFor(() -> "注册成功，请登录".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(loginReply("13700000009", "secret").contains("\"userName\":\"13700000009\""));
	}

	@Test
	public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
		LoginActivity login = launch(LoginActivity.class, null);
		login.findViewById(R.id.bt_forget).performClick();
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(ForgetActivity.class.getName(), next.getComponent().getClassName());

		// Pausing login first matches the system moving it to the background when another screen
		// starts.
		pause(login);
		ForgetActivity forget = launch(ForgetActivity.class, next);
		type(forget, R.id.et_phone, "13900000001");
		forget.findViewById(R.id.bt_get_code).performClick();
		// The code is read only after SMSSDK has recorded it, since sending finishes after the
		// click returns.
		waitFor(() -> SMSSDK.receivedCode("13900000001") != null);
		type(forget, R.id.et_code, SMSSDK.receivedCode("13900000001"));
		type(forget, R.id.et_password, "newpass");
		forget.findViewById(R.id.bt_submit).performClick();
		waitFor(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
		// After the reset the screen sends the user back to login.
		assertEquals(LoginActivity.class.getName(), shadowOf(forget).getNextStartedActivity().getComponent().getClassName());
		// The new password logs in and the old one no longer does.
		assertTrue(loginReply("13900000001", "newpass").contains("\"nickName\":\"阿杰\""));
		assertTrue(loginReply("13900000001", "123456").contains("\"user\":null"));
	}

	@Test
	public void agreementOpensFromLoginAndItsBackReturnsToLogin() {
		LoginActivity login = launch(LoginActivity.class, null);
		login.findViewById(R.id.bt_protocol).performClick();
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(ProtocolActivity.class.getName(), next.getComponent().getClassName());
		ProtocolActivity protocol = launch(ProtocolActivity.class, next);
		// The agreement text sits in the first child of the view that follows the title in their
		// shared parent.
		ViewGroup scroll = (ViewGroup) ((ViewGroup) protocol.findViewById(R.id.title).getParent()).getChildAt(1);
		assertTrue(((TextView) scroll.getChildAt(0)).getText().toString().startsWith("用户协议"));
		((Button) ((ViewGroup) protocol.findViewById(R.id.title)).getChildAt(1)).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(protocol).getNextStartedActivity().getComponent().getClassName());
		assertTrue(protocol.isFinishing());
	}

	/**
	 * Posts the login form straight to the stub and returns the raw JSON reply, so server state is
	 * checked without the UI.
	 */
	private static String loginReply(String user, String password) {
		return HttpConnectUtil.connect(URLConstantUtil.URLLogin,
				Arrays.asList(new BasicNameValuePair("userName", user), new BasicNameValuePair("password", password)));
	}
}
