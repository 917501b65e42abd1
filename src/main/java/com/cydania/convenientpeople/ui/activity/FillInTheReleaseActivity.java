/*
 * Builds the form for publishing a classified post, lets the user fill it in, and submits it, with
 * an optional paid step after saving. On start, and again whenever the user picks another type,
 * the presenter's ReleaseMessage fetches a FillReleaseData whose itype decides which extra
 * sections are shown and which extra fields sure() validates and packs as JSON. Pictures go
 * through a permission check, the gallery picker and a batch upload, and the returned URLs collect
 * in mPhotoList; tag choices are kept as flags on the TagData objects themselves. sure() builds
 * the comma-joined tags and photos and calls SaveMessage; a positive sum in the reply opens the
 * pay dialog, whose choice goes through OrderPayment to a PayTask or IWXAPI call. The user then
 * reaches PayResultActivity either straight after saving, when nothing is owed, or once
 * PaymentState answers.
 */
package com.cydania.convenientpeople.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.emoji.widget.EmojiEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.adapter.RZImageGridAdapter;
import com.cydania.convenientpeople.base.BaseActivity;
import com.cydania.convenientpeople.bean.UserBean;
import com.cydania.convenientpeople.bean.release.ChooseTopData;
import com.cydania.convenientpeople.bean.release.FillReleaseData;
import com.cydania.convenientpeople.bean.release.TagData;
import com.cydania.convenientpeople.bean.release.TimeData;
import com.cydania.convenientpeople.bean.release.ToJson;
import com.cydania.convenientpeople.bean.release.TypeData;
import com.cydania.convenientpeople.bean.upLoadImg.UploadImgBean;
import com.cydania.convenientpeople.contact.FillInTheReleaseContract;
import com.cydania.convenientpeople.http.MainApis;
import com.cydania.convenientpeople.payUtils.AuthResult;
import com.cydania.convenientpeople.payUtils.OrderInfoUtil2_0;
import com.cydania.convenientpeople.payUtils.PayData;
import com.cydania.convenientpeople.payUtils.PayResult;
import com.cydania.convenientpeople.presenter.FillInTheReleasePresenter;
import com.cydania.convenientpeople.utils.ActivityManagerApplication;
import com.cydania.convenientpeople.utils.CarNumberKeyboardUtil;
import com.cydania.convenientpeople.utils.FileUtils;
import com.cydania.convenientpeople.utils.GlideEngine;
import com.cydania.convenientpeople.utils.SoftKeyboardUtil;
import com.cydania.convenientpeople.utils.ToastUtil;
import com.cydania.convenientpeople.widght.MyGridView;
import com.cydania.convenientpeople.widght.MyTitleView;
import com.cydania.convenientpeople.widght.dialog.MyAlertDialog;
import com.cydania.convenientpeople.widght.dialog.PayWayDialog;
import com.cydania.convenientpeople.widght.flowlayoutscroll.FlowLayoutAdapter;
import com.cydania.convenientpeople.widght.flowlayoutscroll.FlowLayoutScrollView;
import com.cydania.convenientpeople.widght.selview.SelPickerDialogCreator;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tb.emoji.Emoji;
import com.tb.emoji.EmojiUtil;
import com.tb.emoji.FaceFragment;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import org.litepal.LitePal;

/**
 * 简介：填写发布
 */

public class FillInTheReleaseActivity extends BaseActivity<FillInTheReleasePresenter> implements FillInTheReleaseContract.View, FaceFragment.OnEmojiClickListener {

    @BindView(R.id.my_title)
    MyTitleView myTitle;
    @BindView(R.id.contact_layout)
    LinearLayout contactLayout;
    @BindView(R.id.sure_tv)
    TextView sureTv;
    @BindView(R.id.friend_type_layout)
    ConstraintLayout friendTypeLayout;
    @BindView(R.id.gender_layout)
    ConstraintLayout genderLayout;
    @BindView(R.id.age_layout)
    ConstraintLayout ageLayout;
    @BindView(R.id.departure_layout)
    ConstraintLayout departureLayout;
    @BindView(R.id.destination_layout)
    ConstraintLayout destinationLayout;
    @BindView(R.id.ride_time_layout)
    ConstraintLayout rideTimeLayout;
    @BindView(R.id.ride_number_layout)
    ConstraintLayout rideNumberLayout;
    @BindView(R.id.car_number_layout)
    ConstraintLayout carNumberLayout;
    @BindView(R.id.my_grid_view)
    MyGridView myGridView;
    @BindView(R.id.tab_list_view)
    FlowLayoutScrollView tabListView;
    @BindView(R.id.name_edit)
    EditText nameEdit;
    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    @BindView(R.id.check_text)
    TextView checkText;
    @BindView(R.id.service_edit)
    EmojiEditText serviceEdit;
    @BindView(R.id.emoji_image)
    ImageView emojiImage;
    @BindView(R.id.Container)
    FrameLayout containerFrameLayout;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.text_1)
    TextView text1;
    @BindView(R.id.text_2)
    TextView nameTv;
    @BindView(R.id.text_3)
    TextView textExplain;
    @BindView(R.id.radio_group_gender)
    RadioGroup radioGroupGender;
    @BindView(R.id.radio_button1)
    RadioButton radioButton1;
    @BindView(R.id.radio_button2)
    RadioButton radioButton2;
    @BindView(R.id.edit_age)
    EditText editAge;
    @BindView(R.id.edit_departure)
    EditText editDeparture;
    @BindView(R.id.edit_destination)
    EditText editDestination;
    @BindView(R.id.text_ride_time)
    TextView textRideTime;
    @BindView(R.id.edit_car_number)
    EditText editCarNumber;
    @BindView(R.id.text_ride_number)
    TextView textRideNumber;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.text_7)
    TextView topMsg;
    @BindView(R.id.text_friend_type)
    TextView textFriendType;
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.top_tv)
    TextView topTv;

    /**
     * Top-placement choice; seeded from the loaded data when still null, replaced by the
     * TopActivity result, and sent with SaveMessage (all four top fields go as empty strings when
     * it is null).
     */
    private ChooseTopData chooseTopData;
    /**
     * Category id; starts from the intent, is replaced by the type picker and then overwritten by
     * whatever typeNid the server returns in getReleaseMessage.
     */
    private String typeNid;
    /**
     * Choices for the type picker; set only when the loaded data carries a non-empty list, so an
     * empty reply keeps the previous choices.
     */
    private List<TypeData> typeDataList;
    private String title;
    /**
     * Last loaded form data; its isEdit flag of 1 blocks the top-placement screen.
     */
    private FillReleaseData fillReleaseData;
    /**
     * Post id sent with every ReleaseMessage and SaveMessage call; taken from the intent first,
     * then from each server reply.
     */
    private String nid;
    /**
     * 标签
     */
    private List<TagData> tagDataList = new ArrayList<>();
    /**
     * Renders tagDataList as toggle chips; the checked state lives in each TagData, so replacing
     * the list drops earlier choices.
     */
    private FlowLayoutAdapter<TagData> flowLayoutAdapter;
    /**
     * 图片
     */
    private ArrayList<String> mPhotoList = new ArrayList<String>();
    private RZImageGridAdapter imageGridAdapter;
    private MyAlertDialog myAlertDialog;
    private String[] permissionsList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Request code for the gallery picker; being a compile-time constant it can also serve as a
     * case label in onActivityResult.
     */
    private final int requset_photo = 100;
    /**
     * 性别 0 男 1 女
     */
    private int gender = 0;
    /**
     * Auth state fetched in onResume; sure() blocks publishing only when it equals "0", so null or
     * any other value lets the save go ahead.
     */
    private String isAuth;

    @Override
    protected int getLayout() {
        return R.layout.activity_fill_in_the_release;
    }

    private CarNumberKeyboardUtil carNumberKeyboardUtil;
    private Dialog dialog_saleJb;
    private SelPickerDialogCreator creatorSaleJb;
    /**
     * Start index for every picker that uses the shared dialog; it is only assigned here, so each
     * picker opens on its first entry.
     */
    private int Sel_saleJb_Pos = 0;
    private List<TimeData> timeData;
    /**
     * Form variant from the loaded data; 1 and 4 need departure and destination, 2 needs gender
     * and age, 0 and 3 add no extra fields.
     */
    private int itype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManagerApplication.addDestoryActivity(this, "FillInTheReleaseActivity");
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {

        // Everything here runs once per activity instance; the loading dialog opened below stays
        // up until getReleaseMessage, onComplete or onError dismisses it.
        ImmersionBar.with(mContext).statusBarColor(R.color.colorPrimary).statusBarDarkFont(true).init();
        myAlertDialog = new MyAlertDialog(this).builder();
        typeNid = getIntent().getStringExtra("typeNid");
        nid = getIntent().getStringExtra("nid");
        myTitle.setLeftView(R.drawable.ic_left_back);
        myTitle.getLeftBtn().setOnClickListener(v -> finish());

        // The emoji panel is a fragment inside the Container frame; its clicks come back through
        // onEmojiClick and onEmojiDelete because this activity is its OnEmojiClickListener.
        FaceFragment faceFragment = FaceFragment.Instance();
        getSupportFragmentManager().beginTransaction().add(R.id.Container, faceFragment).commit();

        /**
         * 同意条款
         */
        String strClick1 = "我同意条款，";
        String strClick2 = "《保证信息合法合规》";
        // The sentence has two spans: the first 6 characters (the agreement phrase) toggle the
        // checkbox, and the remaining 10 (the bracketed title) open the terms page, so the ranges
        // are 0–6 and 6–16.
        SpannableString textSpanned = new SpannableString(strClick1 + strClick2);
        //设置点击事件
        textSpanned.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@Nullable View widget) {
                // Closes the custom plate keyboard first so it does not stay over the screen the
                // user is leaving.
                hideCarNumberLayout();
                Intent intent = new Intent(mContext, WebviewActivity.class);
                // The terms page is loaded from the API host plus a fixed path and shown in
                // WebviewActivity.
                intent.putExtra("url", MainApis.HOST + "About/Clause");
                intent.putExtra("title", "同意条款");
                startActivity(intent);
            }

            /**
             * 设置点击事件样式
             */
            @Override
            public void updateDrawState(@Nullable TextPaint ds) {

                // Turns off the default underline while keeping the link colour set further down.
                if (ds != null) {
                    ds.setUnderlineText(false);
                }
            }
        }, strClick1.length(), textSpanned.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textSpanned.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.e(TAG, "onClick: ");
                hideCarNumberLayout();
                // Tapping the phrase behaves like tapping the checkbox, so the small box is not
                // the only target.
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                } else {
                    checkBox.setChecked(true);
                }
            }

            @Override
            public void updateDrawState(@Nullable TextPaint ds) {
                if (ds != null) {
                    ds.setUnderlineText(false);    // 去掉下划线
                }
            }
        }, 0, strClick1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textSpanned.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, strClick1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置颜色
        textSpanned.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary)), strClick1.length(), textSpanned.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //添加一个movementmethod才能响应点击事件
        checkText.setText(textSpanned);
        // Without LinkMovementMethod the ClickableSpans would get no touch events; the transparent
        // highlight stops the tapped span from flashing a background.
        checkText.setMovementMethod(LinkMovementMethod.getInstance());
        checkText.setHighlightColor(getResources().getColor(android.R.color.transparent));

        // Opens the loading dialog before the request so the form cannot be used until
        // getReleaseMessage fills it.
        showDialog();
        getData();

        /**
         * 标签
         */
        flowLayoutAdapter = new FlowLayoutAdapter<TagData>(tagDataList) {
            @Override
            public int getItemLayoutID(int position, TagData s) {
                return R.layout.tablayout_flow;
            }

            @Override
            public void bindDataToView(FlowLayoutAdapter.ViewHolder holder, int position, TagData s) {
                TextView nameTextView = (TextView) holder.getView(R.id.text_name);
                LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.tag_layout);
                nameTextView.setText(s.getTag());
                if (s.isChecked()) {
                    linearLayout.setBackgroundResource(R.drawable.tag_checked_bg);
                    nameTextView.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    linearLayout.setBackgroundResource(R.drawable.tag_bg);
                    nameTextView.setTextColor(Color.parseColor("#4A9CE8"));
                }
            }

            @Override
            public void onItemClick(View v, int position, TagData s) {
                // Each tap flips that tag's checked flag; sure() later joins the ids of all
                // checked tags.
                check(position);
            }
        };
        tabListView.setAdapter(flowLayoutAdapter);

        imageGridAdapter = new RZImageGridAdapter(mPhotoList, mContext, false);
        // The add cell and the nine-photo limit are handled in the grid click path, which offers
        // at most 9 minus the current count.
        imageGridAdapter.setMaxImages(10);
        imageGridAdapter.setOnDelListener((view, position) -> {
            // Guards against a stale position after the list has been replaced while the grid was
            // showing.
            if (mPhotoList.size() > position) {
                mPhotoList.remove(position);
                imageGridAdapter.notifyDataSetChanged();
            }
        });
        myGridView.setAdapter(imageGridAdapter);
        // Every grid tap goes through the permission check before it either adds or views
        // pictures.
        myGridView.setOnItemClickListener((parent, view, position, id) -> {
            hideCarNumberLayout();
            requestPermissions(permissionsList, parent, view, position, id);
        });

        /**
         * 性别
         */
        radioGroupGender.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.radio_button1) {
                //这里写处理男的代码
                gender = 0;
            } else {
                //这里写处理女的代码
                gender = 1;
            }
        });
        //默认选中男的
        radioButton1.setChecked(gender == 0);

        // The plate keyboard is created on first touch and reused; the listener returns false so
        // the EditText still takes focus and places the cursor.
        editCarNumber.setOnTouchListener((v, event) -> {
            if (carNumberKeyboardUtil == null) {
                carNumberKeyboardUtil = new CarNumberKeyboardUtil(mContext, editCarNumber);
                carNumberKeyboardUtil.hideSoftInputMethod();  //隐藏系统默认键盘
            }
            carNumberKeyboardUtil.showKeyboard();
            SoftKeyboardUtil.hideSoftKeyboard(mContext);
            return false;
        });
        // Losing focus hides the custom keyboard; gaining it hides the system keyboard so the two
        // never show together.
        editCarNumber.setOnFocusChangeListener((v, hasFocus) -> {
            Log.e(TAG, "initEventAndData: " + hasFocus);
            if (!hasFocus) {
                if (carNumberKeyboardUtil != null) {
                    carNumberKeyboardUtil.hideKeyboard();
                }
            } else {
                SoftKeyboardUtil.hideSoftKeyboard(mContext);
            }
        });
        // These callbacks only log the text as it changes.
        editCarNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.i("字符变换前", s + "-" + start + "-" + count + "-" + after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i("字符变换中", s + "--" + start + "-" + before + "-" + count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i("字符变换后", "afterTextChanged");
            }
        });

        // Runs on every layout pass to guess whether the system keyboard is open: with a root
        // height of 1920 and a visible bottom of 1100 the gap is 820, above 640, so it counts as
        // shown.
        serviceEdit.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // 根据可见区域判断软键盘是否弹出
            Rect rect = new Rect();
            //获取当前窗口的尺寸
            mContext.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            //全屏的高度
            int rootHeight = mContext.getWindow().getDecorView().getRootView().getHeight();

            Log.e("TAG", rect.bottom + "#" + rootHeight);
            //内容区域高度和全屏高度的比较
            boolean isSoftInputShown = rootHeight - rect.bottom > rootHeight / 3;
            if (isSoftInputShown) {
                Log.e(TAG, "软键盘显示: ");
                // Hides the emoji panel while the system keyboard is up, so the two do not stack
                // below the text box.
                if (containerFrameLayout.isShown()) {
                    containerFrameLayout.setVisibility(View.GONE);
                }
            } else {
                Log.e(TAG, "软键盘隐藏: ");
            }
        });
    }

    /**
     * The list holds the same TagData objects the adapter draws, so flipping the flag and
     * notifying is enough to recolour the chip.
     */
    private void check(int position) {
        tagDataList.get(position).setChecked(!tagDataList.get(position).isChecked());
        flowLayoutAdapter.notifyDataSetChanged();
    }

    /**
     * The reply arrives in getReleaseMessage, which rebuilds the form for the current typeNid and
     * nid.
     */
    private void getData() {
        mPresenter.ReleaseMessage(typeNid, nid);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so coming back from CertificationActivity refreshes
        // isAuth before the next submit.
        mPresenter.GetAuth(typeNid);
    }

    /**
     * Shares the single picker dialog with the other pickers and, on confirm, writes the chosen
     * entry to the ride-number field.
     */
    private void selectTime(List<TimeData> timeData) {
        ArrayList<String> selectCanList = new ArrayList<>();
        if (creatorSaleJb == null) {
            creatorSaleJb = new SelPickerDialogCreator();
            dialog_saleJb = creatorSaleJb.createDialog(mContext);
        }
        // One dialog serves every picker here, so each opening sets its own listener.
        creatorSaleJb.setOnEnsureListener((pos, jsonBean) -> {
            if (pos < selectCanList.size()) {
                Log.e(TAG, "selectCan: " + selectCanList.get(pos));
                textRideNumber.setText(selectCanList.get(pos));
            }
            creatorSaleJb.dismissDialog();
        });
        creatorSaleJb.setPickerData(selectCanList, Sel_saleJb_Pos);
        dialog_saleJb.show();
    }

    /**
     * 选择人数
     */
    private void selectCanNumber() {
        // Fixed choices of 1 to 9 riders; the chosen string is shown as it is in textRideNumber.
        final ArrayList<String> selectCanList = new ArrayList<>();
        selectCanList.add("1");
        selectCanList.add("2");
        selectCanList.add("3");
        selectCanList.add("4");
        selectCanList.add("5");
        selectCanList.add("6");
        selectCanList.add("7");
        selectCanList.add("8");
        selectCanList.add("9");
        if (creatorSaleJb == null) {
            creatorSaleJb = new SelPickerDialogCreator();
            dialog_saleJb = creatorSaleJb.createDialog(mContext);
        }
        // One dialog serves every picker here, so each opening sets its own listener.
        creatorSaleJb.setOnEnsureListener((pos, jsonBean) -> {
            if (pos < selectCanList.size()) {
                Log.e(TAG, "selectCan: " + selectCanList.get(pos));
                textRideNumber.setText(selectCanList.get(pos));
            }
            creatorSaleJb.dismissDialog();
        });
        creatorSaleJb.setPickerData(selectCanList, Sel_saleJb_Pos);
        dialog_saleJb.show();
    }

    /**
     * 类型选择
     */
    private void selectCan(List<TypeData> typeDataList) {
        ArrayList<String> selectCanList = new ArrayList<>();
        for (TypeData typeData : typeDataList) {
            selectCanList.add(typeData.getTitle());
        }
        if (creatorSaleJb == null) {
            creatorSaleJb = new SelPickerDialogCreator();
            dialog_saleJb = creatorSaleJb.createDialog(mContext);
        }
        // One dialog serves every picker here, so each opening sets its own listener.
        creatorSaleJb.setOnEnsureListener((pos, jsonBean) -> {
            if (pos < typeDataList.size()) {
                Log.e(TAG, "selectCan: " + typeDataList.get(pos).getNid());
                // Picking a type changes typeNid and reloads the whole form, since itype and the
                // visible sections depend on the type.
                typeNid = typeDataList.get(pos).getNid();
                typeTv.setText(typeDataList.get(pos).getTitle());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDialog("加载中...");
                    }
                });
                getData();
            }
            creatorSaleJb.dismissDialog();
        });
        creatorSaleJb.setPickerData(selectCanList, Sel_saleJb_Pos);
        dialog_saleJb.show();
    }

    /**
     * Decides, after a permission check, whether a grid tap adds pictures or opens the viewer; the
     * last child of the grid is treated as the add cell.
     */
    @SuppressLint("NewApi")
    private void requestPermissions(String[] permissionsList, AdapterView<?> parent, View view, int position, long id) {
        // Below Android 6.0 permissions are granted at install time, so the else branch goes
        // straight to the picture action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Requests at runtime only while none of the listed permissions is marked
            // always-denied; otherwise it acts as though access is already available.
            if (!AndPermission.hasAlwaysDeniedPermission(this, permissionsList)) {
                AndPermission.with(mContext)
                        .runtime()
                        .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                                , Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                        .rationale((context, permissions, executor) -> {
                            // 此处可以选择显示提示弹窗
                            String message = "请授权该下的权限\n"
                                    + Permission.transformText(context, permissions);
                            new AlertDialog.Builder(context)
                                    .setCancelable(false)
                                    .setTitle("提示")
                                    .setMessage(message)
                                    .setPositiveButton("确定", (dialog, which) -> executor.execute())
                                    .setNegativeButton("取消", (dialog, which) -> executor.cancel())
                                    .show();
                        })
                        .onGranted(permissions -> {
                            Log.d("permission", "");
                            // With 3 photos, tapping the last cell opens the gallery with room for
                            // 6; tapping any other cell, or the last one once 9 are held, opens
                            // the viewer.
                            if (position == parent.getChildCount() - 1 && mPhotoList.size() < 9) {
                                selectPic(9 - mPhotoList.size());
                            } else {
                                viewPluImg(position, mPhotoList);
                            }
                        })
                        .onDenied(permissions -> {
                            Toast.makeText(mContext, "没有获取照相机权限，该功能无法使用", Toast.LENGTH_SHORT).show();
                            // Only when the user has ticked never-ask-again does it send them to
                            // the app's system settings page.
                            if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                                // 这些权限被用户总是拒绝。
                                showSettingDialog(mContext, permissions);
                            }
                        })
                        .start();
            } else {
                Log.i(TAG, "hasPermission: ");
                // Same rule as in the granted case: the last cell adds pictures until 9 are held,
                // after which it opens the viewer like every other cell.
                if (position == parent.getChildCount() - 1) {
                    if (mPhotoList.size() == 9) {
                        viewPluImg(position, mPhotoList);
                        //点击查看图片
                    } else {
                        //添加图片
                        selectPic(9 - mPhotoList.size());
                    }
                } else {
                    //点击查看图片
                    viewPluImg(position, mPhotoList);
                }
            }
        } else {
            Log.i(TAG, "SDK_INT: ");
            if (position == parent.getChildCount() - 1) {
                if (mPhotoList.size() == 9) {
                    viewPluImg(position, mPhotoList);
                    //点击查看图片
                } else {
                    //添加图片
                    selectPic(9 - mPhotoList.size());
                }
            } else {
                //点击查看图片
                viewPluImg(position, mPhotoList);
            }
        }
    }

    /**
     * 这里只针对Android5.0以上做了兼容，如果要兼容Android5.0以下，请测试。
     */
    private void showSettingDialog(Context context, final List<String> permissions) {
        // Opens the app-details settings page by its action string on Android 5.0 and above, and
        // by the Settings constant on 4.4.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// 应用详情页，权限在此开启。
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
        } else if (Build.VERSION.SDK_INT == 19) {// 这个是4.4的方式。
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
        }
    }

    /**
     * The viewer gets the whole list and the tapped index; its result under request code 10
     * replaces mPhotoList.
     */
    private void viewPluImg(int position, ArrayList<String> mPhotoList) {
        Intent intent = new Intent(this, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mPhotoList);
        intent.putExtra("position", position);
        intent.putExtra("type", 0);
        startActivityForResult(intent, 10);
    }

    /**
     * Allows at most photoNum images so the total stays within nine; compression is on, so most
     * picks come back with a compressed path.
     */
    private void selectPic(int photoNum) {
        PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(photoNum)
                .enableCrop(false)
                .withAspectRatio(1, 1)
                .compressFocusAlpha(false)
                .compress(true)
                //压缩质量
                .compressQuality(95)
                .cropCompressQuality(100)
                .forResult(requset_photo);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10:
                // Takes the viewer's returned list as the new truth, so deletions made there show
                // up in the grid.
                ArrayList<String> photoList = data.getStringArrayListExtra("img_list");
                mPhotoList.clear();
                mPhotoList.addAll(photoList);
                imageGridAdapter.notifyDataSetChanged();
                break;
            case requset_photo:
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                ArrayList<String> paths = new ArrayList<String>();
                List<File> files = new ArrayList<>();

                // An empty selection, such as a cancelled pick, skips the upload and leaves the
                // grid as it was.
                if (selectList.size() > 0) {
                    for (int i = 0; i < selectList.size(); i++) {
                        // 已压缩的取压缩后路径，否则取原图路径
                        if (selectList.get(i).isCompressed()) {
                            files.add(new File(selectList.get(i).getCompressPath()));
                            Log.e(TAG, "onActivityResult: " + FileUtils.getDataSize(new File(selectList.get(i).getCompressPath()).length()));
                        } else {
                            files.add(new File(selectList.get(i).getPath()));
                            Log.e(TAG, "onActivityResult: " + FileUtils.getDataSize(new File(selectList.get(i).getPath()).length()));

                        }
                    }
                    runOnUiThread(() -> showDialog("正在上传"));
                    // All picked files go in one request; the URLs come back in its response
                    // rather than through the paths list.
                    upLoadImag(files, paths);
                }
                break;
            case 10011:
                if (data != null) {
                    // TopActivity returns the chosen placement; only a non-empty name replaces the
                    // text on the top field.
                    chooseTopData = (ChooseTopData) data.getSerializableExtra("data");
                    if (chooseTopData != null && !TextUtils.isEmpty(chooseTopData.getName())) {
                        topTv.setText(chooseTopData.getName());
                    }
                }
                break;
        }
    }


    /**
     * 上传图片
     */
    private void upLoadImag(List<File> files, final List<String> ossFile) {

        // Reads the stored user record and sends its id, type, business id and token along with
        // the files.
        UserBean userBean = LitePal.findFirst(UserBean.class);
        OkGo.<String>post(MainApis.HOST + "PersonalCenterApi/SaveFilesBatch")
                .tag(this)
                .params("userNid", userBean.getNid())
                .params("customerType", userBean.getCustomerType())
                .params("businessNid", userBean.getBusinessNid())
                .params("token", userBean.getToken())
                .addFileParams("files", files)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UploadImgBean uploadImgBean = new Gson().fromJson(response.body(), UploadImgBean.class);
                        if (uploadImgBean != null && uploadImgBean.getData() != null) {
                            // The server returns the URLs as one comma-separated string, so "a,b"
                            // adds two entries after the existing photos.
                            String path[] = uploadImgBean.getData().getUrl().split(",");
                            mPhotoList.addAll(Arrays.asList(path));
                            imageGridAdapter.notifyDataSetChanged();
                            ToastUtil.shortShow(uploadImgBean.getMsg());
                        }
                        // The dialog is dismissed on success and on error, even when the body
                        // cannot be parsed into data.
                        disMissDialog();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtil.shortShow(response.getException().getMessage());
                        disMissDialog();
                    }
                });
    }

    @OnClick({R.id.type_tv, R.id.top_tv, R.id.sure_tv, R.id.text_friend_type, R.id.contact_layout, R.id.ride_time_layout, R.id.ride_number_layout, R.id.emoji_image})
    public void onViewClicked(View view) {
        // All three texts are read before branching, though only the submit case uses them.
        String serviceStr = serviceEdit.getText().toString();
        String phoneStr = phoneEdit.getText().toString();
        String nameStr = nameEdit.getText().toString();
        StringBuffer tagSb = new StringBuffer();
        // Any tap on these views first closes both the plate keyboard and the system keyboard.
        hideCarNumberLayout();
        SoftKeyboardUtil.hideSoftKeyboard(mContext);
        switch (view.getId()) {
            case R.id.type_tv:
                // Ignores the tap until the loaded data has supplied at least one type.
                if (typeDataList == null || typeDataList.size() == 0) {
                    return;
                }
                selectCan(typeDataList);
                break;
            case R.id.contact_layout:
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                } else {
                    checkBox.setChecked(true);
                }
                break;
            case R.id.emoji_image:
                // Toggles the emoji panel after the system keyboard has been closed, so the panel
                // does not open under it.
                SoftKeyboardUtil.hideKeyboard(mContext);
                if (containerFrameLayout.isShown()) {
                    containerFrameLayout.setVisibility(View.GONE);
                } else {
                    containerFrameLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.top_tv:
                // An existing post being edited (isEdit of 1) cannot change its placement, so the
                // tap is ignored.
                if (fillReleaseData != null && 1 == fillReleaseData.getIsEdit()) {
                    return;
                }
                Intent intent = new Intent(mContext, TopActivity.class);
                intent.putExtra("typeNid", typeNid);
                intent.putExtra("data", chooseTopData);
                startActivityForResult(intent, 10011);

                break;
            case R.id.ride_time_layout:
                // Rebuilds the picker's three lists from timeData each time before showing it.
                initJsonData();
                showPickerView();
                break;
            case R.id.ride_number_layout:
                selectCanNumber();
                break;
            case R.id.sure_tv:
                // Closes the emoji panel before validation so any toast is not hidden behind it.
                if (containerFrameLayout.isShown()) {
                    containerFrameLayout.setVisibility(View.GONE);
                }
                sure(serviceStr, phoneStr, nameStr, tagSb);
                break;
        }
    }


    /**
     * Three parallel lists for the linked picker: options2Items.get(i) holds the children of
     * options1Items.get(i), and options3Items.get(i).get(j) holds the children of that child.
     */
    private List<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Needs timeData from getReleaseMessage; two top entries with three children each give two
     * first-level names, two lists of three, and two lists of three lists.
     */
    private void initJsonData() {
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        // 选项1
        for (int i = 0; i < timeData.size(); i++) {
            options1Items.add(timeData.get(i).getName());
            ArrayList<String> options2Items01 = new ArrayList<>();
            ArrayList<ArrayList<String>> options3Items01 = new ArrayList<>();
            for (int j = 0; j < timeData.get(i).getChildren().size(); j++) {
                options2Items01.add(timeData.get(i).getChildren().get(j).getName());
                ArrayList<String> options3Items_01 = new ArrayList<>();
                for (int k = 0; k < timeData.get(i).getChildren().get(j).getChildren().size(); k++) {
                    options3Items_01.add(timeData.get(i).getChildren().get(j).getChildren().get(k).getName());
                }
                options3Items01.add(options3Items_01);
            }
            options2Items.add(options2Items01);
            options3Items.add(options3Items01);
        }
    }

    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            // Joins the three chosen names with "/"; a level with no entries gives an empty part,
            // so a top entry with no children shows as "A//".
            String text = (options1Items.size() > 0 ? options1Items.get(options1) : "") + "/"
                    + (options2Items.size() > 0 && options2Items.get(options1).size() > 0 ? options2Items.get(options1).get(option2) : "") + "/"
                    + (options2Items.size() > 0 && options3Items.get(options1).size() > 0 && options3Items.get(options1).get(option2).size() > 0 ? options3Items.get(options1).get(option2).get(options3) : "");
            textRideTime.setText(text);
        })
                .setTitleText("乘车时间")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * 验证并提交发布信息
     */
    @SuppressLint("ResourceAsColor")
    private void sure(String serviceStr, String phoneStr, String nameStr, StringBuffer tagSb) {

        // Checks run in a fixed order (description, name, phone, phone length, terms, then
        // type-specific fields) and the first failure shows a toast and stops.
        if (TextUtils.isEmpty(serviceStr)) {
            showToast("请填写介绍");
            return;
        }

        if (TextUtils.isEmpty(nameStr)) {
            showToast("请填写联系人姓名");
            return;
        }

        if (TextUtils.isEmpty(phoneStr)) {
            showToast("请填写联系方式");
            return;
        }

        // Accepts 6 to 11 characters, so "12345" is rejected and "12345678901" passes; the content
        // itself is not checked.
        if (phoneStr.length() >= 6 && phoneStr.length() <= 11) {
        } else {
            showToast("请填写正确的联系方式");
            return;
        }

        // Collects the ids of checked tags comma-separated; with tags 3 and 7 checked the result
        // is "3,7", and with none it stays empty.
        if (tagDataList.size() != 0) {
            for (int i = 0; i < tagDataList.size(); i++) {
                if (tagDataList.get(i).isChecked()) {
                    if (tagSb.length() == 0) {
                        tagSb.append(tagDataList.get(i).getId());
                    } else {
                        tagSb.append(",");
                        tagSb.append(tagDataList.get(i).getId());
                    }
                }
            }
        }

        // The terms box is checked only after the tags have been collected, so a failure here
        // discards the collected ids until the next tap.
        if (!checkBox.isChecked()) {
            showToast("请阅读并勾选条款");
            return;
        }
        // Type-specific answers go as a JSON array of ToJson label/value pairs in the last
        // SaveMessage argument.
        List<ToJson> json = new ArrayList<>();
        String departureStr = editDeparture.getText().toString();
        String destinationStr = editDestination.getText().toString();
        String carNumberStr = editCarNumber.getText().toString();
        String rideTimeStr = textRideTime.getText().toString();
        String rideNumberStr = textRideNumber.getText().toString();
        String ageStr;

        switch (itype) {
            case 0:
                break;
            case 1:
                if (TextUtils.isEmpty(departureStr)) {
                    showToast("请输入出发地");
                    return;
                }
                if (TextUtils.isEmpty(destinationStr)) {
                    showToast("请输入目的地");
                    return;
                }
                json.add(new ToJson("出发地", departureStr));
                json.add(new ToJson("目的地", destinationStr));
                break;
            case 2:
                ageStr = editAge.getText().toString();
                if (TextUtils.isEmpty(ageStr)) {
                    showToast("请填写本人年龄");
                    return;
                }
                if (gender == 0) {
                    json.add(new ToJson("本人性别", "男"));
                }
                if (1 == gender) {
                    json.add(new ToJson("本人性别", "女"));
                }

                json.add(new ToJson("本人年龄", ageStr));
                break;
            case 3:
                break;
            case 4:
                if (TextUtils.isEmpty(departureStr)) {
                    showToast("请输入出发地");
                    return;
                }
                if (TextUtils.isEmpty(destinationStr)) {
                    showToast("请输入目的地");
                    return;
                }
                json.add(new ToJson("出发地", departureStr));
                json.add(new ToJson("目的地", destinationStr));
                break;
        }
        // Joins every photo URL with commas, so two photos become "u1,u2" and no photos an empty
        // string.
        StringBuilder photos = new StringBuilder();
        for (int i = 0; i < mPhotoList.size(); i++) {
            if (photos.length() == 0) {
                photos.append(mPhotoList.get(i));
            } else {
                photos.append(",");
                photos.append(mPhotoList.get(i));
            }
        }

        // Unverified users get a prompt to open CertificationActivity instead of a save; nothing
        // is sent in that case.
        if ("0".equals(isAuth)) {
            myAlertDialog.setGone().setTitle("提示").setMsg("需要认证后才能发布信息").setNegativeButton("暂时不用", R.color.text_gray_1, v -> {
            }).setPositiveButton("去认证", R.color.white, -1, v -> {
                Intent intent1 = new Intent(mContext, CertificationActivity.class);
                startActivity(intent1);
            }).show();
            return;
        } else {
            showDialog("提交发布中...");
            // Without a placement choice all four top fields go as empty strings; otherwise type,
            // duration and the two times come from chooseTopData.
            if (chooseTopData == null) {
                mPresenter.SaveMessage(nid, typeNid, serviceStr, photos.toString(), phoneStr, nameStr, tagSb.toString(), "", "", "", "", new Gson().toJson(json));
            } else {
                mPresenter.SaveMessage(nid, typeNid, serviceStr, photos.toString(), phoneStr, nameStr, tagSb.toString(), chooseTopData.getTopType(), chooseTopData.getDuration(), chooseTopData.getTime1(), chooseTopData.getTime2(), new Gson().toJson(json));

            }
        }
    }

    @Override
    public void getReleaseMessage(FillReleaseData fillReleaseData) {
        this.fillReleaseData = fillReleaseData;
        if (fillReleaseData != null) {
            itype = fillReleaseData.getItype();
            timeData = fillReleaseData.getTimeData();
            // itype picks the title and which extra sections show; these branches only make
            // sections visible and do not hide the ones shown for an earlier type.
            switch (fillReleaseData.getItype()) {
                case 0:
                    title = "求职";
                    break;
                case 1:
                    title = fillReleaseData.getTypeName();
                    departureLayout.setVisibility(View.VISIBLE);
                    destinationLayout.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    title = "征婚交友";
                    text1.setText("交友类型");
                    //交友类型
                    friendTypeLayout.setVisibility(View.GONE);
                    //性别
                    genderLayout.setVisibility(View.VISIBLE);
                    //年龄
                    ageLayout.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    title = "普通";
                    break;
                case 4:
                    title = fillReleaseData.getTypeName();
                    //出发地
                    departureLayout.setVisibility(View.VISIBLE);
                    //目的地
                    destinationLayout.setVisibility(View.VISIBLE);
                    break;
            }
            myTitle.setTitleText(title);
            typeTv.setText(fillReleaseData.getTypeName());
            // The server's ids replace the local ones, so later saves and reloads use what the
            // server returned.
            typeNid = fillReleaseData.getTypeNid();
            nid = fillReleaseData.getNid();
            // Seeds the placement only when none is held, so a choice made in TopActivity survives
            // later reloads.
            if (chooseTopData == null) {
                chooseTopData = new ChooseTopData();
                chooseTopData.setTime1(fillReleaseData.getTime1());
                chooseTopData.setTime2(fillReleaseData.getTime2());
                chooseTopData.setName(fillReleaseData.getDurationTxt());
                chooseTopData.setDuration(String.valueOf(fillReleaseData.getDuration()));
                chooseTopData.setTopType(String.valueOf(fillReleaseData.getTopType()));
            }
            if (!TextUtils.isEmpty(fillReleaseData.getDurationTxt())) {
                topTv.setText(fillReleaseData.getDurationTxt());
            }
            if (fillReleaseData.getTypeData() != null && fillReleaseData.getTypeData().size() != 0) {
                typeDataList = fillReleaseData.getTypeData();
            }
            if (!TextUtils.isEmpty(fillReleaseData.getTopMsg())) {
                topMsg.setText(fillReleaseData.getTopMsg());
            }
            if (!TextUtils.isEmpty(fillReleaseData.getTitle())) {
                contentTv.setText(fillReleaseData.getTitle());
            }
            if (!TextUtils.isEmpty(fillReleaseData.getGreyText())) {
                serviceEdit.setHint(fillReleaseData.getGreyText());
            }
            if (!TextUtils.isEmpty(fillReleaseData.getName())) {
                nameTv.setText(fillReleaseData.getName());
            }
            if (!TextUtils.isEmpty(fillReleaseData.getPhone())) {
                phoneEdit.setText(fillReleaseData.getPhone());
            }
            if (!TextUtils.isEmpty(fillReleaseData.getContacts())) {
                nameEdit.setText(fillReleaseData.getContacts());
            }
            if (!TextUtils.isEmpty(fillReleaseData.getRemarks())) {
                // The saved description may contain emoji tokens, so it goes through the emoji
                // renderer instead of a plain setText.
                EmojiUtil.handlerEmojiText(serviceEdit, fillReleaseData.getRemarks(), mContext);
            }
            if (!TextUtils.isEmpty(fillReleaseData.getExplain())) {
                textExplain.setText(fillReleaseData.getExplain());
            }

            // Replaces the tags only when the reply has some; the new TagData objects carry
            // whatever checked state the server set.
            if (fillReleaseData.getTagData() != null && fillReleaseData.getTagData().size() > 0) {
                tagDataList.clear();
                tagDataList.addAll(fillReleaseData.getTagData());
                flowLayoutAdapter.notifyDataSetChanged();
            }

            // Splits the stored comma-separated picture URLs into grid entries.
            if (!TextUtils.isEmpty(fillReleaseData.getBannerImg())) {
                String url[] = fillReleaseData.getBannerImg().split(",");

                if (url.length > 0) {
                    // A reload (another type) brings the same pictures again: they replace the list.
                    mPhotoList.clear();
                    mPhotoList.addAll(Arrays.asList(url));
                }
                imageGridAdapter.notifyDataSetChanged();
            }
        }
        disMissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SoftKeyboardUtil.hideSoftKeyboard(mContext);
        // Closes dialogs still on screen so they are not left attached to a finished window, and
        // cancels any pending toast.
        if (dialog_saleJb != null && dialog_saleJb.isShowing()) {
            dialog_saleJb.dismiss();
        }
        if (myAlertDialog != null && myAlertDialog.isShowing()) {
            myAlertDialog.dismiss();
        }
        if (toast != null) {
            toast.cancel();
        }
    }

    @Override
    public void getSaveMessage(String message, String nid, String sum) {
        disMissDialog();
        if (Double.parseDouble(sum) > 0) {
            pay(sum, nid);
        } else {
            if (!TextUtils.isEmpty(message)) {
                // One Toast is reused by updating its text, so quick messages replace each other
                // instead of queueing.
                if (toast == null) {
                    toast = Toast.makeText(FillInTheReleaseActivity.this, message, Toast.LENGTH_SHORT);
                } else {
                    toast.setText(message);
                }
                toast.show();
            }
            Intent intent1 = new Intent(mContext, PayResultActivity.class);
            startActivity(intent1);
            finish();
        }

    }

    @Override
    public void getOrderPayment(PayData dataBeans, int type) {
        // Stored so the payment handler can later read the transaction id.
        payData = dataBeans;
        if (dataBeans != null) {
            if (type == 1) {
                payAli(dataBeans);
            }
            if (type == 2) {
                payWechat(dataBeans);
            }
        }
    }

    /**
     * Message codes the payment handler switches on.
     */
    private static final int SDK_PAY_FLAG = 1;

    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Needs both the app id and the private key from the server; without either it shows an alert
     * and does not pay.
     */
    private void payAli(final PayData dataBeans1) {
        if (TextUtils.isEmpty(dataBeans1.getAppid())
                || TextUtils.isEmpty(dataBeans1.getPriv_alipay())) {
            if (!mContext.isFinishing()) {
                showAlert(FillInTheReleaseActivity.this, getString(R.string.error_missing_appid_rsa_private));
            }
            return;
        }
        // The key has just been checked as non-empty, so this is true here and the order is signed
        // with RSA2.
        boolean rsa2 = (dataBeans1.getPriv_alipay().length() > 0);
        Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap(dataBeans1);

        String orderParam = OrderInfoUtil2_0.buildOrderParam(params);
        String sign = OrderInfoUtil2_0.getSign(params, dataBeans1.getPriv_alipay(), rsa2);
        // The order string sent to payV2 is the URL-style parameter string followed by "&" and the
        // signature part.
        final String orderInfo = orderParam + "&" + sign;

        // payV2 blocks while the payment UI runs, so it is called on a new thread and its result
        // is handed back through mHandler.
        Runnable payRunnable = () -> {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(mContext);
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Log.i("msp", result.toString());
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created while the activity is built on the main thread, so handleMessage runs there and may
     * touch views and the presenter.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:

                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        if (!mContext.isFinishing()) {
                            Log.e(TAG, "handleMessage: " + getString(R.string.pay_success) + payResult);
                        }
                        // A successful status asks the server for the payment state by transaction
                        // id; getPaymentState then opens the result screen.
                        if (payData != null && !TextUtils.isEmpty(payData.getTransaction_id())) {
                            mPresenter.PaymentState(payData.getTransaction_id());
                        }
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (!mContext.isFinishing()) {
                            Log.e(TAG, "handleMessage: " + getString(R.string.pay_failed) + payResult);
                            showAlert(FillInTheReleaseActivity.this, getString(R.string.pay_failed) + payResult.getMemo());
                        }
                    }

                    break;
                // Handles auth results; this class itself never posts a message with this code.
                case SDK_AUTH_FLAG:
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus1 = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus1, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        if (!mContext.isFinishing()) {
                            showAlert(FillInTheReleaseActivity.this, getString(R.string.auth_success) + authResult);
                        }
                    } else {
                        // 其他状态值则为授权失败
                        if (!mContext.isFinishing()) {
                            showAlert(FillInTheReleaseActivity.this, getString(R.string.auth_failed) + authResult);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds the pay request from the order data the server prepared, including its signature;
     * extData carries the transaction id along with the request.
     */
    private void payWechat(PayData data) {
        IWXAPI api = WXAPIFactory.createWXAPI(FillInTheReleaseActivity.this, data.getAppid());
        api.registerApp(data.getAppid());
        PayReq request = new PayReq();
        request.appId = data.getAppid();
        request.partnerId = data.getMch_id();
        request.prepayId = data.getOrder_id();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = data.getNonce_str();
        request.timeStamp = data.getTimeStamp();
        request.sign = data.getSign();
        request.extData = data.getTransaction_id();
        api.sendReq(request);
    }

    /**
     * Shows a plain alert with a confirm button; the short form passes no dismiss listener.
     */
    private static void showAlert(Context ctx, String info) {
        showAlert(ctx, info, null);
    }

    private static void showAlert(Context ctx, String info, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(ctx)
                .setMessage(info)
                .setPositiveButton(R.string.confirm, null)
                .setOnDismissListener(onDismiss)
                .show();
    }

    /**
     * Order failures only show the message; the user stays on the form and can submit again.
     */
    @Override
    public void getOrderError(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if (toast == null) {
                toast = Toast.makeText(FillInTheReleaseActivity.this, msg, Toast.LENGTH_SHORT);
            } else {
                toast.setText(msg);
            }
            toast.show();
        }
    }

    @Override
    public void getPaymentState(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if (toast == null) {
                toast = Toast.makeText(FillInTheReleaseActivity.this, msg, Toast.LENGTH_SHORT);
            } else {
                toast.setText(msg);
            }
            toast.show();
        }
        Intent intent1 = new Intent(mContext, PayResultActivity.class);
        startActivity(intent1);
        finish();
    }

    @Override
    public void getAuthData(String isAuth) {
        this.isAuth = isAuth;
    }

    @Override
    public void onSaveMessageError(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if (toast == null) {
                toast = Toast.makeText(FillInTheReleaseActivity.this, msg, Toast.LENGTH_SHORT);
            } else {
                toast.setText(msg);
            }
            toast.show();
        }
    }

    /**
     * The shared Toast, reused by every message path and cancelled in onDestroy.
     */
    private Toast toast;
    private static final int PAY_TYPE_YUE = 3;
    private static final int PAY_TYPE_ALIBABA = 1;
    private static final int PAY_TYPE_WECHAT = 2;
    /**
     * The payment method chosen in the pay dialog; it is reset to the WeChat value after confirm
     * or quit, so every new dialog opens with that option selected.
     */
    private int payType = PAY_TYPE_WECHAT;
    private PayData payData;
    private RadioButton mIvWeichatSelect;
    private RadioButton mIvAliSelect;

    /**
     * Shows the amount with a currency suffix and two method rows; transactionNo comes from the
     * save reply and is passed to OrderPayment on confirm.
     */
    private void pay(String payMoney, final String transactionNo) {
        View view = getLayoutInflater().inflate(R.layout.dialog_pay, null);
        mIvWeichatSelect = view.findViewById(R.id.iv_buy_weichat_select);
        mIvAliSelect = view.findViewById(R.id.iv_buy_alipay_select);
        TextView mPriceTv = view.findViewById(R.id.price_tv);
        mIvWeichatSelect.setChecked(true);
        // Sets the radio buttons from payType, which given the resets below holds the WeChat value
        // whenever this dialog is built.
        if (payType == PAY_TYPE_WECHAT) {
            mIvWeichatSelect.setChecked(true);
            mIvAliSelect.setChecked(false);
        }

        if (payType == PAY_TYPE_ALIBABA) {
            mIvWeichatSelect.setChecked(false);
            mIvAliSelect.setChecked(true);
        }

        mPriceTv.setText(payMoney + "元");

        PayWayDialog mPayWayDialog = new PayWayDialog(mContext, view,
                new int[]{R.id.ll_pay_weichat, R.id.ll_pay_ali, R.id.tv_confirm, R.id.image_quit});
        mPayWayDialog.bottmShow();
        mPayWayDialog.setOnBottomItemClickListener((dialog, view1) -> {
            switch (view1.getId()) {
                case R.id.ll_pay_weichat:
                    if (PAY_TYPE_WECHAT != payType) {
                        mIvWeichatSelect.setChecked(true);
                        mIvAliSelect.setChecked(false);
                        payType = PAY_TYPE_WECHAT;
                    }
                    break;
                case R.id.ll_pay_ali:
                    if (PAY_TYPE_ALIBABA != payType) {
                        mIvWeichatSelect.setChecked(false);

                        mIvAliSelect.setChecked(true);

                        payType = PAY_TYPE_ALIBABA;
                    }
                    break;
                case R.id.tv_confirm:

                    // The WeChat route is offered only when the app is installed; otherwise a
                    // toast is shown and no order is requested.
                    if (payType == PAY_TYPE_WECHAT) {
                        if (isWxAppInstalled(mContext)) {
                            mPresenter.OrderPayment(transactionNo, payType, 0);
                        } else {
                            showToast("该手机未安装微信应用");
                        }
                    } else {
                        mPresenter.OrderPayment(transactionNo, payType, 0);
                    }
                    payType = PAY_TYPE_WECHAT;
                    dialog.cancel();
                    break;
                case R.id.image_quit:
                    payType = PAY_TYPE_WECHAT;
                    dialog.cancel();
                    break;
            }
        });
    }

    /**
     * Registers an IWXAPI instance only to ask whether the app is installed on this device.
     */
    public static boolean isWxAppInstalled(Context context) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, null);
        wxapi.registerApp("YOUR_WECHAT_APP_ID");//应用ID
        return wxapi.isWXAppInstalled();
    }

    /**
     * Sets the window's alpha from the given value and turns on the dim-behind flag so the change
     * applies.
     */
    private void darkenBackground(Float bgcolor) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgcolor;
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * Both the presenter's completion and error paths close the loading dialog, so a failed
     * request does not leave it spinning.
     */
    @Override
    public void onComplete() {
        super.onComplete();
        disMissDialog();
    }

    @Override
    public void onError(String errMsg) {
        super.onError(errMsg);
        disMissDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first closes an open emoji panel; only when the panel is hidden does it finish the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (containerFrameLayout.isShown()) {
                containerFrameLayout.setVisibility(View.GONE);
            } else {
                finish();
            }
        }
        return false;
    }


    /**
     * Called before most taps so the custom plate keyboard does not stay over the form.
     */
    private void hideCarNumberLayout() {
        if (carNumberKeyboardUtil != null && carNumberKeyboardUtil.isShow()) {
            carNumberKeyboardUtil.hideKeyboard();
        }
    }

    @Override
    public void onEmojiDelete() {
        String text = serviceEdit.getText().toString();
        if (text.isEmpty()) {
            return;
        }
        if ("]".equals(text.substring(text.length() - 1))) {
            int index = text.lastIndexOf("face[");
            // A "]" with no token start is treated as an ordinary character and removed by a
            // delete key event.
            if (index == -1) {
                int action = KeyEvent.ACTION_DOWN;
                int code = KeyEvent.KEYCODE_DEL;
                KeyEvent event = new KeyEvent(action, code);
                serviceEdit.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                displayTextView();
                return;
            }
            serviceEdit.getText().delete(index, text.length());
            displayTextView();
            return;
        }
        // For any other last character a delete key event is sent, which deletes at the cursor as
        // the keyboard would.
        int action = KeyEvent.ACTION_DOWN;
        int code = KeyEvent.KEYCODE_DEL;
        KeyEvent event = new KeyEvent(action, code);
        serviceEdit.onKeyDown(KeyEvent.KEYCODE_DEL, event);
        displayTextView();
    }

    @Override
    public void onEmojiClick(Emoji emoji) {

        if (emoji != null) {
            // Inserts the token at the cursor, or appends it when there is no selection (index
            // below 0).
            int index = serviceEdit.getSelectionStart();
            Log.e(TAG, "index: " + index);
            Editable editable = serviceEdit.getEditableText();
            if (index < 0) {
                editable.append(emoji.getContent());
            } else {
                editable.insert(index, emoji.getContent());
            }
        }
        // Re-renders the whole text so the new token shows as an image, then moves the cursor to
        // the end.
        displayTextView();
        serviceEdit.setSelection(serviceEdit.getText().toString().length());
    }

    /**
     * 解析表情以及链接
     */
    private void displayTextView() {
        // Parses the full text each time and swaps emoji tokens for images; empty text is left
        // untouched.
        String strContent = serviceEdit.getText().toString();
        if (!TextUtils.isEmpty(strContent)) {
            EmojiUtil.handlerEmojiEdittext(serviceEdit, serviceEdit.getText().toString(), mContext);
        }
    }
}
