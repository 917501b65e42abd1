/*
 * Base class for the adapter of a FlowLayoutScrollView. It holds the item list, and the layout
 * calls getCount, getItem and the abstract layout, bind and click hooks while rebuilding.
 * setFlowLayout links one layout back to the adapter. notifyDataSetChanged asks that layout to
 * rebuild every item view, and does nothing before a layout is linked.
 */
package com.cydania.convenientpeople.widght.flowlayoutscroll;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;

import java.util.List;

/**
 * FlowLayoutScrollView 的适配器：每项的布局、绑定和点击由子类给出，
 * notifyDataSetChanged() 让绑定的 FlowLayoutScrollView 重建各项
 */
public abstract class FlowLayoutAdapter<T> {
    private List<T> mData;
    private FlowLayoutScrollView mFlowLayout;

    public FlowLayoutAdapter(List<T> data) {
        mData = data;
    }

    int getCount() {
        // A null list counts as empty. getItem has no such guard and is only called for positions
        // below getCount.
        return mData == null ? 0 : mData.size();
    }

    T getItem(int position) {
        return mData.get(position);
    }

    void setFlowLayout(FlowLayoutScrollView flowLayout) {
        mFlowLayout = flowLayout;
    }

    public void notifyDataSetChanged() {
        if (mFlowLayout != null) {
            mFlowLayout.onDataChanged();
        }
    }

    public abstract int getItemLayoutID(int position, T data);

    public abstract void bindDataToView(ViewHolder holder, int position, T data);

    public abstract void onItemClick(View view, int position, T data);

    /**
     * Caches findViewById results by id for a single item view.
     */
    public static class ViewHolder {
        private View convertView;
        private SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View convertView) {
            this.convertView = convertView;
        }

        public View getConvertView() {
            return convertView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(@IdRes int viewId) {
            View view = views.get(viewId);
            // An id with no view is looked up again on each call, because a stored null is treated
            // the same as an absent entry.
            if (view == null) {
                view = convertView.findViewById(viewId);
                views.put(viewId, view);
            }
            return (V) view;
        }
    }
}
