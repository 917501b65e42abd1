/*
 * Robolectric tests that drive the 我的认证 screens through AppDriver. Each test logs in, opens
 * personal or company certification and submits the form step by step, checking the toast that
 * each missing field raises in the order the form checks them. After a successful submit,
 * CertificationActivity shows 审核中, and opening the entry again shows the saved values read-only
 * with sure_tv gone. The personal test also asks the backend for the stored certificate and checks
 * that it belongs to the logged-in user's business nid.
 */
package com.cydania.convenientpeople.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import com.cydania.convenientpeople.AppDriver;
import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 我的认证: personal (RenZheng) and company (CompanyRZ) certification, then the read-only view while under review. */
@RunWith(RobolectricTestRunner.class)
public class MineCertificationTest {

    /**
     * Reads the text of the TextView with this id on the current screen; the same ids show 去认证 or
     * 审核中 depending on the certification state.
     */
    private static String text(AppDriver app, int id) {
        return ((TextView) app.byId(id)).getText().toString();
    }

    @Test
    public void personal() {
        AppDriver app = AppDriver.loggedIn().tap(R.id.rb_mine).tap("我的认证");
        assertEquals("去认证", text(app, R.id.personal_iv));
        app.tap(R.id.personal_iv);
        assertEquals("RenZhengActivity", app.current().getClass().getSimpleName());
        app.type(R.id.name_edit, "张三").type(R.id.phone_edit, "13712345678").type(R.id.id_edit, "330102199001011234");
        // Tapped with name, phone and ID filled but no pictures, so the first failing rule is the
        // front ID photo.
        app.tap("提交");
        assertEquals("请上传身份证正面照", ShadowToast.getTextOfLatestToast());
        // a fresh phone: the first tap asks for the camera and storage; granted (not location), the picker opens
        app.tapItem(R.id.my_grid_view_1, 0).grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).pick(1);
        // No grant is needed here, because the permissions granted at the first grid's tap still
        // hold.
        app.tapItem(R.id.my_grid_view_2, 0).pick(1);
        app.tap("提交");
        // Both pictures are now present, so the next rule checked is the personal remark.
        assertEquals("请填写个人简介", ShadowToast.getTextOfLatestToast());
        app.type(R.id.remark_edit, "个体经营").tap("提交");
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals("CertificationActivity", app.current().getClass().getSimpleName());
        assertEquals("审核中", text(app, R.id.personal_iv));
        // The user row saved in LitePal by the login supplies the nid and token for the direct
        // backend query.
        UserBean user = LitePal.findFirst(UserBean.class);
        String cert = AppDriver.post("OtherApi/PersonalCertification", "userNid", user.getNid(), "token", user.getToken());
        // The full server answer is the assertion message, so a failure shows what was actually
        // stored.
        assertTrue(cert, cert.contains("\"createUser\":\"" + user.getBusinessNid() + "\""));

        // Opening the entry while it is under review must show the saved fields, a disabled name
        // box and no submit button.
        app.tap(R.id.personal_iv);
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("张三", "13712345678", "330102199001011234", "个体经营")));
        assertFalse(app.byId(R.id.name_edit).isEnabled());
        assertEquals(View.GONE, app.current().findViewById(R.id.sure_tv).getVisibility());
        // One picture was picked into each grid, so a sum of 2 means the read-only view shows
        // exactly those two.
        assertEquals(2, ((android.widget.GridView) app.byId(R.id.my_grid_view_1)).getCount()
                + ((android.widget.GridView) app.byId(R.id.my_grid_view_2)).getCount());
    }

    @Test
    public void company() {
        AppDriver app = AppDriver.loggedIn().tap(R.id.rb_mine).tap("我的认证").tap(R.id.enterprise_ic);
        assertEquals("CompanyRZActivity", app.current().getClass().getSimpleName());
        // An empty form stops at the company name first.
        app.tap("提交");
        assertEquals("请输入企业名称", ShadowToast.getTextOfLatestToast());
        app.type(R.id.company_edit, "便民科技有限公司");
        // Each picker is confirmed with 确定 without moving it, so whatever value it starts on is
        // taken; the test reads that value back instead of assuming it.
        app.tap(R.id.company_type_tv).tap("确定");
        app.tap(R.id.belong_hang_ye_tv).tap("确定");
        app.tap(R.id.company_gui_mo).tap("确定");
        app.type(R.id.phone_edit, "13712345678").type(R.id.company_address_edit, "杭州市西湖区").type(R.id.remark_edit, "本地生活服务");
        app.tap("提交");
        // The company phone is checked only after every other text field passes, so it is filled
        // in separately.
        assertEquals("请输入公司电话", ShadowToast.getTextOfLatestToast());
        app.type(R.id.company_phone_edit, "057188888888").tap("提交");
        assertEquals("请上传公司logo", ShadowToast.getTextOfLatestToast());
        // a fresh phone: the first tap asks for the camera and storage; granted (not location), the picker opens
        app.tapItem(R.id.my_grid_view_1, 0).grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).pick(1);
        app.tapItem(R.id.my_grid_view_2, 0).pick(1);
        // Captures the company type chosen by the default pick above, to look for it in the
        // read-only view.
        String nature = text(app, R.id.company_type_tv);
        app.tap("提交");
        assertEquals("CertificationActivity", app.current().getClass().getSimpleName());
        assertEquals("审核中", text(app, R.id.enterprise_ic));

        app.tap(R.id.enterprise_ic);
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("便民科技有限公司", nature, "057188888888", "杭州市西湖区")));
        assertEquals(View.GONE, app.current().findViewById(R.id.sure_tv).getVisibility());
    }
}
