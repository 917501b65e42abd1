/*
 * Backs a ViewPager that pages through image URLs, each page a zoomable PhotoView filled by Glide.
 * instantiateItem inflates and attaches a page, and destroyItem removes it. The page view itself
 * serves as the key that isViewFromObject compares. Taps and long presses go to an optional
 * OnMyClickListener, which can be set at any time because the handlers read the field only when
 * they fire.
 */
package com.cydania.convenientpeople.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.cydania.convenientpeople.R;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.List;

import javax.annotation.Nullable;

public class MyGridViewPagerAdapter extends PagerAdapter {
    private Context context;
    private List<String> imgList;
    private OnMyClickListener onMyClickListener;

    public void setOnMyClickListener(OnMyClickListener onMyClickListener) {
        this.onMyClickListener = onMyClickListener;
    }

    public MyGridViewPagerAdapter(Context context, List<String> imgList) {
        this.context = context;
        this.imgList = imgList;
    }

    @Override
    public int getCount() {
        return this.imgList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is inflated without a parent and is added to the container explicitly below.
        View view = getItemView(R.layout.view_pager_img);
        PhotoView vvImg = view.findViewById(R.id.img_iv);

        Glide.with(context).load(imgList.get(position)).into(vvImg);

        container.addView(view);

        vvImg.setOnClickListener(view1 -> {
            if (onMyClickListener != null) {
                onMyClickListener.onMyClickListener(view1);
            }
        });

        // The captured position picks the URL to report, so a long press on page 2 passes
        // imgList.get(2).
        vvImg.setOnLongClickListener(v -> {
            if (onMyClickListener != null) {
                onMyClickListener.onMyLongClickListener(v, imgList.get(position));

            }
            // Returning false leaves the long press unconsumed, so the view's own touch handling
            // continues.
            return false;
        });

        return view;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private View getItemView(int layoutId) {
        return LayoutInflater.from(this.context)
                .inflate(layoutId, null, false);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged, so
        // edits to imgList show up.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@Nullable View view, @Nullable Object o) {
        return view == o;
    }

    /**
     * Host callbacks: a tap passes the image view, and a long press passes the view and its image
     * URL.
     */
    public interface OnMyClickListener {
        void onMyClickListener(View view);

        void onMyLongClickListener(View view, String url);
    }
}
