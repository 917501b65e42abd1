package com.cydania.convenientpeople.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cydania.convenientpeople.AppDriver;
import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 我的: the profile summary, editing the profile and the resume. */
@RunWith(RobolectricTestRunner.class)
public class MineProfileTest {

    private static String personalCenter() {
        UserBean user = LitePal.findFirst(UserBean.class);
        return AppDriver.post("PersonalCenterApi/PersonalCenter", "userNid", user.getNid(), "token", user.getToken());
    }

    @Test
    public void reviewerSeesReviewCentre() {
        AppDriver.publishedPost("remarks", "已审核的帖子");
        AppDriver.post("MessageApi/SaveMessage", "remarks", "x");
        AppDriver app = AppDriver.loggedIn("13800000000", "123456").tap(R.id.rb_mine);
        System.out.println("SCREEN " + app.texts());
        assertTrue(app.texts().contains("审核中心"));
    }

    @Test
    public void editProfile() {
        AppDriver app = AppDriver.loggedIn().tap(R.id.rb_mine);
        assertFalse(app.texts().contains("审核中心"));
        app.tap("编辑资料");
        app.type(R.id.nick_name_tv, "").tap("保存");
        assertEquals("请填入昵称", ShadowToast.getTextOfLatestToast());
        app.type(R.id.nick_name_tv, "小王").tap("保存");
        assertEquals("请选择出生日期", ShadowToast.getTextOfLatestToast());

        app.tap(R.id.head_img_layout).pick(1);
        System.out.println("SCREEN after pick " + app.texts() + " " + ShadowToast.getTextOfLatestToast());
        app.tap("女").tap(R.id.birthday_layout).tap("确定");
        String birthday = String.valueOf(((android.widget.TextView) app.byId(R.id.birthday_tv)).getText());
        app.tap("保存");
        assertEquals("MainActivity", app.current().getClass().getSimpleName());
        assertTrue(app.texts().contains("小王"));
        String center = personalCenter();
        System.out.println("SCREEN center " + center);
        assertTrue(center, center.contains("\"birthday\":\"" + birthday + "\"") && center.contains("\"gender\":1")
                && center.contains("/uploads/"));
    }

    @Test
    public void resume() {
        AppDriver app = AppDriver.loggedIn().tap(R.id.rb_mine).tap("个人简历");
        app.type(R.id.name_edit, "王五").type(R.id.phone_edit, "13700000000").type(R.id.city_edit, "杭州").tap("保存");
        System.out.println("SCREEN resume " + app.texts() + " " + ShadowToast.getTextOfLatestToast());
        assertEquals("MainActivity", app.current().getClass().getSimpleName());
        app.tap("个人简历");
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("王五", "13700000000", "杭州")));
    }
}
