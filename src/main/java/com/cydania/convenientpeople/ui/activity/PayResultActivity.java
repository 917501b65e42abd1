/*
 * Result screen that sets its layout, binds its views, colors the status bar and closes
 * FillInTheReleaseActivity through ActivityManagerApplication. Its back button finishes the
 * screen, and its text link opens MyReleaseActivity.
 */
package com.cydania.convenientpeople.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.utils.ActivityManagerApplication;
import com.cydania.convenientpeople.widght.MyTitleView;
import com.gyf.barlibrary.ImmersionBar;

public class PayResultActivity extends AppCompatActivity {

    @BindView(R.id.my_title)
    MyTitleView myTitle;
    @BindView(R.id.center_linear_layout)
    LinearLayout centerLinearLayout;
    @BindView(R.id.my_release_tv)
    TextView myReleaseTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        // Binding must follow setContentView, because the bound views are looked up in the layout
        // that call inflates.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true)
                .init();
        //关闭之前的填写Activity
        ActivityManagerApplication.destoryActivity("FillInTheReleaseActivity");
        myTitle.setLeftView(R.drawable.ic_left_back);
        myTitle.getLeftBtn().setOnClickListener(v -> {
            finish();
        });
        myTitle.setTitleText("发布");
    }

    @OnClick(R.id.my_release_tv)
    public void onViewClicked() {
        // Opens the release list on top of this screen without finishing it, so going back returns
        // here.
        startActivity(new Intent(this, MyReleaseActivity.class));
    }
}
