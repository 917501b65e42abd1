/*
 * Connects SearchActivity's view fields to the views in its layout and sends clicks on five of
 * those views to the activity's onViewClicked. The constructor looks up each view by id under the
 * source view, casts it to the field's type and assigns it to the activity. It also keeps every
 * clickable view in one of the view7f... fields so unbind can detach its listener later. unbind
 * must follow construction exactly once: it nulls the activity's view fields and the stored
 * listeners, and a second call throws.
 */
package com.cydania.convenientpeople.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydania.convenientpeople.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which is also how a repeated unbind is
   * detected.
   */
  private SearchActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the other
   * view7f... fields below.
   */
  private View view7f090198;

  private View view7f09019b;

  private View view7f0900c5;

  private View view7f0901a2;

  private View view7f090197;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this constructor runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source; the description string
    // is only used to name the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090198 = view;
    // ButterKnife's debouncing listener ignores a rapid repeat click, so one tap triggers
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five listeners call the same method with the clicked view, so the activity has to
        // tell them apart by view id.
        target.onViewClicked(clicked);
      }
    });
    target.editQuery = Utils.findRequiredViewAsType(source, R.id.edit_query, "field 'editQuery'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_search, "field 'ivClearSearch' and method 'onViewClicked'");
    target.ivClearSearch = Utils.castView(view, R.id.iv_clear_search, "field 'ivClearSearch'", ImageView.class);
    view7f09019b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_all_records, "field 'clearAllRecords' and method 'onViewClicked'");
    target.clearAllRecords = Utils.castView(view, R.id.clear_all_records, "field 'clearAllRecords'", ImageView.class);
    view7f0900c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    // castView throws if the view found for iv_search is not a TextView, which is the declared
    // type of ivSearch.
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", TextView.class);
    view7f0901a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.clToolbar = Utils.findRequiredViewAsType(source, R.id.cl_toolbar, "field 'clToolbar'", ConstraintLayout.class);
    target.tvHistoryHint = Utils.findRequiredViewAsType(source, R.id.tv_history_hint, "field 'tvHistoryHint'", TextView.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.fl_search_records, "field 'tagFlowLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_arrow, "field 'moreArrow' and method 'onViewClicked'");
    target.moreArrow = Utils.castView(view, R.id.iv_arrow, "field 'moreArrow'", ImageView.class);
    view7f090197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mHistoryContent = Utils.findRequiredViewAsType(source, R.id.ll_history_content, "field 'mHistoryContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind finds target already null and fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the binding no longer refers to the activity even if a
    // later step throws.
    this.target = null;

    target.ivBack = null;
    target.editQuery = null;
    target.ivClearSearch = null;
    target.clearAllRecords = null;
    target.ivSearch = null;
    target.clToolbar = null;
    target.tvHistoryHint = null;
    target.tagFlowLayout = null;
    target.moreArrow = null;
    target.mHistoryContent = null;

    // Each anonymous listener captures the activity as target, so removing them stops the views
    // from keeping the activity reachable.
    view7f090198.setOnClickListener(null);
    view7f090198 = null;
    view7f09019b.setOnClickListener(null);
    view7f09019b = null;
    view7f0900c5.setOnClickListener(null);
    view7f0900c5 = null;
    view7f0901a2.setOnClickListener(null);
    view7f0901a2 = null;
    view7f090197.setOnClickListener(null);
    view7f090197 = null;
  }
}
