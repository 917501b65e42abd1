/*
 * Connects ChatActivity's view fields and click handling to its layout. The constructor looks up
 * each required view by id through ButterKnife's Utils and stores it in the activity's field. For
 * seven controls it also installs a debouncing click listener that forwards to the activity's
 * onViewClicked. Those seven views are also kept in this object's own fields, because unbind()
 * needs them to detach the listeners after it has cleared the activity's fields. unbind() nulls
 * every field and throws if it is called a second time.
 */
package com.cydania.convenientpeople.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.utils.chat.IndicatorView;
import com.cydania.convenientpeople.utils.chat.RecordButton;
import com.cydania.convenientpeople.widght.MyTitleView;
import com.cydania.convenientpeople.widght.StateButton;
import com.cydania.convenientpeople.widght.WrapContentHeightViewPager;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses the null value to detect a repeated
   * call.
   */
  private ChatActivity target;

  /**
   * Kept apart from target.mIvEmo so the listener can still be removed in unbind(), which nulls
   * the activity's fields first. The other view fields below serve the same purpose for their
   * controls.
   */
  private View viewMIvEmo;

  private View viewMBtnSend;

  private View viewRlPhoto;

  private View viewRlVideo;

  private View viewRlFile;

  private View viewRlLocation;

  private View viewLinkBtn;

  /**
   * Uses the window's decor view as the root, so every id below must exist somewhere in the
   * activity's full view tree.
   */
  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes any root view, and every lookup below searches only inside source.
   */
  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view is
    // not of the given class, and the quoted text names the field in that message. A layout change
    // that drops or retypes any of these ids therefore fails at bind time rather than leaving a
    // null field.
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_chat, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mRvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat_list, "field 'mRvChat'", RecyclerView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'mLlContent'", LinearLayout.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mIvAudio = Utils.findRequiredViewAsType(source, R.id.ivAudio, "field 'mIvAudio'", ImageView.class);
    target.mBtnAudio = Utils.findRequiredViewAsType(source, R.id.btnAudio, "field 'mBtnAudio'", RecordButton.class);
    // For clickable controls the view is found once and then cast separately, so the same
    // reference can be assigned to the field and also given a listener.
    view = Utils.findRequiredView(source, R.id.ivEmo, "field 'mIvEmo' and method 'onViewClicked'");
    target.mIvEmo = Utils.castView(view, R.id.ivEmo, "field 'mIvEmo'", ImageView.class);
    viewMIvEmo = view;
    // ButterKnife's debouncing listener ignores further clicks, on any view using such a listener,
    // until the main thread has run the re-enable step it posts after a click. A fast double tap
    // on send therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so the single onViewClicked method receives the
        // control that fired.
        target.onViewClicked(p0);
      }
    });
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'mIvAdd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onViewClicked'");
    target.mBtnSend = Utils.castView(view, R.id.btn_send, "field 'mBtnSend'", StateButton.class);
    viewMBtnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlAdd = Utils.findRequiredViewAsType(source, R.id.llAdd, "field 'mLlAdd'", LinearLayout.class);
    // The listener goes on the surrounding rlPhoto layout, and ivPhoto, bound further down, gets
    // no listener of its own. The same holds for video, file and location.
    view = Utils.findRequiredView(source, R.id.rlPhoto, "field 'rlPhoto' and method 'onViewClicked'");
    target.rlPhoto = Utils.castView(view, R.id.rlPhoto, "field 'rlPhoto'", RelativeLayout.class);
    viewRlPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlVideo, "field 'rlVideo' and method 'onViewClicked'");
    target.rlVideo = Utils.castView(view, R.id.rlVideo, "field 'rlVideo'", RelativeLayout.class);
    viewRlVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFile, "field 'rlFile' and method 'onViewClicked'");
    target.rlFile = Utils.castView(view, R.id.rlFile, "field 'rlFile'", RelativeLayout.class);
    viewRlFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlLocation, "field 'rlLocation' and method 'onViewClicked'");
    target.rlLocation = Utils.castView(view, R.id.rlLocation, "field 'rlLocation'", RelativeLayout.class);
    viewRlLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are bound as plain fields without listeners, except link_btn below.
    target.mRlBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mRlBottomLayout'", RelativeLayout.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    target.ivFile = Utils.findRequiredViewAsType(source, R.id.ivFile, "field 'ivFile'", ImageView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
    target.mLlEmotion = Utils.findRequiredViewAsType(source, R.id.rlEmotion, "field 'mLlEmotion'", LinearLayout.class);
    target.myTitle = Utils.findRequiredViewAsType(source, R.id.my_title, "field 'myTitle'", MyTitleView.class);
    target.containerFrameLayout = Utils.findRequiredViewAsType(source, R.id.Container, "field 'containerFrameLayout'", FrameLayout.class);
    target.indEmoji = Utils.findRequiredViewAsType(source, R.id.ind_emoji, "field 'indEmoji'", IndicatorView.class);
    target.vpEmoji = Utils.findRequiredViewAsType(source, R.id.vp_emoji, "field 'vpEmoji'", WrapContentHeightViewPager.class);
    target.homeEmoji = Utils.findRequiredViewAsType(source, R.id.home_emoji, "field 'homeEmoji'", LinearLayout.class);
    target.imageViewGood = Utils.findRequiredViewAsType(source, R.id.image_view_good, "field 'imageViewGood'", ImageView.class);
    target.goodNameTv = Utils.findRequiredViewAsType(source, R.id.good_name_tv, "field 'goodNameTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.link_btn, "field 'linkBtn' and method 'onViewClicked'");
    target.linkBtn = Utils.castView(view, R.id.link_btn, "field 'linkBtn'", TextView.class);
    viewLinkBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linkLayout = Utils.findRequiredViewAsType(source, R.id.link_layout, "field 'linkLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target and clears this.target before anything else, so a second call hits the null
    // check and throws IllegalStateException.
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields releases its references to the old view tree, and code
    // in the activity that reads these fields after unbind() gets null.
    target.mSwipeRefresh = null;
    target.mRvChat = null;
    target.mLlContent = null;
    target.mEtContent = null;
    target.mIvAudio = null;
    target.mBtnAudio = null;
    target.mIvEmo = null;
    target.mIvAdd = null;
    target.mBtnSend = null;
    target.mLlAdd = null;
    target.rlPhoto = null;
    target.rlVideo = null;
    target.rlFile = null;
    target.rlLocation = null;
    target.mRlBottomLayout = null;
    target.ivPhoto = null;
    target.ivVideo = null;
    target.ivFile = null;
    target.ivLocation = null;
    target.mLlEmotion = null;
    target.myTitle = null;
    target.containerFrameLayout = null;
    target.indEmoji = null;
    target.vpEmoji = null;
    target.homeEmoji = null;
    target.imageViewGood = null;
    target.goodNameTv = null;
    target.priceTv = null;
    target.linkBtn = null;
    target.linkLayout = null;

    // Each listener reaches the activity through the captured target, so removing it cuts the path
    // from the views back to the activity. These view fields are non-null here because the
    // constructor set all seven.
    viewMIvEmo.setOnClickListener(null);
    viewMIvEmo = null;
    viewMBtnSend.setOnClickListener(null);
    viewMBtnSend = null;
    viewRlPhoto.setOnClickListener(null);
    viewRlPhoto = null;
    viewRlVideo.setOnClickListener(null);
    viewRlVideo = null;
    viewRlFile.setOnClickListener(null);
    viewRlFile = null;
    viewRlLocation.setOnClickListener(null);
    viewRlLocation = null;
    viewLinkBtn.setOnClickListener(null);
    viewLinkBtn = null;
  }
}
