/*
 * Lets the user edit a profile (head image, nickname, gender and birthday) and save it through the
 * presenter. On start, the presenter's PersonalCenter call returns a profile to getPersonalCenter,
 * which fills the form and the gender and imageString fields. Tapping the head image runs a
 * runtime-permission flow and then an image picker. The picked file is previewed, then uploaded
 * with OkGo, and the src returned by the server replaces imageString. Save validates the form,
 * sends imageString, nickname, gender and birthday to SaveCustomer, and finishes with RESULT_OK
 * once getSaveCustomer is called.
 */
package com.cydania.convenientpeople.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.base.BaseActivity;
import com.cydania.convenientpeople.bean.UploadImgData;
import com.cydania.convenientpeople.bean.UserBean;
import com.cydania.convenientpeople.bean.mine.MineData;
import com.cydania.convenientpeople.contact.BaseInfoContract;
import com.cydania.convenientpeople.http.MainApis;
import com.cydania.convenientpeople.http.MainHttpResponse;
import com.cydania.convenientpeople.presenter.BaseInfoPresenter;
import com.cydania.convenientpeople.utils.GlideEngine;
import com.cydania.convenientpeople.utils.ToastUtil;
import com.cydania.convenientpeople.widght.CircleImageView;
import com.cydania.convenientpeople.widght.MyTitleView;
import com.facebook.stetho.common.LogUtil;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

public class BaseInfoActivity extends BaseActivity<BaseInfoPresenter> implements BaseInfoContract.View {
	@BindView(R.id.my_title)
	MyTitleView myTitle;
	@BindView(R.id.circle_img)
	CircleImageView circleImg;
	@BindView(R.id.head_img_layout)
	LinearLayout headImgLayout;
	@BindView(R.id.nick_name_tv)
	EditText nickNameTv;
	@BindView(R.id.radio_button1)
	RadioButton radioButton1;
	@BindView(R.id.radio_button2)
	RadioButton radioButton2;
	@BindView(R.id.radio_group)
	RadioGroup radioGroup;
	@BindView(R.id.birthday_tv)
	TextView birthdayTv;
	@BindView(R.id.birthday_layout)
	LinearLayout birthdayLayout;
	@BindView(R.id.save_btn)
	TextView saveBtn;
	
	/**
	 * Built once in initTimePicker during initEventAndData, and reused for every birthday tap.
	 */
	private TimePickerView pvTime;
	/**
	 * Stays -1 until the server profile or the radio group sets it; save sends whatever value it
	 * holds, so -1 goes out if neither happened.
	 */
	private int gender = -1;
	/**
	 * Head image address sent by save: first copied from the server profile, then replaced by the
	 * src returned from each successful upload.
	 */
	private String imageString;
	
	/**
	 * 1、判断 SDK 版本是否>=23；
	 * 2、权限是否已允许；
	 * 3、是否曾经拒绝过此权限；
	 */
	private String[] permissionsList = {
			Permission.WRITE_EXTERNAL_STORAGE,
			Permission.CAMERA,
			Permission.READ_EXTERNAL_STORAGE
	};
	/**
	 * Request code passed to PictureSelector.forResult and matched in onActivityResult to
	 * recognise the picker's answer.
	 */
	private final int requset_photo = 100;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initInject() {
		getActivityComponent().inject(this);
	}
	
	@Override
	protected int getLayout() {
		return R.layout.activity_base_info;
	}
	
	@Override
	protected void initEventAndData() {
		ImmersionBar.with(mContext)
				.statusBarColor(R.color.colorPrimary)       //状态栏颜色，不写默认透明色
				.statusBarDarkFont(true)               //状态栏字体是深色，不写默认为亮色
				.init();
		
		myTitle.setLeftView(R.drawable.ic_left_back);
		myTitle.getLeftBtn().setOnClickListener(v -> finish());
		myTitle.setTitleText("基本信息");
		
		// The profile arrives asynchronously in getPersonalCenter, which fills the views set up
		// here.
		mPresenter.PersonalCenter();
		// The radio_button1 id maps to 0 and any other checked id maps to 1, the same mapping
		// getPersonalCenter uses when it checks a button.
		radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
			if (checkedId == R.id.radio_button1) {
				gender = 0;
			} else {
				gender = 1;
			}
		});
		initTimePicker();
	}
	
	@OnClick({R.id.head_img_layout, R.id.birthday_layout, R.id.save_btn})
	public void onViewClicked(View view) {
		
		switch (view.getId()) {
			case R.id.head_img_layout:
				// Leads to selectPic once every needed permission is granted, either at once or
				// after the user answers the prompt.
				requestPermissions(permissionsList);
				
				break;
			case R.id.birthday_layout:
				if (pvTime != null) {
					pvTime.show(view);
				}
				break;
			case R.id.save_btn:
				save();
				break;
		}
	}

	/**
	 * Checks the nickname before the birthday, so an all-empty form reports only the nickname.
	 * Either failure returns before the progress dialog opens. The dialog is closed later by
	 * getSaveCustomer or onError. The image sent is whatever imageString holds at this moment, so
	 * an upload counts only after its callback has stored the new src.
	 */
	private void save() {
		String birthday = birthdayTv.getText().toString();
		String name = nickNameTv.getText().toString();
		if (TextUtils.isEmpty(name)){
			showToast("请填入昵称");
			return;
		}
		if (TextUtils.isEmpty(birthday)) {
			showToast("请选择出生日期");
			return;
		}
		showDialog("正在保存");
		mPresenter.SaveCustomer(imageString, name, gender, birthday );
	}

	/**
	 * Builds the birthday picker with only year, month and day columns enabled; the boolean array
	 * covers year, month, day, hour, minute and second, in that order. A confirmed date is written
	 * into birthdayTv as getTime's text, which save later reads back.
	 */
	private void initTimePicker() {
		//时间选择器
		pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {//选中事件回调
				Log.i("pvTime", "onTimeSelect");
				birthdayTv.setText(getTime(date));
			}
		})
				.setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
				.setType(new boolean[]{true, true, true, false, false, false})
				.isDialog(true) //默认设置false ，内部实现将DecorView 作为它的父控件。
				.addOnCancelClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Log.i("pvTime", "onCancelClickListener");
					}
				})
				.setItemVisibleCount(3) //若设置偶数，实际值会加1（比如设置6，则最大可见条目为7）
				.setLineSpacingMultiplier(2.0f)
				.isAlphaGradient(true)
				.build();
		
		Dialog mDialog = pvTime.getDialog();
		// The layout and window changes below are applied only when the picker provides a dialog.
		if (mDialog != null) {
			
			// Full width, bottom gravity and zero side margins, together with the window gravity,
			// slide animation and 0.3 dim below, make the picker appear anchored to the bottom of
			// the screen.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT,
					Gravity.BOTTOM);
			
			params.leftMargin = 0;
			params.rightMargin = 0;
			pvTime.getDialogContainerLayout().setLayoutParams(params);
			
			Window dialogWindow = mDialog.getWindow();
			if (dialogWindow != null) {
				dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
				dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
				dialogWindow.setDimAmount(0.3f);
			}
		}
	}
	
	/**
	 * Example: a picked date of 5 March 2000 becomes "2000-03-05", the text shown in birthdayTv
	 * and later sent by save.
	 */
	private String getTime(Date date) {//可根据需要自行截取数据显示
		Log.d("getTime()", "choice date millis: " + date.getTime());
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		return format.format(date);
	}
	private void requestPermissions(String[] permissions) {
		// Runtime permissions exist only from API 23 on, so older devices skip straight to
		// selectPic in the else branch.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Only the three entries of permissionsList are checked. If any is missing, the
			// request below asks for four permissions, including RECORD_AUDIO.
			if (AndPermission.hasPermissions(this, permissions)) {
				Log.i(TAG, "hasPermission: ");
				selectPic();
			} else {
				AndPermission.with(mContext)
						.runtime()
						.permission(Permission.CAMERA,Permission.READ_EXTERNAL_STORAGE,Permission.WRITE_EXTERNAL_STORAGE,Permission.RECORD_AUDIO)
						.rationale((context, permissions1, executor) -> {
							// The dialog cannot be dismissed by tapping outside it, so the user
							// must choose between continuing the request and cancelling it.
							String message = "请授权该下的权限\n" + Permission.transformText(context, permissions1);
							new AlertDialog.Builder(context)
									.setCancelable(false)
									.setTitle("提示")
									.setMessage(message)
									.setPositiveButton("确定", (dialog, which) -> executor.execute())
									.setNegativeButton("取消", (dialog, which) -> executor.cancel())
									.show();
						})
						.onGranted(p -> {
							//权限通过
							Log.d("permission", "");
								selectPic();
						})
						.onDenied(p -> {
							Toast.makeText(mContext, "没有获取照相机权限，该功能无法使用"
									, Toast.LENGTH_SHORT).show();
							// When the user has blocked further prompts, the app's settings page
							// is opened instead, because the system will no longer show the
							// request.
							if (AndPermission.hasAlwaysDeniedPermission(mContext, p)) {
								showSettingDialog(mContext, p);
							}
						})
						.start();
				// This runs right after start(), before the user answers; the outcome arrives
				// later in onGranted or onDenied.
				Log.i(TAG, "No  hasPermission: ");
			}
		} else {
			Log.i(TAG, "SDK_INT: ");
			selectPic();
		}
	}
	
	/**
	 * On API 21 and up, as on API 19, this opens this app's details page, where its permissions
	 * are granted. Other versions do nothing.
	 */
	private void showSettingDialog(Context context, List<String> permissions) {
		// The only caller runs on API 23 and up, so this branch is the one taken from this screen.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Intent intent = new Intent();
			intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			intent.setData(Uri.parse("package:" + context.getPackageName()));
			context.startActivity(intent);
		} else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
			//4.4
			Intent intent = new Intent();
			intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.setData(Uri.parse("package:" + context.getPackageName()));
			context.startActivity(intent);
		}
	}
	
	/**
	 * Opens the gallery for one image, cropped to a 1:1 square and compressed at quality 90. The
	 * result comes back to onActivityResult under requset_photo.
	 */
	private void selectPic() {
		PictureSelector.create(mContext)
				.openGallery(PictureMimeType.ofImage())//图片类型
				.loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
				.maxSelectNum(1)// 最大图片选择数量
				.enableCrop(true)// 是否裁剪
				.withAspectRatio(1, 1)// 裁剪比例
				.compress(true)// 是否压缩
				.cropCompressQuality(90)// 裁剪压缩质量
				.forResult(requset_photo);
	}

	/**
	 * Fills each text view only when the server value is non-empty, so empty fields keep their
	 * layout text. imageString and gender are copied unconditionally.
	 */
	@Override
	public void getPersonalCenter(MineData data) {
		if (data != null){
			if (!TextUtils.isEmpty(data.getHeadImg())){
				Glide.with(mContext).load(data.getHeadImg()).into(circleImg);
			}
			if (!TextUtils.isEmpty(data.getName())){
				nickNameTv.setText(data.getName());
			}
			if (!TextUtils.isEmpty(data.getBirthday())){
				birthdayTv.setText(data.getBirthday());
			}
			imageString = data.getHeadImg();
			gender = data.getGender();
			// Any gender other than 0 or 1 leaves both buttons unchecked, but that value is still
			// kept in gender and sent by save.
			if (data.getGender() == 0){
				radioButton1.setChecked(true);
			}else if (1 == data.getGender()){
				radioButton2.setChecked(true);
			}
		}
	}
	
	/**
	 * Closes the dialog opened by save, shows any server message, and reports RESULT_OK to the
	 * starting activity before closing.
	 */
	@Override
	public void getSaveCustomer(String msg) {
		disMissDialog();
		if (!TextUtils.isEmpty(msg)){
			showToast(msg);
		}
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onError(String msg) {
		super.onError(msg);
		// Also closes the progress dialog opened by save, so a failed save does not leave it on
		// screen.
		disMissDialog();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the picker's request code is handled. The result code is not examined before the
		// media list is read.
		if (requestCode==requset_photo){
			//返回包含所选媒体信息的LocalMedia结果
			List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
			List<String> strings = new ArrayList<>();
			List<File> files = new ArrayList<>();
			// Each media item contributes its compressed path when one exists, otherwise its
			// original path. The strings and files lists are filled in the same order, so
			// strings.get(0) previews the file that is uploaded first.
			if (localMedias.size()>0){
				for (int i = 0; i < localMedias.size(); i++) {
					if (localMedias.get(i).isCompressed()){
						strings.add(localMedias.get(i).getCompressPath());
						files.add(new File(localMedias.get(i).getCompressPath()));
					}else {
						files.add(new File(localMedias.get(i).getPath()));
						strings.add(localMedias.get(i).getPath());
					}
				}

				Log.i(TAG, "onActivityResult: "+strings.toString());
				if (strings.size()>0){
					// The preview is shown right away, before the upload finishes or even
					// succeeds.
					Glide.with(mContext).load(strings.get(0)).into(circleImg);
				}
				// Closed by the onSuccess or onError callback in upImage.
				showDialog("上传图片中...");
				upImage(files);
			}
		}
		
	}
	
	private void upImage(List<File> files) {
		
			// Upload credentials come from the first stored UserBean; with none stored, no request
			// is sent.
			UserBean userBean = LitePal.findFirst(UserBean.class);
			if (userBean != null) {
				PostRequest<String> request = OkGo.<String>post(MainApis.HOST + "PersonalCenterApi/SaveFilesBatch")
						.tag(this)
						.params("userNid", userBean.getNid())
						.params("customerType", userBean.getCustomerType())
						.params("businessNid", userBean.getBusinessNid())
						.params("token", userBean.getToken());
					request.addFileParams("files", files)
							.execute(new StringCallback() {
								@Override
								public void onSuccess(Response<String> response) {
									
									Gson gson = new Gson();
									// Used only for the message toast below.
									MainHttpResponse mainHttpResponse = gson.fromJson(response.body(), MainHttpResponse.class);
									try {
										// The body is parsed a second time to read "data" as a
										// string and map it to UploadImgData. A JSONException,
										// such as a missing "data" key, leaves imageString
										// unchanged.
										JSONObject obj = new JSONObject(response.body());
										String data = obj.getString("data");
										UploadImgData uploadImgData = gson.fromJson(data, UploadImgData.class);
												imageString = uploadImgData.getSrc();
									} catch (JSONException e) {
										e.printStackTrace();
									}

									// Runs after the try block, so the toast and dialog dismissal
									// happen whether or not the src was extracted.
									ToastUtil.shortShow(mainHttpResponse.getMessage());
									LogUtil.i(mainHttpResponse.toString());
									disMissDialog();
								}
								
								@Override
								public void onError(Response<String> response) {
									super.onError(response);
									// Shows the exception's message and closes the upload dialog;
									// imageString keeps its previous value.
									ToastUtil.shortShow(response.getException().getMessage());
									disMissDialog();
								}
							});
				
			}
	}
	
}
