/*
 * Binds RenZhengActivity's title bar, two grids, the sure_tv button and four edit fields from the
 * layout into the activity's fields, and sends clicks on sure_tv to the no-argument onViewClicked.
 * The constructor does every lookup against one root view. unbind clears those fields once and
 * removes the listener on the view kept in view2131297046.
 */
package com.cydania.convenientpeople.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.widght.MyGridView;
import com.cydania.convenientpeople.widght.MyTitleView;

public class RenZhengActivity_ViewBinding implements Unbinder {
  private RenZhengActivity target;

  private View view2131297046;

  public RenZhengActivity_ViewBinding(RenZhengActivity target) {
    // Without an explicit root the decor view is searched, which covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public RenZhengActivity_ViewBinding(final RenZhengActivity target, View source) {
    this.target = target;

    target.myTitle = Utils.findRequiredViewAsType(source, R.id.my_title, "field 'myTitle'", MyTitleView.class);
    target.myGridView1 = Utils.findRequiredViewAsType(source, R.id.my_grid_view_1, "field 'myGridView1'", MyGridView.class);
    target.myGridView2 = Utils.findRequiredViewAsType(source, R.id.my_grid_view_2, "field 'myGridView2'", MyGridView.class);
    // sure_tv is fetched as a plain View, so one reference serves the cast field, the kept
    // reference and the click hookup.
    View view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'onViewClicked'");
    target.sureTv = Utils.castView(view, R.id.sure_tv, "field 'sureTv'", TextView.class);
    view2131297046 = view;
    // The debounced listener keeps quick repeated taps on sure_tv from all starting a submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", EditText.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
    target.idEdit = Utils.findRequiredViewAsType(source, R.id.id_edit, "field 'idEdit'", EditText.class);
    target.remarkEdit = Utils.findRequiredViewAsType(source, R.id.remark_edit, "field 'remarkEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    RenZhengActivity target = this.target;
    // Calling unbind twice throws here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTitle = null;
    target.myGridView1 = null;
    target.myGridView2 = null;
    target.sureTv = null;
    target.nameEdit = null;
    target.phoneEdit = null;
    target.idEdit = null;
    target.remarkEdit = null;

    // Detaching the listener drops the view's hold on the anonymous listener, which references the
    // activity.
    view2131297046.setOnClickListener(null);
    view2131297046 = null;
  }
}
