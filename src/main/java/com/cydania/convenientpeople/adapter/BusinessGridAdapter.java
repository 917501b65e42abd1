/*
 * Feeds a grid view with one cell per TypeInfo entry, showing its title and an icon that
 * ImageLoader loads from the entry's image URL. Cells are recycled: getView inflates the layout
 * only when no convertView is offered, and otherwise reuses the ViewHolder stored in the view's
 * tag.
 */
package com.cydania.convenientpeople.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.bean.home.TypeInfo;
import com.cydania.convenientpeople.utils.ImageLoader;

import java.util.List;

public class BusinessGridAdapter extends BaseAdapter {
    private Context context;
    private List<TypeInfo> list;
    private LayoutInflater layoutInflater;

    public BusinessGridAdapter(List<TypeInfo> list, Context context) {
        this.list = list;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply list positions, so the third cell has id 2.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder;
        if (convertView == null) {
            // New views get a holder saved as the tag, so any later reuse of this view skips the
            // findViewById lookups.
            view = layoutInflater.inflate(R.layout.grid_view_item_layout, null);
            viewHolder = new ViewHolder();
            viewHolder.text = view.findViewById(R.id.grid_title);
            viewHolder.imageView = view.findViewById(R.id.grid_icon);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        TypeInfo typeInfo = list.get(position);
        // A null entry skips binding, so the cell keeps whatever text and icon the reused view
        // already held.
        if (typeInfo != null) {
            viewHolder.text.setText(typeInfo.getTitle());
            // Every bind writes the icon URL to the error log.
            Log.e("BusinessGridAdapter", "getView: "+ typeInfo.getImg());
            ImageLoader.load(context, typeInfo.getImg(), viewHolder.imageView);
        }
        return view;
    }

    /**
     * Caches the two child views of one cell.
     */
    static class ViewHolder {
        TextView text;
        ImageView imageView;
    }
}
