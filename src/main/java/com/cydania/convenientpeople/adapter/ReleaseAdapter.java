/*
 * Shows release entries as grid cells, each with a title and an image loaded through ImageLoader.
 * An inflated cell is reused through a ViewHolder kept in its tag, so findViewById runs only when
 * a cell is first created.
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
import com.cydania.convenientpeople.bean.release.ReleaseData;
import com.cydania.convenientpeople.utils.ImageLoader;

import java.util.List;

/**
 * 发布
 */
public class ReleaseAdapter extends BaseAdapter {

    private List<ReleaseData> list;
    private Context context;
    private LayoutInflater layoutInflater;

    public ReleaseAdapter(List<ReleaseData> list, Context context) {
        this.list = list;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Expects a non-null list; the cell count is exactly its size, with no extra tiles.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows use ViewHolder, so recycled views must carry that tag type.
        ViewHolder holder = null;

        if (convertView == null) {
            // The holder is created and tagged only on first inflation; recycled views reuse it,
            // so both child lookups happen once per cell.
            convertView = layoutInflater.inflate(R.layout.grid_view_item_layout, null);
            holder = new ViewHolder();
            holder.text = convertView.findViewById(R.id.grid_title);
            holder.imageView = convertView.findViewById(R.id.grid_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ReleaseData data = list.get(position);
        // A null entry skips binding for that cell.
        if (data != null) {
            holder.text.setText(data.getTitle());
            Log.e("TAG", "getView: " + data.getImg());

            ImageLoader.load(context,data.getImg(),holder.imageView);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView text;
        ImageView imageView;
    }
}
