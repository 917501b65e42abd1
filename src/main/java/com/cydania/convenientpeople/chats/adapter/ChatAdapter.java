/*
 * Binds chat messages to rows whose view type packs both direction and MsgType into one int.
 * getDefItemViewType encodes that int, and onCreateDefViewHolder decodes it to assemble the
 * avatar, a content view chosen by createContent and, on sent rows only, a status label. convert
 * then fills those views for each bound message. All view lookups go through static ids generated
 * once, and the sizing and styling helpers at the end are shared by both phases.
 */
package com.cydania.convenientpeople.chats.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.chats.bean.AudioMsgBody;
import com.cydania.convenientpeople.chats.bean.FileMsgBody;
import com.cydania.convenientpeople.chats.bean.ImageMsgBody;
import com.cydania.convenientpeople.chats.bean.Message;
import com.cydania.convenientpeople.chats.bean.MsgBody;
import com.cydania.convenientpeople.chats.bean.MsgSendStatus;
import com.cydania.convenientpeople.chats.bean.MsgType;
import com.cydania.convenientpeople.chats.bean.TextMsgBody;
import com.cydania.convenientpeople.chats.bean.VideoMsgBody;
import com.cydania.convenientpeople.ui.activity.ChatActivity;
import com.cydania.convenientpeople.widght.CircleImageView;
import com.tb.emoji.EmojiUtil;

import java.util.List;

/**
 * 聊天列表：自己发的（senderId 为 ChatActivity.mSenderId）靠右，对方的靠左；
 * 每种 MsgType 一种行，行在代码里搭建。语音气泡（内含 R.id.ivAudio）和图片可点，经 OnItemChildClickListener 交给 Activity
 */
public class ChatAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {
    /**
     * Each view type is one of these bases plus the MsgType ordinal, so the scheme holds only
     * while MsgType has fewer than 100 constants; a sent message with ordinal 0 gives 100, a
     * received one 200.
     */
    private static final int TYPE_SEND = 100;
    private static final int TYPE_RECEIVE = 200;

    /**
     * These ids are generated once when the class loads and shared by every row, so helper.getView
     * in convert finds the views that the create methods tagged with them.
     */
    private static final int ID_AVATAR = View.generateViewId();
    private static final int ID_STATUS = View.generateViewId();
    private static final int ID_TEXT = View.generateViewId();
    private static final int ID_IMAGE = View.generateViewId();
    private static final int ID_AUDIO_LAYOUT = View.generateViewId();
    private static final int ID_DURATION = View.generateViewId();
    private static final int ID_NAME = View.generateViewId();
    private static final int ID_PRICE = View.generateViewId();

    public ChatAdapter(Context context, List<Message> data) {
        // Layout id 0 is never inflated, since onCreateDefViewHolder builds each row itself;
        // mContext is set here so that bubble and the Glide calls have a context from the start.
        super(0, data);
        mContext = context;
    }

    @Override
    protected int getDefItemViewType(int position) {
        Message message = getItem(position);
        // ChatActivity.mSenderId must be non-null before rows are bound, because equals is called
        // on it; a message whose senderId is null simply counts as received.
        boolean isSend = ChatActivity.mSenderId.equals(message.getSenderId());
        // Example: a sent message whose type has ordinal 3 yields 103, and the same message from
        // the other side yields 203.
        return (isSend ? TYPE_SEND : TYPE_RECEIVE) + message.getMsgType().ordinal();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Any view type below 200 came from TYPE_SEND; subtracting the matching base recovers the
        // ordinal, e.g. 203 minus 200 gives MsgType.values()[3].
        boolean isSend = viewType < TYPE_RECEIVE;
        MsgType msgType = MsgType.values()[viewType - (isSend ? TYPE_SEND : TYPE_RECEIVE)];

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Sent rows hug the end edge and received rows the start edge; TOP keeps the avatar at the
        // top beside tall bubbles.
        row.setGravity(isSend ? Gravity.END | Gravity.TOP : Gravity.START | Gravity.TOP);
        row.setPadding(dp(context, 12), dp(context, 8), dp(context, 12), dp(context, 8));
        // RecyclerView.LayoutParams are needed because the row is the item view that RecyclerView
        // itself lays out.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        CircleImageView avatar = new CircleImageView(context);
        avatar.setId(ID_AVATAR);
        LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40));

        View content = createContent(context, msgType, isSend);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.leftMargin = dp(context, 8);
        contentParams.rightMargin = dp(context, 8);

        // The order of the addView calls sets the visual order: sent rows read status, content,
        // avatar, so the avatar sits at the end, while received rows read avatar, then content.
        if (isSend) {
            // 发送中的提示
            TextView status = createText(context, Color.parseColor("#888888"));
            // Only sent rows get this label, so convert must null-check ID_STATUS when it binds
            // received rows.
            status.setId(ID_STATUS);
            status.setText("发送中");
            status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            statusParams.gravity = Gravity.CENTER_VERTICAL;
            row.addView(status, statusParams);
            row.addView(content, contentParams);
            row.addView(avatar, avatarParams);
        } else {
            row.addView(avatar, avatarParams);
            row.addView(content, contentParams);
        }
        return createBaseViewHolder(row);
    }

    private View createContent(Context context, MsgType msgType, boolean isSend) {
        // Leaves room beside each bubble: the 40dp avatar, two 8dp margins and 12dp of row padding
        // on each side come to 80dp, and the other 60dp is kept free. At density 3 on a
        // 1080px-wide screen, 140dp is 420px, so bubbles are capped at 660px.
        int maxWidth = context.getResources().getDisplayMetrics().widthPixels - dp(context, 140);
        switch (msgType) {
            case TEXT_IMAGE: {
                // 商品：图片、名称、价格
                LinearLayout card = new LinearLayout(context);
                card.setOrientation(LinearLayout.HORIZONTAL);
                card.setPadding(dp(context, 8), dp(context, 8), dp(context, 8), dp(context, 8));
                card.setBackground(bubble(Color.WHITE));
                ImageView image = new ImageView(context);
                image.setId(ID_IMAGE);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                card.addView(image, new LinearLayout.LayoutParams(dp(context, 60), dp(context, 60)));
                LinearLayout texts = new LinearLayout(context);
                texts.setOrientation(LinearLayout.VERTICAL);
                texts.setPadding(dp(context, 8), 0, 0, 0);
                TextView name = createText(context, Color.parseColor("#333333"));
                name.setId(ID_NAME);
                name.setMaxLines(2);
                name.setEllipsize(TextUtils.TruncateAt.END);
                // Subtracts 76dp, covering the 60dp image and the 16dp of padding before the text;
                // at density 3 the name is capped at 660 minus 228, or 432px.
                name.setMaxWidth(maxWidth - dp(context, 76));
                texts.addView(name);
                TextView price = createText(context, Color.RED);
                price.setId(ID_PRICE);
                texts.addView(price);
                card.addView(texts);
                return card;
            }
            // Images and videos share one center-cropped 120dp square thumbnail; only video rows
            // add the grey label below it.
            case IMAGE:
            case VIDEO: {
                ImageView image = new ImageView(context);
                image.setId(ID_IMAGE);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout frame = new LinearLayout(context);
                frame.setOrientation(LinearLayout.VERTICAL);
                frame.addView(image, new LinearLayout.LayoutParams(dp(context, 120), dp(context, 120)));
                if (msgType == MsgType.VIDEO) {
                    TextView label = createText(context, Color.parseColor("#888888"));
                    label.setText("视频");
                    frame.addView(label);
                }
                return frame;
            }
            case AUDIO: {
                // 语音气泡：点击时 Activity 在其中找 R.id.ivAudio 播放动画
                LinearLayout audio = new LinearLayout(context);
                audio.setId(ID_AUDIO_LAYOUT);
                audio.setOrientation(LinearLayout.HORIZONTAL);
                audio.setGravity(Gravity.CENTER_VERTICAL);
                audio.setMinimumWidth(dp(context, 80));
                audio.setPadding(dp(context, 12), dp(context, 10), dp(context, 12), dp(context, 10));
                audio.setBackground(bubble(isSend ? ContextCompat.getColor(context, R.color.colorPrimary) : Color.WHITE));
                ImageView ivAudio = new ImageView(context);
                ivAudio.setId(R.id.ivAudio);
                // Starts on a still frame picked by direction: the right-facing image for sent
                // bubbles and the left-facing one for received bubbles.
                ivAudio.setBackgroundResource(isSend ? R.mipmap.audio_animation_list_right_3 : R.mipmap.audio_animation_list_left_3);
                TextView duration = createText(context, isSend ? Color.WHITE : Color.parseColor("#333333"));
                duration.setId(ID_DURATION);
                duration.setPadding(dp(context, 8), 0, dp(context, 8), 0);
                // Sent bubbles put the duration before the icon and received bubbles put it after,
                // so the icon always sits at the end nearest the avatar.
                if (isSend) {
                    audio.addView(duration);
                    audio.addView(ivAudio, new LinearLayout.LayoutParams(dp(context, 20), dp(context, 20)));
                } else {
                    audio.addView(ivAudio, new LinearLayout.LayoutParams(dp(context, 20), dp(context, 20)));
                    audio.addView(duration);
                }
                return audio;
            }
            // FILE, TEXT and any type without its own case fall back to a plain coloured text
            // bubble, which convert fills differently per type.
            case FILE:
            case TEXT:
            default: {
                TextView text = createText(context, isSend ? Color.WHITE : Color.parseColor("#333333"));
                text.setId(ID_TEXT);
                text.setMaxWidth(maxWidth);
                text.setPadding(dp(context, 12), dp(context, 10), dp(context, 12), dp(context, 10));
                text.setBackground(bubble(isSend ? ContextCompat.getColor(context, R.color.colorPrimary) : Color.WHITE));
                return text;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        MsgBody body = item.getBody();
        ImageView avatar = helper.getView(ID_AVATAR);
        // A null body loads null, which Glide shows as the error image, so the avatar falls back
        // to icon_head.
        Glide.with(mContext).load(body != null ? body.getPic() : null)
                .placeholder(R.drawable.icon_head).error(R.drawable.icon_head).into(avatar);

        View status = helper.getView(ID_STATUS);
        if (status != null) {
            // The label shows only while the message is SENDING; any other status hides it.
            status.setVisibility(item.getSentStatus() == MsgSendStatus.SENDING ? View.VISIBLE : View.GONE);
        }

        // Each case first checks the body type with instanceof, so a body that does not match its
        // MsgType skips the binding instead of throwing ClassCastException.
        switch (item.getMsgType()) {
            case TEXT:
                if (body instanceof TextMsgBody) {
                    EmojiUtil.handlerEmojiText(helper.getView(ID_TEXT), ((TextMsgBody) body).getMessage(), mContext);
                }
                break;
            case TEXT_IMAGE:
                if (body instanceof TextMsgBody) {
                    TextMsgBody textBody = (TextMsgBody) body;
                    helper.setText(ID_NAME, textBody.getMessage());
                    // The price is appended as-is after the yuan sign, e.g. a price of 12.5 shows
                    // as ￥12.5.
                    helper.setText(ID_PRICE, "￥" + textBody.getPrice());
                    Glide.with(mContext).load(textBody.getPic()).error(R.drawable.iv_error_bg).into((ImageView) helper.getView(ID_IMAGE));
                }
                break;
            case IMAGE:
                if (body instanceof ImageMsgBody) {
                    Glide.with(mContext).load(((ImageMsgBody) body).getThumbUrl()).error(R.drawable.iv_error_bg).into((ImageView) helper.getView(ID_IMAGE));
                }
                // ID_IMAGE is registered for item-child clicks even when the body check failed, so
                // every image row stays clickable.
                helper.addOnClickListener(ID_IMAGE);
                break;
            case VIDEO:
                if (body instanceof VideoMsgBody) {
                    // The thumbnail is loaded from whatever getExtra returns.
                    Glide.with(mContext).load(((VideoMsgBody) body).getExtra()).error(R.drawable.iv_error_bg).into((ImageView) helper.getView(ID_IMAGE));
                }
                break;
            case AUDIO:
                if (body instanceof AudioMsgBody) {
                    long duration = ((AudioMsgBody) body).getDuration();
                    // Positive durations show with a trailing double quote, e.g. 7 becomes 7",
                    // while zero or negative values show nothing.
                    helper.setText(ID_DURATION, duration > 0 ? duration + "\"" : "");
                }
                // The whole bubble is the click target, so taps on the icon or on the duration
                // text all reach the item-child listener.
                helper.addOnClickListener(ID_AUDIO_LAYOUT);
                break;
            case FILE:
                if (body instanceof FileMsgBody) {
                    FileMsgBody fileBody = (FileMsgBody) body;
                    // Example: a file named a.pdf of 2048 bytes shows as "[文件] a.pdf  2.0KB".
                    helper.setText(ID_TEXT, "[文件] " + fileBody.getDisplayName() + "  " + formatSize(fileBody.getSize()));
                }
                break;
        }
    }

    /**
     * Uses steps of 1024: 1023 gives 1023B, 1536 gives 1.5KB and 1048576 gives 1.0MB; Locale.CHINA
     * keeps the decimal point a dot whatever the device locale.
     */
    private static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(java.util.Locale.CHINA, "%.1fKB", size / 1024f);
        }
        return String.format(java.util.Locale.CHINA, "%.1fMB", size / 1024f / 1024f);
    }

    private GradientDrawable bubble(int color) {
        // Builds a fresh drawable on every call, so no two views share one background instance;
        // corners are rounded by 6dp.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(mContext, 6));
        return drawable;
    }

    private static TextView createText(Context context, int color) {
        TextView text = new TextView(context);
        // Every text starts at 15sp; callers such as the status label override the size
        // afterwards.
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        text.setTextColor(color);
        return text;
    }

    private static int dp(Context context, float value) {
        // Converts dp to pixels with the screen density and truncates the result, e.g. 12dp at
        // density 2.625 is 31.5, which becomes 31.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
