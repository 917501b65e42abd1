/*
 * Renders the message list. Each MessageRoot row shows a name, a time, emoji-rendered text, an
 * avatar and an unread badge, and type 0 switches the row to a separate system layout with its own
 * badge. convert does a full bind. convertPayloads runs when an item is refreshed with a payload
 * and redraws only which layout is visible and the badge count, leaving text and avatar untouched.
 * Both paths carry the same visibility rules, so a change to one must be copied to the other or
 * rows will look different after a partial refresh.
 */
package com.cydania.convenientpeople.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.bean.chat.MessageRoot;
import com.cydania.convenientpeople.widght.CircleImageView;
import com.flyco.tablayout.widget.MsgView;
import com.tb.emoji.EmojiUtil;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageRoot, BaseViewHolder> {

    public MessageAdapter(List<MessageRoot> data) {
        super(R.layout.message_recycler_item, data);
    }

    @Override
    protected void convertPayloads(BaseViewHolder helper, MessageRoot item, List<Object> payloads) {
        // The base call runs first; the visibility and badge updates below then set the row's
        // final state.
        super.convertPayloads(helper, item, payloads);
        MsgView msgNumber = helper.getView(R.id.msg_number);
        MsgView msgNumberSystem = helper.getView(R.id.msg_number_system);
        ConstraintLayout systemLayout = helper.getView(R.id.system_layout);
        ConstraintLayout layout = helper.getView(R.id.layout);
        // An empty payload list means no partial update was requested, so the row is left
        // unchanged here.
        if (payloads.size() > 0) {
            if (item.getType() == 0) {//系统消息
                layout.setVisibility(View.GONE);
                systemLayout.setVisibility(View.VISIBLE);
                // A zero count hides the badge; any other value, including a negative one, is
                // shown as its number.
                if (item.getReadCount() != 0) {
                    msgNumberSystem.setVisibility(View.VISIBLE);
                    msgNumberSystem.setText(String.valueOf(item.getReadCount()));
                } else {
                    msgNumberSystem.setVisibility(View.GONE);
                }
            } else {
                layout.setVisibility(View.VISIBLE);
                systemLayout.setVisibility(View.GONE);
                if (item.getReadCount() != 0) {
                    msgNumber.setVisibility(View.VISIBLE);
                    msgNumber.setText(String.valueOf(item.getReadCount()));
                } else {
                    msgNumber.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageRoot item) {
        TextView msgTvTv = helper.getView(R.id.msg_tv);
        CircleImageView headProtait = helper.getView(R.id.head_protait);
        ConstraintLayout systemLayout = helper.getView(R.id.system_layout);
        ConstraintLayout layout = helper.getView(R.id.layout);
        helper.setText(R.id.name_tv, item.getName());
        helper.setText(R.id.date_tv, item.getCreateTime());
        //根据内容获取表情位置，设置表情
        MsgView msgNumber = helper.getView(R.id.msg_number);
        MsgView msgNumberSystem = helper.getView(R.id.msg_number_system);
        // This early text is overwritten below for normal rows with a non-zero count; in every
        // other case that badge ends up hidden or inside the hidden layout.
        helper.setText(R.id.msg_number, String.valueOf(item.getReadCount()));

        // Empty content and an empty avatar clear what a recycled row showed for another message.
        if (!TextUtils.isEmpty(item.getContext())) {
            EmojiUtil.handlerEmojiText(msgTvTv, item.getContext(), mContext);
        } else {
            msgTvTv.setText("");
        }
        if (!TextUtils.isEmpty(item.getHeadImg())) {
            Glide.with(mContext).load(item.getHeadImg()).error(R.drawable.toux).into(headProtait);
        } else {
            Glide.with(mContext).load(R.drawable.toux).into(headProtait);
        }

        Log.e(TAG, "convert: " + item.getReadCount());
        // For example, type 1 with readCount 5 shows the normal layout with a badge reading 5, and
        // type 0 with readCount 0 shows the system layout with no badge.
        if (item.getType() == 0) {//系统消息
            layout.setVisibility(View.GONE);
            systemLayout.setVisibility(View.VISIBLE);
            if (item.getReadCount() != 0) {
                msgNumberSystem.setVisibility(View.VISIBLE);
                msgNumberSystem.setText(String.valueOf(item.getReadCount()));
            } else {
                msgNumberSystem.setVisibility(View.GONE);
            }
        } else {
            layout.setVisibility(View.VISIBLE);
            systemLayout.setVisibility(View.GONE);
            if (item.getReadCount() != 0) {
                msgNumber.setVisibility(View.VISIBLE);
                msgNumber.setText(String.valueOf(item.getReadCount()));
            } else {
                msgNumber.setVisibility(View.GONE);
            }
        }
    }
}
