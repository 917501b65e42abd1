/*
 * Connects a ListActivity to the views in its layout. The constructor finds each required view by
 * id under a root view, casts it to the type of its field and stores it on the activity. The back
 * and search image views also send their clicks to the activity's onViewClicked, and they are kept
 * here so their listeners can be removed later. unbind undoes all of this and can run only once,
 * because it clears the target first.
 */
package com.cydania.convenientpeople.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.widght.CheckRadioButton;
import com.cydania.convenientpeople.widght.flowlayoutscroll.FlowLayoutScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ListActivity_ViewBinding implements Unbinder {
  private ListActivity target;

  /**
   * Keeps the bak_image view so unbind can remove its click listener after the activity's own
   * field has been set to null.
   */
  private View view7f090068;

  /**
   * Keeps the search_image view for the same reason, so unbind can detach its listener.
   */
  private View view7f0902e5;

  public ListActivity_ViewBinding(ListActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ListActivity_ViewBinding(final ListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, and the error message uses the field and
    // method names given in this string.
    view = Utils.findRequiredView(source, R.id.bak_image, "field 'bakImage' and method 'onViewClicked'");
    target.bakImage = Utils.castView(view, R.id.bak_image, "field 'bakImage'", ImageView.class);
    view7f090068 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views share this handler, which tells them apart by the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.titleBarSearchLl = Utils.findRequiredViewAsType(source, R.id.titleBar_search_ll, "field 'titleBarSearchLl'", LinearLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radio_button1, "field 'radioButton1'", CheckRadioButton.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radio_button2, "field 'radioButton2'", CheckRadioButton.class);
    target.radioButton3 = Utils.findRequiredViewAsType(source, R.id.radio_button3, "field 'radioButton3'", CheckRadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.search_image, "field 'searchImage' and method 'onViewClicked'");
    target.searchImage = Utils.castView(view, R.id.search_image, "field 'searchImage'", ImageView.class);
    view7f0902e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listViewForScrollView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'listViewForScrollView'", FlowLayoutScrollView.class);
    target.lastTv = Utils.findRequiredViewAsType(source, R.id.last_tv, "field 'lastTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ListActivity target = this.target;
    // Only a second call finds target already null, so a repeated unbind fails loudly instead of
    // quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bakImage = null;
    target.editText = null;
    target.titleBarSearchLl = null;
    target.topLayout = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioButton3 = null;
    target.radioGroup = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.searchImage = null;
    target.listViewForScrollView = null;
    target.lastTv = null;

    // Listeners are removed through the fields kept here because the activity's view fields were
    // cleared just above.
    view7f090068.setOnClickListener(null);
    view7f090068 = null;
    view7f0902e5.setOnClickListener(null);
    view7f0902e5 = null;
  }
}
