package com.telmelia.dw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.AppServer;

/**
 * Starts a fresh server replacement for each test, always on the same local port, and points the
 * app at it through the dw.server setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	protected AppServer server;

	@Before
	public void startServer() throws Exception {
		String base = System.getProperty("dw.server");
		int port = base == null ? 0 : Integer.parseInt(base.substring(base.lastIndexOf(':') + 1));
		server = new AppServer();
		System.setProperty("dw.server", server.start(port));
	}

	private final List<ActivityController<?>> started = new ArrayList<>();

	@After
	public void stopServer() {
		for (ActivityController<?> controller : started) {
			try {
				controller.pause();
				controller.stop().destroy();
			} catch (RuntimeException e) {
				// already gone
			}
		}
		server.stop();
	}

	/** Starts a screen as the system would, and leaves it at the end of the test. */
	protected <T extends Activity> T launch(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		started.add(controller);
		return controller.get();
	}

	/** Moves a screen to the background, as starting another one does. */
	protected void pause(Activity activity) {
		for (ActivityController<?> controller : started) {
			if (controller.get() == activity) {
				controller.pause();
			}
		}
	}

	/** Logs in on the login screen as a user does; returns the intent it opens (the main tabs). */
	protected Intent signIn(String phone, String password) throws InterruptedException {
		com.telmelia.dw.activity.LoginActivity login = launch(com.telmelia.dw.activity.LoginActivity.class, null);
		((android.widget.EditText) login.findViewById(R.id.et_phone)).setText(phone);
		((android.widget.EditText) login.findViewById(R.id.et_password)).setText(password);
		login.findViewById(R.id.bt_login).performClick();
		return awaitStarted(login);
	}

	/** The activity that the given one started last, or null. */
	protected static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Waits for the next activity the given one starts (dialog buttons act through the looper). */
	protected static Intent awaitStarted(Activity activity) throws InterruptedException {
		final Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/** The text of a view on a screen. */
	protected static String text(Activity a, int id) {
		return ((android.widget.TextView) a.findViewById(id)).getText().toString();
	}

	/** The title bar's text in a screen or tab. */
	protected static String titleOf(android.view.View root) {
		return ((android.widget.TextView) ((android.view.ViewGroup) root.findViewById(R.id.title)).getChildAt(0)).getText().toString();
	}

	/** Waits for an alert dialog with the given message and returns it. */
	protected static android.app.AlertDialog dialogSaying(String message) throws InterruptedException {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Signs in, waits for the home tab to load the profile, and returns the screen that a view of the mine tab opens. */
	protected Intent fromMineTab(String phone, int view) throws Exception {
		MainTabActivity main = launch(MainTabActivity.class, signIn(phone, "123456"));
		waitFor(() -> ((com.telmelia.dw.application.UserData) main.getApplication()).getUserInfo() != null);
		((android.support.v4.app.FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("我的");
		waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("我的") != null
				&& main.getSupportFragmentManager().findFragmentByTag("我的").getView() != null);
		main.getSupportFragmentManager().findFragmentByTag("我的").getView().findViewById(view).performClick();
		return awaitStarted(main);
	}

	/** Runs the main looper until the condition holds, while the app's worker threads finish. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not reached in 10 s");
			}
			Thread.sleep(20);
		}
	}
}
