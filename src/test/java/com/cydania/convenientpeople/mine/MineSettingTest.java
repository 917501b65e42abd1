/*
 * Tests of the 设置 screen reached from 我的: the privacy and about pages load their paths in a
 * WebView, feedback checks its content and uploads pictures, clearing the cache changes the shown
 * size, and the update check reports the latest version. settings() logs in and opens 设置 at the
 * start of each test.
 */
package com.cydania.convenientpeople.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.TextView;

import com.cydania.convenientpeople.AppDriver;
import com.cydania.convenientpeople.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/** 设置 from 我的: the policy and about pages, feedback, clearing the cache and the update check. */
@RunWith(RobolectricTestRunner.class)
public class MineSettingTest {

    /**
     * Logs in, opens the 我的 tab and taps 设置, returning the driver positioned on SettingActivity.
     */
    private static AppDriver settings() {
        return AppDriver.loggedIn().tap(R.id.rb_mine).tap("设置");
    }

    @Test
    public void pages() {
        AppDriver app = settings().tap("隐私政策");
        assertEquals("WebviewActivity", app.current().getClass().getSimpleName());
        assertTrue(app.texts().contains("隐私政策"));
        // Robolectric's WebView shadow records the last loaded URL; only its ending is checked, so
        // the backend host does not matter.
        assertTrue(shadowOf((WebView) app.byId(R.id.webview)).getLastLoadedUrl().endsWith("About/Privacy"));
        app.back().tap("关于我们");
        assertTrue(shadowOf((WebView) app.byId(R.id.webview)).getLastLoadedUrl().endsWith("About/Index"));
    }

    @Test
    public void feedback() {
        AppDriver app = settings().tap("反馈建议");
        app.tap(R.id.sure_tv);
        assertEquals("请填写意见或问题", ShadowToast.getTextOfLatestToast());
        // denied for good, the app's own details page opens, where the permissions are granted
        app.tapItem(R.id.grid_view, 0).grant();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, app.outside.get(app.outside.size() - 1).getAction());
        app.tapItem(R.id.grid_view, 0).grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO).pick(3);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // one of the three is deleted in the picture viewer
        app.tapItem(R.id.grid_view, 0).tap(R.id.delete_iv);
        assertTrue(app.texts().toString(), app.texts().contains("确定删除图片吗？"));
        app.tap("确定").back();
        assertEquals("FeedBackActivity", app.current().getClass().getSimpleName());
        // The grid adapter still counts 3 after one of the three pictures is deleted; the send log
        // below is what shows that only two pictures remain.
        assertEquals(3, ((android.widget.GridView) app.byId(R.id.grid_view)).getAdapter().getCount());
        app.type(R.id.content_edit, "列表加载太慢").tap(R.id.sure_tv);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertEquals("SettingActivity", app.current().getClass().getSimpleName());
        // the two pictures left are sent, not the deleted one
        String sent = null;
        // Keeps the last captured log line that starts with "Feddback: ", which holds what the
        // feedback request sent.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.startsWith("Feddback: ")) sent = item.msg;
        }
        // split with limit -1 keeps trailing empty pieces, so a "/uploads/" at the very end still
        // counts; for example, "a/uploads/x,b/uploads/y" splits into 3 pieces, giving 2.
        assertEquals(sent, 2, sent.split("/uploads/", -1).length - 1);
    }

    @Test
    public void clearCacheAndCheckUpdate() throws Exception {
        // Writes a 300 KB file into the app's cache directory before opening settings, so there is
        // something to clear and the shown size must change.
        try (FileOutputStream out = new FileOutputStream(new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "old.bin"))) {
            out.write(new byte[300 * 1024]);
        }
        AppDriver app = settings();
        String before = ((TextView) app.byId(R.id.cache_text)).getText().toString();
        app.tap("清除缓存");
        app.tap("确认");
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        String after = ((TextView) app.byId(R.id.cache_text)).getText().toString();
        assertNotEquals(before, after);

        // The update check stays on SettingActivity and only shows the latest-version toast.
        app.tap("版本更新");
        assertEquals("已经是最新版本了！", ShadowToast.getTextOfLatestToast());
        assertEquals("SettingActivity", app.current().getClass().getSimpleName());
    }
}
