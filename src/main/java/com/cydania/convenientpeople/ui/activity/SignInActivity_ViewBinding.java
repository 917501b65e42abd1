/*
 * Binds SignInActivity's views and click handlers, then clears them again. The constructor looks
 * up each view by id under the source view and casts it to the field's type. It fails with the
 * quoted field description if a view is missing or has the wrong type. The four clickable views
 * also get a listener that forwards to onViewClicked and are kept in the view7f… fields, so unbind
 * can remove those listeners. unbind works only once.
 */
package com.cydania.convenientpeople.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.widght.MyGridView;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  private View view7f090348;

  private View view7f0901a9;

  private View view7f09022b;

  private View view7f0902f5;

  public SignInActivity_ViewBinding(SignInActivity target) {
    // Uses the activity window's decor view as the root, so the layout must already be set on the
    // window or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    // The view is found and cast in two steps because the uncast view is also kept and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.text_left, "field 'textLeft' and method 'onViewClicked'");
    target.textLeft = Utils.castView(view, R.id.text_left, "field 'textLeft'", TextView.class);
    view7f090348 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one step.
    target.leftImg = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'leftImg'", ImageView.class);
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_, "field 'title'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right_, "field 'tvRight'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.layouts = Utils.findRequiredViewAsType(source, R.id.layouts, "field 'layouts'", RelativeLayout.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.textMsg = Utils.findRequiredViewAsType(source, R.id.text_msg, "field 'textMsg'", TextView.class);
    target.textSignCount = Utils.findRequiredViewAsType(source, R.id.text_sign_count, "field 'textSignCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.last_month, "field 'lastMonth' and method 'onViewClicked'");
    target.lastMonth = Utils.castView(view, R.id.last_month, "field 'lastMonth'", ImageView.class);
    view7f0901a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_month, "field 'nextMonth' and method 'onViewClicked'");
    target.nextMonth = Utils.castView(view, R.id.next_month, "field 'nextMonth'", ImageView.class);
    view7f09022b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", ConstraintLayout.class);
    target.dateTitleLayout = Utils.findRequiredViewAsType(source, R.id.date_title_layout, "field 'dateTitleLayout'", LinearLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.list, "field 'gridView'", MyGridView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.sign_tv, "field 'signTv' and method 'onViewClicked'");
    target.signTv = Utils.castView(view, R.id.sign_tv, "field 'signTv'", TextView.class);
    view7f0902f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.currentDateTv = Utils.findRequiredViewAsType(source, R.id.current_date_tv, "field 'currentDateTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SignInActivity target = this.target;
    // target is cleared first, so a second unbind call hits this check and throws instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to its views after unbinding.
    target.textLeft = null;
    target.leftImg = null;
    target.backLayout = null;
    target.title = null;
    target.rightImg = null;
    target.tvRight = null;
    target.rightLayout = null;
    target.layouts = null;
    target.dateTv = null;
    target.textMsg = null;
    target.textSignCount = null;
    target.lastMonth = null;
    target.nextMonth = null;
    target.titleLayout = null;
    target.dateTitleLayout = null;
    target.gridView = null;
    target.contentLayout = null;
    target.signTv = null;
    target.currentDateTv = null;

    // Each listener holds the activity, so it is removed before the stored view is dropped.
    view7f090348.setOnClickListener(null);
    view7f090348 = null;
    view7f0901a9.setOnClickListener(null);
    view7f0901a9 = null;
    view7f09022b.setOnClickListener(null);
    view7f09022b = null;
    view7f0902f5.setOnClickListener(null);
    view7f0902f5 = null;
  }
}
