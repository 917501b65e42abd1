/*
 * Connects FillInTheReleaseActivity's fields to the views in its layout, and sends taps on eight
 * of those views to the activity's single onViewClicked method. The constructor looks up every
 * view by id under one root view and stores it in the matching activity field. For the eight
 * clickable views it also keeps its own reference, so unbind can remove their listeners later.
 * unbind reverses all of this exactly once: it clears the activity fields and the listeners, and a
 * second call throws IllegalStateException.
 */
package com.cydania.convenientpeople.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.emoji.widget.EmojiEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.widght.MyGridView;
import com.cydania.convenientpeople.widght.MyTitleView;
import com.cydania.convenientpeople.widght.flowlayoutscroll.FlowLayoutScrollView;

public class FillInTheReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind, so unbind also uses it to tell whether the
   * bindings were already cleared.
   */
  private FillInTheReleaseActivity target;

  /**
   * This field and the seven like it below keep the untyped clickable views, because unbind needs
   * them to detach listeners after the activity fields are nulled.
   */
  private View typeTvView;

  private View topTvView;

  private View sureTvView;

  private View rideTimeLayoutView;

  private View rideNumberLayoutView;

  private View textFriendTypeView;

  private View contactLayoutView;

  private View emojiImageView;

  /**
   * Searches the activity's window decor view, so the content view must already be set; otherwise
   * every required lookup fails and throws.
   */
  @UiThread
  public FillInTheReleaseActivity_ViewBinding(FillInTheReleaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous click listener below captures it. Any required view
   * that is missing, or is not of the requested class, stops construction with an exception
   * quoting the description string.
   */
  @UiThread
  public FillInTheReleaseActivity_ViewBinding(final FillInTheReleaseActivity target, View source) {
    this.target = target;

    // Scratch holder, reused for each clickable view between the untyped lookup, the typed cast
    // and attaching the listener.
    View view;
    target.myTitle = Utils.findRequiredViewAsType(source, R.id.my_title, "field 'myTitle'", MyTitleView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    // The untyped lookup comes before the cast so the same View object can be stored for unbind.
    // The description names both the field and the method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.type_tv, "field 'typeTv' and method 'onViewClicked'");
    target.typeTv = Utils.castView(view, R.id.type_tv, "field 'typeTv'", TextView.class);
    typeTvView = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous click has been
    // released, so a quick double tap normally reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same method with the tapped view, so the activity must
        // branch on v.getId() to tell them apart.
        target.onViewClicked(v);
      }
    });
    target.serviceEdit = Utils.findRequiredViewAsType(source, R.id.service_edit, "field 'serviceEdit'", EmojiEditText.class);
    target.myGridView = Utils.findRequiredViewAsType(source, R.id.my_grid_view, "field 'myGridView'", MyGridView.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", EditText.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.top_tv, "field 'topTv' and method 'onViewClicked'");
    target.topTv = Utils.castView(view, R.id.top_tv, "field 'topTv'", TextView.class);
    topTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    target.checkText = Utils.findRequiredViewAsType(source, R.id.check_text, "field 'checkText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'onViewClicked'");
    target.sureTv = Utils.castView(view, R.id.sure_tv, "field 'sureTv'", TextView.class);
    sureTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Here the layout id and the field name differ (text_7 goes to topMsg, text_2 to nameTv, and
    // later text_3 to textExplain). Renaming either side means searching for both names.
    target.topMsg = Utils.findRequiredViewAsType(source, R.id.text_7, "field 'topMsg'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'nameTv'", TextView.class);
    target.tabListView = Utils.findRequiredViewAsType(source, R.id.tab_list_view, "field 'tabListView'", FlowLayoutScrollView.class);
    target.editDeparture = Utils.findRequiredViewAsType(source, R.id.edit_departure, "field 'editDeparture'", EditText.class);
    target.departureLayout = Utils.findRequiredViewAsType(source, R.id.departure_layout, "field 'departureLayout'", ConstraintLayout.class);
    target.editDestination = Utils.findRequiredViewAsType(source, R.id.edit_destination, "field 'editDestination'", EditText.class);
    target.destinationLayout = Utils.findRequiredViewAsType(source, R.id.destination_layout, "field 'destinationLayout'", ConstraintLayout.class);
    target.editCarNumber = Utils.findRequiredViewAsType(source, R.id.edit_car_number, "field 'editCarNumber'", EditText.class);
    target.carNumberLayout = Utils.findRequiredViewAsType(source, R.id.car_number_layout, "field 'carNumberLayout'", ConstraintLayout.class);
    target.textRideTime = Utils.findRequiredViewAsType(source, R.id.text_ride_time, "field 'textRideTime'", TextView.class);
    // The whole ride-time row is clickable, not just its text, so the tap target is the
    // ConstraintLayout and the field is typed to match.
    view = Utils.findRequiredView(source, R.id.ride_time_layout, "field 'rideTimeLayout' and method 'onViewClicked'");
    target.rideTimeLayout = Utils.castView(view, R.id.ride_time_layout, "field 'rideTimeLayout'", ConstraintLayout.class);
    rideTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textRideNumber = Utils.findRequiredViewAsType(source, R.id.text_ride_number, "field 'textRideNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ride_number_layout, "field 'rideNumberLayout' and method 'onViewClicked'");
    target.rideNumberLayout = Utils.castView(view, R.id.ride_number_layout, "field 'rideNumberLayout'", ConstraintLayout.class);
    rideNumberLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Unlike the neighbouring rows, the friend-type text itself is clickable, while its
    // surrounding friendTypeLayout is bound without a listener.
    view = Utils.findRequiredView(source, R.id.text_friend_type, "field 'textFriendType' and method 'onViewClicked'");
    target.textFriendType = Utils.castView(view, R.id.text_friend_type, "field 'textFriendType'", TextView.class);
    textFriendTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.friendTypeLayout = Utils.findRequiredViewAsType(source, R.id.friend_type_layout, "field 'friendTypeLayout'", ConstraintLayout.class);
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radio_button1, "field 'radioButton1'", RadioButton.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radio_button2, "field 'radioButton2'", RadioButton.class);
    target.radioGroupGender = Utils.findRequiredViewAsType(source, R.id.radio_group_gender, "field 'radioGroupGender'", RadioGroup.class);
    target.genderLayout = Utils.findRequiredViewAsType(source, R.id.gender_layout, "field 'genderLayout'", ConstraintLayout.class);
    target.editAge = Utils.findRequiredViewAsType(source, R.id.edit_age, "field 'editAge'", EditText.class);
    target.ageLayout = Utils.findRequiredViewAsType(source, R.id.age_layout, "field 'ageLayout'", ConstraintLayout.class);
    // contactLayout is the only clickable LinearLayout, so changing its type in the layout XML
    // requires changing the class passed here too.
    view = Utils.findRequiredView(source, R.id.contact_layout, "field 'contactLayout' and method 'onViewClicked'");
    target.contactLayout = Utils.castView(view, R.id.contact_layout, "field 'contactLayout'", LinearLayout.class);
    contactLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.textExplain = Utils.findRequiredViewAsType(source, R.id.text_3, "field 'textExplain'", TextView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text1'", TextView.class);
    // emojiImage is bound as an ImageView and sits next to the EmojiEditText serviceEdit. Taps on
    // it go through the same shared onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.emoji_image, "field 'emojiImage' and method 'onViewClicked'");
    target.emojiImage = Utils.castView(view, R.id.emoji_image, "field 'emojiImage'", ImageView.class);
    emojiImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id is spelled with a capital C, so the constant is R.id.Container and not container.
    target.containerFrameLayout = Utils.findRequiredViewAsType(source, R.id.Container, "field 'containerFrameLayout'", FrameLayout.class);
  }

  /**
   * The order matters: the activity reference is taken and cleared first, so a repeated call hits
   * the guard before touching any views.
   */
  @Override
  @CallSuper
  public void unbind() {
    FillInTheReleaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, activity code that reads any of these fields gets null. Nothing in the
    // activity should use them after unbind.
    target.myTitle = null;
    target.contentTv = null;
    target.typeTv = null;
    target.serviceEdit = null;
    target.myGridView = null;
    target.nameEdit = null;
    target.phoneEdit = null;
    target.topTv = null;
    target.checkBox = null;
    target.checkText = null;
    target.sureTv = null;
    target.topMsg = null;
    target.nameTv = null;
    target.tabListView = null;
    target.editDeparture = null;
    target.departureLayout = null;
    target.editDestination = null;
    target.destinationLayout = null;
    target.editCarNumber = null;
    target.carNumberLayout = null;
    target.textRideTime = null;
    target.rideTimeLayout = null;
    target.textRideNumber = null;
    target.rideNumberLayout = null;
    target.textFriendType = null;
    target.friendTypeLayout = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioGroupGender = null;
    target.genderLayout = null;
    target.editAge = null;
    target.ageLayout = null;
    target.contactLayout = null;
    target.nestedScrollView = null;
    target.textExplain = null;
    target.text1 = null;
    target.emojiImage = null;
    target.containerFrameLayout = null;

    // Each listener holds the captured activity reference, so removing it stops the view from
    // keeping the activity reachable. Then the stored view is dropped as well.
    typeTvView.setOnClickListener(null);
    typeTvView = null;
    topTvView.setOnClickListener(null);
    topTvView = null;
    sureTvView.setOnClickListener(null);
    sureTvView = null;
    rideTimeLayoutView.setOnClickListener(null);
    rideTimeLayoutView = null;
    rideNumberLayoutView.setOnClickListener(null);
    rideNumberLayoutView = null;
    textFriendTypeView.setOnClickListener(null);
    textFriendTypeView = null;
    contactLayoutView.setOnClickListener(null);
    contactLayoutView = null;
    emojiImageView.setOnClickListener(null);
    emojiImageView = null;
  }
}
