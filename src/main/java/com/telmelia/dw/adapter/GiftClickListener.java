package com.telmelia.dw.adapter;

import android.view.View;

import java.util.Map;

/**
 * Row click: records the row's userName as the target, then opens the gift dialog.
 */
class GiftClickListener implements View.OnClickListener {
    private final int position;
    final HomeAdapter adapter;

    GiftClickListener(HomeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A missing userName becomes the string "null".
        adapter.pendingUserName = ((Map) adapter.items.get(position)).get("userName") + "";
        adapter.showGiftDialog();
    }

}
