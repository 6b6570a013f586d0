/*
 * Click handler for a row's praise button in HomeAdapter. It records the row's user as the
 * adapter's pending target and adds one to the row's stored praise count. It then refreshes the
 * list and opens the praise dialog, whose confirm handler sends the message.
 */
package com.telmelia.dw.adapter;

import android.view.View;

import java.util.Map;

class PraiseButtonClickListener implements View.OnClickListener {
    private final int position;

    final HomeAdapter adapter;

    PraiseButtonClickListener(HomeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.pendingUserName = ((Map) adapter.items.get(position)).get("userName") + "";
        int praisenums = 0;
        try {
            // The count is stored as text, so "12" becomes "13". A missing or non-numeric value
            // fails to parse and is caught, leaving the count unchanged, and the dialog still
            // opens.
            praisenums = Integer.parseInt("" + ((Map) adapter.items.get(position)).get("tv_priasenum"));
            praisenums = praisenums + 1;
            ((Map) adapter.items.get(position)).put("tv_priasenum", "" + praisenums);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter.showPraiseDialog();
    }

}
