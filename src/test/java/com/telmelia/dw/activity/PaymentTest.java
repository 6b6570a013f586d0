/*
 * Checks the pay flows for VIP membership, ranking places and the personal tailor service against
 * the stub server, from choosing a price and a channel to the order the server stores and the
 * result screen. PayTask's answer is switched per test with answerPaid and set back to unpaid
 * after each test, so a test that wants a paid outcome sets it first. The helpers chain:
 * payAndExpect checks a validation toast, lastOrder reads the server's newest order, and
 * payWithAlipay runs PayAliActivity and then the ResultActivity it starts.
 */
package com.telmelia.dw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alipay.sdk.app.PayTask;
import com.telmelia.dw.AppTestCase;
import com.telmelia.dw.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class PaymentTest extends AppTestCase {

	@After
	public void unpaid() {
		// answerPaid is a static switch, so without this reset a paid answer from one test would
		// carry into the next.
		PayTask.answerPaid(false);
	}

	private static void check(android.app.Activity a, int id) {
		((RadioButton) a.findViewById(id)).setChecked(true);
	}

	/**
	 * Clicks a pay button and waits for the given toast; resetting afterwards keeps the next call
	 * from matching this one.
	 */
	private static void payAndExpect(android.app.Activity a, int button, String toast) throws InterruptedException {
		a.findViewById(button).performClick();
		waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
		ShadowToast.reset();
	}

	/** Pays the order that opened PayAliActivity and returns the result screen it opens. */
	private ResultActivity payWithAlipay(Intent order) throws Exception {
		// The order intent must target PayAliActivity; launching it here acts as the system would
		// on that intent.
		assertEquals(PayAliActivity.class.getName(), order.getComponent().getClassName());
		PayAliActivity pay = launch(PayAliActivity.class, order);
		// PayAliActivity runs PayTask, then starts the result screen and finishes itself.
		Intent result = awaitStarted(pay);
		assertTrue(pay.isFinishing());
		return launch(ResultActivity.class, result);
	}

	private Map<String, Object> lastOrder() throws InterruptedException {
		// Waits until at least one order exists, then takes the last one appended.
		waitFor(() -> !server.orders.isEmpty());
		return server.orders.get(server.orders.size() - 1);
	}

	@Test
	public void vipNeedsADurationAndAChannelAndAnUnpaidOrderStaysUnpaid() throws Exception {
		VipActivity vip = launch(VipActivity.class, fromMineTab("13800000001", R.id.ll_vip));
		RadioGroup money = (RadioGroup) vip.findViewById(R.id.rg_money);
		// Price labels come from the server, so the wait is for the first radio button's label;
		// child 3 is the shortest option.
		waitFor(() -> "1个月 30元".equals(((RadioButton) money.getChildAt(0)).getText().toString()));
		assertEquals("7天 5元", ((RadioButton) money.getChildAt(3)).getText().toString());
		// With nothing chosen the amount check fires; with only an amount chosen the channel check
		// fires, so the toast order follows the check order.
		payAndExpect(vip, R.id.bt_vip_pay, "请选择支付金额");
		((RadioButton) money.getChildAt(2)).setChecked(true);
		payAndExpect(vip, R.id.bt_vip_pay, "请选择支付方式");
		check(vip, R.id.rb_pay_ali);
		// With both chosen, the order is created and the success toast shows before the pay screen
		// starts.
		payAndExpect(vip, R.id.bt_vip_pay, "操作成功");
		Map<String, Object> order = lastOrder();
		assertEquals("会员服务", order.get("orderName"));
		// Child 2 is the 12-month option, stored as howYear 12 and price 300.0, both as strings.
		assertEquals("300.0", order.get("price"));
		assertEquals("12", order.get("howYear"));
		assertEquals("13800000001", order.get("userName"));
		Intent next = awaitStarted(vip);
		// The pay intent carries the server's order number and the total as a double.
		assertEquals(order.get("orderNum"), next.getStringExtra("out_trade_no"));
		assertEquals(300.0, next.getDoubleExtra("total_fee", 0), 0);

		ResultActivity result = payWithAlipay(next);
		assertEquals("支付失败", text(result, R.id.result_tv));
		// Sleeping and then idling once more gives any late status update time to land, so the
		// unpaid checks below cannot pass only because an update was still on its way.
		Thread.sleep(300);
		waitFor(() -> true);
		// An unpaid order keeps status 0 and the user's levelRole stays 1.
		assertEquals("0", order.get("status"));
		assertEquals(1, server.users.get("13800000001").get("levelRole"));
	}

	@Test
	public void aPaidVipOrderMakesTheUserVip() throws Exception {
		PayTask.answerPaid(true);
		VipActivity vip = launch(VipActivity.class, fromMineTab("13800000001", R.id.ll_vip));
		RadioGroup money = (RadioGroup) vip.findViewById(R.id.rg_money);
		waitFor(() -> "1个月 30元".equals(((RadioButton) money.getChildAt(0)).getText().toString()));
		((RadioButton) money.getChildAt(0)).setChecked(true);
		check(vip, R.id.rb_pay_ali);
		vip.findViewById(R.id.bt_vip_pay).performClick();
		ResultActivity result = payWithAlipay(awaitStarted(vip));
		assertEquals("支付成功", text(result, R.id.result_tv));
		Map<String, Object> order = lastOrder();
		// The status changes after the result screen shows, so it is awaited before levelRole 2 is
		// checked.
		waitFor(() -> "1".equals(order.get("status")));
		assertEquals(2, server.users.get("13800000001").get("levelRole"));
	}

	@Test
	public void aMemberIsToldSoAndWeChatOpensItsScreen() throws Exception {
		// 13800000002 is already a member on the stub, so the pay button refuses before any price
		// is chosen.
		VipActivity vip = launch(VipActivity.class, fromMineTab("13800000002", R.id.ll_vip));
		payAndExpect(vip, R.id.bt_vip_pay, "您已经是会员啦！");

		// Launched with no intent, the ranking screen still loads its own prices.
		RankingDetailActivity rank = launch(RankingDetailActivity.class, null);
		RadioGroup money = (RadioGroup) rank.findViewById(R.id.rg_money);
		waitFor(() -> "1天 10元".equals(((RadioButton) money.getChildAt(0)).getText().toString()));
		((RadioButton) money.getChildAt(0)).setChecked(true);
		check(rank, R.id.rb_pay_wx);
		rank.findViewById(R.id.bt_vip_pay).performClick();
		Intent next = awaitStarted(rank);
		assertEquals(PayWXActivity.class.getName(), next.getComponent().getClassName());
		PayWXActivity wx = launch(PayWXActivity.class, next);
		// The WeChat screen shows the order number from its intent; clicking the title's second
		// child finishes it.
		assertTrue(text(wx, R.id.tv_wx_order).contains(next.getStringExtra("out_trade_no")));
		((ViewGroup) wx.findViewById(R.id.title)).getChildAt(1).performClick();
		assertTrue(wx.isFinishing());
	}

	@Test
	public void aPaidRankingPlacePutsTheUserOnTheRankingList() throws Exception {
		PayTask.answerPaid(true);
		// Only the signed-in user is needed here; the ranking screen is launched directly.
		signIn("13800000002", "123456");
		RankingDetailActivity rank = launch(RankingDetailActivity.class, null);
		RadioGroup money = (RadioGroup) rank.findViewById(R.id.rg_money);
		waitFor(() -> "3天 25元".equals(((RadioButton) money.getChildAt(1)).getText().toString()));
		payAndExpect(rank, R.id.bt_vip_pay, "请选择支付金额");
		((RadioButton) money.getChildAt(1)).setChecked(true);
		payAndExpect(rank, R.id.bt_vip_pay, "请选择支付方式");
		check(rank, R.id.rb_pay_ali);
		rank.findViewById(R.id.bt_vip_pay).performClick();
		ResultActivity result = payWithAlipay(awaitStarted(rank));
		assertEquals("支付成功", text(result, R.id.result_tv));
		Map<String, Object> order = lastOrder();
		assertEquals("红鹊桥榜", order.get("orderName"));
		assertEquals("3", order.get("howYear"));
		waitFor(() -> server.rankingUntil.containsKey("13800000002"));
		// rankingUntil holds an end time in milliseconds; a 3-day place ends about now +
		// 259200000, which is past now + 172800000 (2 days).
		assertTrue(server.rankingUntil.get("13800000002") > System.currentTimeMillis() + 2 * 86400000L);
	}

	@Test
	public void personalTailorShowsTheMatchmakerAndBooksAtThePersonPrice() throws Exception {
		PersonalTailorActivity tailor = launch(PersonalTailorActivity.class, fromMineTab("13800000001", R.id.ll_personaltailor));
		tailor.findViewById(R.id.bt_personalt_consult).performClick();
		assertEquals("联系红娘", String.valueOf(org.robolectric.Shadows.shadowOf(
				org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
		tailor.findViewById(R.id.bt_personalt_book).performClick();
		PersonalTPayActivity pay = launch(PersonalTPayActivity.class, nextStarted(tailor));
		// The latest dialog belongs to the pay screen, the one it opened on start while its price
		// loads.
		assertTrue(((android.content.ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext() == pay);
		// The price shows as 2000 on screen and is stored as 2000.0 in the order.
		waitFor(() -> "2000".equals(text(pay, R.id.tv_money)));
		payAndExpect(pay, R.id.bt_personalt_pay, "请选择支付方式");
		check(pay, R.id.rb_pay_ali);
		pay.findViewById(R.id.bt_personalt_pay).performClick();
		Intent next = awaitStarted(pay);
		assertEquals(PayAliActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("私人定制服务", lastOrder().get("orderName"));
		assertEquals("2000.0", lastOrder().get("price"));
	}

	@Test
	public void withoutTheServerThePriceLoadingClosesAndAnOrderFails() throws Exception {
		VipActivity vip = launch(VipActivity.class, fromMineTab("13800000001", R.id.ll_vip));
		RadioGroup money = (RadioGroup) vip.findViewById(R.id.rg_money);
		waitFor(() -> money.getChildCount() > 0);
		((RadioButton) money.getChildAt(0)).setChecked(true);
		check(vip, R.id.rb_pay_ali);
		// With the server stopped, a fresh PersonalTPayActivity cannot load its price; the wait
		// checks that its loading dialog closes rather than staying open.
		server.stop();
		launch(PersonalTPayActivity.class, null);
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		// The VIP screen had loaded its prices before the stop, so only the order request fails.
		payAndExpect(vip, R.id.bt_vip_pay, "操作失败");
	}

	@Test
	public void theResultScreenClosesItsQueryDialogWhenItGoes() throws Exception {
		// Order 1 with payflag false makes the result screen query the order with a dialog
		// showing.
		Intent paid = new Intent().putExtra("out_trade_no", "1").putExtra("payflag", "false");
		ActivityController<ResultActivity> result;
		// Holding the server's monitor for the whole sequence keeps the stub, where it locks on
		// itself, from answering the query, so the dialog is still showing when the screen goes.
		synchronized (server) {
			result = Robolectric.buildActivity(ResultActivity.class, paid).setup();
			assertTrue(ShadowDialog.getLatestDialog().isShowing());
			// Pausing finishes the result screen; destroy must then dismiss the dialog it left
			// showing.
			result.pause();
			assertTrue(result.get().isFinishing());
			result.stop().destroy();
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		}
	}
}
