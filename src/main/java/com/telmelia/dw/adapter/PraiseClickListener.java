/*
 * Row praise handler with the same steps as the praise-button handler: it saves the row's userName
 * as pendingUserName, raises the row's praise count and opens the praise dialog.
 */
package com.telmelia.dw.adapter;

import android.view.View;

import java.util.Map;

class PraiseClickListener implements View.OnClickListener {
    private final int position;

    final HomeAdapter adapter;

    PraiseClickListener(HomeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.pendingUserName = ((Map) adapter.items.get(position)).get("userName") + "";
        int praisenums = 0;
        try {
            // A stored "7" becomes "8" and is redrawn by notifyDataSetChanged. The count rises on
            // the click itself, before the dialog is answered and whatever the answer is.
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
