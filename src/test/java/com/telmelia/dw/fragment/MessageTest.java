/*
 * Tests the message tab (MessageFragment, tag 消息) and the ChatActivity opened from it. messages
 * signs in, switches tabs and waits for the fragment's title. openChat clicks the single
 * conversation, checks that it turns read and that the intent carries come set to MEF, then
 * launches ChatActivity from that intent and waits for bubbles. bubble reads a ChatMsgEntity from
 * the chat list, and pictureAtRight checks a bubble's layout by window position. The tests seed
 * talks through HttpConnectUtil, then check both sides of one conversation, empty and unreadable
 * lists, and a send made while the talks are still loading.
 */
package com.telmelia.dw.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.telmelia.dw.AppTestCase;
import com.telmelia.dw.MainTabActivity;
import com.telmelia.dw.R;
import com.telmelia.dw.activity.ChatActivity;
import com.telmelia.dw.model.ChatMsgEntity;
import com.telmelia.dw.util.HttpConnectUtil;
import com.telmelia.dw.util.IntentConUtil;
import com.telmelia.dw.util.URLConstantUtil;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

public class MessageTest extends AppTestCase {

	private MainTabActivity main;

	private MessageFragment messages(String phone) throws Exception {
		main = launch(MainTabActivity.class, signIn(phone, "123456"));
		((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("消息");
		waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("消息") != null);
		MessageFragment fragment = (MessageFragment) main.getSupportFragmentManager().findFragmentByTag("消息");
		waitFor(() -> fragment.getView() != null && "消息".equals(titleOf(fragment.getView())));
		return fragment;
	}

	private ChatActivity openChat(MessageFragment fragment) throws Exception {
		waitFor(() -> fragment.mAdapter.getCount() == 1);
		// Position 1 in the refreshable list selects adapter item 0, the one checked next, so the
		// list places one view ahead of the rows.
		fragment.mContent.getRefreshableView().performItemClick(null, 1, 0);
		// Opening a conversation marks its row map read.
		assertEquals("已读", ((Map<?, ?>) fragment.mAdapter.getItem(0)).get("tv_unread"));
		Intent intent = awaitStarted(main);
		assertEquals(IntentConUtil.MEF, intent.getStringExtra("come"));
		ChatActivity chat = launch(ChatActivity.class, intent);
		ListView bubbles = (ListView) chat.findViewById(R.id.listview);
		waitFor(() -> bubbles.getAdapter().getCount() > 0);
		return chat;
	}

	private static ChatMsgEntity bubble(ChatActivity chat, int i) {
		return (ChatMsgEntity) ((ListView) chat.findViewById(R.id.listview)).getAdapter().getItem(i);
	}

	/** True when the bubble's picture stands at the row's right edge, with its text to the left. */
	private static boolean pictureAtRight(ChatActivity chat, int i) throws InterruptedException {
		// A row exists only once the list has laid it out, so the check waits for child i.
		ListView list = (ListView) chat.findViewById(R.id.listview);
		waitFor(() -> list.getChildCount() > i);
		View row = list.getChildAt(i);
		View head = row.findViewById(R.id.iv_userhead);
		int[] picture = new int[2];
		int[] text = new int[2];
		head.getLocationInWindow(picture);
		row.findViewById(R.id.tv_chatcontent).getLocationInWindow(text);
		// Both tests must hold: the picture lies right of the text, and it touches its parent's
		// right edge; an incoming bubble, with its picture at the left, fails the first.
		return picture[0] > text[0] && head.getRight() == ((View) head.getParent()).getWidth();
	}

	@Test
	public void twoUsersWriteToEachOther() throws Exception {
		// One talk is posted with both flags set to 1 before sign-in, so the list opens with one
		// unread conversation.
		HttpConnectUtil.connect(URLConstantUtil.URLTalkAdd, Arrays.asList(new BasicNameValuePair("userName", "13800000001"),
				new BasicNameValuePair("talkName", "13900000001"), new BasicNameValuePair("talkFlag", "1"),
				new BasicNameValuePair("contentFlag", "1"), new BasicNameValuePair("talkContent", "你好")));

		MessageFragment list = messages("13800000001");
		waitFor(() -> list.mAdapter.getCount() == 1);
		Map<?, ?> row = (Map<?, ?>) list.mAdapter.getItem(0);
		assertEquals("阿杰", row.get("tv_m_nikename"));
		assertEquals("你好", row.get("tv_m_brief"));
		assertEquals("未读", row.get("tv_unread"));
		ChatActivity chat = openChat(list);
		assertEquals("阿杰", ((android.widget.TextView) chat.findViewById(R.id.tv_talk_nickName)).getText().toString());
		assertEquals("你好", bubble(chat, 0).getText());
		// getMsgType is true for a received bubble and false for one this user sent, as the sent
		// bubble below and the reply side show.
		assertTrue(bubble(chat, 0).getMsgType());

		chat.findViewById(R.id.btn_send).performClick();
		// Sending with an empty field adds no bubble, so the count stays at 1.
		assertEquals(1, ((ListView) chat.findViewById(R.id.listview)).getAdapter().getCount());
		((EditText) chat.findViewById(R.id.et_sendmessage)).setText("你好呀");
		chat.findViewById(R.id.btn_send).performClick();
		assertFalse(bubble(chat, 1).getMsgType());
		assertEquals("你好呀", bubble(chat, 1).getText());
		assertFalse(pictureAtRight(chat, 0));
		assertTrue(pictureAtRight(chat, 1));
		waitFor(() -> server.talks.size() == 2);
		// The stored talk's userName is the recipient, not the sender.
		assertEquals("13900000001", server.talks.get(1).get("userName"));
		// The pause and the empty waitFor let pending work run, so a late failure toast from the
		// send would show up before the check that none did.
		Thread.sleep(300);
		waitFor(() -> true);
		assertEquals(null, ShadowToast.getTextOfLatestToast());

		// Signing in as the other user launches a new main screen, where the sent text is the
		// conversation's brief.
		MessageFragment other = messages("13900000001");
		waitFor(() -> other.mAdapter.getCount() == 1);
		assertEquals("晓雪", ((Map<?, ?>) other.mAdapter.getItem(0)).get("tv_m_nikename"));
		assertEquals("你好呀", ((Map<?, ?>) other.mAdapter.getItem(0)).get("tv_m_brief"));
		ChatActivity reply = openChat(other);
		waitFor(() -> ((ListView) reply.findViewById(R.id.listview)).getAdapter().getCount() == 2);
		// From the other side the roles flip: bubble 0 was sent there and bubble 1 was received,
		// so the pictures also swap sides.
		assertFalse(bubble(reply, 0).getMsgType());
		assertEquals("你好呀", bubble(reply, 1).getText());
		assertTrue(bubble(reply, 1).getMsgType());
		assertTrue(pictureAtRight(reply, 0));
		assertFalse(pictureAtRight(reply, 1));
	}

	@Test
	public void noConversationsSayNoMessages() throws Exception {
		messages("13800000003");
		// A user with no talks gets the no-messages dialog.
		dialogSaying("暂无消息");
	}

	@Test
	public void aListThatCannotBeReadSaysLoadingFailed() throws Exception {
		HttpConnectUtil.connect(URLConstantUtil.URLTalkAdd, Arrays.asList(new BasicNameValuePair("userName", "13800000001"),
				new BasicNameValuePair("talkName", "13900000001"), new BasicNameValuePair("talkContent", "你好")));
		// An unparseable date on the stored conversation makes the list fail to load, which gives
		// the failure dialog.
		server.talkMaps.values().iterator().next().put("tMDate", "not a date");
		messages("13800000001");
		dialogSaying("数据加载失败");
	}

	@Test
	public void aMessageSentBeforeTheTalksLoadIsShownAndOnlyBackClosesTheChat() throws Exception {
		// Only the sign-in is done; the chat is opened straight from an intent with come, userName
		// and talkName, bypassing the message tab.
		signIn("13800000001", "123456");
		Intent intent = new Intent().putExtra("come", IntentConUtil.MEF).putExtra("userName", "13800000001")
				.putExtra("talkName", "13900000001");
		ChatActivity chat;
		// Launch, send and the bubble check all run in a block synchronized on server, so the
		// typed message must be bubble 0 ahead of any loaded talks.
		synchronized (server) {
			chat = launch(ChatActivity.class, intent);
			((EditText) chat.findViewById(R.id.et_sendmessage)).setText("在吗");
			chat.findViewById(R.id.btn_send).performClick();
			assertEquals("在吗", bubble(chat, 0).getText());
		}
		waitFor(() -> server.talks.size() == 1);
		// A key other than back leaves the chat open; back alone finishes it.
		chat.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(chat.isFinishing());
		chat.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(chat.isFinishing());
	}
}
