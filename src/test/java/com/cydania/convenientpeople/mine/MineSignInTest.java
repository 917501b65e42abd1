/*
 * Tests of the sign-in calendar in SignInActivity, opened from the left button of the 我的 title
 * bar. The helpers find today's cell by scanning the grid's DateEntity items for isToday, and read
 * a cell's mark from the text colour of the TextView kept as that cell's tag. The tests check that
 * signing in marks today and hides 签到, and that tapping today shows 签到 when only yesterday is
 * signed.
 */
package com.cydania.convenientpeople.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.cydania.convenientpeople.AppDriver;
import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.adapter.calender.bean.DateEntity;
import com.cydania.convenientpeople.bean.UserBean;
import com.cydania.convenientpeople.widght.MyTitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** 签到 from the calendar icon of 我的: the month grid, 签到 and the rule for the button on tapping today. */
@RunWith(RobolectricTestRunner.class)
public class MineSignInTest {

    /**
     * The left button belongs to the 我的 tab's title bar, so that tab is opened first.
     */
    private static AppDriver openSignIn(AppDriver app) {
        app.tap(R.id.rb_mine);
        return app.click(((MyTitleView) app.byId(R.id.my_title)).getLeftBtn());
    }

    /**
     * Returns the adapter position whose DateEntity has isToday set, and fails outright if the
     * grid shows no such day.
     */
    private static int today(AppDriver app) {
        GridView grid = app.byId(R.id.list);
        for (int i = 0; i < grid.getCount(); i++) {
            if (((DateEntity) grid.getItemAtPosition(i)).isToday) return i;
        }
        throw new AssertionError("no today in the grid");
    }

    private static boolean marked(AppDriver app, int position) {
        GridView grid = app.byId(R.id.list);
        // getChildAt takes a child index rather than an adapter position, so the first visible
        // position is subtracted; for example, position 12 with position 5 first on screen is
        // child 7.
        View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
        // A cell counts as marked when its tagged TextView is drawn in white.
        return ((TextView) cell.getTag()).getCurrentTextColor() == Color.WHITE;
    }

    @Test
    public void signInToday() {
        AppDriver app = openSignIn(AppDriver.loggedIn());
        assertEquals("SignInActivity", app.current().getClass().getSimpleName());
        assertTrue(app.texts().toString(), app.texts().contains("你已签到0天"));
        int today = today(app);
        assertTrue(!marked(app, today));

        // Signing in raises the streak toast and a dialog with the new count, which 知道了 closes
        // before today's mark is checked.
        app.tap(R.id.sign_tv);
        assertEquals("签到成功，已连续签到1天", ShadowToast.getTextOfLatestToast());
        assertTrue(app.texts().toString(), app.texts().contains("你已签到1天") && app.texts().contains("知道了"));
        app.tap("知道了");
        assertTrue(marked(app, today));
        assertEquals(View.GONE, app.current().findViewById(R.id.sign_tv).getVisibility());

        // Tapping today once signed keeps 签到 hidden.
        app.tapItem(R.id.list, today);
        assertEquals(View.GONE, app.current().findViewById(R.id.sign_tv).getVisibility());
    }

    @Test
    public void tappingTodayOffersSignInWhenOnlyEarlierDaysAreSigned() {
        AppDriver app = AppDriver.loggedIn();
        UserBean user = LitePal.findFirst(UserBean.class);
        // Yesterday is now minus 86400000 ms (24 hours), formatted as yyyy-MM-dd, and saved on the
        // backend as a sign-in for that day.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() - 86400000L));
        AppDriver.post("PersonalCenterApi/SaveSignIn", "userNid", user.getNid(), "token", user.getToken(), "createTime", yesterday);
        openSignIn(app);
        assertTrue(app.texts().contains("你已签到1天"));
        app.tapItem(R.id.list, today(app));
        // With only yesterday signed, tapping today must bring 签到 back into view.
        assertEquals(View.VISIBLE, app.current().findViewById(R.id.sign_tv).getVisibility());
    }
}
