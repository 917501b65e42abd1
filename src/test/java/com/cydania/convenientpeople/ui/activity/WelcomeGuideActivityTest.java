/*
 * Checks the opening flow through AppDriver under Robolectric. Launch shows a notice with agree
 * and disagree choices. Agreeing opens GuideActivity, and two swipes plus a tap lead on to
 * LoginActivity. Disagreeing leaves the current activity finishing.
 */
package com.cydania.convenientpeople.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cydania.convenientpeople.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeGuideActivityTest {

    @Test
    public void firstRunShowsNoticeThenGuideThenLogin() {
        AppDriver app = AppDriver.launch();
        // All the on-screen texts serve as the failure message, so a failed check shows what the
        // screen held.
        assertTrue(app.texts().toString(), app.texts().contains("不同意"));
        app.tap("同意");
        assertEquals(GuideActivity.class, app.current().getClass());
        app.swipe().swipe().tap("身边服务，随时联系");
        assertEquals(LoginActivity.class, app.current().getClass());
    }

    @Test
    public void disagreeLeavesTheApp() {
        AppDriver app = AppDriver.launch();
        app.tap("不同意");
        assertTrue(app.current().isFinishing());
    }
}
