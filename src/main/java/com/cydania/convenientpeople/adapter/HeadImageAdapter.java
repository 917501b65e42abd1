/*
 * Shows one round avatar per DetailData item, loading its head image URL through Glide, with the
 * toux drawable as the fallback when loading fails.
 */
package com.cydania.convenientpeople.adapter;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.bean.release.DetailData;
import com.cydania.convenientpeople.widght.CircleImageView;

public class HeadImageAdapter extends BaseQuickAdapter<DetailData, BaseViewHolder> {
    public HeadImageAdapter() {
        super(R.layout.head_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailData item) {
        CircleImageView imageView=helper.getView(R.id.circle_image_im);
        // An item with an empty URL skips the load, so the view keeps whatever it already showed.
        if (!TextUtils.isEmpty(item.getHeadImg())){
            Glide.with(mContext).load(item.getHeadImg()).error(R.drawable.toux).into(imageView);
        }
    }
}
