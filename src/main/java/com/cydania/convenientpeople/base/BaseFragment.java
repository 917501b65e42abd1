/*
 * Gives fragments a presenter lifecycle that survives the view being re-created. The inflated root
 * view is cached in mView and returned again on later onCreateView calls. isInited makes
 * injection, presenter attach and initEventAndData run only on the first onViewCreated. The
 * presenter is therefore detached in onDestroy, not onDestroyView, so it stays attached while the
 * fragment has no view, for example on the back stack. Only the loading dialog is closed together
 * with the view.
 */
package com.cydania.convenientpeople.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cydania.convenientpeople.MyApplication;
import com.cydania.convenientpeople.component.DaggerFragmentComponent;
import com.cydania.convenientpeople.component.FragmentComponent;
import com.cydania.convenientpeople.component.module.FragmentModule;

import javax.inject.Inject;

/**
 * MVP fragment基类：只加载布局，控件由子类在onCreateView里绑定；
 * 视图创建后注入Presenter、绑定View并初始化数据
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView {

    @Inject
    protected T mPresenter;
    private View mView;
    protected Activity mActivity;
    protected Context mContext;
    protected String TAG = getClass().getSimpleName();
    private boolean isInited = false;
    private ProgressDialog mLoadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context is cast to Activity, so the fragment assumes it is attached to an
        // activity; that activity also owns the loading dialog.
        mActivity = (Activity) context;
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once per fragment instance; attachToRoot is false because the
        // framework adds the returned view to the container itself.
        if (mView == null) {
            mView = inflater.inflate(getLayoutId(), container, false);
        }
        return mView;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 布局是缓存的，只初始化一次
        if (!isInited) {
            isInited = true;
            initInject();
            if (mPresenter != null) {
                mPresenter.attachView(this);
            }
            initEventAndData();
        }
    }

    protected FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build();
    }

    @Override
    public void onDestroyView() {
        disMissDialog();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * 显示带文字的加载框
     */
    protected void showDialog(String msg) {
        // mActivity is null before onAttach; in that case, or while the host is finishing, no
        // dialog is created.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(mActivity);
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

    /**
     * Unlike BaseActivity, this class leaves showing toasts and onLoad to each subclass.
     */
    public abstract void showToast(String msg);

    public abstract void onLoad();

    protected abstract int getLayoutId();

    protected abstract void initInject();

    protected abstract void initEventAndData();
}
