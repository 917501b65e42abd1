/*
 * Inflates a layout resource and sets it as the empty view of a BaseQuickAdapter list.
 */
package com.cydania.convenientpeople.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class ViewUtil {

    /**
     * 给列表设置空数据时显示的布局
     */
    public static void addEmptyView(Context context, BaseQuickAdapter adapter, RecyclerView recyclerView, @LayoutRes int layoutId) {
        // recyclerView is passed as the parent with attachToRoot false, so the root's layout
        // params resolve against the list without the view being added to it; the adapter adds it.
        View emptyView = LayoutInflater.from(context).inflate(layoutId, recyclerView, false);
        adapter.setEmptyView(emptyView);
    }

}
