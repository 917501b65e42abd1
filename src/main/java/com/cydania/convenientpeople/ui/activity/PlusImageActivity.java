/*
 * Full-screen pager that shows the image addresses passed in the launching intent, starting at a
 * given index and keeping a "current/total" counter in two text views. Page selection updates
 * mPosition, which the delete action uses to pick the entry to remove from imgList. A long press
 * on a page opens a bottom sheet that saves that image after a storage permission check. The back
 * icon, the back key, a tap on a page and deleting the last image all leave through back(), which
 * reports the possibly shortened list to the caller only when type is 0.
 */
package com.cydania.convenientpeople.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.adapter.MyGridViewPagerAdapter;
import com.cydania.convenientpeople.utils.DonwloadSaveImg;
import com.cydania.convenientpeople.widght.ViewPagerFixed;
import com.cydania.convenientpeople.widght.dialog.MyAlertDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;

/*
 * type  0 图片可删除，1 不可删除
 * */
public class PlusImageActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private MyGridViewPagerAdapter mAdapter;

    /**
     * Index of the page on screen: set from the "position" extra, kept current by onPageSelected
     * and used by deletePic as the entry to remove.
     */
    private int mPosition;
    private TextView positionTv, countTv;
    private ArrayList<String> imgList;
    private String mine;
    /**
     * Passed back by back() only when the launching intent carried it; -1 means it was absent.
     */
    private int itemposition;
    private MyAlertDialog alertDialog;
    private ViewPagerFixed viewPager;
    private Toolbar tool_bar;
    private Context context;
    /**
     * Read from the "type" extra with -1 as the default. A value of 1 hides the toolbar and delete
     * icon; any other value hides countTv and enables deletion; only 0 makes back() report
     * RESULT_OK.
     */
    private int type;
    private String TAG = "PlusImageActivity";
    /**
     * The pair checked before a long-pressed image is saved.
     */
    private String permissionsList[] = new String[]{
            Permission.WRITE_EXTERNAL_STORAGE,
            Permission.READ_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plus_image);
        context = this;
        //设置Activity全屏显示的代码
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mine = getIntent().getStringExtra("mine");
        itemposition = getIntent().getIntExtra("itemposition", -1);
        // initView calls size() on this list straight away, so the launching intent has to supply
        // img_list.
        imgList = getIntent().getStringArrayListExtra("img_list");
        mPosition = getIntent().getIntExtra("position", 0);
        type = getIntent().getIntExtra("type", -1);
        initView();

    }

    private void initView() {
        viewPager = findViewById(R.id.viewPager);
        tool_bar = findViewById(R.id.tool_bar);
        countTv = findViewById(R.id.count_tv);
        positionTv = findViewById(R.id.position_tv);
        findViewById(R.id.back_iv).setOnClickListener(this);
        if (type == 1) {
            tool_bar.setVisibility(View.GONE);
            findViewById(R.id.delete_iv).setVisibility(View.GONE);
        } else {
            countTv.setVisibility(View.GONE);
            tool_bar.setVisibility(View.VISIBLE);
            findViewById(R.id.delete_iv).setOnClickListener(this);
        }
        alertDialog = new MyAlertDialog(this).builder();
        viewPager.addOnPageChangeListener(this);
        Log.i("", "initView: " + imgList.size());
        mAdapter = new MyGridViewPagerAdapter(this, imgList);
        viewPager.setAdapter(mAdapter);
        // The counters are 1-based, so position 2 in a list of 5 images shows "3/5" in both views.
        positionTv.setText(mPosition + 1 + "/" + imgList.size());
        countTv.setText(mPosition + 1 + "/" + imgList.size());
        viewPager.setCurrentItem(mPosition);
        mAdapter.setOnMyClickListener(new MyGridViewPagerAdapter.OnMyClickListener() {
            @Override
            public void onMyClickListener(View view) {
                back();

            }

            @Override
            public void onMyLongClickListener(View view, String imgurl) {
                // No dialog is attached once the activity is finishing.
                if (!PlusImageActivity.this.isFinishing()) {
                    showBottomDialog(imgurl);
                }
            }
        });
    }

    /*底部弹出dialog */
    private void showBottomDialog(String imgurl) {
        final Dialog bottomDialog = new Dialog(this, R.style.DialogTheme);
        View contentView = View.inflate(this, R.layout.dialog_custom_layout, null);
        bottomDialog.setContentView(contentView);

        Window window = bottomDialog.getWindow();
        // Gravity and size are applied to the dialog's own window, so it sits as a full-width
        // sheet along the bottom edge with only the height its content needs.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        bottomDialog.show();  //显示dialog
        bottomDialog.findViewById(R.id.save_image).setOnClickListener(v -> {
            // Without the rights yet, the answer to the prompt saves the picture or says so.
            if (requestPermissions(permissionsList, imgurl)) {
                DonwloadSaveImg.donwloadImg(context, imgurl);
            }
            // The sheet closes at once in every case; a permission request already started keeps
            // running, and its callback does the save.
            bottomDialog.dismiss();
        });
        bottomDialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            bottomDialog.dismiss();
        });
    }

    /**
     * Returns true only when the rights are already held or the platform is below Android 6.0,
     * where they are granted at install time; otherwise it starts a runtime request and returns
     * false. The check uses the given array, while the request always asks for the read and write
     * storage pair.
     */
    private boolean requestPermissions(String[] permissions, String imgurl) {
        boolean[] isPermission = {false};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (AndPermission.hasPermissions(this, permissions)) {
                Log.i(TAG, "hasPermission: ");
                isPermission[0] = true;
            } else {
                // The request runs asynchronously, so this path returns false and its callbacks
                // save the picture or say that the rights are missing.
                AndPermission.with(context).runtime()
                        .permission(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)
                        .rationale((context, data, executor) -> {
                            // Shown when the system wants an explanation first; the positive
                            // button resumes the request through the executor, the negative
                            // cancels it, and setCancelable(false) forces a choice between the
                            // two.
                            String message = "请授权该下的权限\n" + Permission.transformText(context, data);
                            new AlertDialog.Builder(context)
                                    .setCancelable(false)
                                    .setTitle("提示")
                                    .setMessage(message)
                                    .setPositiveButton("确定", (dialog, which) -> executor.execute())
                                    .setNegativeButton("取消", (dialog, which) -> executor.cancel())
                                    .show();
                        }).onGranted(permissions1 -> {
                    Log.d("permission", "");
                    DonwloadSaveImg.donwloadImg(context, imgurl);
                }).onDenied(permissions12 -> {
                    Toast.makeText(context, "请开启读写权限", Toast.LENGTH_SHORT).show();
                }).start();
                Log.i(TAG, "No  hasPermission: ");
            }
        } else {
            Log.i(TAG, "SDK_INT: ");
            isPermission[0] = true;
        }
        return isPermission[0];
    }

    /**
     * Only the positive button changes anything: it removes the image at mPosition from imgList
     * and then lets setPosition redraw. The negative button only closes the dialog.
     */
    private void deletePic() {
        alertDialog.setGone().setTitle("提示").setMsg("确定删除图片吗？")
                .setNegativeButton("取消", R.color.red, v -> {

                }).setPositiveButton("确定", R.color.colorPrimary, -1, view -> {
            imgList.remove(mPosition);
            setPosition();
        }).show();
    }


    /**
     * Refreshes both counters, the page and the adapter after a deletion, and leaves through
     * back() when the list becomes empty, so the caller gets an empty list. Example: deleting the
     * 2nd of 3 images leaves mPosition at 1, so the counter reads "2/2".
     */
    private void setPosition() {
        positionTv.setText(mPosition + 1 + "/" + imgList.size());
        countTv.setText(mPosition + 1 + "/" + imgList.size());
        viewPager.setCurrentItem(mPosition);
        mAdapter.notifyDataSetChanged();
        if (imgList.size() == 0) {
            back();
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Following the selected page here is what makes a later deletion remove the picture on
        // screen.
        mPosition = i;
        positionTv.setText(i + 1 + "/" + imgList.size());
        countTv.setText(i + 1 + "/" + imgList.size());
    }


    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                back();
                break;

            case R.id.delete_iv:
                deletePic();
                break;


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A confirmation dialog still open when the activity is destroyed is dismissed here.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }

    }

    private void back() {
        // Reuses the launching intent, so all its original extras go back along with the updated
        // img_list.
        Intent intent = getIntent();
        intent.putStringArrayListExtra("img_list", imgList);
        if (-1 != itemposition) {
            intent.putExtra("itemposition", itemposition);
        }
        // Without a setResult call the caller receives RESULT_CANCELED, so only the deletable mode
        // returns the edited list.
        if (type == 0) {
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Taking the back key here routes it through back(), so the result is set before the
            // activity finishes.
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
