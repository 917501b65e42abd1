/*
 * Binds system messages to rows with title, time and content, plus an unread dot shown only when
 * isRead is the string "0". convertPayloads is the partial-refresh path and repeats the same
 * binding.
 */
package com.cydania.convenientpeople.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.bean.chat.SystemBean;

import java.util.List;

public class SystemMsgAdapter extends BaseQuickAdapter<SystemBean, BaseViewHolder> {
    public SystemMsgAdapter() {
        super(R.layout.system_msg_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, SystemBean item) {
        // The dot's visibility is set in both branches below because recycled rows may keep an
        // earlier row's dot.
        View tip_view = holder.getView(R.id.rtv_msg_tip);
        holder.setText(R.id.title_tv, item.getTitle());
        holder.setText(R.id.date_tv, item.getTimes());
        holder.setText(R.id.content_tv, item.getContent());
        //0未读
        if ("0".equals(item.getIsRead())) {
            tip_view.setVisibility(View.VISIBLE);
        } else {
            tip_view.setVisibility(View.GONE);
        }

    }

    @Override
    protected void convertPayloads(BaseViewHolder holder, SystemBean item, List<Object> payloads) {
        super.convertPayloads(holder, item, payloads);
        View tip_view = holder.getView(R.id.rtv_msg_tip);
        holder.setText(R.id.title_tv, item.getTitle());
        holder.setText(R.id.date_tv, item.getTimes());
        holder.setText(R.id.content_tv, item.getContent());
        // Texts are always re-set, but the unread dot is updated only when at least one payload is
        // present.
        if(payloads.size() > 0){
            //0未读
            if ("0".equals(item.getIsRead())) {
                tip_view.setVisibility(View.VISIBLE);
            } else {
                tip_view.setVisibility(View.GONE);
            }
        }
    }
}
