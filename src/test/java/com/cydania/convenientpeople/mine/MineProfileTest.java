/*
 * Tests of the 我的 tab: the reviewer's 审核中心 entry and badge, returning from editing one's own post,
 * the profile edit form and the resume. Each test drives the app through AppDriver and checks the
 * screen, the toasts or the backend's personal centre answer for the logged-in user.
 */
package com.cydania.convenientpeople.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.widget.TextView;

import com.cydania.convenientpeople.AppDriver;
import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.bean.UserBean;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 我的: the profile summary, editing the profile and the resume. */
@RunWith(RobolectricTestRunner.class)
public class MineProfileTest {

    /**
     * Asks the backend for the personal centre data of the user stored in LitePal, so the app must
     * already be logged in.
     */
    private static String personalCenter() {
        UserBean user = LitePal.findFirst(UserBean.class);
        return AppDriver.post("PersonalCenterApi/PersonalCenter", "userNid", user.getNid(), "token", user.getToken());
    }

    @Test
    public void reviewerSeesReviewCentre() {
        // A fresh account publishes a post that awaits review, and then the 13800000000 account
        // logs in to the app, which must show 审核中心 with a count badge.
        String phone = AppDriver.newPhone();
        AppDriver.register(phone, "secret1");
        JsonObject poster = JsonParser.parseString(AppDriver.post("LoginApi/Login", "phone", phone, "pwd", "secret1"))
                .getAsJsonObject().getAsJsonObject("data");
        AppDriver.post("MessageApi/SaveMessage", "userNid", poster.get("nid").getAsString(), "token", poster.get("token").getAsString(),
                "typeNid", "2001", "remarks", "待审核的帖子");
        AppDriver app = AppDriver.loggedIn("13800000000", "123456").tap(R.id.rb_mine);
        assertTrue(app.texts().contains("审核中心"));
        assertTrue(app.byId(R.id.review_msg_tip).isShown());
        // Only a lower bound is checked: the badge must parse as a number above 0, since at least
        // the post saved above is waiting.
        assertTrue(Integer.parseInt(((TextView) app.byId(R.id.review_msg_tip)).getText().toString()) > 0);
    }

    @Test
    public void ownPostEditFromItsPageLeavesNoSpinner() {
        AppDriver app = AppDriver.loggedIn();
        UserBean user = LitePal.findFirst(UserBean.class);
        AppDriver.post("MessageApi/SaveMessage", "userNid", user.getNid(), "token", user.getToken(), "typeNid", "2001", "remarks", "我的旧沙发");
        app.tap(R.id.rb_mine).tap("我的发布").tap(R.id.edit_image);
        assertEquals("ReviewActivity", app.current().getClass().getSimpleName());
        app.tap("修改");
        assertEquals("FillInTheReleaseActivity", app.current().getClass().getSimpleName());
        app.back();
        assertEquals("ReviewActivity", app.current().getClass().getSimpleName());
        // After coming back from the edit form, ReviewActivity must not still show the 加载中...
        // loading text.
        assertFalse(app.texts().toString(), app.texts().contains("加载中..."));
    }

    @Test
    public void editProfile() {
        AppDriver app = AppDriver.loggedIn().tap(R.id.rb_mine);
        assertFalse(app.texts().contains("审核中心"));
        app.tap("编辑资料");
        // Typing an empty string clears the nickname, so 保存 stops at the nickname rule before it
        // reaches the birthday rule.
        app.type(R.id.nick_name_tv, "").tap("保存");
        assertEquals("请填入昵称", ShadowToast.getTextOfLatestToast());
        app.type(R.id.nick_name_tv, "小王").tap("保存");
        assertEquals("请选择出生日期", ShadowToast.getTextOfLatestToast());

        // a fresh phone: the avatar tap asks for the permissions first; denied for good, the app's own details
        // page opens, where they are granted; the picker opens once they are granted
        app.tap(R.id.head_img_layout).grant();
        // app.outside records the intents sent outside the app; after a grant() with nothing
        // granted, the last one must open this app's details settings page.
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, app.outside.get(app.outside.size() - 1).getAction());
        app.tap(R.id.head_img_layout).grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO).pick(1);
        // The picked avatar is uploaded at once, before 保存, as the 上传成功 toast shows.
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        app.tap("女").tap(R.id.birthday_layout).tap("确定");
        // The birthday is read back from the screen after the picker's default is confirmed, so
        // the backend check does not depend on today's date.
        String birthday = ((TextView) app.byId(R.id.birthday_tv)).getText().toString();
        app.tap("保存");
        assertEquals("MainActivity", app.current().getClass().getSimpleName());
        assertTrue(app.texts().contains("小王"));
        String center = personalCenter();
        // 女 must be stored as gender 1, and /uploads/ in the answer shows that the avatar points
        // at an uploaded file.
        assertTrue(center, center.contains("\"birthday\":\"" + birthday + "\"") && center.contains("\"gender\":1")
                && center.contains("/uploads/"));
    }

    @Test
    public void resume() {
        // Saving the resume returns to MainActivity, and opening it again must show the three
        // saved values.
        AppDriver app = AppDriver.loggedIn().tap(R.id.rb_mine).tap("个人简历");
        app.type(R.id.name_edit, "王五").type(R.id.phone_edit, "13700000000").type(R.id.city_edit, "杭州").tap("保存");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("MainActivity", app.current().getClass().getSimpleName());
        app.tap("个人简历");
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("王五", "13700000000", "杭州")));
    }
}
