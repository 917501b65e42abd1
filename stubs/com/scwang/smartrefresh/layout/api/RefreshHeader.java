// Stand-in for SmartRefreshLayout 1.x (api.RefreshHeader): marks the header view of a
// SmartRefreshLayout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
