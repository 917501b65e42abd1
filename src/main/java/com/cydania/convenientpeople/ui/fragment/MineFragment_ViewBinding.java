/*
 * Wires the views of a MineFragment's layout to its fields and sends taps on nine of them to its
 * one onViewClicked method, then undoes both on unbind. The constructor looks up each view by id
 * in the given root view and stores it in the target's field with the declared type. For each
 * clickable view it also keeps the raw View in a private field, so unbind can later remove that
 * view's listener. unbind may run once, after the constructor; it nulls the target, the target's
 * view fields and every stored listener.
 */
package com.cydania.convenientpeople.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.widght.CircleImageView;
import com.cydania.convenientpeople.widght.MyTitleView;
import com.flyco.tablayout.widget.MsgView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind sets this to null, which is how a second
   * unbind call is detected.
   */
  private MineFragment target;

  /**
   * Raw view of head_layout, kept only so unbind can detach its click listener. The other View
   * fields below do the same job for their own ids.
   */
  private View headLayoutView;

  private View myReleaseLayoutView;

  private View myCollectionLayoutView;

  private View myResumeLayoutView;

  private View historyLayoutView;

  private View myRzLayoutView;

  private View settingLayoutView;

  private View editTvView;

  private View reviewLayoutView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. It holds the lookup result so that one object can be cast
    // into the target's field, stored for unbind, and given a listener.
    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.myTitle = Utils.findRequiredViewAsType(source, R.id.my_title, "field 'myTitle'", MyTitleView.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headImage'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    // The description names both the field and the method, because a missing head_layout breaks
    // both bindings.
    view = Utils.findRequiredView(source, R.id.head_layout, "field 'headLayout' and method 'onViewClicked'");
    target.headLayout = Utils.castView(view, R.id.head_layout, "field 'headLayout'", ConstraintLayout.class);
    headLayoutView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not reach
    // onViewClicked twice. It passes the clicked view p0 through, so the one shared handler can
    // see which view was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_release_layout, "field 'myReleaseLayout' and method 'onViewClicked'");
    target.myReleaseLayout = Utils.castView(view, R.id.my_release_layout, "field 'myReleaseLayout'", LinearLayout.class);
    myReleaseLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_collection_layout, "field 'myCollectionLayout' and method 'onViewClicked'");
    target.myCollectionLayout = Utils.castView(view, R.id.my_collection_layout, "field 'myCollectionLayout'", LinearLayout.class);
    myCollectionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_resume_layout, "field 'myResumeLayout' and method 'onViewClicked'");
    target.myResumeLayout = Utils.castView(view, R.id.my_resume_layout, "field 'myResumeLayout'", LinearLayout.class);
    myResumeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_layout, "field 'historyLayout' and method 'onViewClicked'");
    target.historyLayout = Utils.castView(view, R.id.history_layout, "field 'historyLayout'", LinearLayout.class);
    historyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_rz_layout, "field 'myRzLayout' and method 'onViewClicked'");
    target.myRzLayout = Utils.castView(view, R.id.my_rz_layout, "field 'myRzLayout'", LinearLayout.class);
    myRzLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_layout, "field 'settingLayout' and method 'onViewClicked'");
    target.settingLayout = Utils.castView(view, R.id.setting_layout, "field 'settingLayout'", LinearLayout.class);
    settingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_tv, "field 'editTv' and method 'onViewClicked'");
    target.editTv = Utils.castView(view, R.id.edit_tv, "field 'editTv'", TextView.class);
    editTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.review_layout, "field 'reviewLayout' and method 'onViewClicked'");
    target.reviewLayout = Utils.castView(view, R.id.review_layout, "field 'reviewLayout'", LinearLayout.class);
    reviewLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // reviewMsgTip is bound as a plain field with no listener, so no raw view is kept for it.
    target.reviewMsgTip = Utils.findRequiredViewAsType(source, R.id.review_msg_tip, "field 'reviewMsgTip'", MsgView.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A null target means unbind already ran. A second call fails here instead of reaching the
    // cleared view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that any later call hits the check above.
    this.target = null;

    // Dropping the target's view references means the fragment object no longer holds the old view
    // hierarchy.
    target.myTitle = null;
    target.headImage = null;
    target.nameTv = null;
    target.headLayout = null;
    target.myReleaseLayout = null;
    target.myCollectionLayout = null;
    target.myResumeLayout = null;
    target.historyLayout = null;
    target.myRzLayout = null;
    target.settingLayout = null;
    target.editTv = null;
    target.reviewLayout = null;
    target.reviewMsgTip = null;

    // The anonymous listeners hold target, so removing each one cuts the link from the views back
    // to the fragment. The raw view fields are nulled as well.
    headLayoutView.setOnClickListener(null);
    headLayoutView = null;
    myReleaseLayoutView.setOnClickListener(null);
    myReleaseLayoutView = null;
    myCollectionLayoutView.setOnClickListener(null);
    myCollectionLayoutView = null;
    myResumeLayoutView.setOnClickListener(null);
    myResumeLayoutView = null;
    historyLayoutView.setOnClickListener(null);
    historyLayoutView = null;
    myRzLayoutView.setOnClickListener(null);
    myRzLayoutView = null;
    settingLayoutView.setOnClickListener(null);
    settingLayoutView = null;
    editTvView.setOnClickListener(null);
    editTvView = null;
    reviewLayoutView.setOnClickListener(null);
    reviewLayoutView = null;
  }
}
