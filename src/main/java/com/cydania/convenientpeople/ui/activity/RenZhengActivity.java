/*
 * Runs the personal identity certification screen: the user enters a name, phone, ID number and
 * profile, and attaches a front and a back ID photo, each kept in its own URL list behind its own
 * grid adapter. Tapping a grid records the side in clickType, checks runtime permissions, then
 * opens either the full-screen viewer or the gallery picker. A picked image is uploaded at once
 * and the returned URLs are appended to that side's list, while the viewer's result replaces the
 * list. Submitting validates every input, joins each list with commas and passes everything to the
 * presenter, whose callbacks fill the form or close the screen.
 */
package com.cydania.convenientpeople.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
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
import com.cydania.convenientpeople.bean.renZheng.CertificationData;
import com.cydania.convenientpeople.bean.upLoadImg.UploadImgBean;
import com.cydania.convenientpeople.contact.RenZhengContract;
import com.cydania.convenientpeople.http.MainApis;
import com.cydania.convenientpeople.presenter.RenZhengPresenter;
import com.cydania.convenientpeople.utils.GlideEngine;
import com.cydania.convenientpeople.utils.ToastUtil;
import com.cydania.convenientpeople.widght.MyGridView;
import com.cydania.convenientpeople.widght.MyTitleView;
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
 * 类说明：个人认证页面
 */
public class RenZhengActivity extends BaseActivity<RenZhengPresenter> implements RenZhengContract.View {
    @BindView(R.id.my_title)
    MyTitleView myTitle;
    @BindView(R.id.my_grid_view_1)
    MyGridView myGridView1;
    @BindView(R.id.my_grid_view_2)
    MyGridView myGridView2;
    @BindView(R.id.sure_tv)
    TextView sureTv;
    @BindView(R.id.name_edit)
    EditText nameEdit;
    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.id_edit)
    EditText idEdit;
    @BindView(R.id.remark_edit)
    EditText remarkEdit;


    private RZImageGridAdapter imageGridAdapter;
    //身份证正面、反面的图片地址
    private ArrayList<String> mPhotoList = new ArrayList<>();
    private ArrayList<String> mPhotoList2 = new ArrayList<>();
    /**
     * True when the intent extra personal is set, which turns the screen into a read-only display
     * of an existing certification.
     */
    private boolean personal;
    private RZImageGridAdapter imageGridAdapter2;

    /**
     * Storage and camera permissions that must all be held before any photo action on Android 6.0
     * and later.
     */
    private String[] permissionsList = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Request code for the gallery picker; onActivityResult matches it to send the picked images
     * to upload.
     */
    private final int requset_photo = 100;
    //点击了哪一个GridView  （0正面，1反面）
    private int clickType = 0;


    @Override
    protected int getLayout() {
        return R.layout.activity_ren_zheng;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        ImmersionBar.with(mContext).statusBarColor(R.color.colorPrimary).statusBarDarkFont(true).init();
        // Read before the adapters are built, because both adapters are given this flag.
        personal = getIntent().getBooleanExtra("personal", false);
        myTitle.setLeftView(R.drawable.ic_left_back);
        myTitle.getLeftBtn().setOnClickListener(v -> finish());
        myTitle.setTitleText("个人认证");
        // Read-only mode: the submit button is hidden, the fields are locked, and the presenter
        // fetches the saved data, which arrives in getPersonalCertificationData.
        if (personal) {
            sureTv.setVisibility(View.GONE);
            mPresenter.getPersonalCertification();
            nameEdit.setEnabled(false);
            phoneEdit.setEnabled(false);
            idEdit.setEnabled(false);
            remarkEdit.setEnabled(false);
        }

        //正面图片适配器
        imageGridAdapter = new RZImageGridAdapter(mPhotoList, mContext, personal);
        //设置删除回调
        imageGridAdapter.setOnDelListener((v, position) -> {
            // The bounds check ignores a delete for a position the list no longer has, such as
            // position 1 when only one photo remains.
            if (mPhotoList.size() > position) {
                mPhotoList.remove(position);

                imageGridAdapter.notifyDataSetChanged();
            }
        });
        //反面图片适配器
        imageGridAdapter2 = new RZImageGridAdapter(mPhotoList2, mContext, personal);
        //设置删除回调
        imageGridAdapter2.setOnDelListener((v, position) -> {
            if (mPhotoList2.size() > position) {
                mPhotoList2.remove(position);

                imageGridAdapter2.notifyDataSetChanged();
            }
        });

        myGridView1.setAdapter(imageGridAdapter);
        // clickType is set first so that the later viewer result or upload response lands in the
        // front list.
        myGridView1.setOnItemClickListener((parent, view, position, id) -> {
            clickType = 0;
            requestPermissions(permissionsList, mPhotoList, parent, view, position, id);
        });

        myGridView2.setAdapter(imageGridAdapter2);
        myGridView2.setOnItemClickListener((parent, view, position, id) -> {
            clickType = 1;
            requestPermissions(permissionsList, mPhotoList2, parent, view, position, id);
        });
    }

    //申请权限
    private void requestPermissions(String[] permissionsList, ArrayList<String> mPhotoList, AdapterView<?> parent, View view, int position, long id) {
        // Runtime permission checks apply only from API 23; on older versions the tap is handled
        // directly in the else branch.
        if (Build.VERSION.SDK_INT >= 23) {
            if (AndPermission.hasPermissions(this, permissionsList)) {
                Log.i(TAG, "hasPermission: ");
                // A tap on the last child with exactly one photo previews it; with any other
                // count, such as an empty list, the picker opens, and a tap on any other child
                // previews. The value 1 - size passed on is 1 for an empty list.
                if (position == parent.getChildCount() - 1) {
                    if (mPhotoList.size() == 1) {
                        viewPluImg(position, mPhotoList);
                    } else {
                        selectPic(1 - mPhotoList.size());
                    }
                } else {
                    viewPluImg(position, mPhotoList);
                }
            } else {
                // When a permission is missing it is requested first; once granted, the picker
                // opens directly, skipping the preview choice made above.
                AndPermission.with(mContext).runtime().permission(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).rationale(new Rationale<List<String>>() {
                    @Override
                    public void showRationale(Context context, List<String> data, final RequestExecutor executor) {
                        // The rationale dialog cannot be cancelled by tapping outside it, so only
                        // its two buttons continue or cancel the pending request.
                        String text = "请授权该下的权限\n" + Permission.transformText(context, data);
                        new AlertDialog.Builder(context).setCancelable(false).setTitle("提示").setMessage(text)
                                .setPositiveButton("确定", (dialog, which) -> executor.execute())
                                .setNegativeButton("取消", (dialog, which) -> executor.cancel()).show();
                    }
                }).onGranted(data -> {
                    Log.d("permission", "");
                    selectPic(1 - mPhotoList.size());
                }).onDenied(data -> {
                    Toast.makeText(mContext, "没有获取照相机权限，该功能无法使用", Toast.LENGTH_SHORT).show();
                    // The settings page is opened only when the user has blocked future prompts,
                    // so the permissions can still be granted by hand there.
                    if (AndPermission.hasAlwaysDeniedPermission(mContext, data)) {
                        showSettingDialog(mContext, data);
                    }
                }).start();
            }
        } else {
            Log.i(TAG, "SDK_INT: ");
            if (position == parent.getChildCount() - 1) {
                if (mPhotoList.size() == 1) {
                    viewPluImg(position, mPhotoList);
                } else {
                    selectPic(1 - mPhotoList.size());
                }
            } else {
                viewPluImg(position, mPhotoList);
            }
        }
    }

    private void showSettingDialog(Context context, final List<String> permissions) {
        // From API 21 up, and on API 19, the app's details page in system settings opens; on any
        // other version nothing happens.
        if (Build.VERSION.SDK_INT >= 21) {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
        }
    }

    //查看图片
    private void viewPluImg(int position, ArrayList<String> mPhotoList) {
        // Request code 10 brings the viewer's list back to onActivityResult, where it replaces the
        // list of the side in clickType.
        Intent intent = new Intent(this, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mPhotoList);
        intent.putExtra("position", position);
        intent.putExtra("type", 0);
        startActivityForResult(intent, 10);
    }

    //选择图片
    private void selectPic(int maxNum) {
        // Only one image can be chosen and it is compressed; onActivityResult prefers the
        // compressed path when the picker reports one.
        PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .enableCrop(false)
                .withAspectRatio(1, 1)
                .compress(true)
                .cropCompressQuality(90)
                .forResult(requset_photo);
    }

    @OnClick(R.id.sure_tv)
    public void onViewClicked() {
        // Checks run in a fixed order and stop at the first failure, so the user sees one prompt
        // at a time.
        String name = nameEdit.getText().toString();
        String remark = remarkEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String id = idEdit.getText().toString();

        if (TextUtils.isEmpty(name)) {
            showToast("请输入姓名");
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            showToast("请输入联系电话");
            return;
        }

        if (TextUtils.isEmpty(id)) {
            showToast("请输入身份证号");
            return;
        }

        if (mPhotoList.size() == 0) {
            showToast("请上传身份证正面照");
            return;
        }
        if (mPhotoList2.size() == 0) {
            showToast("请上传身份证反面照");
            return;
        }

        if (TextUtils.isEmpty(remark)) {
            showToast("请填写个人简介");
            return;
        }

        // businessNid stays null when no user is stored, and the submission still goes ahead with
        // that null.
        UserBean userBean = LitePal.findFirst(UserBean.class);
        String businessNid = null;
        if (userBean != null) {
            businessNid = userBean.getBusinessNid();
        }


        // Joins the URLs with commas: the list [a, b] becomes a,b, and a single URL is sent
        // unchanged.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mPhotoList.size(); i++) {
            if (sb.length() == 0) {
                sb.append(mPhotoList.get(i));
            } else {
                sb.append(",");
                sb.append(mPhotoList.get(i));
            }
        }
        StringBuilder sb2 = new StringBuilder();
        for (int i = 0; i < mPhotoList2.size(); i++) {
            if (sb2.length() == 0) {
                sb2.append(mPhotoList2.get(i));
            } else {
                sb2.append(",");
                sb2.append(mPhotoList2.get(i));
            }
        }

        // The presenter reports the outcome through getSavePersonalCertification.
        mPresenter.PersonalCertification(name, remark, businessNid, phone, id, sb.toString(), sb2.toString());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10:
                //查看图片回调
                ArrayList<String> imgList = data.getStringArrayListExtra("img_list");

                // The list is chosen by clickType, the grid last tapped, and is cleared before the
                // returned list is added, so the grid shows exactly what the viewer sent back.
                if (clickType == 0) {
                    mPhotoList.clear();
                    mPhotoList.addAll(imgList);
                    imageGridAdapter.notifyDataSetChanged();
                } else {
                    mPhotoList2.clear();
                    mPhotoList2.addAll(imgList);
                    imageGridAdapter2.notifyDataSetChanged();
                }
                break;

            case requset_photo:
                List<LocalMedia> pictures = PictureSelector.obtainMultipleResult(data);
                List<String> localMediaList = new ArrayList<>();//本地图片地址
                List<File> fileList = new ArrayList<>();
                // Each picked item gives its compressed path if it was compressed, otherwise its
                // original path, to both the upload files and the logged path list.
                if (pictures.size() > 0) {
                    for (int i = 0; i < pictures.size(); i++) {
                        if (pictures.get(i).isCompressed()) {
                            localMediaList.add(pictures.get(i).getCompressPath());
                            fileList.add(new File(pictures.get(i).getCompressPath()));
                        } else {
                            fileList.add(new File(pictures.get(i).getPath()));
                            localMediaList.add(pictures.get(i).getPath());
                        }
                    }
                    Log.i(TAG, "onActivityResult: " + localMediaList.toString());

                    // The upload starts at once; only the URLs the server returns, not the local
                    // paths, are added to the photo lists.
                    upLoadImag(fileList, localMediaList);
                }
                break;
        }
    }

    private void upLoadImag(List<File> fileList, List<String> localMediaList) {
        // The stored user supplies the id, customer type, business id and token sent with the
        // files.
        UserBean userBean = LitePal.findFirst(UserBean.class);

        OkGo.<String>post(MainApis.HOST + "PersonalCenterApi/SaveFilesBatch")
                .tag(this)
                .params("userNid", userBean.getNid())
                .params("customerType", userBean.getCustomerType())
                .params("businessNid", userBean.getBusinessNid())
                .params("token", userBean.getToken())
                .addFileParams("files", fileList)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UploadImgBean bean = new Gson().fromJson(response.body(), UploadImgBean.class);

                        // clickType is read when the response arrives, so the URLs go to the side
                        // tapped most recently at that moment. The url field can hold several
                        // comma-separated URLs; a,b adds two entries.
                        if (clickType == 0) {
                            if (bean != null && bean.getData() != null) {
                                String[] split = bean.getData().getUrl().split(",");
                                mPhotoList.addAll(Arrays.asList(split));
                                imageGridAdapter.notifyDataSetChanged();
                            }
                        } else {
                            if (bean != null && bean.getData() != null) {
                                String[] split = bean.getData().getUrl().split(",");
                                mPhotoList2.addAll(Arrays.asList(split));
                                imageGridAdapter2.notifyDataSetChanged();
                            }
                        }


                        // The server's message is shown whether or not any data came back.
                        if (bean != null) {
                            ToastUtil.shortShow(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed request shows only its exception message; the photo lists stay
                        // unchanged.
                        ToastUtil.shortShow(response.getException().getMessage());
                    }
                });
    }

    @Override
    public void getPersonalCertificationData(CertificationData certificationData, String des) {
        // In read-only mode the saved values fill the form, one front and one back URL are
        // appended, and both grids redraw.
        if (certificationData != null) {
            nameEdit.setText(certificationData.getName());
            phoneEdit.setText(certificationData.getPhone());
            idEdit.setText(certificationData.getIdNumber());

            mPhotoList.add(certificationData.getIdCardFront());
            mPhotoList2.add(certificationData.getIdCradBack());
            remarkEdit.setText(certificationData.getProfile());

            imageGridAdapter.notifyDataSetChanged();
            imageGridAdapter2.notifyDataSetChanged();
        }
    }

    @Override
    public void getSavePersonalCertification(String message) {
        // An empty message skips the toast, but the screen still closes with RESULT_OK, so the
        // caller can react to the save.
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
        setResult(RESULT_OK);
        finish();
    }
}
