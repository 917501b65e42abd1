package com.cydania.convenientpeople;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * README's start command: boots the app from the manifest's launcher against the backend stand-in, taps
 * through the comma-separated texts of -Dtaps ("back" presses back, "swipe" turns a pager's page,
 * "id_name=text" types into the field with that id), then writes target/start.png and
 * prints the visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        AppDriver app = AppDriver.launch();
        String taps = System.getProperty("taps", "");
        for (String tap : taps.split(",")) {
            if (tap.trim().isEmpty()) continue;
            if (tap.trim().equals("back")) app.back();
            else if (tap.trim().equals("swipe")) app.swipe();
            else if (tap.contains("=")) app.type(app.current().getResources().getIdentifier(tap.split("=")[0].trim(), "id",
                    app.current().getPackageName()), tap.substring(tap.indexOf('=') + 1));
            else app.tap(tap.trim());
            System.out.println("tapped " + tap.trim() + " -> " + (app.current().isFinishing() ? "left the app"
                    : app.current().getClass().getSimpleName()));
        }
        app.screenshot("target/start.png");
        System.out.println(app.current().isFinishing() ? "SCREEN none: left the app"
                : "SCREEN " + app.current().getClass().getSimpleName() + ": " + app.texts());
    }
}
