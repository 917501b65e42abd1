// Stand-in for SmartRefreshLayout 1.x (api.RefreshLayout): the type the refresh listeners receive.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {
    ViewGroup getLayout();
}
