/*
 * Shows a swipeable three-page guide. onCreate inflates three page layouts into a list and gives
 * that list to a ViewPager through an inner adapter. The adapter adds and removes those same View
 * objects rather than creating new ones. Tapping the third page finishes the activity with
 * RESULT_OK. Leaving any other way, such as the back button, keeps the default result.
 */
package com.cydania.convenientpeople.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydania.convenientpeople.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AppCompatActivity {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Holds the activity itself and is only used to get a LayoutInflater.
     */
    private Context context;
    private List<View> mViewList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        context = this;
        mViewList = new ArrayList<>();
        getLayoutInflater();
        LayoutInflater inflater = LayoutInflater.from(context);
        // The pages are inflated with no parent, so each page root's layout_ attributes are
        // ignored and the ViewPager applies its own sizing when it adds the page.
        View view1 = inflater.inflate(R.layout.we_indicator1, null);
        View view2 = inflater.inflate(R.layout.we_indicator2, null);
        View view3 = inflater.inflate(R.layout.we_indicator3, null);
        mViewList.add(view1);
        mViewList.add(view2);
        mViewList.add(view3);
        // The last page hands off to WelcomeGuideActivity, which started the guide for a result.
        view3.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
        viewPager.setAdapter(new ViewPagerAdatper(mViewList));
    }

    /**
     * Pages are built once, up front. The object returned for a position is the page View itself,
     * which is why isViewFromObject can compare by identity.
     */
    public class ViewPagerAdatper extends PagerAdapter {
        private List<View> mViewList;

        public ViewPagerAdatper(List<View> mViewList) {
            this.mViewList = mViewList;
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A View can have only one parent. This works because the ViewPager calls destroyItem,
            // which removes the page, before it instantiates that position again; otherwise
            // addView would throw.
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
