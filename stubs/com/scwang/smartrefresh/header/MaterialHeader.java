// Stand-in for SmartRefreshHeader 1.x (header.MaterialHeader): the Material spinner header. The
// spinner itself is drawn by the SwipeRefreshLayout inside SmartRefreshLayout; this view stays
// hidden and passes its colours on to that spinner.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends View implements RefreshHeader {

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialHeader setColorSchemeResources(int... colorIds) {
        if (getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i) instanceof SwipeRefreshLayout) {
                    ((SwipeRefreshLayout) parent.getChildAt(i)).setColorSchemeResources(colorIds);
                }
            }
        }
        return this;
    }
}
