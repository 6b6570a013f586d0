/*
 * Mirrors the ranking detail screen's pay-method choice into its payWay string.
 */
package com.telmelia.dw.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.telmelia.dw.R;

class RankingDetailPayCheckListener implements RadioGroup.OnCheckedChangeListener {

    final RankingDetailActivity activity;

    RankingDetailPayCheckListener(RankingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton rb = (RadioButton) activity.findViewById(activity.payWayGroup.getCheckedRadioButtonId());
        // Only the Alipay and WeChat button ids change payWay. The checked button is found through
        // payWayGroup rather than from checkedId.
        switch (rb.getId()) {
            case R.id.rb_pay_ali:
                activity.payWay = "支付宝支付";
                break;
            case R.id.rb_pay_wx:
                activity.payWay = "微信支付";
                break;
        }
    }
}
