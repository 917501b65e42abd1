package com.cydania.convenientpeople.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cydania.convenientpeople.bean.release.MyReleaseData;

/**
 * Holds the values captured at bind time and passes them on each click, followed by the clicked
 * view.
 */
public final class HomeRecyclerClickListener implements View.OnClickListener {
    private final HomeRecyclerAdapter adapter;
    private final BaseViewHolder holder;
    private final TextView view1;
    private final TextView view;
    private final MyReleaseData data;

    public HomeRecyclerClickListener(HomeRecyclerAdapter adapter, BaseViewHolder holder, TextView view1, TextView view, MyReleaseData data) {
        this.adapter = adapter;
        this.holder = holder;
        this.view1 = view1;
        this.view = view;
        this.data = data;
    }

    @Override
    public final void onClick(View it) {
        // The arguments go in the order holder, view1, view, data, then the clicked view.
        adapter._lambda$convert$17$HomeRecyclerAdapter(holder, view1, view, data, it);
    }
}
