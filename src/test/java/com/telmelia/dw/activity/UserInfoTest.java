/*
 * Opens the profile editor from the mine tab and checks that spinner choices, the nickname and
 * partner conditions reach the stub server as codes and are read back when the editor opens again.
 * open waits for the load toast, choose selects a spinner entry by label and idles so listeners
 * run, and save clicks save and waits for the expected toast. Toasts are reset after each wait, so
 * a later wait cannot match an earlier one.
 */
package com.telmelia.dw.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.Spinner;

import com.telmelia.dw.AppTestCase;
import com.telmelia.dw.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class UserInfoTest extends AppTestCase {

	private UserInfoActivity open(String phone) throws Exception {
		UserInfoActivity info = launch(UserInfoActivity.class, fromMineTab(phone, R.id.bt_detail));
		// The editor is ready only once its load toast shows.
		waitFor(() -> "加载成功".equals(ShadowToast.getTextOfLatestToast()));
		ShadowToast.reset();
		return info;
	}

	private static String shown(UserInfoActivity info, int spinner) {
		return String.valueOf(((Spinner) info.findViewById(spinner)).getSelectedItem());
	}

	private static void choose(UserInfoActivity info, int spinner, String label) throws InterruptedException {
		Spinner s = (Spinner) info.findViewById(spinner);
		for (int i = 0; i < s.getCount(); i++) {
			// Labels are matched by equals against the adapter items, so the items must be the
			// label strings; a label not offered fails the test.
			if (label.equals(s.getItemAtPosition(i))) {
				s.setSelection(i);
				// Idling lets selection listeners run, so a province change has refilled the city
				// list before a city is chosen.
				waitFor(() -> true);
				return;
			}
		}
		throw new AssertionError(label + " is not offered");
	}

	private void save(UserInfoActivity info, String nick, String expectedToast) throws InterruptedException {
		((EditText) info.findViewById(R.id.et_nikename)).setText(nick);
		info.findViewById(R.id.bt_save).performClick();
		waitFor(() -> expectedToast.equals(ShadowToast.getTextOfLatestToast()));
		ShadowToast.reset();
	}

	@Test
	public void myProfileLoadsAndIsSavedWithItsCodes() throws Exception {
		UserInfoActivity info = open("13800000001");
		assertEquals("晓雪", text(info, R.id.et_nikename));
		assertEquals("女", text(info, R.id.tv_sex));
		assertEquals("本科", shown(info, R.id.sp_degree));
		assertEquals("北京", shown(info, R.id.sp_liveIn_province));
		assertEquals("朝阳", shown(info, R.id.sp_liveIn_city));

		choose(info, R.id.sp_degree, "博士以上");
		choose(info, R.id.sp_liveIn_province, "上海");
		choose(info, R.id.sp_liveIn_city, "徐汇");
		save(info, "小雪儿", "修改成功");
		Map<String, Object> user = server.users.get("13800000001");
		assertEquals("小雪儿", user.get("nickName"));
		// Degree is saved as its list code, 5 for the top entry, and home as province-city.
		assertEquals("5", user.get("degree"));
		assertEquals("上海-徐汇", user.get("liveIn"));

		UserInfoActivity again = open("13800000001");
		assertEquals("博士以上", shown(again, R.id.sp_degree));
		assertEquals("上海", shown(again, R.id.sp_liveIn_province));
		assertEquals("徐汇", shown(again, R.id.sp_liveIn_city));
	}

	@Test
	public void anEmptyOrTooLongNickIsRefused() throws Exception {
		UserInfoActivity info = open("13800000001");
		// Nicknames allow 16 Latin letters but not 17, and 9 Chinese characters are refused, so
		// each Chinese character counts for more than one.
		save(info, "", "请输入昵称或者昵称过长");
		save(info, "一二三四五六七八九", "请输入昵称或者昵称过长");
		save(info, "abcdefghijklmnopq", "请输入昵称或者昵称过长");
		// Refused saves leave the server's nickname unchanged.
		assertEquals("晓雪", server.users.get("13800000001").get("nickName"));
		save(info, "abcdefghijklmnop", "修改成功");
	}

	@Test
	public void partnerConditionsAreKeptSentAndComeBackWithMyProfile() throws Exception {
		UserInfoActivity info = open("13800000001");
		choose(info, R.id.sp_ageRange, "25");
		choose(info, R.id.sp_ageRangeTwo, "不限");
		choose(info, R.id.sp_heightRange, "170");
		choose(info, R.id.sp_heightRangeTwo, "不限");
		choose(info, R.id.sp_s_degree, "本科及以上");
		choose(info, R.id.sp_s_liveIn, "上海");
		choose(info, R.id.sp_s_monthlyIncome, "5000以上");
		android.content.SharedPreferences config = info.getSharedPreferences("config", 0);
		// Choices reach the config preferences as soon as they are made, before any save: 不限 as an
		// upper bound becomes 100 for age and 220 for height, and the degree choice becomes code
		// 2.
		assertEquals("100", config.getString("ageend", null));
		assertEquals("220", config.getString("heightend", null));
		assertEquals("2", config.getString("degree", null));
		save(info, "晓雪", "修改成功");
		// The partner conditions land in selectFriends some time after the save toast, hence the
		// wait.
		waitFor(() -> server.selectFriends.containsKey("13800000001"));
		Map<String, Object> wanted = server.selectFriends.get("13800000001");
		assertEquals("25", wanted.get("age"));
		assertEquals("100", wanted.get("ageend"));
		assertEquals("170", wanted.get("height"));
		assertEquals("220", wanted.get("heightend"));
		assertEquals("2", wanted.get("degree"));
		assertEquals("上海", wanted.get("liveIn"));

		UserInfoActivity again = open("13800000001");
		// The reloaded editor maps the stored 100 and 220 back to 不限.
		assertEquals("25", shown(again, R.id.sp_ageRange));
		assertEquals("不限", shown(again, R.id.sp_ageRangeTwo));
		assertEquals("不限", shown(again, R.id.sp_heightRangeTwo));
		assertEquals("本科及以上", shown(again, R.id.sp_s_degree));
		assertEquals("5000以上", shown(again, R.id.sp_s_monthlyIncome));
	}

	@Test
	public void savingKeepsTheLoadedHouseAndCarAndABadAgeStopsNoOtherField() throws Exception {
		// Changing the server record before opening makes the editor load house and car values
		// that a save must send back unchanged.
		Map<String, Object> me = server.users.get("13800000001");
		me.put("housing", "已购");
		me.put("carBuying", "已购");
		UserInfoActivity info = open("13800000001");
		((EditText) info.findViewById(R.id.et_age)).setText("abc");
		((EditText) info.findViewById(R.id.et_brief)).setText("周末爬山");
		save(info, "晓雪", "修改成功");
		assertEquals("已购", me.get("housing"));
		assertEquals("已购", me.get("carBuying"));
		assertEquals("周末爬山", me.get("brief"));
		// A non-numeric age leaves the stored age at 20 while the brief still saves.
		assertEquals(20, me.get("age"));
	}
}
