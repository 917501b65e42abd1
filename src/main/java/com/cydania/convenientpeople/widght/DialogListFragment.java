/*
 * Builds a card-list dialog entirely in code. onCreateDialogView reads the "data" argument and
 * resolves one SmallCardlist group from it. It shows the group's name as the title, above either a
 * vertical RecyclerView of the group's cards through CardAdapter or an empty-state message. "data"
 * may be a single SmallCardlist or a list of them; for a list, the "position" argument picks the
 * group. A close text in the title bar dismisses the dialog.
 */
package com.cydania.convenientpeople.widght;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydania.convenientpeople.adapter.CardAdapter;
import com.cydania.convenientpeople.bean.convenient.CardlistData;
import com.cydania.convenientpeople.bean.convenient.SmallCardlist;

import java.util.ArrayList;
import java.util.List;

/**
 * 便民名片列表对话框。参数 "data" 为一组名片 CardRoot，或便民首页的名片分组 List&lt;SmallCardlist&gt;，
 * 后者再由 "position" 指明点的是哪一组
 */
public class DialogListFragment extends AbstractCustomDialogFragment {

    @Override
    public View onCreateDialogView() {
        // These defaults give an empty title and the empty-state text when there are no arguments
        // or no group can be resolved.
        String title = "";
        List<CardlistData> cards = new ArrayList<>();
        Bundle args = getArguments();
        if (args != null) {
            Object data = args.getSerializable("data");
            SmallCardlist group = null;
            if (data instanceof SmallCardlist) {
                group = (SmallCardlist) data;
            } else if (data instanceof List) {
                List<?> groups = (List<?>) data;
                // getInt returns 0 when "position" is absent, so a list without a position shows
                // its first group. An out-of-range index leaves group null.
                int position = args.getInt("position");
                if (position >= 0 && position < groups.size()) {
                    group = (SmallCardlist) groups.get(position);
                }
            }
            if (group != null) {
                title = group.getName();
                // A null card list is treated as empty. The cards are copied into a new list, so
                // the adapter receives a separate list rather than the group's own.
                if (group.getCardlist() != null) {
                    cards.addAll(group.getCardlist());
                }
            }
        }

        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        layout.setBackground(bg);

        LinearLayout titleBar = new LinearLayout(getContext());
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView titleTv = new TextView(getContext());
        titleTv.setText(title);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleTv.setTypeface(Typeface.DEFAULT_BOLD);
        titleTv.setTextColor(Color.parseColor("#333333"));
        titleTv.setPadding(dp(16), 0, 0, 0);
        // Zero width with weight 1 lets the title take all the width left after the fixed 64dp
        // close area.
        titleBar.addView(titleTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView closeTv = new TextView(getContext());
        closeTv.setText("关闭");
        closeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        closeTv.setTextColor(Color.parseColor("#888888"));
        closeTv.setGravity(Gravity.CENTER);
        closeTv.setOnClickListener(v -> dismiss());
        titleBar.addView(closeTv, new LinearLayout.LayoutParams(dp(64), dp(48)));
        layout.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // With no cards, a fixed 80dp text row replaces the list.
        if (cards.isEmpty()) {
            TextView emptyTv = new TextView(getContext());
            emptyTv.setText("暂无名片");
            emptyTv.setTextColor(Color.parseColor("#888888"));
            emptyTv.setGravity(Gravity.CENTER);
            layout.addView(emptyTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(80)));
        } else {
            RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(new CardAdapter(cards));
            LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            listParams.bottomMargin = dp(12);
            layout.addView(recyclerView, listParams);
        }
        return layout;
    }

    /**
     * Converts dp to pixels, truncating toward zero. For example, 8dp at density 2.75 gives 22.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
