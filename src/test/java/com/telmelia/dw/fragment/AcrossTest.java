/*
 * Exercises the encounter tab (AcrossFragment, tag 邂逅) against the fake data held in server. The
 * across helper marks every fake user verified, signs in, waits for the home list to fill, then
 * switches tabs and waits for the fragment's title, so each test starts from a loaded fragment.
 * The tests check which user is shown, that a VIP member's praise, gift and chat each post one
 * talk record, that other members get the VIP prompt instead, and that saved friend conditions
 * narrow both the home and the encounter results.
 */
package com.telmelia.dw.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentTabHost;
import android.widget.EditText;

import com.telmelia.dw.AppTestCase;
import com.telmelia.dw.MainTabActivity;
import com.telmelia.dw.R;
import com.telmelia.dw.activity.VipActivity;
import com.telmelia.dw.util.URLConstantUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

public class AcrossTest extends AppTestCase {

	private MainTabActivity main;

	private AcrossFragment across(String phone) throws Exception {
		// Setting isVerify to 1 on every fake user before sign-in lets any of them qualify as the
		// verified user the tab shows.
		for (Map<String, Object> u : server.users.values()) {
			u.put("isVerify", 1);
		}
		main = launch(MainTabActivity.class, signIn(phone, "123456"));
		HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("首页");
		// Waiting for the home list before switching tabs means later asserts on home, as in the
		// conditions test, read a finished page.
		waitFor(() -> home.mAdapter != null && home.mAdapter.getCount() > 0);
		((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("邂逅");
		// The tab host adds the fragment only when its tab is selected, so the lookup by tag can
		// be null until then.
		waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("邂逅") != null);
		AcrossFragment across = (AcrossFragment) main.getSupportFragmentManager().findFragmentByTag("邂逅");
		waitFor(() -> across.getView() != null && "邂逅".equals(titleOf(across.getView())));
		return across;
	}

	@Test
	public void showsOneVerifiedUserOfTheOppositeSex() throws Exception {
		AcrossFragment across = across("13800000001");
		// userId names the user on display and is the key into server.users.
		Map<String, Object> shown = server.users.get(across.userId);
		assertEquals("男", shown.get("sex"));
		// The head picture's tag holds the full image URL, the URLIMG prefix followed by the
		// stored headPicture path.
		assertEquals(URLConstantUtil.URLIMG + shown.get("headPicture"), across.headPic.getTag());
	}

	@Test
	public void vipMembersPraiseChatAndSendGifts() throws Exception {
		AcrossFragment across = across("13800000002");
		String other = across.userId;
		across.getView().findViewById(R.id.bt_priase).performClick();
		dialogSaying("+1").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		across.getView().findViewById(R.id.tv_songcaili).performClick();
		dialogSaying("确认要送彩礼吗").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		across.getView().findViewById(R.id.bt_talk).performClick();
		AlertDialog talk = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(talk).getView()).setText("周末有空吗");
		talk.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Praise, gift and chat each add one talk, so three records mark that every background
		// post has finished.
		waitFor(() -> server.talks.size() == 3);
		for (Map<String, Object> t : server.talks) {
			assertEquals(other, t.get("userName"));
			assertEquals("13800000002", t.get("talkName"));
		}
		assertTrue(server.talks.stream().anyMatch(t -> "周末有空吗".equals(t.get("talkContent"))));
		assertTrue(server.talks.stream().anyMatch(t -> ((String) t.get("talkContent")).contains("彩礼")));
		// All three talks go to the same user, so they fall into a single conversation entry.
		assertEquals(1, server.talkMaps.size());
	}

	@Test
	public void otherMembersGetTheVipPromptForEachAction() throws Exception {
		AcrossFragment across = across("13800000001");
		for (int id : new int[] { R.id.tv_priase, R.id.bt_talk, R.id.bt_songcaili }) {
			across.getView().findViewById(id).performClick();
			// dialogSaying is checked after every click, so each of the three actions must raise
			// the prompt on its own.
			dialogSaying("您不是Vip会员,不能联系邂逅的缘分。充值Vip会员立即联系？");
		}
		// Confirming the last prompt opens VipActivity, and no talk reaches the server.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(VipActivity.class.getName(), awaitStarted(main).getComponent().getClassName());
		assertEquals(0, server.talks.size());
	}

	@Test
	public void mySavedConditionsChooseWhomHomeAndAcrossShow() throws Exception {
		Map<String, Object> wanted = new java.util.HashMap<>();
		wanted.put("liveIn", "浙江");
		wanted.put("age", "30");
		wanted.put("ageend", "40");
		// The conditions are stored under the user's name before sign-in, so the first loads
		// already use them.
		server.selectFriends.put("13800000001", wanted);
		AcrossFragment across = across("13800000001");
		HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("首页");
		// With the province and the 30 to 40 age range, one fixture user matches, and the same
		// user is the encounter pick.
		assertEquals(1, home.mAdapter.getCount());
		assertEquals("大伟", ((Map<?, ?>) home.mAdapter.getItem(0)).get("tv_nikename"));
		assertEquals("13900000002", across.userId);
		// calls records each request's parameters by path; the latest recommend load must carry
		// the saved province.
		java.util.List<Map<String, String>> loads = server.calls.get("/muser/getrecommendnew");
		assertEquals("浙江", loads.get(loads.size() - 1).get("liveIn"));
	}
}
