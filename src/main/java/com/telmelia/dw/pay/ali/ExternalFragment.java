/*
 * Fragment whose view is inflated from the buy_layout resource without being attached to the
 * container, which leaves attaching it to the fragment manager.
 */
package com.telmelia.dw.pay.ali;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telmelia.dw.R;

public class ExternalFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.buy_layout, container, false);
        return view;
    }
}
