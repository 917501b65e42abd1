/*
 * Builds the feedback screen: a text box, a grid of picked images and a submit button. A tap on a
 * grid cell first checks the camera and storage permissions, then opens either the image picker
 * for the remaining slots or a full-screen preview of the list. Picked images are shown at once
 * and uploaded in one batch; the server paths that come back are kept both as a comma-joined
 * string and per local path. The preview can remove images, so its return rebuilds that string
 * from the map. Submitting sends the text and the string to the presenter, whose success callback
 * closes the screen.
 */
package com.cydania.convenientpeople.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.adapter.RZImageGridAdapter;
import com.cydania.convenientpeople.base.BaseActivity;
import com.cydania.convenientpeople.bean.UserBean;
import com.cydania.convenientpeople.bean.upLoadImg.UploadImgBean;
import com.cydania.convenientpeople.contact.FeedBackContract;
import com.cydania.convenientpeople.http.MainApis;
import com.cydania.convenientpeople.presenter.FeedBackPresenter;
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
import com.lzy.okgo.request.PostRequest;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

/**
 * 说明：意见反馈界面
 */
public class FeedBackActivity extends BaseActivity<FeedBackPresenter> implements FeedBackContract.View {
    /**
     * Views bound by FeedBackActivity_ViewBinding from the layout that getLayout returns.
     */
    @BindView(R.id.my_title)
    MyTitleView myTitle;
    @BindView(R.id.content_edit)
    EditText contentEdit;
    @BindView(R.id.edit_layout)
    LinearLayout editLayout;
    @BindView(R.id.grid_view)
    MyGridView gridView;
    @BindView(R.id.sure_tv)
    Button sureTv;
    private RZImageGridAdapter feedBackAdapter;
    /**
     * Local file paths shown in the grid, in display order. It is passed to the adapter once, and
     * the code then changes it in place and calls notifyDataSetChanged.
     */
    private ArrayList<String> mPhotoList = new ArrayList<>();
    /**
     * Only used to test whether the permissions are already held; the runtime request below names
     * its own list, which also includes RECORD_AUDIO.
     */
    private String[] permissionsList = new String[]{Permission.WRITE_EXTERNAL_STORAGE, Permission.CAMERA, Permission.READ_EXTERNAL_STORAGE};

    /**
     * Request code of the picker, matched in onActivityResult.
     */
    private final int requset_photo = 100;
    /**
     * Server paths of uploaded images, comma-joined in arrival order, for example "a" then "a,b";
     * after the preview returns, those of the images still in mPhotoList, in its order.
     * Empty if nothing has been uploaded yet.
     */
    private StringBuilder imgStr = new StringBuilder();
    /**
     * Server path of each uploaded image, by its local path in mPhotoList.
     */
    private Map<String, String> uploaded = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initInject() {
        // Dagger fills mPresenter here, which onViewClicked later calls.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        ImmersionBar.with(mContext)
                .statusBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true)
                .init();
        myTitle.setLeftView(R.drawable.ic_left_back);
        // Going back leaves without submitting anything.
        myTitle.getLeftBtn().setOnClickListener(view -> finish());
        myTitle.setTitleText("问题反馈");
        feedBackAdapter = new RZImageGridAdapter(mPhotoList, mContext, false);
        feedBackAdapter.setMaxImages(10);
        gridView.setAdapter(feedBackAdapter);
        // Every tap goes through the permission check before an image is opened or picked.
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            requestPermissions(permissionsList, parent, view, position, id);
        });
    }

    /**
     * The last child cell is taken as the add cell unless nine photos are listed, in which case it
     * is an image and opens the preview. For example, with 4 photos a tap on the last cell opens
     * the picker with 9 - 4 = 5 slots, and a tap on any other cell previews from that position.
     * Below M permissions are granted at install, so that check is skipped.
     */
    private void requestPermissions(String[] permissionsList, AdapterView<?> parent, View view, int
            position, long id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (AndPermission.hasPermissions(this, permissionsList)) {
                // Do something, it has been granted.
                Log.i(TAG, "hasPermission: ");
                if (position == parent.getChildCount() - 1) {
                    if (mPhotoList.size() == 9) {
                        viewPluImg(position, mPhotoList);
                    } else {
                        //选择照片
                        selectPic(9 - mPhotoList.size());
                    }
                } else {
                    viewPluImg(position, mPhotoList);
                }

            } else {
                // When the permissions are not yet held, they are requested instead. A grant then
                // opens the picker straight away, whatever cell was tapped.
                AndPermission.with(mContext)
                        .runtime()
                        .permission(Permission.CAMERA, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE, Permission.RECORD_AUDIO)//if you need request camera permission.
                        .rationale((context, permissions, executor) -> {
                            String title = "请授权该下的权限\n" +
                                    Permission.transformText(context, permissions);
                            new AlertDialog.Builder(context)
                                    .setCancelable(false)
                                    .setTitle("提示")
                                    .setMessage(title)
                                    .setPositiveButton("确定", (dialog, which) -> executor.execute())
                                    .setNegativeButton("取消", (dialog, which) -> executor.cancel())
                                    .show();
                        }).onGranted(permissions -> {
                    Log.d("permission", "");
                    //选择照片
                    selectPic(9 - mPhotoList.size());
                }).onDenied(permissions -> {
                    Toast.makeText(mContext, "没有获取照相机权限，该功能无法使用", Toast.LENGTH_SHORT).show();
                    // The settings screen is offered only when a permission is denied for good,
                    // since a plain denial can be asked again on the next tap.
                    if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                        showSettingDialog(mContext, permissions);
                    }
                }).start();
                Log.i(TAG, "No  hasPermission: ");
            }
        } else {
            Log.i(TAG, "SDK_INT: ");
            if (position == parent.getChildCount() - 1) {
                if (mPhotoList.size() == 9) {
                    viewPluImg(position, mPhotoList);
                } else {
                    //选择照片
                    selectPic(9 - mPhotoList.size());
                }
            } else {
                viewPluImg(position, mPhotoList);
            }
        }
    }

    /**
     * LOLLIPOP and later, like KITKAT, get the app details screen, where the permissions are
     * granted. Other versions open nothing.
     */
    private void showSettingDialog(Context mContext, List<String> permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package URI points the details screen at this app.
            intent.setData(Uri.parse("package:" + mContext.getPackageName()));
            mContext.startActivity(intent);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + mContext.getPackageName()));
            mContext.startActivity(intent);
        }
    }

    /**
     * 打开大图
     *
     * @param position
     * @param mData
     */
    private void viewPluImg(int position, ArrayList<String> mData) {
        // Hands the whole list and the tapped index to the preview; the edited list comes back
        // under request code 10.
        Intent intent = new Intent(this, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mData);
        intent.putExtra("position", position);
        intent.putExtra("type", 0);
        startActivityForResult(intent, 10);
    }

    /**
     * 选择照片
     */
    private void selectPic(int size) {
        // The result arrives in onActivityResult under requset_photo, and at most size images can
        // be chosen. Compression is on, so picked items can carry a compressed path, which is then
        // preferred.
        PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(size)
                .enableCrop(false)
                .withAspectRatio(1, 1)
                .compress(true)
                .cropCompressQuality(90)
                .forResult(requset_photo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 10 replaces the list wholesale, since the preview may have removed images. The
        // picker code appends new picks.
        switch (requestCode) {
            case 10:
                // Relies on the preview returning the list under the same "img_list" key it was
                // given.
                ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("img_list");
                mPhotoList.clear();
                mPhotoList.addAll(stringArrayListExtra);
                feedBackAdapter.notifyDataSetChanged();
                // Images removed in the preview are not submitted.
                imgStr.setLength(0);
                // For example, with mPhotoList [p1, p2, p3] and uploaded holding p1 to "a" and p3
                // to "c", imgStr becomes "a,c"; p2 is left out because its upload has not
                // answered.
                for (String local : mPhotoList) {
                    if (uploaded.containsKey(local)) {
                        imgStr.append(imgStr.length() == 0 ? "" : ",").append(uploaded.get(local));
                    }
                }
                break;
            case requset_photo:
                // path and fileList are filled in the same order, so index i in both is the same
                // image. onSuccess relies on this to pair server paths with local ones.
                List<LocalMedia> localList = PictureSelector.obtainMultipleResult(data);
                List<String> path = new ArrayList<>();
                List<File> fileList = new ArrayList<>();
                // An empty selection adds nothing and uploads nothing.
                if (localList.size() > 0) {
                    for (int i = 0; i < localList.size(); i++) {
                        if (localList.get(i).isCompressed()) {
                            path.add(localList.get(i).getCompressPath());
                            fileList.add(new File(localList.get(i).getCompressPath()));
                        } else {
                            fileList.add(new File(localList.get(i).getPath()));
                            path.add(localList.get(i).getPath());
                        }
                    }
                    Log.i(TAG, "onActivityResult: " + path.toString());
                    // Images appear before the upload answers; if it fails they stay in the grid
                    // but are never added to imgStr.
                    mPhotoList.addAll(path);
                    feedBackAdapter.notifyDataSetChanged();

                    //上传服务器
                    upLoadImag(fileList, path);
                }

                break;
        }
    }

    /**
     * 上传服务器
     *
     * @param fileList
     */
    private void upLoadImag(List<File> fileList, List<String> path) {
        // Needs the stored user for the request credentials; with no user the images stay in the
        // grid but never get a server path.
        UserBean userBean = LitePal.findFirst(UserBean.class);
        if (userBean == null) {
            return;
        }
        // One multipart request carries every new file. The tag ties it to this activity, so OkGo
        // can cancel it by tag.
        PostRequest<String> request = OkGo.<String>post(MainApis.HOST + "PersonalCenterApi/SaveFilesBatch")//
                .tag(this)//
                .params("userNid", userBean.getNid())
                .params("customerType", userBean.getCustomerType())
                .params("businessNid", userBean.getBusinessNid())
                .params("token", userBean.getToken())
                .addFileParams("files", fileList);//批量添加文件
        StringCallback callback = new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                // With no data in the response nothing is recorded and the method returns before
                // the toast.
                UploadImgBean body = new Gson().fromJson(response.body(), UploadImgBean.class);
                if (imgStr.length() == 0) {
                    if (body.getData() == null) {
                        return;
                    }
                    // A batch answer holds a comma-joined src, appended after a comma unless
                    // imgStr is empty. For example, imgStr "a" and src "b,c" give "a,b,c".
                    imgStr.append(body.getData().getSrc());
                } else {
                    if (body.getData() == null) {
                        return;
                    }
                    imgStr.append(",").append(body.getData().getSrc());
                }
                // Pairs each server path with the local path at the same index, stopping at the
                // shorter list. For example, path [p4, p5] and src "b,c" map p4 to "b" and p5 to
                // "c".
                String[] src = body.getData().getSrc().split(",");
                for (int i = 0; i < src.length && i < path.size(); i++) {
                    uploaded.put(path.get(i), src[i]);
                }

                disMissDialog();
                ToastUtil.shortShow(body.getMsg());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Shows the message of the exception that failed the request.
                ToastUtil.shortShow(response.getException().getMessage());
                disMissDialog();
            }

        };
        request.execute(callback);
    }

    @OnClick(R.id.sure_tv)
    public void onViewClicked() {
        // The text is required but images are optional, so imgStr may be empty. An upload still in
        // flight at this point is not included in what is sent.
        String content = contentEdit.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showToast("请填写意见或问题");
            return;
        }
        showDialog();
        mPresenter.Feddback(content, imgStr.toString());
    }

    @Override
    public void onError(String msg) {
        // The presenter's error path closes the loading dialog opened by onViewClicked.
        super.onError(msg);
        disMissDialog();
    }

    @Override
    public void getFeddback(String msg) {
        // On success the screen closes, with the server message shown first when there is one.
        disMissDialog();
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
        finish();
    }

}
