/*
 * Applies the price results sent by VipPriceLoadTask on the looper of the thread that built this
 * handler. Each PriceList item's name selects a child of moneyGroup: 1 goes to child 0, 3 to child
 * 1, 12 to child 2 and 0 to child 3. The button text becomes the item's context price, and
 * VipDurationListener later parses that same text.
 */
package com.telmelia.dw.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.RadioButton;

import com.telmelia.dw.model.PriceList;

/**
 * 刷新价格
 */
class VipPriceHandler extends Handler {
    final VipActivity activity;

    VipPriceHandler(VipActivity vipActivity) {
        this.activity = vipActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // dismissProgress runs on every outcome. On 1, the prices are applied after it.
                activity.dismissProgress();
                // Items with any other name are skipped. A duration with no matching item keeps
                // the button text it already had.
                for (int i = 0; i < activity.priceList.size(); i++) {
                    PriceList item = activity.priceList.get(i);
                    if ("1".equals(item.getName())) {
                        // This cast assumes the first four children of moneyGroup are
                        // RadioButtons, in the order 1, 3, 12, 0.
                        RadioButton button = (RadioButton) activity.moneyGroup.getChildAt(0);
                        button.setText(item.getContextPrice());
                    } else if ("3".equals(item.getName())) {
                        RadioButton button = (RadioButton) activity.moneyGroup.getChildAt(1);
                        button.setText(item.getContextPrice());
                    } else if ("12".equals(item.getName())) {
                        RadioButton button = (RadioButton) activity.moneyGroup.getChildAt(2);
                        button.setText(item.getContextPrice());
                    } else if ("0".equals(item.getName())) {
                        RadioButton button = (RadioButton) activity.moneyGroup.getChildAt(3);
                        button.setText(item.getContextPrice());
                    }
                }
                break;
            default:
                activity.dismissProgress();
                break;
        }
    }
}
