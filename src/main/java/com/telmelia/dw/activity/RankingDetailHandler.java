/*
 * Applies the fetched ranking price list to the four duration radio buttons on the ranking detail
 * screen, keyed by each entry's name.
 */
package com.telmelia.dw.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.RadioButton;

import com.telmelia.dw.model.PriceList;

class RankingDetailHandler extends Handler {

	final RankingDetailActivity activity;

	RankingDetailHandler(RankingDetailActivity activity) {
        this.activity = activity;
    }

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// dismissProgress runs on every message, success or not, before any button text is set.
		switch (msg.what) {
		case 1:
			activity.dismissProgress();
			for (int i = 0; i < activity.priceList.size(); i++) {
				PriceList priceList = activity.priceList.get(i);
				// Names "1", "3", "5" and "10" map to children 0 to 3 of moneyGroup, so the
				// group's child order must match. Other names are skipped, and when a name
				// repeats, the later entry's price stays.
				if ("1".equals(priceList.getName())) {
					((RadioButton) activity.moneyGroup.getChildAt(0)).setText(priceList.getContextPrice());
				} else if ("3".equals(priceList.getName())) {
					((RadioButton) activity.moneyGroup.getChildAt(1)).setText(priceList.getContextPrice());
				} else if ("5".equals(priceList.getName())) {
					((RadioButton) activity.moneyGroup.getChildAt(2)).setText(priceList.getContextPrice());
				} else if ("10".equals(priceList.getName())) {
					((RadioButton) activity.moneyGroup.getChildAt(3)).setText(priceList.getContextPrice());
				}
			}
			break;
		default:
			// Message 0 from the fetcher, or any code other than 1, leaves the button labels as
			// they were.
			activity.dismissProgress();
			break;
		}
	}
}
