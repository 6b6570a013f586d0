/*
 * Click handler for one photo wall item. It opens VisitorActivity for that item's user, passing
 * IntentConUtil.PhotoWA as 'come' and the item's userName.
 */
package com.telmelia.dw.adapter;

import android.content.Intent;
import android.view.View;

import com.telmelia.dw.activity.VisitorActivity;
import com.telmelia.dw.model.RankingList;
import com.telmelia.dw.util.IntentConUtil;

class VisitorClickListener implements View.OnClickListener {

    final PhotoWallAdapter adapter;
    private final int position;

    VisitorClickListener(PhotoWallAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        System.out.println("-------" + v);
        Intent it = new Intent(this.adapter.context, VisitorActivity.class);
        it.putExtra("come", IntentConUtil.PhotoWA);
        // The item at the position fixed when this listener was built must be a RankingList, or
        // the cast throws ClassCastException.
        it.putExtra("userName", ((RankingList) this.adapter.items.get(this.position)).getUserName());
        this.adapter.context.startActivity(it);
    }
}
