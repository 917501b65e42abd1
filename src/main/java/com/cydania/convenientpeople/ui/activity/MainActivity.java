/*
 * Hosts the five bottom tabs. initEventAndData creates the five fragments in tab order, maps each
 * RadioGroup button id to an index, and then checks the home button so that the listener shows the
 * first tab. showFragment keeps one fragment visible by hiding the current one and showing or
 * adding the chosen one, and it records the choice in currentFragment for the next switch.
 */
package com.cydania.convenientpeople.ui.activity;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.base.BaseActivity;
import com.cydania.convenientpeople.contact.MainContract;
import com.cydania.convenientpeople.presenter.MainPresenter;
import com.cydania.convenientpeople.ui.fragment.BusinessFragment;
import com.cydania.convenientpeople.ui.fragment.ConvenientFragment;
import com.cydania.convenientpeople.ui.fragment.HomeFragment;
import com.cydania.convenientpeople.ui.fragment.MineFragment;
import com.cydania.convenientpeople.ui.fragment.ReleaseFragment;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页：底部五个标签 首页、商务、发布、便民、我的。每个Fragment在第一次选中时才添加，
 * 之后切换只隐藏和显示，保留各自的状态。
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View {

    @BindView(R.id.main_radio_group)
    RadioGroup mainRadioGroup;

    /**
     * Indexed by the constants in the radio listener, so the add order below must stay home,
     * business, release, convenient, mine.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Null until the first showFragment call, and after that the fragment made visible by the
     * latest switch.
     */
    private Fragment currentFragment;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).statusBarDarkFont(true).init();
        mFragments.add(new HomeFragment());
        mFragments.add(new BusinessFragment());
        mFragments.add(new ReleaseFragment());
        mFragments.add(new ConvenientFragment());
        mFragments.add(new MineFragment());

        mainRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_home:
                    showFragment(0);
                    break;
                case R.id.rb_business:
                    showFragment(1);
                    break;
                case R.id.rb_release:
                    showFragment(2);
                    break;
                case R.id.rb_convenient:
                    showFragment(3);
                    break;
                case R.id.rb_mine:
                    showFragment(4);
                    break;
            }
        });
        // RadioGroup calls the listener only when the checked id changes, so this shows the home
        // tab only if no button starts out checked.
        mainRadioGroup.check(R.id.rb_home);
    }

    private void showFragment(int index) {
        Fragment fragment = mFragments.get(index);
        if (fragment == currentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        // A fragment is added on its first visit and only shown after that. Going home, then to
        // tab 3, then home again adds Home, then hides it and adds Convenient, then hides
        // Convenient and shows Home, so each fragment keeps its state.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.main_container, fragment);
        }
        // commitNow: isAdded() must already be true when the next tab is chosen.
        transaction.commitNow();
        currentFragment = fragment;
    }
}
