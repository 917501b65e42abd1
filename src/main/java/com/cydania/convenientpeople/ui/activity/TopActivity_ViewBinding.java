/*
 * Connects TopActivity's view fields and click handling to its layout and undoes both in unbind.
 * Each id is looked up under the root view, which is the decor view when only the activity is
 * passed, and a missing or mistyped view throws. The two time fields and the cancel and confirm
 * texts get click listeners that all forward to onViewClicked, which tells them apart by view id.
 * Those four views are kept in their own fields so unbind can detach the listeners as well as null
 * the activity's fields.
 */
package com.cydania.convenientpeople.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.widght.ListViewForScrollView;
import com.cydania.convenientpeople.widght.MyTitleView;

public class TopActivity_ViewBinding implements Unbinder {
  private TopActivity target;

  /**
   * Holds the time_one view; the next three fields hold the time_two, cancle_tv and sure_tv views
   * the same way, each only so unbind can remove its listener.
   */
  private View view2131297118;

  private View view2131297120;

  private View view2131296413;

  private View view2131297046;

  @UiThread
  public TopActivity_ViewBinding(TopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopActivity_ViewBinding(final TopActivity target, View source) {
    this.target = target;

    View view;
    target.myTitle = Utils.findRequiredViewAsType(source, R.id.my_title, "field 'myTitle'", MyTitleView.class);
    target.topText = Utils.findRequiredViewAsType(source, R.id.top_text, "field 'topText'", TextView.class);
    target.leftListView = Utils.findRequiredViewAsType(source, R.id.left_list_view, "field 'leftListView'", ListView.class);
    target.rightListView = Utils.findRequiredViewAsType(source, R.id.right_list_view, "field 'rightListView'", ListViewForScrollView.class);
    // Views that are both a field and a click target are found once and then cast, so the same
    // object gets the field and the listener.
    view = Utils.findRequiredView(source, R.id.time_one, "field 'timeOne' and method 'onViewClicked'");
    target.timeOne = Utils.castView(view, R.id.time_one, "field 'timeOne'", TextView.class);
    view2131297118 = view;
    // Butter Knife's debouncing listener drops clicks that arrive in quick succession, so a fast
    // double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.timeOneLayout = Utils.findRequiredViewAsType(source, R.id.time_one_layout, "field 'timeOneLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.time_two, "field 'timeTwo' and method 'onViewClicked'");
    target.timeTwo = Utils.castView(view, R.id.time_two, "field 'timeTwo'", TextView.class);
    view2131297120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.timeTwoLayout = Utils.findRequiredViewAsType(source, R.id.time_two_layout, "field 'timeTwoLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancle_tv, "field 'cancleTv' and method 'onViewClicked'");
    target.cancleTv = Utils.castView(view, R.id.cancle_tv, "field 'cancleTv'", TextView.class);
    view2131296413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'onViewClicked'");
    target.sureTv = Utils.castView(view, R.id.sure_tv, "field 'sureTv'", TextView.class);
    view2131297046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a later unbind fails at the check above instead of clearing
    // again.
    this.target = null;

    target.myTitle = null;
    target.topText = null;
    target.leftListView = null;
    target.rightListView = null;
    target.timeOne = null;
    target.timeOneLayout = null;
    target.timeTwo = null;
    target.timeTwoLayout = null;
    target.cancleTv = null;
    target.sureTv = null;
    target.bottomLayout = null;

    // The listeners hold the activity through the captured target, so they are detached from the
    // kept views before those references are dropped.
    view2131297118.setOnClickListener(null);
    view2131297118 = null;
    view2131297120.setOnClickListener(null);
    view2131297120 = null;
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
    view2131297046.setOnClickListener(null);
    view2131297046 = null;
  }
}
