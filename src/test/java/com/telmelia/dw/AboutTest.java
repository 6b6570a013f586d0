/*
 * Robolectric test that starts AboutActivity through setup. It checks that the title bar reads 关于
 * with a 返回 back button, then clicks that button to confirm the activity finishes.
 */
package com.telmelia.dw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.telmelia.dw.activity.AboutActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AboutTest extends AppTestCase {
	@Test
	public void aboutShowsItsTitleAndBackCloses() {
		ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup();
		AboutActivity activity = controller.get();
		ViewGroup title = (ViewGroup) activity.findViewById(R.id.title);
		// Child indices match the order TitleView adds its views: title text first, left button
		// second.
		assertEquals("关于", ((TextView) title.getChildAt(0)).getText().toString());
		Button back = (Button) title.getChildAt(1);
		assertEquals("返回", back.getText().toString());
		back.performClick();
		assertTrue(activity.isFinishing());
	}
}
