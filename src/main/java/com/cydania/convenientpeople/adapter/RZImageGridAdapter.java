package com.cydania.convenientpeople.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cydania.convenientpeople.R;

import java.io.File;
import java.util.List;

public class RZImageGridAdapter extends BaseAdapter {
    private LayoutInflater inflater; //视图容器
    private List<String> datas;
    private onDelListener onDelListener;
    /**
     * Works with getCount: once the list plus the add tile reaches this value, the add tile is
     * dropped.
     */
    private int maxImages = 2;
    private Context context;
    private boolean renZheng;
    public void setOnDelListener(onDelListener onDelListener) {
        this.onDelListener = onDelListener;
    }

    public RZImageGridAdapter(List<String> datas, Context context, boolean renZheng) {
        this.datas = datas;
        this.context = context;
        this.renZheng = renZheng;
        inflater = LayoutInflater.from(context);
    }

    public void setPathList(List<String> datas) {
        this.datas = datas;
    }


    public int getMaxImages() {
        return maxImages;
    }

    public void setMaxImages(int maxImages) {
        this.maxImages = maxImages;
    }

    /**
     * Example with maxImages 2: an empty list gives count 1, only the add tile; one path gives
     * count 2 >= 2, so 1 is returned and the add tile is gone; three paths return 3.
     */
    @Override
    public int getCount() {
        int count = datas == null ? 1 : datas.size() + 1;
        if (count >= maxImages) {
            return datas.size();
        }
        return count;
    }

    @Override public Object getItem(int i) {
        return null;
    }

    @Override public long getItemId(int i) {
        return 0;
    }

    /**
     * Replaces the list and redraws, whereas setPathList replaces it without a refresh.
     */
    public void notifyDataSetChanged(List<String> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.grid_view_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // An index past the end of the list is the add tile.
        if (datas != null && i < datas.size()) {

            final File file = new File(datas.get(i));
            if (!TextUtils.isEmpty(datas.get(i)) && (datas.get(i).contains("http://") || datas.get(i).contains("https://"))) {
                Glide.with(context).load(datas.get(i)).into(holder.ivimage);
            } else {
                Glide.with(context).load(file).into(holder.ivimage);
            }
            holder.btdel.setVisibility(onDelListener != null ? View.VISIBLE : View.GONE);
            // The delete button shows only when a listener is set. A local file that exists is
            // deleted from disk before the listener runs, and the listener must update the list.
            holder.btdel.setOnClickListener(v -> {
                if (file.exists()) {
                    file.delete();
                }
                onDelListener.onDelListener(v, i);
            });
        } else {
            // In renZheng mode no icon is loaded, so the tile only gets FIT_XY scaling and a
            // hidden delete button.
            if (!renZheng) {
                Glide.with(context).load(R.drawable.ic_add_photo).into(holder.ivimage);
            }
            holder.ivimage.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.btdel.setVisibility(View.GONE);
        }
        return view;
    }

    public interface onDelListener {
        void onDelListener(View view, int position);
    }

    public class ViewHolder {
        public final ImageView ivimage;
        public final ImageView btdel;
        public final View root;

        public ViewHolder(View view){
            ivimage = view.findViewById(R.id.iv_img);
            btdel = view.findViewById(R.id.iv_delete);
            root = view;
        }
    }
}
