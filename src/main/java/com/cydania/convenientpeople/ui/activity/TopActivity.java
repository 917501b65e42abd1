/*
 * Lets the user pick how to pin an item to the top: a category in the left list, one option of
 * that category in the right list, and one or two times of day; the choice is returned to the
 * caller. initEventAndData reads the category id and any earlier choice from the intent, builds
 * both adapters over the shared lists topRootList and topDataList, and asks the presenter for
 * data. gtTopData later fills those lists and preselects an option. Left clicks swap the right
 * list's contents, right clicks mark one option, and confirm checks the times and sets a
 * ChooseTopData as the RESULT_OK extra "data".
 */
package com.cydania.convenientpeople.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.adapter.TopLeftAdapter;
import com.cydania.convenientpeople.adapter.TopRightAdapter;
import com.cydania.convenientpeople.base.BaseActivity;
import com.cydania.convenientpeople.bean.release.ChooseTopData;
import com.cydania.convenientpeople.bean.release.TopData;
import com.cydania.convenientpeople.bean.release.TopRoot;
import com.cydania.convenientpeople.contact.TopContract;
import com.cydania.convenientpeople.presenter.TopPresenter;
import com.cydania.convenientpeople.widght.ListViewForScrollView;
import com.cydania.convenientpeople.widght.MyTitleView;
import com.gyf.barlibrary.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TopActivity extends BaseActivity<TopPresenter> implements TopContract.View {

    @BindView(R.id.my_title)
    MyTitleView myTitle;
    @BindView(R.id.top_text)
    TextView topText;
    @BindView(R.id.left_list_view)
    ListView leftListView;
    @BindView(R.id.right_list_view)
    ListViewForScrollView rightListView;
    @BindView(R.id.time_one)
    TextView timeOne;
    @BindView(R.id.time_one_layout)
    LinearLayout timeOneLayout;
    @BindView(R.id.time_two)
    TextView timeTwo;
    @BindView(R.id.time_two_layout)
    LinearLayout timeTwoLayout;
    @BindView(R.id.cancle_tv)
    TextView cancleTv;
    @BindView(R.id.sure_tv)
    TextView sureTv;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    /**
     * Category id from the intent's "typeNid" extra, passed unchanged to the presenter's
     * GetTopData.
     */
    private String typeNid;
    private TopLeftAdapter topLeftAdapter;
    private TopRightAdapter topRightAdapter;
    /**
     * Earlier choice from the intent's "data" extra, or null; when present, gtTopData restores its
     * times and its option name instead of checking the first option.
     */
    private ChooseTopData chooseTopData;
    private int scrollPosition = -1;

    /**
     * Categories behind topLeftAdapter; it is only appended to, never replaced, so the adapter
     * keeps seeing this same list object.
     */
    private List<TopRoot> topRootList = new ArrayList<>();
    /**
     * Options behind topRightAdapter. addAll copies references, so these are the same TopData
     * objects as in the chosen category and a setChecked on one shows through the other.
     */
    private List<TopData> topDataList = new ArrayList<>();
    /**
     * One time picker shared by both time fields; flag tells its callback which field to fill.
     */
    private TimePickerView pvTime;
    /**
     * Index into topRootList of the category last clicked on the left; 0 until then, matching the
     * first category that gtTopData loads.
     */
    private int select = 0;
    /**
     * 0 when the picker was opened from timeOne, 1 when opened from timeTwo.
     */
    private int flag = 0;

    /**
     * Receives the presenter's categories. It appends them, shows one time row when the first
     * category's getIsTimes is 0 or both when it is 1 (other values leave visibility alone), and
     * loads that category's options into the right list. With an earlier choice it restores both
     * time texts and checks each option whose name equals the saved one; without one it checks the
     * first option. A null list changes nothing, and an empty one only refreshes the left adapter.
     */
    @Override
    public void gtTopData(List<TopRoot> topRootList) {
        if (null != topRootList) {
            this.topRootList.addAll(topRootList);
            topLeftAdapter.notifyDataSetChanged();
            if (topRootList.size() > 0) {
                if (topRootList.get(0).getIsTimes() == 0) {
                    timeOneLayout.setVisibility(View.VISIBLE);
                    timeTwoLayout.setVisibility(View.GONE);

                }
                if (topRootList.get(0).getIsTimes() == 1) {
                    timeOneLayout.setVisibility(View.VISIBLE);
                    timeTwoLayout.setVisibility(View.VISIBLE);

                }

                if (topRootList.get(0).getData() != null && topRootList.get(0).getData().size() > 0) {
                    topDataList.addAll(topRootList.get(0).getData());

                    if (chooseTopData != null) {
                        timeOne.setText(chooseTopData.getTime1());
                        timeTwo.setText(chooseTopData.getTime2());
                        for (int i = 0; i < topDataList.size(); i++) {

                            // An option or saved choice with no name is skipped, so empty names
                            // never match and equals is never called on null.
                            if (TextUtils.isEmpty(topDataList.get(i).getName()) || TextUtils.isEmpty(chooseTopData.getName())) {
                                continue;
                            }
                            if (topDataList.get(i).getName().equals(chooseTopData.getName())) {
                                topDataList.get(i).setChecked(true);
                            }
                        }
                    } else {
                        topDataList.get(0).setChecked(true);
                    }
                    topRightAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_top;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        ImmersionBar.with(mContext).statusBarColor(R.color.colorPrimary).statusBarDarkFont(true).init();
        typeNid = getIntent().getStringExtra("typeNid");
        chooseTopData = (ChooseTopData) getIntent().getSerializableExtra("data");
        myTitle.setLeftView(R.drawable.ic_left_back);
        myTitle.getLeftBtn().setOnClickListener(v -> {
            finish();
        });
        myTitle.setTitleText("信息置顶");

        mPresenter.GetTopData(typeNid);
        // The adapters wrap the field lists themselves, so later addAll or clear on those lists
        // followed by notifyDataSetChanged is how both lists are refreshed.
        topLeftAdapter = new TopLeftAdapter(mContext, topRootList);
        leftListView.setAdapter(topLeftAdapter);
        initTimePicker();

        topRightAdapter = new TopRightAdapter(mContext, topDataList);
        rightListView.setAdapter(topRightAdapter);

        // Left click: records the category index, highlights it and replaces the right list with
        // that category's options. If none is checked the first is, e.g. options A, B, C all
        // unchecked leaves A checked. Both time texts are cleared because the new category may ask
        // for a different number of times.
        leftListView.setOnItemClickListener((parent, view, position, id) -> {
            select = position;
            topLeftAdapter.setSelectItem(position);
            rightListView.setSelection(position);

            TopRoot topRoot = topLeftAdapter.getItem(position);
            if (null == topRoot) {
                return;
            }
            if (topRoot.getData() != null && topRoot.getData().size() > 0) {
                // Counts the checked options; this local hides the field select only inside this
                // block.
                int select = 0;
                for (TopData topData : topRoot.getData()) {
                    if (topData.isChecked()) {
                        select++;
                    }
                }
                if (select == 0) {
                    topRoot.getData().get(0).setChecked(true);
                }
                topDataList.clear();
                topDataList.addAll(topRoot.getData());

                timeOne.setText("");
                timeTwo.setText("");
                topRightAdapter.notifyDataSetChanged();

                // getIsTimes 0 hides the second time row and its text; 1 shows them.
                if (topRoot.getIsTimes() == 0) {
                    timeOneLayout.setVisibility(View.VISIBLE);
                    timeTwoLayout.setVisibility(View.GONE);
                    timeTwo.setVisibility(View.GONE);
                }
                if (topRoot.getIsTimes() == 1) {
                    timeTwoLayout.setVisibility(View.VISIBLE);
                    timeTwoLayout.setVisibility(View.VISIBLE);
                    timeTwo.setVisibility(View.VISIBLE);

                }
            } else {
                // A category without options shows none, so no other category's option is picked
                // for it.
                topDataList.clear();
                topRightAdapter.notifyDataSetChanged();
            }


        });
        // Right click: checks the clicked option and unchecks every other one shown. Because these
        // are the selected category's own objects, the category keeps this choice when the user
        // switches away and back.
        topRightAdapter.setonItemClickListener((view, position) -> {
            if (topDataList != null && topDataList.size() > 0) {
                for (int i = 0; i < topDataList.size(); i++) {
                    if (i == position) {
                        topDataList.get(i).setChecked(true);
                    } else {
                        topDataList.get(i).setChecked(false);
                    }
                }
                // Sets the same mark through the category at index select, which reaches the same
                // object as topDataList when that category was the last one loaded.
                topRootList.get(select).getData().get(position).setChecked(true);
                topRightAdapter.notifyDataSetChanged();
            }
        });

        rightListView.setOnItemClickListener(((parent, view, position, id) -> {
        }));


    }


    /**
     * Cancel finishes without setting a result; the two time fields open the shared picker.
     */
    @OnClick({R.id.cancle_tv, R.id.sure_tv, R.id.time_one, R.id.time_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.cancle_tv:
                finish();
                break;
            case R.id.sure_tv:
                // Confirm stops at the first failed check with a toast: a visible first time must
                // be set, then the second time while its row is shown, then two set times must
                // differ. The texts are compared as strings in getTime's HH:mm form, so 09:00 and
                // 09:00 is refused while 09:00 and 10:00 passes.
                String time1 = timeOne.getText().toString();
                String time2 = timeTwo.getText().toString();
                Log.e(TAG, "onViewClicked: " + time1 + "   " + time2 + "  " + time1.equals(time2));

                if (timeOne.getVisibility() == View.VISIBLE && TextUtils.isEmpty(time1)) {
                    showToast("请选择置顶时间1");
                    return;
                }

                // The second time is asked for only while its row is shown.
                if (timeTwoLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(time2)) {
                    showToast("请选择置顶时间2");
                    return;
                }

                if (!TextUtils.isEmpty(time2) && !TextUtils.isEmpty(time1) && time1.equals(time2)) {
                    showToast("开始时间不能和结束时间一样");
                    return;
                }

                // Builds the result from the category at index select: its name as the top type,
                // plus the id and name of the checked option; if several were checked the last one
                // in the list wins. An index past the end of topRootList leaves the type unset.
                ChooseTopData chooseTopData = new ChooseTopData();
                for (int i = 0; i < topRootList.size(); i++) {
                    if (select == i) {
                        chooseTopData.setTopType(topRootList.get(select).getName());
                        // A category without an option list leaves the option fields unset.
                        for (int j = 0; topRootList.get(select).getData() != null && j < topRootList.get(select).getData().size(); j++) {
                            if (topRootList.get(select).getData().get(j).isChecked()) {
                                Log.e(TAG, "onViewClicked: " + topRootList.get(select).getData().get(j));
                                chooseTopData.setDuration(topRootList.get(select).getData().get(j).getId());
                                chooseTopData.setName(topRootList.get(select).getData().get(j).getName());
                            }
                        }
                    }
                }


                // Times are stored as their texts stand, so a hidden second row still returns
                // whatever timeTwo holds, which may be empty.
                chooseTopData.setTime1(time1);
                chooseTopData.setTime2(time2);
                Intent intent = new Intent();
                intent.putExtra("data", chooseTopData);
                setResult(RESULT_OK, intent);
                finish();
                break;

            case R.id.time_one:
                // Nothing opens until initTimePicker has set pvTime.
                flag = 0;
                if (pvTime != null) {
                    pvTime.show(view);
                }
                break;

            case R.id.time_two:
                flag = 1;

                if (pvTime != null) {
                    pvTime.show(view);
                }

                break;

        }
    }

    /**
     * Builds the picker with only the hour and minute columns, titled, with three visible rows and
     * faded edges.
     */
    private void initTimePicker() {//Dialog 模式下，在底部弹出

        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Log.i("pvTime", "onTimeSelect");
                // flag 0 writes to timeOne; any other value writes to timeTwo.
                if (flag == 0) {
                    timeOne.setText(getTime(date));
                } else {
                    timeTwo.setText(getTime(date));
                }

            }
        })
                .setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
                .setType(new boolean[]{false, false, false, true, true, false})
                .setTitleText("请选择时间")
                .setTitleColor(mContext.getResources().getColor(R.color.text_gray_1))
                .isDialog(true)
                .addOnCancelClickListener(v -> Log.i("pvTime", "onCancelClickListener"))
                .setItemVisibleCount(3)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();


        // In dialog mode the picker owns a Dialog: its content is stretched to full width at the
        // bottom, and its window slides in from below over a 0.3 dim.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }


    /**
     * Formats the time as 24-hour hour and minute, e.g. 2:05 in the afternoon becomes 14:05; a new
     * formatter is made on each call.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
        return format.format(date);
    }

}
