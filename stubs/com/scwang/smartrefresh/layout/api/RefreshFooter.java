// Stand-in for SmartRefreshLayout 1.x (api.RefreshFooter): the footer view of a SmartRefreshLayout,
// told when loading starts and when it ends.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    int onFinish(RefreshLayout refreshLayout, boolean success);
}
