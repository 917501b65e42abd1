package com.cydania.convenientpeople.release;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.cydania.convenientpeople.AppDriver;
import com.cydania.convenientpeople.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ReleaseExploreTest {
    private void show(AppDriver app, String what) {
        System.out.println("SCREEN " + what + " " + app.current().getClass().getSimpleName() + ": " + app.texts() + " toast=" + ShadowToast.getTextOfLatestToast());
    }

    static void item(AppDriver app, String text) {
        View v = app.byText(text);
        item(app, v);
    }

    static void item(AppDriver app, View v) {
        while (!(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        AdapterView<?> list = (AdapterView<?>) v.getParent();
        int pos = list.getPositionForView(v);
        list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
        app.settle();
    }

    @Test
    public void explore() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        AppDriver app = AppDriver.loggedIn();
        app.tap(R.id.rb_release);
        item(app, "汽车服务");
        show(app, "picker");
        app.tap("确定");
        show(app, "fill");
        app.type(R.id.service_edit, "hello car").tap(R.id.check_box).tap(R.id.sure_tv);
        show(app, "auth");
        app.tap("去认证");
        show(app, "cert");
        app.back();
        app.back();
        show(app, "back");
        item(app, "二手物品");
        show(app, "fill2");
        AdapterView<?> grid = app.byId(R.id.my_grid_view);
        item(app, grid.getChildAt(grid.getChildCount() - 1));
        System.out.println("SCREEN outside " + app.outside);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.jpg");
        Bitmap bm = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) { bm.compress(Bitmap.CompressFormat.JPEG, 90, out); }
        Intent pick = app.outside.get(app.outside.size() - 1);
        shadowOf(app.current()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        for (int i = 0; i < 20; i++) { app.settle(); Thread.sleep(100); }
        show(app, "photo");
        System.out.println("SCREEN grid " + grid.getCount());
        app.tap(R.id.top_tv);
        show(app, "top");
        app.tap("置顶3天");
        app.tap(R.id.time_one);
        show(app, "timepick");
        app.tap("确定");
        show(app, "time");
        app.tap(R.id.sure_tv);
        show(app, "topsure");
        app.type(R.id.service_edit, "hello bike").tap(R.id.check_box).tap(R.id.sure_tv);
        show(app, "pay");
        app.tap(R.id.tv_confirm);
        show(app, "wx");
        app.tap(R.id.sure_tv);
        app.tap(R.id.ll_pay_ali);
        app.tap(R.id.tv_confirm);
        for (int i = 0; i < 10; i++) { app.settle(); Thread.sleep(100); }
        show(app, "ali");
        app.tap("确定");
        app.back();
        show(app, "main");
        app.tap(R.id.rb_mine);
        app.tap("我的发布");
        show(app, "myrel");
        app.tap("等待审核");
        show(app, "wait");
        app.tap("审核通过");
        show(app, "passed");
        app.tap("所有信息");
        app.tap(R.id.edit_image);
        show(app, "edit");
        app.tap("hello bike");
        show(app, "review");
        app.tap("删除");
        show(app, "del");
        app.tap("确定");
        show(app, "deleted");
    }

    @Test
    public void reviewer() {
        String phone = AppDriver.newPhone();
        AppDriver.register(phone, "secret1");
        String login = AppDriver.post("LoginApi/Login", "phone", phone, "pwd", "secret1");
        com.google.gson.JsonObject u = com.google.gson.JsonParser.parseString(login).getAsJsonObject().getAsJsonObject("data");
        System.out.println("SCREEN save " + AppDriver.post("MessageApi/SaveMessage", "userNid", u.get("nid").getAsString(), "token", u.get("token").getAsString(),
                "typeNid", "24", "remarks", "pending bike", "nid", ""));
        AppDriver rev = AppDriver.launch().tap("同意").swipe().swipe().tap("身边服务，随时联系");
        show(rev, "login");
        rev.type(R.id.account_edit, "13800000000").type(R.id.password_edit, "123456").tap(R.id.login_btn);
        rev.tap(R.id.rb_mine);
        show(rev, "mine");
        rev.tap("审核中心");
        show(rev, "center");
        rev.tap("pending bike");
        show(rev, "review");
        rev.tap(R.id.disagree_btn);
        show(rev, "reject");
        rev.type(R.id.edit_text, "图片不清楚").tap(R.id.disagree_btn);
        show(rev, "rejected");
        rev.tap("已审核");
        show(rev, "done");
    }
}
