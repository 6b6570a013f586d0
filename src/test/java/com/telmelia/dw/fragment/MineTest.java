/*
 * Covers the 我的 tab (MineFragment) and the screens, dialogs and background work it starts. The
 * mine helper signs in, switches to the tab and waits until user info has arrived and the nickname
 * is bound, so tests read settled views; opened clicks a view and returns the class of the
 * activity that starts. The tests check the profile display and the rows' targets, the
 * head-picture flow from the choice dialog through camera and crop to upload, the upload failure
 * path, feedback, the update check and logout.
 */
package com.telmelia.dw.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTabHost;
import android.widget.EditText;

import com.telmelia.dw.AppTestCase;
import com.telmelia.dw.MainTabActivity;
import com.telmelia.dw.R;
import com.telmelia.dw.activity.AboutActivity;
import com.telmelia.dw.activity.CustomerActivity;
import com.telmelia.dw.activity.DynamicActivity;
import com.telmelia.dw.activity.LoginActivity;
import com.telmelia.dw.activity.MineLoveActivity;
import com.telmelia.dw.activity.MoonActivity;
import com.telmelia.dw.activity.PersonalTailorActivity;
import com.telmelia.dw.activity.SplashActivity;
import com.telmelia.dw.activity.UserInfoActivity;
import com.telmelia.dw.activity.VipActivity;
import com.telmelia.dw.util.HttpConnectUtil;
import com.telmelia.dw.util.URLConstantUtil;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

public class MineTest extends AppTestCase {

	private MainTabActivity main;

	private MineFragment mine(String phone) throws Exception {
		main = launch(MainTabActivity.class, signIn(phone, "123456"));
		((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("我的");
		waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("我的") != null);
		MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("我的");
		// User info arrives in the background, and a non-empty nickname shows it has been bound to
		// the views.
		waitFor(() -> mine.getView() != null && mine.userData.getUserInfo() != null);
		waitFor(() -> mine.nicknameView.getText().length() > 0);
		return mine;
	}

	private String opened(MineFragment mine, int id) throws InterruptedException {
		mine.getView().findViewById(id).performClick();
		// Each click starts exactly one activity, read back as the next started intent.
		return awaitStarted(main).getComponent().getClassName();
	}

	@Test
	public void mineShowsMyProfileAndItsRowsOpenTheirScreens() throws Exception {
		MineFragment mine = mine("13900000002");
		assertEquals("大伟", mine.nicknameView.getText().toString());
		// This user's nickname is red with a level icon, while the user in the next test is not
		// red.
		assertEquals(Color.RED, mine.nicknameView.getCurrentTextColor());
		assertNotNull(mine.levelRoleIcon.getBackground());
		// This user's real-name status is empty, while the user in the next test shows 未审核.
		assertEquals("", mine.realNameStatus.getText().toString());
		assertEquals(AboutActivity.class.getName(), opened(mine, R.id.ll_about));
		assertEquals(CustomerActivity.class.getName(), opened(mine, R.id.ll_customer));
		assertEquals(MineLoveActivity.class.getName(), opened(mine, R.id.ll_minelove));
		assertEquals(DynamicActivity.class.getName(), opened(mine, R.id.ll_dynamic));
		assertEquals(VipActivity.class.getName(), opened(mine, R.id.ll_vip));
		assertEquals(PersonalTailorActivity.class.getName(), opened(mine, R.id.ll_personaltailor));
		assertEquals(MoonActivity.class.getName(), opened(mine, R.id.bt_write));
		assertEquals(UserInfoActivity.class.getName(), opened(mine, R.id.bt_detail));
	}

	@Test
	public void thePhotoCheckStateShows() throws Exception {
		MineFragment mine = mine("13800000003");
		assertEquals("未审核", mine.realNameStatus.getText().toString());
		assertFalse(mine.nicknameView.getCurrentTextColor() == Color.RED);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void withoutAHeadPictureTheTabOffersOneAndUploadsTheCroppedPhoto() throws Exception {
		// A freshly registered user has no head picture, so the tab prompts for one.
		HttpConnectUtil.connect(URLConstantUtil.URLRegister, Arrays.asList(new BasicNameValuePair("userName", "13700000001"),
				new BasicNameValuePair("password", "123456"), new BasicNameValuePair("sex", "女")));
		main = launch(MainTabActivity.class, signIn("13700000001", "123456"));
		((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("我的");
		waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("我的") != null);
		MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("我的");
		// Storage is set as mounted before the prompt is confirmed, ahead of the camera and crop
		// steps that write files.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		dialogSaying("您尚未设置形象照片，确定设置吗？").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "选择".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
		// Item 0 starts a GET_CONTENT pick; the dialog is then reopened so item 1 can start the
		// camera.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(Intent.ACTION_GET_CONTENT, awaitStarted(main).getAction());
		mine.showPhotoChoiceDialog();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent camera = awaitStarted(main);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

		// photo writes a real JPEG to the output the camera intent asked for, doing the camera's
		// part.
		photo(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		// An OK result for this request code makes the fragment start the crop action, whose
		// output is filled the same way before the next result triggers the upload.
		mine.onActivityResult(127, Activity.RESULT_OK, null);
		Intent crop = awaitStarted(main);
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		photo(crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		mine.onActivityResult(129, Activity.RESULT_OK, null);
		waitFor(() -> server.users.get("13700000001").get("headPicture") != null);
		String path = (String) server.users.get("13700000001").get("headPicture");
		assertTrue(path.startsWith("user/"));
		File served = new File(main.getCacheDir(), "served.jpg");
		assertNotNull(HttpConnectUtil.getApk(URLConstantUtil.URLIMG + path, served.getPath()));
		// The served file starts with 0xFF, the first byte of every JPEG, so the cropped photo was
		// uploaded as an image.
		assertEquals((byte) 0xFF, java.nio.file.Files.readAllBytes(served.toPath())[0]);

		mine.onActivityResult(128, Activity.RESULT_CANCELED, null);
		// A cancelled result shows the 取消! toast.
		assertEquals("取消!", ShadowToast.getTextOfLatestToast());
	}

	private static void photo(Uri uri) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.GREEN);
		// uri.getPath is opened as a local file, so this expects file-scheme URIs.
		try (FileOutputStream out = new FileOutputStream(uri.getPath())) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	@Test
	public void aFailedUploadClosesTheUploadingDialog() throws Exception {
		MineFragment mine = mine("13800000001");
		mine.submitAdvice();
		// submitAdvice shows the uploading dialog at once.
		assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
		// Message 0 on imageHandler takes the failed-upload path, which must dismiss the dialog.
		mine.imageHandler.obtainMessage(0).sendToTarget();
		waitFor(() -> !ShadowAlertDialog.getLatestDialog().isShowing());
	}

	@Test
	public void feedbackIsSentAndAnEmptyOneIsRefused() throws Exception {
		MineFragment mine = mine("13800000001");
		mine.getView().findViewById(R.id.ll_advice).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Confirming with an empty field is refused with a toast, and nothing is stored.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "请输入意见".equals(ShadowToast.getTextOfLatestToast()));
		mine.getView().findViewById(R.id.ll_advice).performClick();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("希望多些活动");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
		// The stored advice carries the typed text and the sender's name.
		assertEquals("希望多些活动", server.advices.get(0).get("content"));
		assertEquals("13800000001", server.advices.get(0).get("name"));
	}

	@Test
	public void checkingForAnUpdateOffersANewerVersionOrSaysThereIsNone() throws Exception {
		MineFragment mine = mine("13800000001");
		mine.getView().findViewById(R.id.ll_up).performClick();
		// The default server version gives the no-new-version toast.
		waitFor(() -> "暂无新版本".equals(ShadowToast.getTextOfLatestToast()));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Version 2.0 is above the default, so the second check offers the download.
		server.version.put("name", "2.0");
		mine.getView().findViewById(R.id.ll_up).performClick();
		dialogSaying("检测到新版本确认升级？").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The placeholder APK is downloaded, but it is not signed like this app, so it is not installed.
		waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
		File apk = new File(Environment.getExternalStorageDirectory(), "DivorcedWoman.apk");
		assertEquals("placeholder APK 1.0", new String(java.nio.file.Files.readAllBytes(apk.toPath()), "UTF-8"));
		assertEquals(null, nextStarted(main));
	}

	@Test
	public void logoutForgetsTheRememberedLogin() throws Exception {
		MineFragment mine = mine("13800000001");
		// Sign-in leaves isRemember set in the config preferences; logout must clear it.
		assertTrue(main.getSharedPreferences("config", 0).getBoolean("isRemember", false));
		SecurityManager before = System.getSecurityManager();
		// The temporary SecurityManager turns System.exit into a SecurityException so logout
		// cannot end the test JVM; checkPermission allows everything else, and finally restores
		// the previous manager.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(java.security.Permission perm) {
			}
		});
		try {
			mine.getView().findViewById(R.id.bt_exit).performClick();
		} catch (SecurityException expected) {
			// System.exit, which ends the app
		} finally {
			System.setSecurityManager(before);
		}
		// The activity is finished before the exit call.
		assertTrue(main.isFinishing());
		SplashActivity splash = launch(SplashActivity.class, null);
		// Idling the main looper 3 seconds runs the splash screen's delayed step, which goes to
		// LoginActivity once the remembered login is gone.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
	}
}
