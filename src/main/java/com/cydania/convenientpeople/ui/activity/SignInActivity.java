/*
 * Shows a monthly sign-in calendar and lets the user sign in for today. initEventAndData fills the
 * headers with today's month and day, loads the current month into DateMonthAdapter through
 * DataUtils, and asks the presenter for the sign-in list. The presenter answers through
 * getSignInList, which stores the records, hands them to the adapter and hides the sign button
 * when a record carries today's date. The date field is shared by the grid tap handler, the fling
 * handler and the arrow buttons: each moves it to a tapped day or by one month and reloads the
 * adapter. The sign button calls SaveSignIn, and getSaveSignIn shows a dialog and reloads the
 * list.
 */
package com.cydania.convenientpeople.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.adapter.calender.DateMonthAdapter;
import com.cydania.convenientpeople.adapter.calender.bean.DateEntity;
import com.cydania.convenientpeople.adapter.calender.utils.DataUtils;
import com.cydania.convenientpeople.base.BaseActivity;
import com.cydania.convenientpeople.bean.sign.SignData;
import com.cydania.convenientpeople.bean.sign.SignRoot;
import com.cydania.convenientpeople.contact.SignInContract;
import com.cydania.convenientpeople.presenter.SignInPresenter;
import com.cydania.convenientpeople.utils.DateUtils;
import com.cydania.convenientpeople.utils.StatusBarUtil;
import com.cydania.convenientpeople.widght.MyGridView;
import com.cydania.convenientpeople.widght.dialog.SignDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SignInActivity extends BaseActivity<SignInPresenter> implements SignInContract.View {

    @BindView(R.id.text_left)
    TextView textLeft;
    @BindView(R.id.left_img)
    ImageView leftImg;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_)
    TextView title;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.tv_right_)
    TextView tvRight;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.layouts)
    RelativeLayout layouts;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.text_msg)
    TextView textMsg;
    @BindView(R.id.text_sign_count)
    TextView textSignCount;
    @BindView(R.id.last_month)
    ImageView lastMonth;
    @BindView(R.id.next_month)
    ImageView nextMonth;
    @BindView(R.id.title_layout)
    ConstraintLayout titleLayout;
    @BindView(R.id.date_title_layout)
    LinearLayout dateTitleLayout;
    @BindView(R.id.list)
    MyGridView gridView;
    @BindView(R.id.content_layout)
    ConstraintLayout contentLayout;
    @BindView(R.id.sign_tv)
    TextView signTv;
    @BindView(R.id.current_date_tv)
    TextView currentDateTv;

    /**
     * Holds the selected or shown day as "yyyy-MM-dd". Month changes shift it by one month through
     * DataUtils.getSomeMonthDay, and a grid tap replaces it with the tapped cell's date.
     */
    public String date;
    private DateMonthAdapter adapter;
    /**
     * RIGHT and LEFT are the action codes passed to doResult. A rightward fling maps to RIGHT,
     * which moves back one month.
     */
    final int RIGHT = 0;
    final int LEFT = 1;
    private GestureDetector gestureDetector;
    private SignDialog signDialog;
    private boolean sign;
    private boolean clickSign;
    /**
     * Holds the records from the last getSignInList call. It stays null until the first answer
     * arrives, so the tap handler checks it before looping.
     */
    private List<SignData> signDataList;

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
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        gestureDetector = new GestureDetector(mContext, onGestureListener);
        // Routes every touch on the grid through the detector, so a horizontal fling over the
        // calendar changes the month.
        gridView.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
        String month = sdf.format(new Date());
        currentDateTv.setText(month);

        SimpleDateFormat sd = new SimpleDateFormat("dd", Locale.CHINA);
        String d = sd.format(new Date());
        dateTv.setText(d);

        // date starts as today. getMonth builds the cells for the month that contains it, and
        // DataUtils.getSelectPosition is read right after getMonth, in the same order that every
        // month change below uses.
        this.date = DataUtils.getCurrDate("yyyy-MM-dd");
        adapter = new DateMonthAdapter(mContext);
        //获取一个月的时间日期
        List<DateEntity> dates = DataUtils.getMonth(date);
        //设置一个月的日期
        adapter.setData(dates);
        gridView.setAdapter(adapter);
        adapter.setDateString(date);
        adapter.setSelectedPosition(DataUtils.getSelectPosition());
        // A tap selects the cell and shows its day number. On today's cell it also decides whether
        // the sign button is visible.
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            adapter.setSelectedPosition(position);
            DateEntity item = adapter.getItem(position);
            if (item != null && !TextUtils.isEmpty(item.day)) {
                dateTv.setText(item.day);
                // flag counts the loaded records whose createTime equals the tapped cell's date.
                // Records with empty times, or null entries, are not counted.
                int flag = 0;
                if (signDataList != null) {
                    for (SignData data : signDataList) {
                        if (data != null) {
                            if (!TextUtils.isEmpty(data.getCreateTime()) && !TextUtils.isEmpty(item.date)) {
                                if (item.date.equals(data.getCreateTime())) {
                                    flag++;
                                }
                            }
                        }
                    }
                }
                // Only today's cell changes the sign button. It is shown when no loaded record has
                // today's date and hidden when at least one does. Taps on other cells leave it as
                // it is.
                if (item.isToday) {
                    if (flag == 0) {
                        signTv.setVisibility(View.VISIBLE);
                    } else {
                        signTv.setVisibility(View.GONE);
                    }
                }
                Log.e(TAG, "initEventAndData: " + flag);
            }
            // date is updated on every tap, including taps on cells with an empty day.
            date = adapter.getItem(position).date;
        });
        getData();

    }

    /**
     * Shows the loading dialog before the request. getSignInList closes it with disMissDialog.
     */
    private void getData() {
        showDialog();
        mPresenter.SignInList();
    }

    private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Only the horizontal distance picks the action. For example, a fling from x=50 to
            // x=200 gives x=150, which is above 100, so it goes to RIGHT (previous month). A move
            // of 100 pixels or less either way does nothing, but the fling is still reported as
            // handled.
            float x = e2.getX() - e1.getX();
            float y = e2.getY() - e1.getY();
            if (x > 100) {
                doResult(RIGHT);
            } else if (x < -100) {
                doResult(LEFT);
            }
            return true;
        }
    };

    /**
     * RIGHT moves date back one month and LEFT moves it forward one month. Any other code changes
     * nothing. Each branch rebuilds the adapter's cells, its selection and the month header.
     */
    public void doResult(int action) {
        //右滑事件
        if (action == RIGHT) {
            date = DataUtils.getSomeMonthDay(date, -1);//向前一月
            List<DateEntity> dates = DataUtils.getMonth(date);//获取一个月的数据
            adapter.setData(dates);
            adapter.setDateString(date);
            adapter.setSelectedPosition(DataUtils.getSelectPosition());
            // The header is built by turning date into a timestamp and formatting it back as
            // "yyyy年MM月".
            currentDateTv.setText(DataUtils.timeStamp2Date(DateUtils.getTimestampYMD(date), "yyyy年MM月"));
            Log.e("calendar", "go right" + DataUtils.date2TimeStamp(date, "yyyy年MM月"));
        } else if (action == LEFT) {
            date = DataUtils.getSomeMonthDay(date, +1);//向后一月
            List<DateEntity> dates = DataUtils.getMonth(date);//获取后一月的数据
            adapter.setData(dates);//设置后一月的数据
            adapter.setDateString(date);
            adapter.setSelectedPosition(DataUtils.getSelectPosition());
            currentDateTv.setText(DataUtils.timeStamp2Date(DateUtils.getTimestampYMD(date), "yyyy年MM月"));
            Log.e("calendar", "go left" + DataUtils.date2TimeStamp(date, "yyyy年MM月"));
        }

    }


    /**
     * Handles the four bound clickable views. The back text closes the screen, the sign text saves
     * today's sign-in, and the arrows change the month in the same steps doResult uses.
     */
    @OnClick({R.id.text_left, R.id.last_month, R.id.next_month, R.id.sign_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_left:
                finish();
                break;
            case R.id.sign_tv:
                // clickSign is set before the save request goes out.
                clickSign = true;
                mPresenter.SaveSignIn();
                break;
            case R.id.last_month:
                date = DataUtils.getSomeMonthDay(date, -1);//向前一月
                List<DateEntity> dates = DataUtils.getMonth(date);//获取一个月的数据
                adapter.setData(dates);
                adapter.setDateString(date);
                adapter.setSelectedPosition(DataUtils.getSelectPosition());
                currentDateTv.setText(DataUtils.timeStamp2Date(DateUtils.getTimestampYMD(date), "yyyy年MM月"));
                Log.e("calendar", "go left" + DataUtils.timeStamp2Date(DateUtils.getTimestampYMD(date), "yyyy年MM月"));
                break;
            case R.id.next_month:
                date = DataUtils.getSomeMonthDay(date, +1);//向后一月
                List<DateEntity> dates2 = DataUtils.getMonth(date);//获取一个月的数据
                adapter.setData(dates2);
                adapter.setDateString(date);
                adapter.setSelectedPosition(DataUtils.getSelectPosition());
                currentDateTv.setText(DataUtils.timeStamp2Date(DateUtils.getTimestampYMD(date), "yyyy年MM月"));
                Log.e("calendar", "go left" + DataUtils.timeStamp2Date(DateUtils.getTimestampYMD(date), "yyyy年MM月"));
                break;
        }
    }


    /**
     * Listener slot that is set through setOnItemClick and takes a date string.
     */
    public OnItemClick onItemClick;

    public interface OnItemClick {
        void onItemClick(String date);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
    }

    @Override
    public void getSaveSignIn(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
        signDialog = new SignDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("msg", msg);
        signDialog.setArguments(bundle);
        signDialog.show(getSupportFragmentManager(), "SignDialog");

        getData();
    }

    @Override
    public void getSignInList(SignRoot data) {
        if (data != null) {
            if (!TextUtils.isEmpty(data.getMsg())) {
                textMsg.setText(data.getMsg());
            }
            textSignCount.setText("你已签到" + data.getCount() + "天");
            this.signDataList = data.getData();
            if (data.getData() != null && data.getData().size() > 0) {
                adapter.setStringList(data.getData());
                for (SignData signData : data.getData()) {
                    // createTime must match today's date in the exact "yyyy-MM-dd" form for the
                    // sign button to be hidden.
                    if (!TextUtils.isEmpty(signData.getCreateTime()) && signData.getCreateTime().equals(DataUtils.getCurrDate("yyyy-MM-dd"))) {
                        signTv.setVisibility(View.GONE);
                    }
                }
            }
        }
        disMissDialog();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_sign_in;
    }

    /**
     * Dismisses the sign dialog if it is still showing when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (signDialog != null && signDialog.isVisible()) {
            signDialog.dismiss();
        }
    }
}
