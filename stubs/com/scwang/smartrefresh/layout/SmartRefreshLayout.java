// Stand-in for SmartRefreshLayout 1.x (layout.SmartRefreshLayout): a vertical layout holding its
// header (hidden; the spinner is a SwipeRefreshLayout), its content wrapped in that
// SwipeRefreshLayout, and its footer below. Pulling the content down starts a refresh; scrolling
// or dragging the content up past its end starts loading more. finishRefresh/finishLoadMore stop
// them. A missing header or footer is made as MaterialHeader / ClassicsFooter.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Runs refresh and load-more as a three-state machine in which each start needs None; unlike
 * SmartRefreshLayout, which passes through pull, release and finish states, the state here jumps
 * straight between None and Refreshing or Loading, so onStateChanged reports only those steps and
 * no header or footer movement.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private SwipeRefreshLayout mSwipe;
    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private View mFooterView;
    private RefreshState mState = RefreshState.None;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private OnMultiPurposeListener mMultiListener;
    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragLoaded;
    private final Runnable mHideFooter = () -> mFooterView.setVisibility(GONE);

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View header = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                header = child;
            } else if (child instanceof RefreshFooter) {
                mFooterView = child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
        if (header == null) {
            header = new MaterialHeader(getContext());
            addView(header, 0);
        }
        if (mFooterView == null) {
            mFooterView = new ClassicsFooter(getContext());
            addView(mFooterView);
        }
        mHeader = (RefreshHeader) header;
        mFooter = (RefreshFooter) mFooterView;
        header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        header.setVisibility(GONE);
        mFooterView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mFooterView.setVisibility(GONE);

        mSwipe = new SwipeRefreshLayout(getContext());
        int index = indexOfChild(mFooterView);
        if (mContent != null) {
            index = indexOfChild(mContent);
            removeView(mContent);
            mSwipe.addView(mContent, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // RecyclerView and scroll views report their scrolling here; reaching the end loads more.
            mContent.setOnScrollChangeListener((View.OnScrollChangeListener) (v, x, y, oldX, oldY) -> {
                if (y > oldY && !v.canScrollVertically(1)) {
                    autoLoadMore();
                }
            });
        }
        addView(mSwipe, index, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        mSwipe.setOnRefreshListener(() -> {
            if (mState == RefreshState.None) {
                beginRefresh();
                notifyRefresh();
            } else {
                mSwipe.setRefreshing(false);
            }
        });
    }

    // A drag upward while the content cannot scroll further down starts loading more.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragLoaded = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mDragLoaded
                && mDownY - ev.getY() > mTouchSlop && mContent != null && !mContent.canScrollVertically(1)) {
            mDragLoaded = true;
            autoLoadMore();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    public RefreshHeader getRefreshHeader() {
        return mHeader;
    }

    /**
     * The setters return nothing here, whereas SmartRefreshLayout's return the layout so calls can
     * be chained.
     */
    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        mSwipe.setEnabled(enabled);
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mMultiListener = listener;
    }

    // The spinner shows now; the listeners are called once the layout's queue runs (after
    // attaching, when called during onCreate), so listeners set just after this call still hear it.
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        beginRefresh();
        post(() -> {
            if (mState == RefreshState.Refreshing) {
                notifyRefresh();
            }
        });
        return true;
    }

    public boolean autoLoadMore() {
        if (mState != RefreshState.None || !mEnableLoadMore) {
            return false;
        }
        setState(RefreshState.Loading);
        removeCallbacks(mHideFooter);
        mFooterView.setVisibility(VISIBLE);
        mFooter.onStartAnimator(this, mFooterView.getHeight(), 0);
        post(() -> {
            if (mState == RefreshState.Loading) {
                if (mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMore(this);
                }
                if (mMultiListener != null) {
                    mMultiListener.onLoadMore(this);
                }
            }
        });
        return true;
    }

    /**
     * Unlike SmartRefreshLayout, the header is not told through an onFinish call; only the spinner
     * stops and the multi-purpose listener hears of it.
     */
    public void finishRefresh() {
        if (mState != RefreshState.Refreshing) {
            return;
        }
        mSwipe.setRefreshing(false);
        if (mMultiListener != null) {
            mMultiListener.onHeaderFinish(mHeader, true);
        }
        setState(RefreshState.None);
    }

    // The footer shows the outcome (the multi-purpose listener may rewrite its title) for a
    // moment, then hides.
    public void finishLoadMore() {
        if (mState != RefreshState.Loading) {
            return;
        }
        mFooter.onFinish(this, true);
        if (mMultiListener != null) {
            mMultiListener.onFooterFinish(mFooter, true);
        }
        setState(RefreshState.None);
        // The footer hides after a fixed 500 ms; SmartRefreshLayout instead waits for the delay
        // returned by the footer's onFinish, which this stub ignores.
        postDelayed(mHideFooter, 500);
    }

    private void beginRefresh() {
        setState(RefreshState.Refreshing);
        mSwipe.setRefreshing(true);
    }

    private void notifyRefresh() {
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        if (mMultiListener != null) {
            mMultiListener.onRefresh(this);
        }
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        mState = state;
        if (mMultiListener != null) {
            mMultiListener.onStateChanged(this, old, state);
        }
    }
}
