/*
 * Shows the user's personal center: avatar, name, message and review badges, and a set of entries
 * that open other screens. Each time the fragment resumes, and when a screen started with request
 * code 1111 returns RESULT_OK, the presenter is asked for PersonalCenter. Its reply arrives in
 * getPersonalCenter, which fills the bound views. Views are bound in onCreateView and released in
 * onDestroyView, and initEventAndData wires the title bar's left and right buttons.
 */
package com.cydania.convenientpeople.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.base.BaseFragment;
import com.cydania.convenientpeople.bean.mine.MineData;
import com.cydania.convenientpeople.contact.MineContract;
import com.cydania.convenientpeople.presenter.MinePresenter;
import com.cydania.convenientpeople.ui.activity.BaseInfoActivity;
import com.cydania.convenientpeople.ui.activity.CertificationActivity;
import com.cydania.convenientpeople.ui.activity.MessageActivity;
import com.cydania.convenientpeople.ui.activity.MyCollectionActivity;
import com.cydania.convenientpeople.ui.activity.MyReleaseActivity;
import com.cydania.convenientpeople.ui.activity.ResumeActivity;
import com.cydania.convenientpeople.ui.activity.ReviewListActivity;
import com.cydania.convenientpeople.ui.activity.SettingActivity;
import com.cydania.convenientpeople.ui.activity.SignInActivity;
import com.cydania.convenientpeople.widght.CircleImageView;
import com.cydania.convenientpeople.widght.MyTitleView;
import com.flyco.tablayout.widget.MsgView;

public class MineFragment extends BaseFragment<MinePresenter> implements MineContract.View {
    @BindView(R.id.my_title)
    MyTitleView myTitle;
    @BindView(R.id.edit_tv)
    TextView editTv;
    @BindView(R.id.history_layout)
    LinearLayout historyLayout;
    @BindView(R.id.review_layout)
    LinearLayout reviewLayout;
    @BindView(R.id.my_resume_layout)
    LinearLayout myResumeLayout;
    @BindView(R.id.my_release_layout)
    LinearLayout myReleaseLayout;
    @BindView(R.id.my_collection_layout)
    LinearLayout myCollectionLayout;
    @BindView(R.id.my_rz_layout)
    LinearLayout myRzLayout;
    @BindView(R.id.setting_layout)
    LinearLayout settingLayout;

    /**
     * isPhone and isAudit start at 0 and take the values of the latest non-null reply; isPhone is
     * passed on to SettingActivity.
     */
    private int isPhone;
    private int isAudit;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The bound views, including those declared further down, are valid only until unbind runs
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        myTitle.setLeftView(R.drawable.icon_calendar);
        // The left icon opens SignInActivity and the right icon opens MessageActivity; neither
        // expects a result.
        myTitle.getLeftBtn().setOnClickListener(view -> {
            //签到
            Intent intent = new Intent(mContext, SignInActivity.class);
            startActivity(intent);
        });
        myTitle.setRightView(R.drawable.icon_msg);
        myTitle.getRightImg().setOnClickListener(view -> {
            Intent intent = new Intent(mContext, MessageActivity.class);
            startActivity(intent);
        });
        myTitle.setTitleText("我的");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asking on every resume keeps the badges current after returning from any screen, not
        // only from the two that report back through onActivityResult.
        mPresenter.PersonalCenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.head_layout, R.id.edit_tv, R.id.history_layout, R.id.review_layout, R.id.my_resume_layout, R.id.my_release_layout, R.id.my_collection_layout, R.id.my_rz_layout, R.id.setting_layout})
    public void onViewClicked(View view) {
        // edit_tv and my_resume_layout start their screens for a result with request code 1111, so
        // a saved change triggers a refresh. history_layout opens MyCollectionActivity with type
        // 1, while my_collection_layout opens it without extras.
        switch (view.getId()) {
            case R.id.edit_tv: {
                Intent intent = new Intent(getContext(), BaseInfoActivity.class);
                startActivityForResult(intent, 1111);
                break;
            }
            case R.id.history_layout: {
                //历史浏览
                Intent intent = new Intent(mActivity, MyCollectionActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            }
            case R.id.review_layout: {
                //审核中心
                Intent intent = new Intent(getContext(), ReviewListActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.my_resume_layout: {
                //个人简历
                Intent intent = new Intent(mActivity, ResumeActivity.class);
                startActivityForResult(intent, 1111);
                break;
            }
            case R.id.my_release_layout: {
                //我的发布
                Intent intent = new Intent(mActivity, MyReleaseActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.my_collection_layout: {
                //我的收藏
                Intent intent = new Intent(mActivity, MyCollectionActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.my_rz_layout: {
                //我的认证
                Intent intent = new Intent(mActivity, CertificationActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.setting_layout: {
                //设置
                Intent intent = new Intent(getContext(), SettingActivity.class);
                // Sends the last value received, which is 0 before any reply arrives.
                intent.putExtra("isPhone", isPhone);
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 1111 refreshes here; a cancelled return relies on the
        // refresh done in onResume.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1111) {
                mPresenter.PersonalCenter();
            }
        }
    }

    @BindView(R.id.head_image)
    CircleImageView headImage;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.head_layout)
    ConstraintLayout headLayout;
    @BindView(R.id.review_msg_tip)
    MsgView reviewMsgTip;

    /**
     * 获取个人中心信息
     */
    @Override
    public void getPersonalCenter(MineData data) {
        // A null reply changes nothing on screen. An empty head image or name leaves the previous
        // avatar or text in place rather than clearing it.
        if (data != null) {
            isPhone = data.getIsPhone();
            if (!TextUtils.isEmpty(data.getHeadImg())) {
                // Glide ties this image load to the host activity.
                Glide.with(mActivity).load(data.getHeadImg()).into(headImage);
            }
            if (!TextUtils.isEmpty(data.getName())) {
                nameTv.setText(data.getName());
            }


            // The title badge shows the count as text, so 3 unread gives "3", and a count of 0
            // hides the badge.
            if (data.getMsgCount() != 0) {
                myTitle.setMsgVisibility(true);
                myTitle.setMsgValue(String.valueOf(data.getMsgCount()));
            } else {
                myTitle.setMsgVisibility(false);
            }

            isAudit = data.getIsAudit();

            // The review entry is shown only when isAudit is 1. Its badge follows auditCount in
            // the same way, and it is left as it was while the entry is hidden.
            if (1 == data.getIsAudit()) {
                reviewLayout.setVisibility(View.VISIBLE);
                if (data.getAuditCount() != 0) {
                    reviewMsgTip.setVisibility(View.VISIBLE);
                    reviewMsgTip.setText(String.valueOf(data.getAuditCount()));
                } else {
                    reviewMsgTip.setVisibility(View.GONE);
                }

            } else {
                reviewLayout.setVisibility(View.GONE);
            }

        }
    }


    @Override
    public void onError(String message) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onLoad() {

    }

    @Override
    public void showToast(String message) {

    }
}
