/*
 * Follows visits, greetings, chats and likes through the profile screen, and the VIP limit on the
 * visitor list. visit writes visitor records straight to the stub so a list has rows without the
 * UI, and holds reads the server's talks under the server's monitor. The first test walks one
 * user's actions on another's profile and then checks the other side's visitor list and
 * conversations; the second compares an ordinary member and a VIP on the same list.
 */
package com.telmelia.dw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.telmelia.dw.AppTestCase;
import com.telmelia.dw.MainTabActivity;
import com.telmelia.dw.R;
import com.telmelia.dw.util.HttpConnectUtil;
import com.telmelia.dw.util.IntentConUtil;
import com.telmelia.dw.util.URLConstantUtil;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

public class VisitorTest extends AppTestCase {

	private void visit(String visited, String visitor) {
		// Records, with status 0, that visitor has seen the profile of visited.
		HttpConnectUtil.connect(URLConstantUtil.URLVisitorUpdate, Arrays.asList(new BasicNameValuePair("userName", visited),
				new BasicNameValuePair("visitorName", visitor), new BasicNameValuePair("status", "0")));
	}

	/** True once the server holds a message with this text. */
	private boolean holds(String text) {
		// Reading under the server's monitor keeps the stream from running while a request thread
		// holding the same monitor adds a talk.
		synchronized (server) {
			return server.talks.stream().anyMatch(t -> text.equals(t.get("talkContent")));
		}
	}

	@Test
	public void aProfileOpenedFromHomeRecordsTheVisitAndGreetsChatsAndLikes() throws Exception {
		MainTabActivity main = launch(MainTabActivity.class, signIn("13900000001", "123456"));
		com.telmelia.dw.fragment.HomeFragment home = (com.telmelia.dw.fragment.HomeFragment) main.getSupportFragmentManager().findFragmentByTag("首页");
		ListView rows = (ListView) home.getView().findViewById(R.id.lv_content);
		// The home list has three rows once its request returns; row 0 is the profile of
		// 13800000001.
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
		rows.performItemClick(null, 0, 0);
		Intent intent = nextStarted(main);
		// A profile opened from home carries HF as its come extra.
		assertEquals(IntentConUtil.HF, intent.getStringExtra("come"));
		VisitorActivity profile = launch(VisitorActivity.class, intent);
		assertEquals("25", text(profile, R.id.tv_visitor_age));
		assertEquals("本科", text(profile, R.id.tv_visitor_degree));
		assertEquals("喜欢旅行和读书", text(profile, R.id.tv_brief));
		// Opening the profile records the visit with two requests, updatetm and add; calls keeps
		// each request's parameters by path.
		waitFor(() -> server.calls.containsKey("/mvisitor/updatetm") && server.calls.containsKey("/mvisitor/add"));
		assertEquals("13900000001", server.calls.get("/mvisitor/add").get(0).get("visitorName"));

		profile.findViewById(R.id.bt_visitor_say).performClick();
		// Greeting asks for confirmation first, and the positive button sends a fixed greeting
		// talk.
		dialogSaying("你确定要和晓雪打招呼吗").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> holds("觉得你很赞，和你打声招呼！"));
		profile.findViewById(R.id.bt_visitor_talk).performClick();
		AlertDialog talk = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(talk).getView()).setText("你好呀");
		talk.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> holds("你好呀"));
		((ViewGroup) profile.findViewById(R.id.title)).getChildAt(2).performClick();
		// Like item 0 also sends a fixed talk and records a collect, giving three talks: greeting,
		// chat and like.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		waitFor(() -> server.talks.size() == 3 && server.collects.size() == 1);
		// Every talk names the liked user as userName and the sender as talkName.
		assertTrue(server.talks.stream().allMatch(t -> "13800000001".equals(t.get("userName")) && "13900000001".equals(t.get("talkName"))));
		assertTrue(holds("你好呀") && holds("对你有好感，默默的喜欢你！"));
		assertEquals("13800000001", server.collects.get(0).get("collectName"));

		// As 13800000001 the list shows the one visitor recorded above, and the add call was made
		// only once.
		CustomerActivity visitors = launch(CustomerActivity.class, fromMineTab("13800000001", R.id.ll_customer));
		waitFor(() -> visitors.adapter.getCount() == 1);
		assertEquals("阿杰", ((Map<?, ?>) visitors.adapter.getItem(0)).get("tv_ml_nikename"));
		assertEquals(1, server.calls.get("/mvisitor/add").size());
		// The visited user's conversation map lists the sender together with the sender's
		// nickname.
		String conversations = HttpConnectUtil.connect(URLConstantUtil.URLGETTalkMap, Arrays.asList(
				new BasicNameValuePair("page", "0"), new BasicNameValuePair("userName", "13800000001")));
		assertTrue(conversations.contains("\"talkName\":\"13900000001\"") && conversations.contains("\"talkNikeName\":\"阿杰\""));
	}

	@Test
	public void ordinaryMembersOpenTheFirstVisitorOnlyAndVipMembersAny() throws Exception {
		visit("13800000001", "13900000001");
		visit("13800000001", "13900000002");
		CustomerActivity visitors = launch(CustomerActivity.class, fromMineTab("13800000001", R.id.ll_customer));
		// Two visits give an ordinary member two rows, at positions 1 and 2 after the header.
		waitFor(() -> visitors.adapter.getCount() == 2);
		ListView list = visitors.listView.getRefreshableView();
		// Position 2 is the second row; an ordinary member gets the VIP prompt, whose positive
		// button opens VipActivity.
		list.performItemClick(null, 2, 0);
		dialogSaying("您不是Vip会员,浏览访客受限。充值Vip会员立即访问？").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(VipActivity.class.getName(), awaitStarted(visitors).getComponent().getClassName());
		// Position 1 opens for anyone, and it holds the visitor recorded last, 13900000002, so the
		// list is newest first.
		list.performItemClick(null, 1, 0);
		Intent first = nextStarted(visitors);
		assertEquals(IntentConUtil.CustA, first.getStringExtra("come"));
		assertEquals("13900000002", first.getStringExtra("userName"));
		VisitorActivity profile = launch(VisitorActivity.class, first);
		waitFor(() -> "喜欢做饭".equals(text(profile, R.id.tv_brief)));
		assertEquals("硕士", text(profile, R.id.tv_visitor_degree));

		visit("13800000002", "13900000001");
		visit("13800000002", "13900000003");
		// 13800000002 is a VIP on the stub, so position 2 opens directly; newest first, that row
		// is 13900000001.
		CustomerActivity vip = launch(CustomerActivity.class, fromMineTab("13800000002", R.id.ll_customer));
		waitFor(() -> vip.adapter.getCount() == 2);
		vip.listView.getRefreshableView().performItemClick(null, 2, 0);
		assertEquals("13900000001", nextStarted(vip).getStringExtra("userName"));
	}

	@Test
	public void aProfileThatIsNotThereFailsToLoad() throws Exception {
		signIn("13800000001", "123456");
		// 10000000000 has no record on the stub, so the profile load ends in the failure toast.
		Intent intent = new Intent().putExtra("come", IntentConUtil.MineLoveA).putExtra("userName", "10000000000");
		launch(VisitorActivity.class, intent);
		waitFor(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
	}
}
