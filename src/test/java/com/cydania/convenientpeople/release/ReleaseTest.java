/*
 * End-to-end tests of publishing posts and reviewing them, which mix UI steps through AppDriver
 * with direct backend calls. account() yields the userNid and token pairs of the logged-in user or
 * of another account, call() puts those pairs in front of a route's fields, save() publishes a
 * post and returns its nid, and audit() sends a review decision as the 13800000000 account. The
 * tests cover the type chooser and the form's checks, certification for business types, top
 * placement with unpaid WeChat and Alipay payments, the my-posts tabs and paging, a post's own
 * page, and the review centre.
 */
package com.cydania.convenientpeople.release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydania.convenientpeople.AppDriver;
import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.bean.UserBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Publishing: choose a type, fill in and publish, top placement, payment, my posts, a post's page, review. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseTest {

    private static String screen(AppDriver app) {
        return app.current().getClass().getSimpleName();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Matches part of any text on screen, unlike texts().contains, which needs a whole text to be
     * equal.
     */
    private static boolean shows(AppDriver app, String part) {
        for (String text : app.texts()) {
            if (text.contains(part)) return true;
        }
        return false;
    }

    private static int rows(AppDriver app, int id) {
        return ((RecyclerView) app.byId(id)).getAdapter().getItemCount();
    }

    /** Scrolls a list to its end, as a finger flinging it up would; the refresh layout then loads more. */
    private static void scrollToEnd(AppDriver app, int id) {
        ((RecyclerView) app.byId(id)).scrollBy(0, 100000);
        // A 100000-pixel scroll stops at the list's end; settling lets the load-more triggered
        // there finish before rows are counted.
        app.settle();
    }

    /**
     * Parses the answer and requires resultCode 0, with the raw answer as the failure message; the
     * parsed object is returned for further reading.
     */
    private static JsonObject ok(String answer) {
        JsonObject json = JsonParser.parseString(answer).getAsJsonObject();
        assertEquals(answer, 0, json.get("resultCode").getAsInt());
        return json;
    }

    /** userNid and token of an account: the one logged in to the app (phone null) or another one. */
    private static String[] account(String phone, String pwd) {
        // A null phone means the user already saved in LitePal, so the app must be logged in
        // first; otherwise the account logs in over the backend.
        if (phone == null) {
            UserBean user = LitePal.findFirst(UserBean.class);
            return new String[]{"userNid", user.getNid(), "token", user.getToken()};
        }
        JsonObject user = ok(AppDriver.post("LoginApi/Login", "phone", phone, "pwd", pwd)).getAsJsonObject("data");
        return new String[]{"userNid", user.get("nid").getAsString(), "token", user.get("token").getAsString()};
    }

    private static String[] newAccount() {
        String phone = AppDriver.newPhone();
        AppDriver.register(phone, "secret1");
        return account(phone, "secret1");
    }

    /**
     * Joins the account pairs and the fields into one array, for example {userNid, u, token, t}
     * plus {nid, n} gives six strings for AppDriver.post.
     */
    private static String call(String[] account, String route, String... fields) {
        String[] all = new String[account.length + fields.length];
        System.arraycopy(account, 0, all, 0, account.length);
        System.arraycopy(fields, 0, all, account.length, fields.length);
        return AppDriver.post(route, all);
    }

    /** The account publishes a 二手物品 post through the backend, as the form would send it; answers its nid. */
    private static String save(String[] account, String remarks, String... more) {
        // An empty nid with typeNid 24 makes a new post; the extra pairs in more are appended
        // after these defaults.
        String[] fields = {"nid", "", "typeNid", "24", "remarks", remarks, "contacts", "张三", "phone", "13912345678"};
        String[] all = java.util.Arrays.copyOf(fields, fields.length + more.length);
        System.arraycopy(more, 0, all, fields.length, more.length);
        ok(call(account, "MessageApi/SaveMessage", all));
        // Takes the first entry of the account's MyMessage list (itype 0, page 1) as the new
        // post's nid, which relies on that list putting the newest post first.
        JsonArray mine = ok(call(account, "MessageApi/MyMessage", "itype", "0", "page", "1")).getAsJsonArray("data");
        return mine.get(0).getAsJsonObject().get("nid").getAsString();
    }

    private static void audit(String nid, String itype) {
        // Logs in as 13800000000 on every call and sends SaveAudit with the given itype; the tests
        // pass "1" before expecting the post under 审核通过.
        ok(call(account("13800000000", "123456"), "MessageApi/SaveAudit", "nid", nid, "itype", itype));
    }

    @Test
    public void chooseTypeFillInAndPublishFreePost() {
        // Grants camera, storage and location up front, so no permission dialog comes between the
        // form steps below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppDriver app = AppDriver.loggedIn().tap(R.id.rb_release);
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("请选择您要发布的信息类别", "汽车服务", "顺风车")));
        app.tap("顺风车").tap("确定");
        assertEquals("FillInTheReleaseActivity", screen(app));
        assertTrue(shows(app, "发布车找人信息"));

        // The free form's checks run in order: intro, contact phone format, the terms box, then
        // departure.
        app.tap(R.id.sure_tv);
        assertEquals("请填写介绍", toast());
        app.type(R.id.service_edit, "明早7点出发").tap(R.id.emoji_image);
        // The emoji panel is the first GridView under Container; clicking its first cell adds a
        // face, so the intro text must grow beyond the typed words.
        GridView faces = AppDriver.first(app.byId(R.id.Container), GridView.class);
        app.click(faces.getChildAt(0));
        String intro = ((TextView) app.byId(R.id.service_edit)).getText().toString();
        assertTrue(intro, intro.contains("明早7点出发") && intro.length() > "明早7点出发".length());
        app.tap(R.id.emoji_image);
        app.type(R.id.phone_edit, "12345").tap(R.id.sure_tv);
        assertEquals("请填写正确的联系方式", toast());
        app.type(R.id.phone_edit, "13912345678").tap(R.id.sure_tv);
        assertEquals("请阅读并勾选条款", toast());
        app.tap(R.id.check_box).tap(R.id.sure_tv);
        assertEquals("请输入出发地", toast());
        app.type(R.id.edit_departure, "北京").type(R.id.edit_destination, "天津").tap("准时出发");
        app.tapItem(R.id.my_grid_view, 0).pick(2);
        // Two pictures give a count of 3 here but 2 on the post page at the end, so this form grid
        // has one cell beyond the pictures.
        assertEquals(3, ((GridView) app.byId(R.id.my_grid_view)).getCount());

        TextView clause = app.byId(R.id.check_text);
        Spanned spanned = (Spanned) clause.getText();
        for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
            // Spans that start at offset 0 are skipped, and the others are clicked, which must
            // open WebviewActivity with the terms.
            if (spanned.getSpanStart(span) > 0) span.onClick(clause);
        }
        app.settle();
        assertEquals("WebviewActivity", screen(app));
        app.back().tap(R.id.sure_tv);
        // A free post goes straight to PayResultActivity with the review notice and no payment
        // step.
        assertEquals("PayResultActivity", screen(app));
        assertEquals("发布成功，请等待审核", toast());

        app.tap("查看我的发布");
        assertEquals("MyReleaseActivity", screen(app));
        assertTrue(shows(app, "明早7点出发") && shows(app, "审核中"));
        app.click(app.byId(R.id.content_tv));
        assertEquals("ReviewActivity", screen(app));
        assertTrue(app.texts().toString(), app.texts().contains("准时出发"));
        assertEquals(2, rows(app, R.id.grid_view));
    }

    @Test
    public void businessTypeNeedsCertification() {
        AppDriver app = AppDriver.loggedIn().tap(R.id.rb_release).tap("装修建材");
        app.type(R.id.service_edit, "全包装修").tap(R.id.check_box).tap(R.id.sure_tv);
        assertTrue(app.texts().contains("需要认证后才能发布信息"));
        app.tap("去认证");
        assertEquals("CertificationActivity", screen(app));
        // Saves a personal certification for the logged-in user directly on the backend, after
        // which the same publish tap goes through.
        ok(call(account(null, null), "OtherApi/SavePCertification", "name", "张三", "phone", "13912345678"));
        app.back().tap(R.id.sure_tv);
        assertEquals("PayResultActivity", screen(app));
    }

    @Test
    public void topPlacementThenPaymentStaysUnpaid() throws InterruptedException {
        AppDriver app = AppDriver.loggedIn().tap(R.id.rb_release).tap("二手物品").tap(R.id.top_tv);
        assertEquals("TopActivity", screen(app));
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("全天置顶", "时段置顶", "置顶3天")));
        app.tap(R.id.sure_tv);
        assertEquals("请选择置顶时间1", toast());
        app.tap("时段置顶").tap(R.id.time_one).tap("确定").tap(R.id.time_two).tap("确定").tap(R.id.sure_tv);
        // Both pickers confirmed at their defaults give the same time, which the form rejects.
        assertEquals("开始时间不能和结束时间一样", toast());
        // a one-time option does not ask for the hidden second time
        app.tap("全天置顶").tap("置顶3天").tap(R.id.time_one).tap("确定").tap(R.id.sure_tv);
        assertEquals("FillInTheReleaseActivity", screen(app));
        assertEquals("置顶3天", ((TextView) app.byId(R.id.top_tv)).getText().toString());

        app.type(R.id.service_edit, "九成新自行车").tap(R.id.check_box).tap(R.id.sure_tv);
        // Top placement for 3 days makes publishing ask for 12.00元 before the post is sent.
        assertTrue(app.texts().contains("12.00元"));
        app.tap("确认支付");
        assertEquals("该手机未安装微信应用", toast());
        // with WeChat there, the SDK hands it the order; WeChat answers success with the order the request carried
        AppDriver.installWeChat();
        app.tap(R.id.sure_tv).tap("确认支付");
        android.content.Intent toWeChat = app.outside.get(app.outside.size() - 1);
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        com.tencent.mm.opensdk.modelpay.PayReq request = new com.tencent.mm.opensdk.modelpay.PayReq();
        // PayReq.fromBundle reads the request back from the intent's extras, so the response built
        // here can carry the same extData.
        request.fromBundle(toWeChat.getExtras());
        com.tencent.mm.opensdk.modelpay.PayResp resp = new com.tencent.mm.opensdk.modelpay.PayResp();
        resp.errCode = 0;
        resp.extData = request.extData;
        app.answerFromWeChat(com.cydania.convenientpeople.wxapi.WXPayEntryActivity.class, resp);
        // the app asks the server about that order: billing answers unpaid, so no pay result
        assertEquals("订单未支付", toast());
        assertEquals("FillInTheReleaseActivity", screen(app));
        app.tap(R.id.sure_tv).tap("支付宝支付").tap("确认支付");
        // The Alipay result arrives later, so the loop sleeps and settles up to 40 times, about 4
        // seconds, until the cancel message shows.
        for (int i = 0; i < 40 && !app.texts().contains("支付失败：用户中途取消"); i++) {
            Thread.sleep(100);
            app.settle();
        }
        assertTrue(app.texts().toString(), app.texts().contains("支付失败：用户中途取消"));
        app.tap("确定");
        assertEquals("FillInTheReleaseActivity", screen(app));

        app.back().tap(R.id.rb_mine).tap("我的发布");
        assertTrue(shows(app, "九成新自行车"));
        // The unpaid post is listed under 我的发布 without any top placement label.
        assertFalse(app.texts().contains("置顶"));
    }

    @Test
    public void myPostsTabsPagingRefreshAndDelete() {
        AppDriver app = AppDriver.loggedIn().tap(R.id.rb_mine);
        assertFalse(app.texts().contains("审核中心"));
        String[] me = account(null, null);
        String first = save(me, "第1条");
        // Eleven posts in all; only the first is approved, so 10 stay waiting and 1 passes.
        for (int i = 2; i <= 11; i++) save(me, "第" + i + "条");
        audit(first, "1");

        app.tap("我的发布");
        assertEquals(10, rows(app, R.id.recyclerView_diet_list));
        // The first page shows 10 posts, and scrolling to the end loads the eleventh.
        scrollToEnd(app, R.id.recyclerView_diet_list);
        assertEquals(11, rows(app, R.id.recyclerView_diet_list));
        ((RecyclerView) app.byId(R.id.recyclerView_diet_list)).scrollBy(0, -100000);
        // Scrolling back to the top and pulling down refreshes to page 1 only, dropping the count
        // back to 10.
        app.pullDown();
        assertEquals(10, rows(app, R.id.recyclerView_diet_list));

        app.tap("等待审核");
        assertEquals(10, rows(app, R.id.recyclerView_diet_list));
        app.tap("审核通过");
        assertEquals(1, rows(app, R.id.recyclerView_diet_list));
        assertTrue(app.texts().contains("第1条"));
        // Cancelling the delete dialog must leave the row in place.
        app.tap(R.id.delet_image).tap("取消");
        assertEquals(1, rows(app, R.id.recyclerView_diet_list));
        app.tap(R.id.delet_image).tap("确定");
        assertEquals("删除成功", toast());
        assertEquals(0, rows(app, R.id.recyclerView_diet_list));
    }

    @Test
    public void postPageStopEnableEditAndDelete() {
        AppDriver app = AppDriver.loggedIn();
        String[] me = account(null, null);
        // Publishes and approves a post with a tag and a banner picture, so its page has content
        // to show and the form has a picture to load.
        audit(save(me, "我的二手自行车", "tagId", "19", "bannerImg", AppDriver.backend() + "banner/0.png"), "1");
        app.tap(R.id.rb_mine).tap("我的发布").tap(R.id.edit_image);
        assertEquals("ReviewActivity", screen(app));
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("我的二手自行车", "九成新", "停用", "修改")));
        app.click(((com.cydania.convenientpeople.widght.MyTitleView) app.byId(R.id.my_title)).getRightImg());
        assertTrue(app.texts().toString(), app.texts().contains("微信好友"));
        app.tap(R.id.delete_img);

        app.tap("停用");
        assertEquals("已停用", toast());
        // Stopping a post closes its page and returns to MyReleaseActivity, where the page is
        // opened again to re-enable it.
        assertEquals("MyReleaseActivity", screen(app));
        app.tap(R.id.edit_image).tap("启用");
        assertEquals("已启用", toast());

        app.tap(R.id.edit_image).tap("修改");
        assertEquals("FillInTheReleaseActivity", screen(app));
        assertEquals("我的二手自行车", ((TextView) app.byId(R.id.service_edit)).getText().toString());
        assertEquals(2, ((GridView) app.byId(R.id.my_grid_view)).getCount());
        // the type picked again reloads the form: its picture is shown once
        String type = ((TextView) app.byId(R.id.type_tv)).getText().toString();
        app.tap(R.id.type_tv);
        android.widget.NumberPicker picker = null;
        // The type picker opens in its own window, so every root is searched and the first
        // NumberPicker found is used.
        for (android.view.View root : app.roots()) {
            if (picker == null) picker = AppDriver.first(root, android.widget.NumberPicker.class);
        }
        // Selects the index of the current type's label, so the same type is picked again and the
        // form reloads.
        picker.setValue(java.util.Arrays.asList(picker.getDisplayedValues()).indexOf(type));
        app.tap("确定");
        assertEquals(type, ((TextView) app.byId(R.id.type_tv)).getText().toString());
        // After the reload the grid still counts 2, so the saved picture is not added twice.
        assertEquals(2, ((GridView) app.byId(R.id.my_grid_view)).getCount());
        app.type(R.id.service_edit, "我的二手自行车，可小刀").tap(R.id.check_box).tap(R.id.sure_tv);
        assertEquals("修改成功，请等待审核", toast());
        app.tap("查看我的发布");
        assertEquals(1, rows(app, R.id.recyclerView_diet_list));
        app.tap("我的二手自行车，可小刀").tap("删除").tap("确定");
        assertEquals("删除成功", toast());
        assertEquals("MyReleaseActivity", screen(app));
    }

    @Test
    public void reviewCentreSearchRejectAndApprove() {
        String[] owner = newAccount();
        // A key made unique with nanoTime lets the search match only the posts made in this test.
        String key = "k" + System.nanoTime();
        String rejected = save(owner, "甲" + key);
        String approved = save(owner, "乙" + key);
        // Twelve matching posts: the search shows 10, and scrolling to the end loads the other 2.
        for (int i = 0; i < 10; i++) save(owner, "批量" + key);

        AppDriver app = AppDriver.loggedIn("13800000000", "123456").tap(R.id.rb_mine).tap("审核中心");
        assertEquals("ReviewListActivity", screen(app));
        app.type(R.id.edit_text, key).tap(R.id.search_image);
        assertEquals(10, rows(app, R.id.recyclerView));
        scrollToEnd(app, R.id.recyclerView);
        assertEquals(12, rows(app, R.id.recyclerView));
        app.type(R.id.edit_text, "甲" + key).tap(R.id.search_image);
        assertEquals(1, rows(app, R.id.recyclerView));

        app.tap(R.id.content_tv);
        assertEquals("ReviewActivity", screen(app));
        app.tap("驳回");
        // Rejecting requires an opinion; once it is filled in, the rejected post leaves the
        // pending list, which shows 0 rows for its search.
        assertEquals("请填写审核意见", toast());
        app.type(R.id.edit_text, "图片不清楚").tap("驳回");
        assertEquals("已驳回", toast());
        assertEquals(0, rows(app, R.id.recyclerView));
        app.type(R.id.edit_text, "乙" + key).tap(R.id.search_image).tap(R.id.content_tv).tap("同意");
        assertEquals("审核通过", toast());
        app.tap("已审核").type(R.id.edit_text, key).tap(R.id.search_image);
        // The 已审核 tab lists both posts that were decided in this test.
        assertEquals(2, rows(app, R.id.recyclerView));

        String waiting = ok(call(owner, "MessageApi/MyMessage", "itype", "1", "page", "1")).get("data").toString();
        String passed = ok(call(owner, "MessageApi/MyMessage", "itype", "2", "page", "1")).get("data").toString();
        // Neither decided post may remain in the owner's itype 1 list, and only the approved one
        // may appear in the itype 2 list.
        assertFalse(waiting.contains(rejected) || waiting.contains(approved));
        assertTrue(passed.contains(approved) && !passed.contains(rejected));
    }
}
