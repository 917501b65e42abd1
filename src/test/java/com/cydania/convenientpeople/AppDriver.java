package com.cydania.convenientpeople;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;


import androidx.viewpager.widget.ViewPager;

import com.cydania.convenientpeople.server.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives the app as a person would: starts the backend stand-in, points the app at it, opens the launcher
 * activity from the manifest, follows the activities the app starts, and taps views by their text or id.
 */
public class AppDriver {
    private static String host;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> intents = new ArrayList<>();

    public static synchronized String backend() {
        if (host == null) {
            try {
                host = BackendServer.start(0);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            System.setProperty("convenientpeople.host", host);
            System.setProperty("convenientpeople.wxhost", host);
        }
        return host;
    }

    private static int phones;

    /** A new phone number, so each test has its own account on the shared backend stand-in. */
    public static synchronized String newPhone() {
        return String.format("139%08d", (System.nanoTime() / 1000 + ++phones) % 100000000);
    }

    /** Registers an account on the backend stand-in the way the app does: a code by SMS, then the register call. */
    public static String register(String phone, String pwd) {
        post("LoginApi/SendMobileCode", "phone", phone, "itype", "0");
        return post("LoginApi/RegisterCustomer", "phone", phone, "code", BackendServer.lastSmsCode(phone), "pwd", pwd);
    }

    /** A form POST to the backend stand-in; answers the body. */
    public static String post(String route, String... fields) {
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(backend() + route).post(form.build()).build()).execute()) {
            return response.body().string();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the app as on first run, passes the notice and the guide, and logs in with a new account. */
    public static AppDriver loggedIn() {
        String phone = newPhone();
        register(phone, "secret1");
        AppDriver app = launch().tap("同意").swipe().swipe().tap("身边服务，随时联系");
        app.type(R.id.account_edit, phone).type(R.id.password_edit, "secret1").tap(R.id.login_btn);
        if (!app.current().getClass().getSimpleName().equals("MainActivity")) {
            throw new AssertionError("not logged in: " + app.texts());
        }
        return app;
    }

    /** Opens the launcher activity of the manifest, as a phone's home screen would. */
    public static AppDriver launch() {
        backend();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        launcher.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        AppDriver driver = new AppDriver();
        driver.open(launcher);
        return driver;
    }

    /** Opens an activity of the app with the given intent, on top of the current one. */
    @SuppressWarnings("unchecked")
    public AppDriver open(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) top().pause().stop();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            stack.add(controller);
            intents.add(intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return settle();
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    public Activity current() {
        return top().get();
    }

    /** Lets the app's work finish: the main looper, the backend's answers, then follows started and finished activities. */
    public AppDriver settle() {
        for (int round = 0, quiet = 0; round < 200 && quiet < 8; round++) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(current().getPackageName())) {
                open(next);
                return this;
            }
            if (stack.size() > 1 && current().isFinishing()) {
                ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
                Intent started = intents.remove(intents.size() - 1);
                int code = shadowOf(done.get()).getResultCode();
                Intent data = shadowOf(done.get()).getResultIntent();
                done.pause().stop().destroy();
                shadowOf(current()).receiveResult(started, code, data);
                top().start().resume();
                busy = true;
            }
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(25);
            } catch (InterruptedException ignored) {
            }
        }
        ShadowLooper.idleMainLooper();
        return this;
    }

    /** Window roots of the current activity: its own decor view, then its dialogs and popups. */
    public List<View> roots() {
        List<View> roots = new ArrayList<>();
        roots.add(current().getWindow().getDecorView());
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            Context context = view.getContext();
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context == current() && !roots.contains(view) && view.isShown()) roots.add(view);
        }
        return roots;
    }

    /** The shown view whose text is exactly the given one, topmost window first. */
    public View byText(String text) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), text);
            if (found != null) return found;
        }
        throw new AssertionError("no view shows '" + text + "' among " + texts());
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public <T extends View> T byId(int id) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = roots.get(i).findViewById(id);
            if (found != null && found.isShown()) return (T) found;
        }
        throw new AssertionError("no shown view with id " + id + " among " + texts());
    }

    public AppDriver tap(String text) {
        return click(byText(text));
    }

    public AppDriver tap(int id) {
        return click(byId(id));
    }

    public AppDriver click(View view) {
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        target.performClick();
        return settle();
    }

    public AppDriver type(int id, String text) {
        ((EditText) byId(id)).setText(text);
        return settle();
    }

    /** Turns the first shown ViewPager one page on, as a swipe to the left would. */
    public AppDriver swipe() {
        for (View root : roots()) {
            ViewPager pager = first(root, ViewPager.class);
            if (pager != null) {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                return settle();
            }
        }
        throw new AssertionError("no pager shown");
    }

    public static <T extends View> T first(View view, Class<T> type) {
        if (!view.isShown()) return null;
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    public AppDriver back() {
        current().onBackPressed();
        return settle();
    }

    /** The texts a person sees, in order, topmost window last. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View root : roots()) collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) texts.add(text.toString());
            else if (((TextView) view).getHint() != null) texts.add("[" + ((TextView) view).getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    public void screenshot(String file) throws Exception {
        View decor = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : roots()) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
