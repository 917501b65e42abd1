/*
 * Generic multi-layout ListView adapter. Callers map view types to layouts with addLayout, pick a
 * type per position with OnGetLayoutType, and bind rows with OnGetView. getView inflates the
 * mapped layout for a new row, keeps a ViewHolder in the row's tag, and the holder caches child
 * lookups by id. Layouts and the type callback must be set before the list asks for types, since
 * getViewTypeCount and getItemViewType read them directly.
 */
package com.cydania.convenientpeople.adapter;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  自定义多布局listView适配器
 */
public class TagListViewAdapter<T> extends BaseAdapter {

    /**
     * 上下文
     */
    private Context context;

    /**
     * 数据 -> 实体类
     */
    private List<T> data;

    /**
     * 布局 -> 类型对应布局
     */
    private Map<Integer, Integer> layoutTypeMap;

    /**
     * 绑定UI
     */
    private OnGetView<T> onGetView;

    /**
     * 获取布局类型
     */
    private OnGetLayoutType<T> onGetLayoutType;

    /**
     * 构造
     */
    public TagListViewAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<>();
        this.layoutTypeMap = new HashMap<>();
    }

    /**
     * 获取综合类型数量
     */
    @Override
    public int getViewTypeCount() {
        // Returns the number of registered layouts, or 0 when none are registered; types returned
        // by the callback must fall within 0 to this count minus 1.
        if (layoutTypeMap.size() <= 0) {
            return 0;
        }
        return layoutTypeMap.size();
    }

    /**
     * 获取列表项对应类型
     */
    @Override
    public int getItemViewType(int position) {
        // Delegates entirely to the callback, so a type callback must be set before the list
        // queries any row.
        return onGetLayoutType.getLayoutType(position, data);
    }

    /**
     * 获取列表项数量
     */
    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * 获取列表项数据
     */
    @Override
    public Object getItem(int position) {
        return data.get(position);
    }


    /**
     * 获取列表项视图
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 获取适配器项对应的类型
        int itemLayoutType = getItemViewType(position);
        ViewHolder holder = null;
        // 创建/复用视图
        if (convertView == null) {
            Log.i("MyListViewAdapter---", "getView: " + String.valueOf(layoutTypeMap.get(itemLayoutType)));
            // The type must have been registered with addLayout; its mapped Integer is unboxed to
            // the layout id.
            convertView = LayoutInflater.from(context).inflate(layoutTypeMap.get(itemLayoutType), parent, false);
            holder = new ViewHolder(convertView);
            // 记录
            convertView.setTag(holder);
        } else {
            // 获取
            holder = (ViewHolder)convertView.getTag();
        }
        // 绑定视图
        if (onGetView != null) {
            // Binding is optional; without a callback the row shows its inflated layout unchanged.
            onGetView.getView(holder, position, data);
        }
        return holder.getConvertView();
    }


    /**
     * 获取适配器项id
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 获取数据集合
     */
    public List<T> getData() {
        return data;
    }

    /**
     * 设置要显示的数据
     */
    public void setData(List<T> data) {
        // Keeps the caller's list itself, so addData later appends to that same list; null becomes
        // a new empty list.
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    /**
     * 更新要显示的数据
     */
    public void updateData(List<T> data) {
        // Behaves the same as setData.
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     */
    public void addData(List<T> newData) {
        // Null is treated as an empty list, and the list is still refreshed.
        if (newData == null) {
            newData = new ArrayList<>();
        }
        data.addAll(newData);
        notifyDataSetChanged();
    }


    /**
     * 更新数据+局部刷新
     * @param listView 备注 ：若含有ListView头部布局，可能导致局部刷新的位置不准确
     */
    public void updateData(ListView listView, int index, T value) {
        // Replaces one element and, if its row is on screen, rebinds that row in place instead of
        // refreshing the whole list. Example: with the first visible position 10, index 12 rebinds
        // child 2. Rows off screen pick up the value on their next bind. The index must be below
        // the data size for set to work.
        if (value == null) {
            return;
        }
        if (data == null) {
            data = new ArrayList<>();
        }
        data.set(index, value);
        int first = listView.getFirstVisiblePosition();
        int last = listView.getLastVisiblePosition();
        if (index >= first && index <= last) {
            View convertView = listView.getChildAt(index - first);
            getView(index, convertView, listView);
        }
    }


    /**
     * 设置布局文件类型
     */
    public void addLayout(int type, int layoutId) {
        layoutTypeMap.put(type, layoutId);
        Log.i("", "addLayout: " + layoutTypeMap.toString());
    }

    /**
     *  绑定数据
     */
    public interface OnGetView<T> {
        /**
         * 绑定数据
         */
        void getView(ViewHolder holder, int position, List<T> data);
    }

    /**
     * 设置绑定数据回调
     */
    public void setOnGetView(OnGetView<T> onGetView) {
        this.onGetView = onGetView;
    }

    /**
     * 获取布局文件类型回调
     */
    public interface OnGetLayoutType<T> {
        /**
         * 获取布局文件类型
         */
        int getLayoutType(int pos, List<T> data);
    }

    /**
     * 设置列表项类型回调
     */
    public void setOnGetLayoutType(OnGetLayoutType<T> onGetLayoutType) {
        this.onGetLayoutType = onGetLayoutType;
    }

    /**
     * 控件缓存器
     */
    public static class ViewHolder {

        /**
         * 列表项*/
        private View convertView;
        /**
         * 列表项控件*/
        private SparseArray<View> views;

        /**
         * 构造
         */
        public ViewHolder(View convertView) {
            this.convertView = convertView;
            views = new SparseArray<>();
        }

        /**
         * 获取控件
         */
        public <T extends View> T getView(int viewId) {
            // Each id is looked up with findViewById only on its first request and is served from
            // the cache afterwards.
            View view = views.get(viewId);
            if (view == null) {
                view = convertView.findViewById(viewId);
                views.put(viewId, view);
            }
            // Unchecked cast: the caller's expected type decides T, so a mismatched id fails only
            // where the result is used.
            return (T) view;
        }

        /**
         * 获取列表项视图
         */
        public View getConvertView() {
            return convertView;
        }

    }
}
