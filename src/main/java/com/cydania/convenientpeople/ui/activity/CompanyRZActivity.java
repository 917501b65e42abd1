/*
 * Company certification screen. On start it asks the presenter for the existing certification
 * record and fills the form and two photo grids (logo and business license) from it. The form is
 * locked when the caller passes company=true or the record reports isEdit 1. The three picker
 * fields take their options from that loaded record, so they do nothing until it arrives. Tapping
 * a grid cell opens either a full-screen preview or, after a runtime permission check, the
 * gallery; a picked image is uploaded at once and the returned URLs are appended to the grid that
 * clickType names. Submitting validates the form, joins each photo list into a comma string and
 * hands everything to the presenter, whose success callback returns RESULT_OK and closes the
 * screen.
 */
package com.cydania.convenientpeople.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.adapter.RZImageGridAdapter;
import com.cydania.convenientpeople.base.BaseActivity;
import com.cydania.convenientpeople.bean.UserBean;
import com.cydania.convenientpeople.bean.renZheng.CompanyRoot;
import com.cydania.convenientpeople.bean.renZheng.IndustryList;
import com.cydania.convenientpeople.bean.renZheng.NatureList;
import com.cydania.convenientpeople.bean.renZheng.ScaleList;
import com.cydania.convenientpeople.bean.upLoadImg.UploadImgBean;
import com.cydania.convenientpeople.contact.CompanyContract;
import com.cydania.convenientpeople.http.MainApis;
import com.cydania.convenientpeople.presenter.CompanyPresenter;
import com.cydania.convenientpeople.utils.GlideEngine;
import com.cydania.convenientpeople.utils.ToastUtil;
import com.cydania.convenientpeople.widght.MyGridView;
import com.cydania.convenientpeople.widght.MyTitleView;
import com.cydania.convenientpeople.widght.selview.SelPickerDialogCreator;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.LitePal;

/**
 * describe:企业认证
 */
public class CompanyRZActivity extends BaseActivity<CompanyPresenter> implements CompanyContract.View {
    @BindView(R.id.my_title)
    MyTitleView myTitle;
    @BindView(R.id.company_edit)
    EditText companyEdit;
    @BindView(R.id.remark_edit)
    EditText remarkEdit;
    @BindView(R.id.company_type_tv)
    TextView companyTypeTv;
    @BindView(R.id.belong_hang_ye_tv)
    TextView belongHangYeTv;
    @BindView(R.id.company_gui_mo)
    TextView companyGuiMo;
    @BindView(R.id.zhi_zhao_edit)
    EditText zhiZhaoEdit;
    @BindView(R.id.user_edit)
    EditText userEdit;
    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.company_phone_edit)
    EditText companyPhoneEdit;
    @BindView(R.id.company_address_edit)
    EditText companyAddressEdit;
    @BindView(R.id.my_grid_view_1)
    MyGridView myGridView1;
    @BindView(R.id.my_grid_view_2)
    MyGridView myGridView2;
    @BindView(R.id.sure_tv)
    TextView sureTv;
    /**
     * One picker dialog, its creator and the last chosen index for each dropdown: slot 1 is
     * company nature, 2 is industry and 3 is scale. Each creator and dialog is built on first use
     * and then reused, and the stored index preselects the previous choice when that picker
     * reopens.
     */
    private Dialog dialog_saleJb1, dialog_saleJb2, dialog_saleJb3;
    private SelPickerDialogCreator creatorSaleJb1, creatorSaleJb2, creatorSaleJb3;
    private int Sel_saleJb_Pos1 = 0, Sel_saleJb_Pos2 = 0, Sel_saleJb_Pos3 = 0;
    /**
     * Read from the "company" intent extra; when true the form is shown read-only and both image
     * adapters receive the same flag.
     */
    private boolean company;
    private RZImageGridAdapter imageGridAdapter, imageGridAdapter2;
    /**
     * Entries backing the logo grid (mPhotoList) and the license grid (mPhotoList2); the adapters
     * are built over these lists and are notified after every change made here.
     */
    private ArrayList<String> mPhotoList = new ArrayList<>();
    private ArrayList<String> mPhotoList2 = new ArrayList<>();
    private String[] permissionsList = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Request code for the gallery picker; preview results come back under 10, and
     * onActivityResult switches on these two codes.
     */
    private final int requset_photo = 100;
    /**
     * Which grid the current image action belongs to: 0 for logo, 1 for license. It is set on each
     * grid tap and read later by the preview result and by the upload callback, so it must stay
     * unchanged between the tap and those callbacks.
     */
    private int clickType = 0;
    /**
     * Loaded certification record; it is null until getEnterpriseCertification runs, and the
     * picker clicks do nothing while it is null.
     */
    private CompanyRoot companyRoot;
    /**
     * Picker texts that save captures from the views just before validation.
     */
    private String industry, nature, scale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_conmpany_r_z;
    }

    @Override
    protected void initInject() {
        // Has the activity component inject this activity; CompanyRZActivity_MembersInjector sets
        // the presenter field that the rest of this class calls through mPresenter.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {

        ImmersionBar.with(mContext)
                .statusBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true)
                .init();
        // Defaults to false, which leaves the form editable unless the loaded record locks it
        // later.
        company = getIntent().getBooleanExtra("company", false);
        myTitle.setLeftView(R.drawable.ic_left_back);
        myTitle.getLeftBtn().setOnClickListener(v -> finish());
        myTitle.setTitleText("企业认证");
        // Read-only mode: every input is disabled and the submit button hidden, so nothing on this
        // screen can reach save.
        if (company) {
            sureTv.setVisibility(View.GONE);
            companyEdit.setEnabled(false);
            remarkEdit.setEnabled(false);
            companyTypeTv.setEnabled(false);
            belongHangYeTv.setEnabled(false);
            companyGuiMo.setEnabled(false);
            zhiZhaoEdit.setEnabled(false);
            userEdit.setEnabled(false);
            phoneEdit.setEnabled(false);
            companyPhoneEdit.setEnabled(false);
            companyAddressEdit.setEnabled(false);
            remarkEdit.setEnabled(false);
        }

        imageGridAdapter = new RZImageGridAdapter(mPhotoList, mContext, company);
        // Deletion guard: a position past the end of the list, such as pos 2 on a two-item list,
        // is ignored instead of throwing.
        imageGridAdapter.setOnDelListener((view, pos) -> {
            if (mPhotoList.size() > pos) {
                mPhotoList.remove(pos);
                imageGridAdapter.notifyDataSetChanged();
            }
        });

        imageGridAdapter2 = new RZImageGridAdapter(mPhotoList2, mContext, company);
        imageGridAdapter2.setOnDelListener((view, pos) -> {
            if (mPhotoList2.size() > pos) {
                mPhotoList2.remove(pos);
                imageGridAdapter2.notifyDataSetChanged();
            }
        });
        myGridView1.setAdapter(imageGridAdapter);
        // clickType is set before the permission check so that the later upload or preview result
        // updates the logo list, not the license list.
        myGridView1.setOnItemClickListener((adapterView, view1, i, l) -> {
            clickType = 0;
            requestPermissions(permissionsList, mPhotoList, adapterView, view1, i, l);
        });

        myGridView2.setAdapter(imageGridAdapter2);
        myGridView2.setOnItemClickListener((adapterView, view1, i, l) -> {
            clickType = 1;
            requestPermissions(permissionsList, mPhotoList2, adapterView, view1, i, l);
        });

        // Starts the load whose result arrives in getEnterpriseCertification, which fills the form
        // and enables the pickers.
        mPresenter.EnterpriseCertification();
    }

    /**
     * Routes a grid tap. Tapping the last child of the grid opens the gallery unless the list
     * holds exactly one entry, in which case that entry is previewed; any other cell is previewed.
     * From API 23 this routing runs only when AndPermission reports all three permissions;
     * otherwise the permissions are requested and, once granted, the gallery opens whichever cell
     * was tapped. Below API 23 the routing runs without a check.
     */
    private void requestPermissions(String[] permission, ArrayList<String> list, AdapterView<?> adapterView, View view, int i, long l) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (AndPermission.hasPermissions(this, permission)) {
                Log.i(TAG, "hasPermission: ");
                if (i == adapterView.getChildCount() - 1) {
                    if (list.size() == 1) {
                        viewPluImg(i, list);
                    } else {
                        // Example: with an empty list, a grid of one child and a tap at i 0, i
                        // equals childCount - 1 and the list size is 0, so the gallery opens.
                        selectPic(1 - list.size());
                    }
                } else {
                    viewPluImg(i, list);
                }
            } else {
                AndPermission.with(mContext).runtime()
                        .permission(Permission.CAMERA, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)
                        .rationale(new Rationale<List<String>>() {
                            @Override
                            public void showRationale(Context context, List<String> data, final RequestExecutor executor) {
                                // 这里使用一个Dialog展示没有这些权限应用程序无法继续运行，询问用户是否开启权限；
                                String text = "请授权该下的权限\n" + Permission.transformText(context, data);
                                new AlertDialog.Builder(context)
                                        .setCancelable(false)
                                        .setTitle("提示")
                                        .setMessage(text)
                                        .setPositiveButton("确定", (dialog, which) -> {
                                            // 如果用户继续：重新申请权限。
                                            executor.execute();
                                        })
                                        .setNegativeButton("取消", (dialog, which) -> {
                                            // 如果用户中断：直接取消操作。
                                            executor.cancel();
                                        }).show();
                            }
                        })
                        .onGranted(permissions -> {
                            Log.d("permission", "");
                            selectPic(1 - list.size());
                        })
                        .onDenied(permissions -> {
                            Toast.makeText(mContext, "没有获取照相机权限，该功能无法使用", Toast.LENGTH_SHORT).show();
                            // Only permissions marked as always denied send the user to system
                            // settings, because a plain denial can still be asked again on the
                            // next tap.
                            if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                                showSettingDialog(mContext, permissions);
                            }
                        }).start();
            }
        } else {
            Log.i(TAG, "SDK_INT: ");
            if (i == adapterView.getChildCount() - 1) {
                if (list.size() == 1) {
                    viewPluImg(i, list);
                } else {
                    selectPic(1 - list.size());
                }
            } else {
                viewPluImg(i, list);
            }

        }
    }

    /**
     * Opens this app's details page in system settings so the user can grant permissions by hand;
     * on API 19 the DEFAULT category is added to the intent, and other levels below 21 do nothing.
     */
    private void showSettingDialog(Context context, final List<String> permissions) {
        if (Build.VERSION.SDK_INT >= 21) {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
        } else if (Build.VERSION.SDK_INT == 19) {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
        }
    }

    /**
     * Opens PlusImageActivity on the given list and position with request code 10; the list it
     * returns replaces the grid's list in onActivityResult.
     */
    private void viewPluImg(int position, ArrayList<String> selectList) {
        Intent intent = new Intent(this, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", selectList);
        intent.putExtra("position", position);
        intent.putExtra("type", 0);
        startActivityForResult(intent, 10);
    }

    /**
     * Opens the gallery for a single image, compressed and not cropped; the result comes back
     * under requset_photo.
     */
    private void selectPic(int picCount) {
        // 进入相册
        PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .maxSelectNum(1)// 最大图片选择数量 int
                .enableCrop(false)
                .withAspectRatio(1, 1)
                .compress(true)
                .cropCompressQuality(90)
                .forResult(requset_photo);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Gallery result: for each picked item the compressed path is used when compression
            // ran, otherwise the original path, and the files go straight to upload; an empty
            // selection uploads nothing.
            case requset_photo:
                // 图片选择
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                List<String> strings = new ArrayList<>();
                List<File> files = new ArrayList<>();
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isCompressed()) {
                            strings.add(list.get(i).getCompressPath());
                            files.add(new File(list.get(i).getCompressPath()));
                        } else {
                            files.add(new File(list.get(i).getPath()));
                            strings.add(list.get(i).getPath());
                        }

                    }


                    Log.i(TAG, "onActivityResult: " + strings.toString());
                    upLoadImag(files, strings);
                }
                break;
            // Preview result: the returned list replaces the list chosen by clickType, so removals
            // made in the preview show up in the grid.
            case 10:
                ArrayList<String> images = data.getStringArrayListExtra("img_list");
                if (clickType == 0) {
                    mPhotoList.clear();
                    mPhotoList.addAll(images);
                    imageGridAdapter.notifyDataSetChanged();
                } else {
                    mPhotoList2.clear();
                    mPhotoList2.addAll(images);
                    imageGridAdapter2.notifyDataSetChanged();
                }

                break;
        }
    }


    /**
     * Posts the files as one multipart batch under the single "files" key, with user id, customer
     * type, business id and token taken from the first locally stored UserBean. On success the
     * response's data.url is split on commas and every part is appended to the list named by
     * clickType; for example "a.jpg,b.jpg" adds two entries.
     */
    private void upLoadImag(List<File> files, List<String> strings) {
        UserBean bean = LitePal.findFirst(UserBean.class);
        OkGo.<String>post(MainApis.HOST + "PersonalCenterApi/SaveFilesBatch")//
                .tag(this)
                .params("userNid", bean.getNid())
                .params("customerType", bean.getCustomerType())
                .params("businessNid", bean.getBusinessNid())
                .params("token", bean.getToken())
                .addFileParams("files", files)          // 增加多个文件到同一个key
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        // A null parse result skips both the list update and the message toast.
                        UploadImgBean uploadImgBean = new Gson().fromJson(response.body(), UploadImgBean.class);

                        if (clickType == 0) {
                            if (uploadImgBean != null && uploadImgBean.getData() != null) {
                                String[] split = uploadImgBean.getData().getUrl().split(",");
                                mPhotoList.addAll(Arrays.asList(split));
                                imageGridAdapter.notifyDataSetChanged();
                            }
                        } else {
                            if (uploadImgBean != null && uploadImgBean.getData() != null) {
                                String[] split = uploadImgBean.getData().getUrl().split(",");
                                mPhotoList2.addAll(Arrays.asList(split));
                                imageGridAdapter2.notifyDataSetChanged();
                            }

                        }
                        // The server message is shown whenever the body parsed, whether or not it
                        // carried data.
                        if (uploadImgBean != null) {
                            ToastUtil.shortShow(uploadImgBean.getMsg());
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Errors show the exception message of the failed response.
                        ToastUtil.shortShow(response.getException().getMessage());
                    }
                });


    }

    /**
     * Each of the three picker fields opens only after the record has loaded, and warns when its
     * option list is null or empty.
     */
    @OnClick({R.id.company_type_tv, R.id.belong_hang_ye_tv, R.id.company_gui_mo, R.id.sure_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.company_type_tv:
                if (companyRoot != null) {
                    if (companyRoot.getNatureList() != null && companyRoot.getNatureList().size() > 0) {
                        selectCan1(companyRoot.getNatureList());
                    } else {
                        showToast("无企业性质数据");
                    }
                }
                break;
            case R.id.belong_hang_ye_tv:
                if (companyRoot != null) {
                    if (companyRoot.getIndustryList() != null && companyRoot.getIndustryList().size() > 0) {
                        selectCan2(companyRoot.getIndustryList());
                    } else {
                        showToast("无所属行业数据");
                    }
                }

                break;
            case R.id.company_gui_mo:
                if (companyRoot != null) {
                    if (companyRoot.getScaleList() != null && companyRoot.getScaleList().size() > 0) {
                        selectCan3(companyRoot.getScaleList());
                    } else {
                        showToast("无企业规模数据");
                    }
                }
                break;
            case R.id.sure_tv:
                save();
                break;
        }
    }

    /**
     * Validates in a fixed order and stops at the first empty value with a toast: name, nature,
     * industry, scale, contact phone, company phone, address and profile, then at least one logo
     * and one license. License number and contact person are sent without a check.
     */
    private void save() {
        String companyName = companyEdit.getText().toString();
        String profile = remarkEdit.getText().toString();
        String licenseNumber = zhiZhaoEdit.getText().toString();
        String contact = userEdit.getText().toString();
        String contactPhone = phoneEdit.getText().toString();
        String companyPhone = companyPhoneEdit.getText().toString();
        String address = companyAddressEdit.getText().toString();
        nature = companyTypeTv.getText().toString();
        industry = belongHangYeTv.getText().toString();
        scale = companyGuiMo.getText().toString();
        if (TextUtils.isEmpty(companyName)) {
            showToast("请输入企业名称");
            return;
        }
        if (TextUtils.isEmpty(nature)) {
            showToast("请选择企业性质");
            return;
        }
        if (TextUtils.isEmpty(industry)) {
            showToast("请选择所属行业");
            return;
        }
        if (TextUtils.isEmpty(scale)) {
            showToast("请选择企业规模");
            return;
        }
        if (TextUtils.isEmpty(contactPhone)) {
            showToast("请输入联系电话");
            return;
        }
        if (TextUtils.isEmpty(companyPhone)) {
            showToast("请输入公司电话");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            showToast("请输入公司地址");
            return;
        }
        if (TextUtils.isEmpty(profile)) {
            showToast("请填写企业简介");
            return;
        }
        if (mPhotoList.size() == 0) {
            showToast("请上传公司logo");
            return;
        }
        if (mPhotoList2.size() == 0) {
            showToast("请上传公司执照");
            return;
        }
        // Joins each photo list with commas; for example [x, y] gives "x,y", and a single entry
        // gives just that entry with no comma.
        StringBuilder sb1 = new StringBuilder();
        for (int i = 0; i < mPhotoList.size(); i++) {
            if (sb1.length() == 0) {
                sb1.append(mPhotoList.get(i));
            } else {
                sb1.append(",").append(mPhotoList.get(i));
            }

        }
        StringBuilder sb2 = new StringBuilder();
        for (int i = 0; i < mPhotoList2.size(); i++) {
            if (sb2.length() == 0) {
                sb2.append(mPhotoList2.get(i));
            } else {
                sb2.append(",").append(mPhotoList2.get(i));
            }

        }
        // Success comes back through getSaveECertification.
        mPresenter.SaveECertification(companyName, profile, nature, industry, scale, licenseNumber, contact, contactPhone, companyPhone, address, sb1.toString(), sb2.toString());
    }

    /**
     * Stores the record for the pickers, then, if it has a model, locks the form when isEdit is 1
     * and copies the model fields into the views.
     */
    @Override
    public void getEnterpriseCertification(CompanyRoot companyRoot) {
        this.companyRoot = companyRoot;
        if (companyRoot != null && companyRoot.getModel() != null) {
            if (1 == companyRoot.getModel().getIsEdit()) {
                sureTv.setVisibility(View.GONE);
                companyEdit.setEnabled(false);
                remarkEdit.setEnabled(false);
                companyTypeTv.setEnabled(false);
                belongHangYeTv.setEnabled(false);
                companyGuiMo.setEnabled(false);
                zhiZhaoEdit.setEnabled(false);
                userEdit.setEnabled(false);
                phoneEdit.setEnabled(false);
                companyPhoneEdit.setEnabled(false);
                companyAddressEdit.setEnabled(false);
                remarkEdit.setEnabled(false);
            }
            companyEdit.setText(companyRoot.getModel().getName());
            companyTypeTv.setText(companyRoot.getModel().getNatureTxt());
            belongHangYeTv.setText(companyRoot.getModel().getIndustryTxt());
            companyGuiMo.setText(companyRoot.getModel().getScaleTxt());
            zhiZhaoEdit.setText(companyRoot.getModel().getLicenseRegistrationNumber());
            userEdit.setText(companyRoot.getModel().getContact());
            phoneEdit.setText(companyRoot.getModel().getContactPhone());
            companyPhoneEdit.setText(companyRoot.getModel().getCompanyPhone());
            companyAddressEdit.setText(companyRoot.getModel().getAddress());
            remarkEdit.setText(companyRoot.getModel().getProfile());

            // Logo and license are appended only when non-empty, so a blank record leaves the
            // grids empty and the user must upload both before save passes.
            if (!TextUtils.isEmpty(companyRoot.getModel().getLogo())) {
                mPhotoList.add(companyRoot.getModel().getLogo());
                imageGridAdapter.notifyDataSetChanged();
            }
            if (!TextUtils.isEmpty(companyRoot.getModel().getBusinessLicense())) {
                mPhotoList2.add(companyRoot.getModel().getBusinessLicense());
                imageGridAdapter2.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void getSaveECertification(String info) {
        // Reports RESULT_OK to the caller before closing.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Lists the option names and shows the nature picker. The dialog is built on the first call
     * and reused, and each call reloads the options with the last chosen index preselected.
     * Confirming writes the chosen text into the field, which save later reads.
     */
    private void selectCan1(List<NatureList> natureLists) {
        ArrayList<String> workList = new ArrayList<String>();
        for (NatureList baseBean : natureLists) {
            workList.add(baseBean.getSjzdName());
        }

        if (creatorSaleJb1 == null) {
            creatorSaleJb1 = new SelPickerDialogCreator();
            creatorSaleJb1.setOnEnsureListener((index, content) -> {
                Sel_saleJb_Pos1 = index;
                companyTypeTv.setText(content);

                if (index == natureLists.size()) {
                }
            });
            dialog_saleJb1 = creatorSaleJb1.createDialog(mContext);
        }
        creatorSaleJb1.setPickerData(workList, Sel_saleJb_Pos1);
        dialog_saleJb1.show();
    }

    /**
     * Same flow as selectCan1, applied to the industry options with their own creator, dialog and
     * remembered index.
     */
    private void selectCan2(List<IndustryList> industryList) {
        ArrayList<String> workList = new ArrayList<String>();
        for (IndustryList baseBean : industryList) {
            workList.add(baseBean.getSjzdName());
        }

        if (creatorSaleJb2 == null) {
            creatorSaleJb2 = new SelPickerDialogCreator();
            creatorSaleJb2.setOnEnsureListener((index, content) -> {
                Sel_saleJb_Pos2 = index;
                belongHangYeTv.setText(content);
            });
            dialog_saleJb2 = creatorSaleJb2.createDialog(mContext);
        }
        creatorSaleJb2.setPickerData(workList, Sel_saleJb_Pos2);
        dialog_saleJb2.show();

    }

    /**
     * Same flow again for the company scale options, writing the choice into companyGuiMo.
     */
    private void selectCan3(List<ScaleList> scaleLists) {
        ArrayList<String> workList = new ArrayList<String>();
        for (ScaleList baseBean : scaleLists) {
            workList.add(baseBean.getSjzdName());
        }

        if (creatorSaleJb3 == null) {
            creatorSaleJb3 = new SelPickerDialogCreator();
            creatorSaleJb3.setOnEnsureListener((index, content) -> {
                Sel_saleJb_Pos3 = index;
                companyGuiMo.setText(content);
            });
            dialog_saleJb3 = creatorSaleJb3.createDialog(mContext);
        }
        creatorSaleJb3.setPickerData(workList, Sel_saleJb_Pos3);
        dialog_saleJb3.show();

    }
}
