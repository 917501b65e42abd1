/*
 * Gives every screen a fixed order for startup and teardown around its presenter. onCreate sets
 * the layout, binds views with ButterKnife and lets the subclass inject its presenter through
 * initInject. It then attaches the presenter and only after that calls initEventAndData, so
 * subclass setup can already use both the views and the presenter. onDestroy undoes these steps:
 * it dismisses the loading dialog, cancels OkGo requests tagged with the activity, detaches the
 * presenter, unbinds the views and removes the activity from the application's set.
 */
package com.cydania.convenientpeople.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cydania.convenientpeople.MyApplication;
import com.cydania.convenientpeople.component.ActivityComponent;
import com.cydania.convenientpeople.component.DaggerActivityComponent;
import com.cydania.convenientpeople.component.module.ActivityModule;
import com.lzy.okgo.OkGo;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * MVP activity基类：绑定布局和控件，注入Presenter并绑定View
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView {

    @Inject
    protected T mPresenter;
    protected Activity mContext;
    protected String TAG = getClass().getSimpleName();
    private Unbinder mUnBinder;
    private ProgressDialog mLoadingDialog;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks up views inside it.
        setContentView(getLayout());
        mUnBinder = ButterKnife.bind(this);
        mContext = this;
        initInject();
        // The presenter stays null if initInject injects none; such screens skip attach and
        // detach.
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        MyApplication.getInstance().addActivity(this);
        initEventAndData();
    }

    protected ActivityComponent getActivityComponent() {
        // Builds a new component on every call, layered on the app component and tied to this
        // activity.
        return DaggerActivityComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before the window is torn down; a dialog still showing when its
        // activity is destroyed is reported as a leaked window.
        disMissDialog();
        //取消以当前页面为tag的上传请求
        OkGo.getInstance().cancelTag(this);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        MyApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示加载框
     */
    protected void showDialog() {
        showDialog("加载中...");
    }

    /**
     * 显示带文字的加载框
     */
    protected void showDialog(String msg) {
        // A finishing activity cannot show a new window, so the call returns without showing a
        // dialog.
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.setMessage(msg);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * 关闭加载框，可重复调用
     */
    protected void disMissDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onError(String msg) {
        disMissDialog();
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }

    @Override
    public void onComplete() {

    }

    protected abstract int getLayout();

    protected abstract void initInject();

    protected abstract void initEventAndData();
}
