/*
 * Chooses the first screen. While the "first" preference is true or absent, it shows the policy
 * dialog, which cannot be cancelled; agreeing stores the flag and opens GuideActivity for a
 * result. Otherwise it goes straight to toNext, which opens the main page when auto-login is on
 * and a UserBean is stored, opens the login page in every other case, and finishes this activity.
 */
package com.cydania.convenientpeople.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;

import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.base.BaseActivity;
import com.cydania.convenientpeople.bean.UserBean;
import com.cydania.convenientpeople.contact.WelcomeGuideContract;
import com.cydania.convenientpeople.presenter.WelcomeGuidePresenter;
import com.cydania.convenientpeople.utils.SharedPreferenceUtil;
import com.cydania.convenientpeople.widght.dialog.PersonInfoFragment;

import org.litepal.LitePal;

/**
 * 启动页：第一次启动先弹隐私政策（同意继续，不同意退出），再看三页引导（GuideActivity），
 * 之后自动登录且本地有用户时进入主页，否则进入登录页。
 */
public class WelcomeGuideActivity extends BaseActivity<WelcomeGuidePresenter> implements WelcomeGuideContract.View {

    /**
     * Request code that onActivityResult matches to recognise the guide's return.
     */
    private static final int REQUEST_GUIDE = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_welcome_guide;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        SharedPreferences sp = getSharedPreferences("welcome_guide", MODE_PRIVATE);
        if (sp.getBoolean("first", true)) {
            PersonInfoFragment personInfoFragment = new PersonInfoFragment();
            // Back or an outside tap cannot dismiss the dialog, so the user must pick agree or
            // disagree.
            personInfoFragment.setCancelable(false);
            personInfoFragment.setOnClickType(new PersonInfoFragment.OnClickType() {
                @Override
                public void agree() {
                    // The flag is stored before the guide opens, so leaving during the guide still
                    // skips both the dialog and the guide on the next launch.
                    sp.edit().putBoolean("first", false).apply();
                    startActivityForResult(new Intent(mContext, GuideActivity.class), REQUEST_GUIDE);
                }

                @Override
                public void disagree() {
                    finish();
                }
            });
            personInfoFragment.show(getSupportFragmentManager(), "PersonInfoFragment");
        } else {
            toNext();
        }
    }

    private void toNext() {
        // Both conditions are needed: with auto-login on but no stored UserBean, the login page
        // opens.
        if (SharedPreferenceUtil.isAutoLogin() && LitePal.findFirst(UserBean.class) != null) {
            startActivity(new Intent(mContext, MainActivity.class));
        } else {
            startActivity(new Intent(mContext, LoginActivity.class));
        }
        // Finishing removes this page from the back stack, so Back from the next page does not
        // return here.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GUIDE) {
            // The last guide page answers RESULT_OK; Back out of the guide leaves the app.
            if (resultCode == RESULT_OK) {
                toNext();
            } else {
                finish();
            }
        }
    }
}
