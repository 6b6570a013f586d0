/*
 * Records the chosen payment channel on VipActivity whenever the payment radio group changes. The
 * checked button's id is matched against the two pay buttons, and any other id leaves payWay
 * unchanged.
 */
package com.telmelia.dw.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.telmelia.dw.R;

/**
 * 支付方式，OnCheckedChangeListener
 */
class VipPayChannelListener implements RadioGroup.OnCheckedChangeListener {

    final VipActivity activity;

    VipPayChannelListener(VipActivity vipActivity) {
        this.activity = vipActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton rb = (RadioButton) activity.findViewById(activity.payWayGroup.getCheckedRadioButtonId());
        switch (rb.getId()) {
            case R.id.rb_pay_wx:
                activity.payWay = "微信支付";
                break;
            case R.id.rb_pay_ali:
                activity.payWay = "支付宝支付";
                break;
            default:
                break;
        }
    }
}
