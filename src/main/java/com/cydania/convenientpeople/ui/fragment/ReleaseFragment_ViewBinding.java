/*
 * Looks up four views of a ReleaseFragment's layout by id and assigns them to its fields, then
 * clears them on unbind. None of these views gets a listener, so unbind only nulls fields.
 */
package com.cydania.convenientpeople.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.widght.MyGridView;
import com.cydania.convenientpeople.widght.MyTitleView;

public class ReleaseFragment_ViewBinding implements Unbinder {
  private ReleaseFragment target;

  public ReleaseFragment_ViewBinding(ReleaseFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or if the view has a different type.
    target.myTitle = Utils.findRequiredViewAsType(source, R.id.my_title, "field 'myTitle'", MyTitleView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    target.myBussGrid = Utils.findRequiredViewAsType(source, R.id.my_buss_grid, "field 'myBussGrid'", MyGridView.class);
    target.myConvenientGrid = Utils.findRequiredViewAsType(source, R.id.my_convenient_grid, "field 'myConvenientGrid'", MyGridView.class);
  }

  @Override
  public void unbind() {
    ReleaseFragment target = this.target;
    // A second unbind call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTitle = null;
    target.textContent = null;
    target.myBussGrid = null;
    target.myConvenientGrid = null;
  }
}
