/*
 * Drives profile likes and posted moments through the real screens against the per-test stub
 * server, then checks what the mine tab's collection and moments lists show. Each test acts on one
 * screen, waits for the server's recorded state or a toast, and only then opens the follow-up
 * screen through fromMineTab, so the list is fetched after the write has landed. fromMineTab signs
 * in again, so the user it names must match the one who acted.
 */
package com.telmelia.dw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.telmelia.dw.AppTestCase;
import com.telmelia.dw.R;
import com.telmelia.dw.util.IntentConUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class CollectionMoonTest extends AppTestCase {

	@Test
	public void aLikeMadeOnAProfileShowsInMyCollections() throws Exception {
		// Signs in first so the like below is made by 13900000001; the intent it returns is never
		// launched.
		signIn("13900000001", "123456");
		VisitorActivity profile = launch(VisitorActivity.class,
				new Intent().putExtra("come", IntentConUtil.CustA).putExtra("userName", "13800000002"));
		// The brief fills in only after the profile request returns, so this wait marks the
		// profile as loaded before the title menu is used.
		waitFor(() -> "爱笑的女孩".equals(text(profile, R.id.tv_brief)));
		((ViewGroup) profile.findViewById(R.id.title)).getChildAt(2).performClick();
		// The title's third child opens a list dialog; item 0 is the like, which the server
		// records in collects.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// Waiting on the server rather than the UI makes sure the collection exists before the
		// mine tab list fetches it.
		waitFor(() -> server.collects.size() == 1);

		MineLoveActivity loves = launch(MineLoveActivity.class, fromMineTab("13900000001", R.id.ll_minelove));
		waitFor(() -> loves.adapter.getCount() == 1);
		// Each adapter item is a map; the nickname and head picture path come from the liked
		// user's server record.
		Map<?, ?> row = (Map<?, ?>) loves.adapter.getItem(0);
		assertEquals("小雨", row.get("tv_ml_nikename"));
		assertEquals("user/13800000002.jpg", row.get("iv_ml_headpic"));
		// Position 1 reaches adapter item 0, because the refreshable list view counts a header row
		// before the data rows.
		loves.listView.getRefreshableView().performItemClick(null, 1, 0);
		Intent opened = nextStarted(loves);
		assertEquals(IntentConUtil.MineLoveA, opened.getStringExtra("come"));
		assertEquals("13800000002", opened.getStringExtra("userName"));
		// The collection screen finishes itself as it opens the profile.
		assertTrue(loves.isFinishing());
	}

	@Test
	public void aPostedMomentShowsInMyMomentsNewestFirst() throws Exception {
		MoonActivity moon = launch(MoonActivity.class, fromMineTab("13800000001", R.id.bt_write));
		for (String text : new String[] { "今天天气很好", "周末去爬山" }) {
			((EditText) moon.findViewById(R.id.et_moon)).setText(text);
			moon.findViewById(R.id.bt_moon_post).performClick();
			// The toast is reset after each post, so the second post cannot pass on the first
			// post's toast.
			waitFor(() -> "发表成功".equals(ShadowToast.getTextOfLatestToast()));
			ShadowToast.reset();
		}
		assertEquals("13800000001", server.moons.get(0).get("userName"));

		DynamicActivity moments = launch(DynamicActivity.class, fromMineTab("13800000001", R.id.ll_dynamic));
		// Two rows means both posts came back, and item 0 holding the later text checks
		// newest-first order.
		waitFor(() -> moments.adapter.getCount() == 2);
		assertEquals("周末去爬山", ((Map<?, ?>) moments.adapter.getItem(0)).get("tv_ml_brief"));
		moments.listView.getRefreshableView().performItemClick(null, 1, 0);
		// A moment opens an alert dialog with its full text instead of a new screen.
		assertEquals("周末去爬山", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		assertEquals("心情", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
	}

	@Test
	public void aMomentThatCannotBeSentSaysSo() throws Exception {
		MoonActivity moon = launch(MoonActivity.class, fromMineTab("13800000001", R.id.bt_write));
		// Stopping the server after the editor has opened makes only the post request fail.
		server.stop();
		((EditText) moon.findViewById(R.id.et_moon)).setText("发不出去");
		moon.findViewById(R.id.bt_moon_post).performClick();
		waitFor(() -> "发表失败".equals(ShadowToast.getTextOfLatestToast()));
	}
}
