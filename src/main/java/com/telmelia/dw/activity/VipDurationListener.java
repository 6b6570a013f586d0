/*
 * Turns the label of the checked duration button into a price string and a month count on
 * VipActivity. The label is matched by its duration text, and the price is the trimmed text
 * between the duration marker and 元. howYear becomes 1, 3, 12 or 0, the same names VipPriceHandler
 * uses to place prices on these buttons.
 */
package com.telmelia.dw.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * 开通时长，OnCheckedChangeListener
 */
class VipDurationListener implements RadioGroup.OnCheckedChangeListener {

    final VipActivity activity;

    VipDurationListener(VipActivity vipActivity) {
        this.activity = vipActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton rb = (RadioButton) activity.findViewById(activity.moneyGroup.getCheckedRadioButtonId());
        try {
            String allText = rb.getText() + "";
            // Example: for a label of 1个月 30元, the text after the first 月 and before 元 is trimmed
            // to 30, so money is 30 and howYear is 1. The branches are tried in order, and the
            // first match wins.
            if (!"".equals(allText) && allText.indexOf("1个月") > -1) {
                String temp = allText.substring(allText.indexOf("月") + 1, allText.indexOf("元")).trim();
                activity.money = temp;
                activity.howYear = 1;
            } else if (!"".equals(allText) && allText.indexOf("3个月") > -1) {
                String temp = allText.substring(allText.indexOf("月") + 1, allText.indexOf("元")).trim();
                activity.money = temp;
                activity.howYear = 3;
            } else if (!"".equals(allText) && allText.indexOf("1年") > -1) {
                String temp = allText.substring(allText.indexOf("年") + 1, allText.indexOf("元"))
                        .trim();
                activity.money = temp;
                activity.howYear = 12;
            } else if (!"".equals(allText) && allText.indexOf("天") > -1) {
                String temp = allText.substring(allText.indexOf("天") + 1, allText.indexOf("元"))
                        .trim();
                activity.money = temp;
                activity.howYear = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
