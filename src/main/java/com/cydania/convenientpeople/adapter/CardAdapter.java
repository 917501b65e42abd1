/*
 * Binds each CardlistData to one card_item row, copying its name, type name and phone into three
 * text views. The list passed to the constructor becomes the adapter's data.
 */
package com.cydania.convenientpeople.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.bean.convenient.CardlistData;

import java.util.List;

public class CardAdapter extends BaseQuickAdapter<CardlistData, BaseViewHolder> {
    public CardAdapter(List<CardlistData> dataList) {
        super(R.layout.card_item,dataList);
    }
    @Override
    protected void convert(BaseViewHolder helper, CardlistData item) {
        TextView nameTv=helper.getView(R.id.name_tv);
        TextView belongTypeTv=helper.getView(R.id.belong_type_tv);
        TextView phoneTv=helper.getView(R.id.phone_tv);
        nameTv.setText(item.getName());
        belongTypeTv.setText(item.getTypeName());
        phoneTv.setText(item.getPhone());
    }
}
