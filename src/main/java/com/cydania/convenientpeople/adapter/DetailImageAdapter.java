/*
 * Shows each image URL in a rounded view from shape_image_item_two, loaded with Glide. The image
 * is registered for BaseQuickAdapter's child-click callback so a host can react to taps.
 */
package com.cydania.convenientpeople.adapter;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.widght.CustomRoundAngleImageView;

public class DetailImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DetailImageAdapter() {
        super(R.layout.shape_image_item_two);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        CustomRoundAngleImageView imageView=helper.getView(R.id.custom_round_image);
        // An empty URL skips the Glide request.
        if (!TextUtils.isEmpty(item)){
            Glide.with(mContext).load(item).into(imageView);
        }
        helper.addOnClickListener(R.id.custom_round_image);
    }
}
