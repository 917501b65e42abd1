/*
 * Shows a consent dialog with a fixed notice text whose two bracketed titles are red,
 * non-underlined links that open WebviewActivity with a URL from MainApis. onCreateDialogView
 * inflates the layout, binds the three TextViews and then builds the text, so the views must be
 * bound before initData runs. The confirm and cancel taps are passed to an OnClickType listener,
 * which is read at each click.
 */
package com.cydania.convenientpeople.widght.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.http.MainApis;
import com.cydania.convenientpeople.ui.activity.WebviewActivity;
import com.cydania.convenientpeople.widght.AbstractCustomDialogFragment;

import javax.annotation.Nullable;

public class PersonInfoFragment extends AbstractCustomDialogFragment {
    @Override
    public View onCreateDialogView() {
        mView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_person_info, null);
        getArguments();
        findViewById(mView);
        initData();
        // Confirm dismisses first and then calls agree; with no listener set it only dismisses.
        sureTv.setOnClickListener(v -> {
            dismiss();
            if (onClickType != null) {
                onClickType.agree();
            }
        });
        // Cancel does not dismiss, so closing after disagree is left to the listener; with none
        // set the tap has no effect.
        cancleTv.setOnClickListener(v->{
            if (onClickType!=null){
                onClickType.disagree();
            }
        });
        return mView;
    }

    private void initData() {
        String text="请充分阅读并理解\n\n《用户注册协议》 《隐私政策》\n\n1. 在仅浏览时，我们可能会申请系统设备权限收集设备信息、日志信息，用于信息推送和安全风控，并申请存储权限，用于下载及缓存相关文件。\n\n2. 我们可能会申请位置权限，用于帮助你在发布的信息中展示位置或丰富信息推荐维度。" +
                "城市位置无需使用位置权限，仅通过ip地址确定“同城”中展示的城市及相关信息，不会收集精确位置信息。" +
                "\n\n3. 为帮助你在APP中拨打投诉电话或其他资讯热线，我们可能会申请拨打电话权限，该权限不会收集隐私信息，且仅在你使用前述功能时使用。" +
                "\n\n4. 上述权限以及摄像头、麦克风、相册、存储空间、GPS、日历等敏感权限不会默认或强制开启收集信息";
        SpannableString spannableString = new SpannableString(text);
        Log.e(TAG, "initData: 10 8 7 279  " + spannableString.length());
        // Clickable links to the user agreement and privacy policy pages
        ClickableSpan userClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@Nullable View widget) {
                // Passes the full page address (host plus path) and a type extra; the web view
                // activity is started from the fragment.
                startActivity(new Intent(getActivity(), WebviewActivity.class).putExtra("url", MainApis.HOST + MainApis.AGREE).putExtra("type", 4));

            }

            @Override
            public void updateDrawState(@Nullable TextPaint ds) {
                if (ds != null) {
                    ds.setUnderlineText(false);
                }

            }
        };
        // The offsets are tied to the text: eight characters plus two newlines put the first
        // bracketed title at 10, and its eight characters, brackets included, end at 18 exclusive.
        // Editing anything before or inside it moves the links.
        spannableString.setSpan(userClickableSpan,10,18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan yinsiClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(getActivity(), WebviewActivity.class).putExtra("url",MainApis.HOST + MainApis.PRIVACY_CONTACT).putExtra("type",2));
            }

            @Override
            public void updateDrawState(@Nullable TextPaint ds) {
                if (ds != null) {
                    ds.setUnderlineText(false);
                }

            }
        };
        // After the single space at 18, the second title's six characters fill 19 to 24, so the
        // end is 25.
        spannableString.setSpan(yinsiClickableSpan, 19, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000"))
                , 10,18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000"))
                , 19, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        contextTv.setText(spannableString);

        // Without LinkMovementMethod the ClickableSpans would still render but would ignore taps.
        contextTv.setMovementMethod(LinkMovementMethod.getInstance());

        // The transparent highlight hides the background flash on a tapped link.
        contextTv.setHighlightColor(getResources().getColor(android.R.color.transparent));

    }

    private void findViewById(View view) {
        sureTv = (TextView) view.findViewById(R.id.sure_tv);
        contextTv = (TextView) view.findViewById(R.id.content_text);
        cancleTv = (TextView) view.findViewById(R.id.cancel_tv);
    }

    private String TAG="PersonInfoFragment";
    private TextView sureTv,contextTv,cancleTv;
    private View mView;
    /**
     * Can be set or replaced at any time before a tap, since each click reads the field afresh.
     */
    public void setOnClickType(OnClickType onClickType) {
        this.onClickType = onClickType;
    }

    public interface  OnClickType{

        void agree();
        void disagree();
    }
    private OnClickType onClickType;

}
