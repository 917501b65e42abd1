/*
 * Fills MessageActivity's title, list and refresh-layout fields by required id lookup against the
 * given root, which defaults to the window's decor view, and nulls them in unbind(). A missing id
 * or a wrong view class throws IllegalStateException at bind time. A second unbind() throws too,
 * because the first one clears target.
 */
package com.cydania.convenientpeople.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.widght.MyTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    target.myTitle = Utils.findRequiredViewAsType(source, R.id.my_title, "field 'myTitle'", MyTitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the null check above catches any repeated call.
    this.target = null;

    target.myTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
