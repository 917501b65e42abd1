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
    /** Intents the app started that leave it (the dialer, a browser ...), oldest first. */
    public final List<Intent> outside = new ArrayList<>();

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

    /** WeChat's certificate, which the SDK checks before it counts WeChat as installed. */
    private static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    /** Installs WeChat on the phone, as the SDK's install check and its pay request see it. */
    public static void installWeChat() {
        android.content.pm.PackageInfo weChat = new android.content.pm.PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature(WECHAT_CERT)};
        weChat.applicationInfo = new android.content.pm.ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.applicationInfo.metaData = new android.os.Bundle();
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntryActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** WeChat answers the app: it starts the app's entry activity with the response, in WeChat's message format. */
    public AppDriver answerFromWeChat(Class<? extends Activity> entry, com.tencent.mm.opensdk.modelbase.BaseResp resp) {
        android.os.Bundle bundle = new android.os.Bundle();
        resp.toBundle(bundle);
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(), entry).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", 0x27000D00)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, 0x27000D00, "com.tencent.mm"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return settle();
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
            // a phone hands the activity a parcelled copy of the intent, not the caller's object
            android.os.Parcel parcel = android.os.Parcel.obtain();
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, copy).setup();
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

    /** Tasks handed to RxJava's io scheduler (the app's backend calls) that have not run to their end. */
    private static final java.util.concurrent.atomic.AtomicInteger ioTasks = new java.util.concurrent.atomic.AtomicInteger();

    static {
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(real -> new io.reactivex.Scheduler() {
            @Override
            public Worker createWorker() {
                Worker worker = real.createWorker();
                return new Worker() {
                    private final List<java.util.concurrent.atomic.AtomicBoolean> pending = new ArrayList<>();

                    @Override
                    public io.reactivex.disposables.Disposable schedule(Runnable run, long delay, java.util.concurrent.TimeUnit unit) {
                        java.util.concurrent.atomic.AtomicBoolean done = new java.util.concurrent.atomic.AtomicBoolean();
                        synchronized (pending) {
                            pending.add(done);
                        }
                        ioTasks.incrementAndGet();
                        return worker.schedule(() -> {
                            try {
                                run.run();
                            } finally {
                                if (done.compareAndSet(false, true)) ioTasks.decrementAndGet();
                            }
                        }, delay, unit);
                    }

                    @Override
                    public void dispose() {
                        worker.dispose();
                        synchronized (pending) {
                            for (java.util.concurrent.atomic.AtomicBoolean done : pending) {
                                if (done.compareAndSet(false, true)) ioTasks.decrementAndGet();
                            }
                        }
                    }

                    @Override
                    public boolean isDisposed() {
                        return worker.isDisposed();
                    }
                };
            }
        });
    }

    /** Lets the app's work finish: the main looper, the backend's answers, then follows started and finished activities. */
    public AppDriver settle() {
        for (int round = 0, quiet = 0; round < 200 && quiet < 8; round++) {
            okhttp3.OkHttpClient client = com.cydania.convenientpeople.http.RetrofitHelper.getOkhttpClient();
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() || ioTasks.get() > 0
                    || (client != null && client.dispatcher().runningCallsCount() > 0)
                    || com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0;
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(current().getPackageName())) {
                if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    // as on a phone, the whole task ends before the new activity starts
                    top().pause().stop();
                    while (!stack.isEmpty()) stack.remove(stack.size() - 1).destroy();
                    intents.clear();
                }
                open(next);
                return this;
            }
            if (next != null) outside.add(next);
            // an activity that finishes beneath the top ends too, as on a phone
            for (int i = stack.size() - 2; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    stack.remove(i).destroy();
                    intents.remove(i);
                    busy = true;
                }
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
        while (!target.isClickable() && target.getParent() instanceof View) {
            if (target.getParent() instanceof android.widget.AdapterView) {
                // a row of a list or grid: the tap goes to the AdapterView's item click
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) target.getParent();
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                return settle();
            }
            target = (View) target.getParent();
        }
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

    /** Presses the back key (down, then up), so an activity's own onKeyDown sees it as on a phone. */
    public AppDriver back() {
        Activity activity = current();
        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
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

    /**
     * A new account publishes a post (MessageApi/SaveMessage with the given fields, typeNid "2001" unless given,
     * e.g. "remarks", "...", "bannerImg", "url1,url2", "phone", "...") and the reviewer approves it. Answers its nid.
     */
    public static String publishedPost(String... fields) {
        String phone = newPhone();
        register(phone, "secret1");
        com.google.gson.JsonObject poster = data(post("LoginApi/Login", "phone", phone, "pwd", "secret1")).getAsJsonObject();
        List<String> form = new ArrayList<>(java.util.Arrays.asList("userNid", poster.get("nid").getAsString(),
                "token", poster.get("token").getAsString(), "typeNid", "2001"));
        form.addAll(java.util.Arrays.asList(fields));
        data(post("MessageApi/SaveMessage", form.toArray(new String[0])));
        String nid = data(post("MessageApi/MyMessage", form.get(0), form.get(1), form.get(2), form.get(3), "itype", "0", "page", "1"))
                .getAsJsonArray().get(0).getAsJsonObject().get("nid").getAsString();
        com.google.gson.JsonObject reviewer = data(post("LoginApi/Login", "phone", "13800000000", "pwd", "123456")).getAsJsonObject();
        data(post("MessageApi/SaveAudit", "userNid", reviewer.get("nid").getAsString(), "token", reviewer.get("token").getAsString(),
                "nid", nid, "itype", "1"));
        return nid;
    }

    private static com.google.gson.JsonElement data(String answer) {
        com.google.gson.JsonObject json = com.google.gson.JsonParser.parseString(answer).getAsJsonObject();
        if (json.get("resultCode").getAsInt() != 0) throw new AssertionError(answer);
        return json.get("data");
    }

    /** Starts the app as on first run, passes the notice and the guide, and logs in with the given account. */
    public static AppDriver loggedIn(String phone, String pwd) {
        AppDriver app = launch().tap("同意").swipe().swipe().tap("身边服务，随时联系");
        app.type(R.id.account_edit, phone).type(R.id.password_edit, pwd).tap(R.id.login_btn);
        if (!app.current().getClass().getSimpleName().equals("MainActivity")) {
            throw new AssertionError("not logged in: " + app.texts());
        }
        return app;
    }

    /** Answers the last system picker the app opened (ACTION_GET_CONTENT) with count new 1x1 PNG files, as a person picking photos. */
    public AppDriver pick(int count) {
        Intent request = null;
        for (Intent intent : outside) {
            if (Intent.ACTION_GET_CONTENT.equals(intent.getAction())) request = intent;
        }
        if (request == null) throw new AssertionError("no picker opened; outside: " + outside);
        outside.remove(request);
        byte[] png = android.util.Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC", 0);
        Intent data = new Intent();
        for (int i = 0; i < count; i++) {
            java.io.File file = new java.io.File(current().getFilesDir(), "picked_" + System.nanoTime() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(png);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            android.net.Uri uri = android.net.Uri.fromFile(file);
            if (i == 0) data.setData(uri);
            if (count > 1) {
                if (data.getClipData() == null) data.setClipData(android.content.ClipData.newRawUri("", uri));
                else data.getClipData().addItem(new android.content.ClipData.Item(uri));
            }
        }
        shadowOf(current()).receiveResult(request, Activity.RESULT_OK, data);
        return settle();
    }

    /** Taps the position-th item of the first shown list or grid with the given id (AdapterView's item click). */
    public AppDriver tapItem(int id, int position) {
        android.widget.AdapterView<?> list = byId(id);
        View item = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
        return settle();
    }

    /** A finger drags the shown refresh layout (R.id.refreshLayout) up at the end of its list, for the next page. */
    public AppDriver dragUp() {
        View view = byId(R.id.refreshLayout);
        long t = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, 400, 0));
        for (int y = 360; y >= 100; y -= 40) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 400 - y, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 300, android.view.MotionEvent.ACTION_UP, x, 100, 0));
        return settle();
    }

    /**
     * A finger pulls the first shown SwipeRefreshLayout (also the one inside the SmartRefreshLayout stand-in) down
     * from the top of its list. Its spinner calls the refresh listener when its settle animation ends, an end
     * Robolectric's view animations don't report to the view: this reports it.
     */
    public AppDriver pullDown() {
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe = null;
        for (View root : roots()) {
            if (swipe == null) swipe = first(root, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class);
        }
        if (swipe == null) throw new AssertionError("no pull-to-refresh shown");
        long t = android.os.SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 600; y += 30) {
            swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + y, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 620, android.view.MotionEvent.ACTION_UP, x, 600, 0));
        if (!swipe.isRefreshing()) throw new AssertionError("the pull started no refresh (list not at its top?)");
        for (int i = 0; i < swipe.getChildCount(); i++) {
            View child = swipe.getChildAt(i);
            if (child.getClass().getSimpleName().equals("CircleImageView")) {
                try {
                    java.lang.reflect.Method end = child.getClass().getMethod("onAnimationEnd");
                    end.setAccessible(true);
                    end.invoke(child);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
        return settle();
    }

    /**
     * The app asks for runtime permissions before opening the picker (AndPermission's BridgeActivity comes on top,
     * from its own thread): the user grants the given ones (none: denies them all, for good), and the app goes on
     * once told (its picker or a settings page opens, or it does the work itself).
     */
    public AppDriver grant(String... rights) {
        for (int i = 0; i < 40 && !current().getClass().getSimpleName().equals("BridgeActivity"); i++) settle();
        Activity ask = current();
        if (!ask.getClass().getSimpleName().equals("BridgeActivity")) throw new AssertionError("no permission asked on " + ask);
        for (Intent intent : outside) {
            if (Intent.ACTION_GET_CONTENT.equals(intent.getAction())) throw new AssertionError("picker opened before the permissions were asked");
        }
        int before = outside.size();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(rights);
        ask.onRequestPermissionsResult(1, rights, new int[rights.length]);
        for (int i = 0; i < 40 && outside.size() == before; i++) settle();
        return this;
    }
}
