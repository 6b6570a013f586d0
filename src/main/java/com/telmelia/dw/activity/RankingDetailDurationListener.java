/*
 * Turns the checked duration radio button's label into the ranking detail screen's money string
 * and its howYear count.
 */
package com.telmelia.dw.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class RankingDetailDurationListener implements RadioGroup.OnCheckedChangeListener {

	final RankingDetailActivity activity;

	RankingDetailDurationListener(RankingDetailActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		RadioButton rb = (RadioButton) activity.findViewById(activity.moneyGroup.getCheckedRadioButtonId());
		try {
			String money = rb.getText() + "";
			// The label must hold a day count followed by a 元 amount. For a label such as "3天
			// 60元", the text between the first 天 and 元 is trimmed to "60", and howYear becomes 3.
			if (!"".equals(money) && money.indexOf("1天") > -1) {
				money = money.substring(money.indexOf("天") + 1, money.indexOf("元")).trim();
				activity.money = money;
				activity.howYear = 1;
			} else if (!"".equals(money) && money.indexOf("3天") > -1) {
				money = money.substring(money.indexOf("天") + 1, money.indexOf("元")).trim();
				activity.money = money;
				activity.howYear = 3;
			} else if (!"".equals(money) && money.indexOf("5天") > -1) {
				money = money.substring(money.indexOf("天") + 1, money.indexOf("元")).trim();
				activity.money = money;
				activity.howYear = 5;
			} else if (!"".equals(money) && money.indexOf("10天") > -1) {
				money = money.substring(money.indexOf("天") + 1, money.indexOf("元")).trim();
				activity.money = money;
				activity.howYear = 10;
			}
		} catch (Exception e) {
			// A malformed label, such as one with no 元, throws and leaves money and howYear
			// unchanged. A label with none of the four counts matches no branch and has the same
			// effect.
			e.printStackTrace();
		}
	}
}
