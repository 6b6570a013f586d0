/*
 * Drives the home tab and the main tab screen through the fake server. The home helper signs in,
 * launches MainTabActivity and waits for the home fragment's title. addWomen registers extra users
 * through HttpConnectUtil before launch so paging has enough rows, and pull calls the refresh
 * listener directly to ask for the next page. The tests cover the tab bar and back key, paging
 * limits for ordinary and VIP members, the empty-result prompt, each row's actions, the banner and
 * ranking list, and the version check at startup.
 */
package com.telmelia.dw.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.telmelia.dw.AppTestCase;
import com.telmelia.dw.MainTabActivity;
import com.telmelia.dw.R;
import com.telmelia.dw.activity.RankingDetailActivity;
import com.telmelia.dw.activity.RankingListActivity;
import com.telmelia.dw.activity.UserInfoActivity;
import com.telmelia.dw.activity.VipActivity;
import com.telmelia.dw.activity.VisitorActivity;
import com.telmelia.dw.util.HttpConnectUtil;
import com.telmelia.dw.util.IntentConUtil;
import com.telmelia.dw.util.URLConstantUtil;
import com.telmelia.dw.view.SlideShowView;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

public class HomeTest extends AppTestCase {

	private MainTabActivity main;

	private HomeFragment home(String phone) throws Exception {
		Intent intent = signIn(phone, "123456");
		main = launch(MainTabActivity.class, intent);
		HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("首页");
		waitFor(() -> "首页".equals(titleOf(home.getView())));
		return home;
	}

	/**
	 * Registers count users of sex 女, each with a head picture path of user/ plus the name plus
	 * .jpg, so they show up as recommendations for men.
	 */
	private void addWomen(int count) {
		for (int i = 0; i < count; i++) {
			// Zero padding to four digits keeps the names distinct for indexes up to 9999; for
			// example, i = 7 gives the prefix followed by 0007.
			String name = "1360000" + String.format("%04d", i);
			HttpConnectUtil.connect(URLConstantUtil.URLRegister, Arrays.asList(new BasicNameValuePair("userName", name),
					new BasicNameValuePair("password", "123456"), new BasicNameValuePair("sex", "女")));
			HttpConnectUtil.connect(URLConstantUtil.URLUPFileName, Arrays.asList(new BasicNameValuePair("userName", name),
					new BasicNameValuePair("headPic", "user/" + name + ".jpg")));
		}
	}

	private void pull(HomeFragment home) {
		// Calling onRefresh directly runs the same next-page load a pull gesture would, with no
		// touch events.
		new HomeRefreshListener(home).onRefresh(home.mPullToRefreshView);
	}

	@Test
	public void mainScreenHostsFourTabsAndBackAsksBeforeLeaving() throws Exception {
		home("13800000001");
		FragmentTabHost tabHost = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
		// Every one of the four tabs must have an indicator view whose text is its tag and whose
		// icon is set.
		for (String title : new String[] { "首页", "邂逅", "消息", "我的" }) {
			View tab = shadowOf(shadowOf(tabHost).getSpecByTag(title)).getIndicatorAsView();
			assertEquals(title, ((TextView) tab.findViewById(R.id.tab_item_tv)).getText().toString());
			assertNotNull(((android.widget.ImageView) tab.findViewById(R.id.tab_item_iv)).getDrawable());
		}
		tabHost.setCurrentTabByTag("我的");
		waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("我的") != null);
		// The first back press only shows the confirm toast; the activity keeps running until a
		// second press.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
	}

	@Test
	public void ordinaryMembersGetOneMorePageThenTheVipPrompt() throws Exception {
		addWomen(22);
		HomeFragment home = home("13900000003");
		// The first page holds 10 rows.
		waitFor(() -> home.mAdapter.getCount() == 10);
		Map<?, ?> first = (Map<?, ?>) home.mAdapter.getItem(0);
		assertEquals("晓雪", first.get("tv_nikename"));
		// getView binds the row map's fields to the row's text views, so the bound nickname, age,
		// degree and height are read back from the views.
		View row = home.mAdapter.getView(0, null, home.mContentView);
		assertEquals("晓雪", ((TextView) row.findViewById(R.id.tv_nikename)).getText().toString());
		assertEquals("25", ((TextView) row.findViewById(R.id.tv_age)).getText().toString());
		assertEquals("本科", ((TextView) row.findViewById(R.id.tv_degree)).getText().toString());
		assertEquals("163", ((TextView) row.findViewById(R.id.tv_height)).getText().toString());

		pull(home);
		waitFor(() -> home.mAdapter.getCount() == 20);
		pull(home);
		// After two pages of 10, a third pull gives an ordinary member the VIP prompt instead of
		// rows, and the count stays at 20.
		AlertDialog vip = dialogSaying("普通会员暂时就这么多推荐,Vip会员会有更多推荐。充值Vip会员立即推荐？");
		assertEquals(20, home.mAdapter.getCount());
		vip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(VipActivity.class.getName(), awaitStarted(main).getComponent().getClassName());
	}

	@Test
	public void vipMembersPageOn() throws Exception {
		addWomen(22);
		HomeFragment home = home("13900000002");
		waitFor(() -> home.mAdapter.getCount() == 10);
		pull(home);
		waitFor(() -> home.mAdapter.getCount() == 20);
		pull(home);
		// For a VIP the paging goes on: pages of 10 give 10 and 20, and the third load brings the
		// last 5 of 25 matching users.
		waitFor(() -> home.mAdapter.getCount() == 25);
	}

	@Test
	public void anEmptyFirstPageOffersToChangeTheConditions() throws Exception {
		// With every female user removed, the male user has no match, so the first page comes back
		// empty.
		server.users.values().removeIf(u -> "女".equals(u.get("sex")));
		home("13900000001");
		// Confirming the prompt opens UserInfoActivity, where the conditions are changed.
		dialogSaying("您设置的交友条件,暂无推荐。修改交友条件,获取更多推荐？").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(UserInfoActivity.class.getName(), awaitStarted(main).getComponent().getClassName());
	}

	@Test
	public void aRowOpensTheProfileAndSendsPraiseChatGiftAndReport() throws Exception {
		HomeFragment home = home("13800000001");
		waitFor(() -> home.mAdapter.getCount() == 3);
		View row = home.mAdapter.getView(0, null, home.mContentView);
		String other = (String) ((Map<?, ?>) home.mAdapter.getItem(0)).get("userName");
		View second = home.mAdapter.getView(1, null, home.mContentView);
		// The second row's praise count is bound as text, and starts at 0.
		assertEquals("0", ((TextView) second.findViewById(R.id.tv_priasenum)).getText().toString());

		// Clicking a row opens VisitorActivity with come set to HF and the row's userName.
		home.mContentView.performItemClick(row, 0, 0);
		Intent profile = nextStarted(main);
		assertEquals(VisitorActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals(IntentConUtil.HF, profile.getStringExtra("come"));
		assertEquals(other, profile.getStringExtra("userName"));

		// The buttons of a row made by getView act on that row's user, so they are clicked without
		// the row being on screen.
		row.findViewById(R.id.tv_priase).performClick();
		dialogSaying("+1").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		row.findViewById(R.id.tv_songcaili).performClick();
		dialogSaying("确认要送彩礼吗").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		row.findViewById(R.id.tv_talk).performClick();
		AlertDialog talk = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(talk).getView()).setText("你好，认识一下");
		talk.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		row.findViewById(R.id.tv_jubao).performClick();
		dialogSaying("您要举报吗").getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		// Praise, gift and chat each add one talk and the report adds one complaint; waiting for
		// both counts lets every background post finish.
		waitFor(() -> server.talks.size() == 3 && server.complaints.size() == 1);
		for (Map<String, Object> t : server.talks) {
			assertEquals(other, t.get("userName"));
			assertEquals("13800000001", t.get("talkName"));
		}
		// The praise talk carries a fixed text, so it is found by an exact match.
		assertTrue(server.talks.stream().anyMatch(t -> "觉得你很赞，给你点个赞！".equals(t.get("talkContent"))));
		assertTrue(server.talks.stream().anyMatch(t -> "你好，认识一下".equals(t.get("talkContent"))));
		assertTrue(server.talks.stream().anyMatch(t -> ((String) t.get("talkContent")).contains("彩礼")));
		assertEquals(other, server.complaints.get(0).get("userName"));
		assertEquals("13800000001", server.complaints.get(0).get("complaintName"));
		// All three talks go to the same user and share one conversation entry.
		assertEquals(1, server.talkMaps.size());
	}

	@Test
	public void bannerCyclesAndOpensTheRankingListWhosePhotosOpenProfiles() throws Exception {
		HomeFragment home = home("13800000001");
		SlideShowView banner = (SlideShowView) home.getView().findViewById(R.id.slideshowView);
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) banner.findViewById(R.id.viewPager);
		assertNotNull(pager);
		// The banner advances on its own, so any index above 0 shows it has cycled.
		waitFor(() -> pager.getCurrentItem() > 0);
		pager.getChildAt(0).performClick();
		Intent ranking = nextStarted(main);
		assertEquals(RankingListActivity.class.getName(), ranking.getComponent().getClassName());

		// A started intent is only recorded, so the ranking list is launched from it by hand.
		RankingListActivity list = launch(RankingListActivity.class, ranking);
		GridView wall = (GridView) list.findViewById(R.id.photo_wall);
		waitFor(() -> wall.getAdapter().getCount() == 1);
		View photo = wall.getAdapter().getView(0, null, wall);
		photo.findViewById(R.id.photo).performClick();
		Intent visitor = nextStarted(list);
		assertEquals(IntentConUtil.PhotoWA, visitor.getStringExtra("come"));
		assertEquals("13900000001", visitor.getStringExtra("userName"));
		// The save button on the ranking list opens RankingDetailActivity.
		list.findViewById(R.id.bt_ranklist_save).performClick();
		assertEquals(RankingDetailActivity.class.getName(), nextStarted(list).getComponent().getClassName());
	}

	@Test
	public void aNewerServerVersionOffersTheDownload() throws Exception {
		// External storage is set as mounted before launch, so the download can write the APK
		// there.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The default server version matches the app, as the equal-version test shows, so raising
		// it makes the startup check prompt.
		server.version.put("name", "1.5");
		home("13800000001");
		dialogSaying("检测到新版本确认升级？").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The placeholder APK is downloaded, but it is not signed like this app, so it is not installed.
		waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
		java.io.File apk = new java.io.File(Environment.getExternalStorageDirectory(), "DivorcedWoman.apk");
		// The file at the storage root holds the placeholder content, which shows the download
		// finished before the install was refused.
		assertEquals("placeholder APK 1.0", new String(java.nio.file.Files.readAllBytes(apk.toPath()), "UTF-8"));
		// No installer activity is started.
		assertEquals(null, nextStarted(main));
	}

	@Test
	public void aBannerTickBeforeThePicturesAreSetUpKeepsTheBannerCycling() throws Exception {
		// A bare activity hosts the banner, so nothing but its own timer drives it.
		SlideShowView banner = new SlideShowView(org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get());
		// The first tick comes after 1 s, while the main thread has not set the pictures up yet.
		Thread.sleep(1500);
		try {
			waitFor(() -> banner.findViewById(R.id.viewPager) != null
					&& ((android.support.v4.view.ViewPager) banner.findViewById(R.id.viewPager)).getCurrentItem() > 0);
		} finally {
			// release runs in finally, so the banner is let go even when the wait fails.
			banner.release();
		}
	}

	@Test
	public void anEqualServerVersionOffersNothing() throws Exception {
		HomeFragment home = home("13800000001");
		// The list having loaded gives the startup version check time to answer before the latest
		// dialog is read.
		waitFor(() -> home.mAdapter.getCount() == 3);
		AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
		// Either no dialog at all or a dialog with some other message passes.
		assertTrue(latest == null || !"检测到新版本确认升级？".equals(shadowOf(latest).getMessage().toString()));
	}
}
