/*
 * Turns the price fetcher's result message into the amount shown on the personal pay screen.
 */
package com.telmelia.dw.activity;

import android.os.Handler;
import android.os.Message;

import com.telmelia.dw.model.PriceList;
import com.telmelia.dw.util.ProgressUtil;

class PersonalTPayHandler extends Handler {

    final PersonalTPayActivity activity;

    PersonalTPayHandler(PersonalTPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The progress closes for every code; only what 1 shows a price.
        ProgressUtil.dismiss();
        switch (msg.what) {
            case 1:
                // Each entry overwrites moneyText in turn, so the last entry's price is the one
                // that stays shown: with two entries priced A and then B, B remains, and an empty
                // list leaves the old text.
                for (int i = 0; i < activity.priceList.size(); i++) {
                    PriceList priceList = activity.priceList.get(i);
                    activity.moneyText.setText(priceList.getContextPrice());
                }
                break;
        }
    }
}
