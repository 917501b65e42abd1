package com.cydania.convenientpeople.mine;

import com.cydania.convenientpeople.AppDriver;
import com.cydania.convenientpeople.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineExploreTest {
    private void show(AppDriver app, String what) {
        System.out.println("SCREEN " + what + " " + app.current().getClass().getSimpleName() + ": " + app.texts() + " toast=" + ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void explore() {
        AppDriver app = AppDriver.loggedIn();
        app.tap(R.id.rb_mine);
        show(app, "mine");
        app.tap("编辑资料");
        show(app, "edit");
        app.back();
        app.tap(R.id.my_resume_layout);
        show(app, "resume");
        app.back();
        app.tap(R.id.my_collection_layout);
        show(app, "coll");
        app.back();
        app.tap(R.id.history_layout);
        show(app, "hist");
        app.back();
        app.tap(R.id.my_rz_layout);
        show(app, "rz");
        app.back();
        app.tap(R.id.setting_layout);
        show(app, "set");
        app.back();
    }
}
