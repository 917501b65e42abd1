/*
 * Runs the app under Robolectric against a live backend and drives it by taps through a post's
 * detail page, its comments, like and favourite buttons, the poster's page, type tabs, the picture
 * viewer and the share panel. Each test first sets up data over HTTP with the static helpers at
 * the end (accounts, posts, likes, comments), then opens the app through AppDriver and checks
 * views, toasts, started intents and the backend's answers. The static counter makes every post
 * text unique, so looking a post up by its text finds the one the test just made.
 */
package com.cydania.convenientpeople.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cydania.convenientpeople.AppDriver;
import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.adapter.HomeRecyclerAdapter;
import com.cydania.convenientpeople.ui.activity.ChatActivity;
import com.cydania.convenientpeople.ui.activity.DetailActivity;
import com.cydania.convenientpeople.ui.activity.HomepageActivity;
import com.cydania.convenientpeople.ui.activity.MyCollectionActivity;
import com.cydania.convenientpeople.ui.activity.PlusImageActivity;
import com.cydania.convenientpeople.widght.MyTitleView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Post detail, the poster's page, the picture viewer and sharing, reached from a feed row by taps. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    /**
     * Shared by all tests in the JVM and bumped once per test, so a suffix like 3 keeps this
     * test's texts apart from texts used by earlier tests when tap(text) or row(list, text)
     * searches the screen.
     */
    private static int posts;

    @Test
    public void readsAPostFromARowAndFromABanner() {
        String base = AppDriver.backend();
        // The bracketed token is expected to be drawn as exactly one ReplacementSpan in
        // content_tv, which is what the span count further down checks.
        String text = "招聘厨师face[微笑]" + ++posts;
        // Two comma-separated image URLs go in bannerImg, so the detail's picture grid is expected
        // to hold 2 items.
        String nid = AppDriver.publishedPost("remarks", text, "bannerImg", base + "banner/home.png," + base + "banner/0.png",
                "phone", "13912345678", "contacts", "王先生", "tagId", "9,10");
        // A second account gives one like and one comment, so the liker strip shows 1 head image
        // and the comment text appears on the detail page.
        String[] fan = account();
        as(fan, "MessageApi/GiveALike", "nid", nid);
        as(fan, "OtherApi/SaveEvaluation", "messageNid", nid, "content", "工资多少？");
        AppDriver app = AppDriver.loggedIn().tap(text);

        assertEquals(DetailActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("五险一金", "包吃住", "工资多少？", "一键拨号（13912345678）")));
        TextView content = app.byId(R.id.content_tv);
        assertEquals(1, ((Spanned) content.getText()).getSpans(0, text.length(), ReplacementSpan.class).length);
        assertEquals(2, ((RecyclerView) app.byId(R.id.grid_view)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) app.byId(R.id.head_image_recycler)).getAdapter().getItemCount());

        // A long press on the content opens a popup menu; its copy item is invoked directly
        // through the shadow's listener, and the clipboard must then hold the whole text, token
        // included.
        content.performLongClick();
        ShadowPopupMenu menu = shadowOf(ShadowPopupMenu.getLatestPopupMenu());
        menu.getOnMenuItemClickListener().onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.copy));
        assertEquals("已复制到粘贴板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) app.current().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getText().toString());

        // The title's left button leaves the detail page, so the banner searched for next is the
        // one on the list screen.
        app.click(((MyTitleView) app.byId(R.id.my_title)).getLeftBtn());
        Banner banner = AppDriver.first(app.current().getWindow().getDecorView(), Banner.class);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        for (int i = 0; i < pages.getChildCount(); i++) {
            // ViewPager keeps neighbouring pages as children as well, so only the child whose left
            // edge equals the current scroll offset is the page on screen, and only that one is
            // clicked.
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) app.click(pages.getChildAt(i));
        }
        assertEquals(DetailActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("招聘", text, "工资多少？")));

        // opened by id, as a banner does, once the post is gone: no post comes, and 查看更多评论 asks for nothing
        as(user(AppDriver.post("LoginApi/Login", "phone", "13800000000", "pwd", "123456")), "MessageApi/DelMessage", "nid", nid);
        // Opening by nid after the delete must leave the app on DetailActivity, and tapping 查看更多评论
        // there must not move it elsewhere.
        app.open(new Intent(app.current(), DetailActivity.class).putExtra("nid", nid)).tap("查看更多评论");
        assertEquals(DetailActivity.class, app.current().getClass());
    }

    @Test
    public void likeAndFavouriteFollowAndComeBackToTheList() {
        String text = "收银员" + ++posts;
        AppDriver.publishedPost("remarks", text, "typeNid", "2101");
        AppDriver app = AppDriver.loggedIn().tap(text);

        // Each tap toggles: like gives 1人点赞 and the checked icon, a second tap returns to 0人点赞 and
        // the plain icon, and the third tap likes again before 收藏.
        app.tap(R.id.text_like);
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1人点赞", ((TextView) app.byId(R.id.letter_image)).getText().toString());
        assertEquals(R.drawable.ic_like_checked, icon(app.byId(R.id.text_like)));
        app.tap(R.id.text_like);
        assertEquals("已取消点赞", ShadowToast.getTextOfLatestToast());
        assertEquals("0人点赞", ((TextView) app.byId(R.id.letter_image)).getText().toString());
        assertEquals(R.drawable.ic_like, icon(app.byId(R.id.text_like)));
        app.tap(R.id.text_like).tap("收藏");
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_star_checked, shadowOf(((android.widget.ImageView) app.byId(R.id.collect_image)).getDrawable()).getCreatedFromResId());

        // Leaving through the key event, and the list row must then show the like made on the
        // detail page.
        backKey(app);
        assertEquals(R.drawable.ic_like_checked, icon(row(app.byId(R.id.recycler_view), text).findViewById(R.id.text_like)));
        app.tap("我的").tap("我的收藏");
        assertEquals(MyCollectionActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains(text));
    }

    @Test
    public void commentsPageOnAndANewCommentNeedsText() {
        String text = "保洁阿姨" + ++posts;
        String nid = AppDriver.publishedPost("remarks", text, "typeNid", "2501");
        String[] fan = account();
        // 21 comments: the first page shows 20, one tap on 查看更多评论 adds the 21st, and a further tap
        // finds nothing and changes the button's own text.
        for (int i = 1; i <= 21; i++) as(fan, "OtherApi/SaveEvaluation", "messageNid", nid, "content", "评论" + i);
        AppDriver app = AppDriver.loggedIn().tap(text);
        RecyclerView comments = app.byId(R.id.comment_recycler);
        assertEquals(20, comments.getAdapter().getItemCount());

        app.tap("查看更多评论");
        assertEquals(21, comments.getAdapter().getItemCount());
        app.tap("查看更多评论");
        assertEquals("没有更多评论了", ShadowToast.getTextOfLatestToast());
        assertEquals("没有更多评论了", ((TextView) app.byId(R.id.more_comment)).getText().toString());

        // Confirming the dialog while empty only shows the toast; after typing, the new comment is
        // added to the same adapter, giving 21 + 1 = 22 items.
        app.tap(R.id.add_comment).tap(R.id.btn_sure_dialog_two);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        app.type(R.id.editText_dialog_two, "还招人吗").tap(R.id.btn_sure_dialog_two);
        assertEquals(22, comments.getAdapter().getItemCount());
        assertTrue(app.texts().toString(), app.texts().contains("还招人吗"));
    }

    @Test
    public void callAndPrivateMessageThePoster() {
        String text = "搬家师傅" + ++posts;
        String nid = AppDriver.publishedPost("remarks", text, "typeNid", "2502", "phone", "13912340000", "contacts", "李师傅");
        String quiet = "无电话" + posts;
        // Posted from the phone-less WeChat account with no phone field, so the call button on
        // this post ends in the error toast at the end of the test.
        String quietNid = publish(wxAccount(), "remarks", quiet, "typeNid", "2502");
        AppDriver app = AppDriver.loggedIn().tap(text);

        app.tap(R.id.call_tv);
        assertTrue(app.texts().toString(), app.texts().contains("现在联系他/她？"));
        // The confirm dialog's 确定 starts an ACTION_DIAL intent with a tel: URI built from the
        // post's phone field; getNextStartedActivity takes it off the queue.
        app.byText("确定").performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:13912340000"), dial.getData());
        app.settle();

        app.tap(R.id.comment_layout);
        assertEquals(ChatActivity.class, app.current().getClass());
        // The chat is expected to be opened with custId set to the post sender's nid as the
        // backend reports it.
        assertEquals(details(nid).get("senderNid").getAsString(), app.current().getIntent().getStringExtra("custId"));
        assertTrue(app.texts().toString(), app.texts().contains("李师傅"));

        // 更多 on one row of the list below, then on another: each acts on its own row
        app.back();
        RecyclerView list = app.byId(R.id.recycler_view);
        // The comment is made on the quiet row and the 私信 on the other row, so a row that reused
        // another row's post would show up in either check.
        app.click(row(list, quiet).findViewById(R.id.more_tv)).tap("评论")
                .type(R.id.editText_dialog_two, "几点有空").tap(R.id.btn_sure_dialog_two);
        app.click(row(list, text).findViewById(R.id.more_tv)).tap("私信");
        assertEquals(details(nid).get("senderNid").getAsString(), app.current().getIntent().getStringExtra("custId"));
        // Exactly one comment text on the quiet post means the dialog wrote to that row's post and
        // to no other.
        assertEquals("几点有空", comments(quietNid));

        app.back().back().tap(quiet).tap(R.id.call_tv);
        assertEquals("未知错误！请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void postersPageListsTheirPostsWithLoadMore() {
        String[] poster = account();
        String text = "家教" + ++posts;
        String[] nids = new String[12];
        // Published from 11 down to 1 so the post ending -1 is the newest; nids is filled at
        // indexes 1 to 11 and index 0 stays unused.
        for (int i = 11; i >= 1; i--) nids[i] = publish(poster, "remarks", text + "-" + i, "typeNid", "24", "contacts", "赵老师");
        AppDriver app = AppDriver.loggedIn().tap(text + "-1").tap("TA的主页 ›");

        assertEquals(HomepageActivity.class, app.current().getClass());
        // 11 is the count of this poster's posts.
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("赵老师的主页", "赵老师", "11")));
        RecyclerView list = app.byId(R.id.recycler_view);
        // The first page holds 10 posts; scrolling far past the end triggers load-more, which
        // brings in the 11th.
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        app.settle();
        assertEquals(11, list.getAdapter().getItemCount());

        // row only searches rows that are laid out, so the list is scrolled to bring a row on
        // screen before each lookup.
        list.scrollToPosition(0);
        app.settle();
        app.click(row(list, text + "-1").findViewById(R.id.text_like));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // 更多 → 评论 on one row, then on another: each comment goes to its own row's post
        list.scrollToPosition(1);
        app.settle();
        // Commenting on -2 first and -1 second, then reading both posts back, shows each comment
        // went to its own row's post and not to whichever row was used last.
        app.click(row(list, text + "-2").findViewById(R.id.more_tv)).tap("评论")
                .type(R.id.editText_dialog_two, "第二条").tap(R.id.btn_sure_dialog_two);
        list.scrollToPosition(0);
        app.settle();
        app.click(row(list, text + "-1").findViewById(R.id.more_tv)).tap("评论")
                .type(R.id.editText_dialog_two, "第一条").tap(R.id.btn_sure_dialog_two);
        assertEquals("第一条", comments(nids[1]));
        assertEquals("第二条", comments(nids[2]));
        // The page's message button opens the chat with custId equal to the poster's nid from
        // account().
        app.tap(R.id.personal_tv);
        assertEquals(ChatActivity.class, app.current().getClass());
        assertEquals(poster[0], app.current().getIntent().getStringExtra("custId"));
    }

    @Test
    public void typeTabsListTheirPostsWithLoadMore() {
        String text = "出售" + ++posts;
        for (int i = 1; i <= 11; i++) AppDriver.publishedPost("remarks", text + "-" + i, "typeNid", "2102");
        String mine = "出租" + posts;
        AppDriver.publishedPost("remarks", mine, "typeNid", "2103");
        AppDriver app = AppDriver.loggedIn().tap(mine);
        RecyclerView list = app.byId(R.id.recycler_view);
        // Tapping mine opened its detail, whose list shows a row for mine.
        assertEquals(mine, ((TextView) row(list, mine).findViewById(R.id.content_tv)).getText().toString());

        // The tab's first page holds 10 posts, including -11, the newest of the eleven.
        app.tap("房屋出售");
        assertEquals(10, list.getAdapter().getItemCount());
        assertNotNull(row(list, text + "-11"));
        // The scroll is applied to the NestedScrollView holding the list, and only more than 10 is
        // required after load-more.
        app.byId(R.id.nested_scrollView).scrollBy(0, 1000000);
        app.settle();
        assertTrue(list.getAdapter().getItemCount() > 10);
    }

    @Test
    public void picturesSwipeCloseAndSave() throws Exception {
        String base = AppDriver.backend();
        String text = "二手沙发" + ++posts;
        AppDriver.publishedPost("remarks", text, "typeNid", "2001", "bannerImg", base + "banner/home.png," + base + "banner/0.png");
        AppDriver app = AppDriver.loggedIn().tap(text);

        // Tapping the first grid picture opens the viewer at 1/2, and one swipe moves the counter
        // to 2/2.
        app.click(((RecyclerView) app.byId(R.id.grid_view)).getChildAt(0).findViewById(R.id.custom_round_image));
        assertEquals(PlusImageActivity.class, app.current().getClass());
        assertEquals("1/2", ((TextView) app.byId(R.id.count_tv)).getText().toString());
        app.swipe();
        assertEquals("2/2", ((TextView) app.byId(R.id.count_tv)).getText().toString());
        ViewPager pager = app.byId(R.id.viewPager);
        // Same visible-page rule as the banner: the page whose left edge equals the scroll offset
        // is the one on screen.
        View shown = (pager.getChildAt(0).getLeft() == pager.getScrollX() ? pager.getChildAt(0) : pager.getChildAt(1)).findViewById(R.id.img_iv);
        shown.performLongClick();
        // storage is not granted yet: the phone asks, the user grants, and the picture is saved
        app.settle().tap("保存图片").grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Saving ends after the permission grant, so the wait polls until a toast starting with
        // 图片保存 appears; a failure toast would also end it and then fail the exact assertion below.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("图片保存"));
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());
        // A tap on the shown picture closes the viewer and returns to the detail page.
        app.click(shown);
        assertEquals(DetailActivity.class, app.current().getClass());

    }

    @Test
    public void shareSaysWeChatIsMissingAndDownloadsThePicture() {
        String base = AppDriver.backend();
        String text = "二手自行车" + ++posts;
        AppDriver.publishedPost("remarks", text, "typeNid", "2001", "bannerImg", base + "banner/home.png");
        AppDriver app = AppDriver.loggedIn().tap(text);

        // The title's right image opens the share panel; with WeChat not installed both WeChat
        // entries only show the same toast.
        app.click(((MyTitleView) app.byId(R.id.my_title)).getRightImg());
        app.tap(R.id.wechat_layout);
        assertEquals("您还没有安装微信，请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        app.tap(R.id.wechat_comment_layout);
        assertEquals("您还没有安装微信，请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        app.tap(R.id.download_layout);
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("保存图片成功"));
        // The saved file's path is everything after the fixed toast prefix, and a non-zero length
        // shows a non-empty file was written.
        String path = ShadowToast.getTextOfLatestToast().substring("保存图片成功！图片路径".length());
        assertTrue(path, new File(path).length() > 0);
        // delete_img closes the panel, so its 微信好友 entry is no longer shown.
        app.tap(R.id.delete_img);
        assertFalse(app.texts().toString(), app.texts().contains("微信好友"));
    }

    @Test
    public void shareHandsTheWebPageToWeChatWhenInstalled() {
        // Called before the app starts, so sharing finds WeChat and sends an intent instead of the
        // missing-client toast.
        AppDriver.installWeChat();
        String base = AppDriver.backend();
        String text = "二手电脑" + ++posts;
        String nid = AppDriver.publishedPost("remarks", text, "typeNid", "2001", "bannerImg", base + "banner/home.png");
        AppDriver app = AppDriver.loggedIn().tap(text);

        app.click(((MyTitleView) app.byId(R.id.my_title)).getRightImg());
        app.byId(R.id.wechat_comment_layout).performClick();
        // The share is handed over asynchronously, so the test polls until an intent has been
        // started before taking it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        JsonObject share = details(nid).getAsJsonObject("share");
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        assertEquals(share.get("title").getAsString(), sent.getStringExtra("_wxobject_title"));
        assertEquals(text, sent.getStringExtra("_wxobject_description"));
        assertEquals(base + "Share/" + nid, sent.getStringExtra("_wxwebpageobject_webpageUrl"));
        // -1 is the default, so a missing scene extra fails this check instead of passing by
        // chance.
        assertEquals(1, sent.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        assertNotNull(sent.getByteArrayExtra("_wxobject_thumbdata"));
    }

    @Test
    public void aRowOfTheTabListKeepsItsLikeAndCommentPagesToItself() {
        String text = "求租" + ++posts;
        String other = "合租" + posts;
        String otherNid = AppDriver.publishedPost("remarks", other, "typeNid", "2201");
        String nid = AppDriver.publishedPost("remarks", text, "typeNid", "2201");
        String[] fan = account();
        // 25 comments on text and 21 on other: loading more on text's row brings 20 + 5 = 25, and
        // on other's row 20 + 1 = 21.
        for (int i = 1; i <= 25; i++) as(fan, "OtherApi/SaveEvaluation", "messageNid", nid, "content", "问" + i);
        for (int i = 1; i <= 21; i++) as(fan, "OtherApi/SaveEvaluation", "messageNid", otherNid, "content", "答" + i);
        AppDriver app = AppDriver.loggedIn().tap(text);
        RecyclerView list = app.byId(R.id.recycler_view);
        View row = row(list, text);

        app.click(row.findViewById(R.id.text_like));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // The like made from the row leaves the page's own like count at 0.
        assertEquals("0", ((TextView) app.byId(R.id.letter_image)).getText().toString());
        app.click(row(list, text).findViewById(R.id.click_all_evaluate));
        int at = list.getChildAdapterPosition(row(list, text));
        assertEquals(25, ((HomeRecyclerAdapter) list.getAdapter()).getItem(at).getEvaluateData().size());
        // another row's 查看更多评论 asks for that post's own next page
        app.click(row(list, other).findViewById(R.id.click_all_evaluate));
        at = list.getChildAdapterPosition(row(list, other));
        assertEquals(21, ((HomeRecyclerAdapter) list.getAdapter()).getItem(at).getEvaluateData().size());

        // After leaving by the back key, the list row for text still shows the plain ic_like icon.
        backKey(app);
        assertEquals(R.drawable.ic_like, icon(row(app.byId(R.id.recycler_view), text).findViewById(R.id.text_like)));
    }

    // ---------------------------------------------------------------- helpers

    /** A new account on the backend: {nid, token}. */
    private static String[] account() {
        String phone = AppDriver.newPhone();
        AppDriver.register(phone, "secret1");
        // Logs in with the password just registered, so the returned pair belongs to the new
        // account.
        return user(AppDriver.post("LoginApi/Login", "phone", phone, "pwd", "secret1"));
    }

    /** A WeChat account without a phone: {nid, token}. */
    private static String[] wxAccount() {
        // A new unionid each call, built from a fresh phone string, gives a new WeChat account
        // each time.
        return user(AppDriver.post("LoginApi/WxAuthorization", "unionid", "wx" + AppDriver.newPhone(), "nickname", "微信用户"));
    }

    private static String[] user(String answer) {
        // Reads data.nid and data.token from the login answer; an answer without them throws from
        // Gson, failing the test.
        JsonObject data = JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data");
        return new String[]{data.get("nid").getAsString(), data.get("token").getAsString()};
    }

    private static JsonObject as(String[] who, String route, String... fields) {
        // Form fields are flat key, value pairs; the caller's pairs go after userNid and token, so
        // fields must have even length.
        List<String> form = new ArrayList<>(Arrays.asList("userNid", who[0], "token", who[1]));
        form.addAll(Arrays.asList(fields));
        JsonObject answer = JsonParser.parseString(AppDriver.post(route, form.toArray(new String[0]))).getAsJsonObject();
        // Any resultCode other than 0 fails the test with the full answer as its message.
        assertEquals(answer.toString(), 0, answer.get("resultCode").getAsInt());
        return answer;
    }

    /** The given account publishes a post and the reviewer approves it; answers its nid. */
    private static String publish(String[] who, String... fields) {
        as(who, "MessageApi/SaveMessage", fields);
        // Takes the first entry of page 1 of the account's own posts, relying on the post just
        // saved being listed there first.
        String nid = as(who, "MessageApi/MyMessage", "itype", "0", "page", "1").getAsJsonArray("data")
                .get(0).getAsJsonObject().get("nid").getAsString();
        // Approval is sent as the account that logs in with these fixed credentials, using itype
        // 1.
        as(user(AppDriver.post("LoginApi/Login", "phone", "13800000000", "pwd", "123456")), "MessageApi/SaveAudit", "nid", nid, "itype", "1");
        return nid;
    }

    private static JsonObject details(String nid) {
        // Returns only the data object of the detail answer, where senderNid and share are read.
        return JsonParser.parseString(AppDriver.post("IndexApi/MessageDetailed", "nid", nid)).getAsJsonObject().getAsJsonObject("data");
    }

    /** The post's comments' texts, comma-joined. */
    private static String comments(String nid) {
        List<String> texts = new ArrayList<>();
        // Only page 1 is read; with no comments the result is the empty string.
        JsonParser.parseString(AppDriver.post("IndexApi/EvaluationList", "messageNid", nid, "page", "1")).getAsJsonObject()
                .getAsJsonArray("data").forEach(c -> texts.add(c.getAsJsonObject().get("content").getAsString()));
        return String.join(",", texts);
    }

    /** The row of a list that shows the given text. */
    private static View row(View list, String text) {
        // Only direct children are checked, which are the rows currently laid out; a row scrolled
        // off screen is not found and fails with the AssertionError.
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            View child = ((ViewGroup) list).getChildAt(i);
            if (shows(child, text)) return child;
        }
        throw new AssertionError("no row shows " + text);
    }

    private static boolean shows(View view, String text) {
        // Whole-text match through contentEquals, so a search for text-1 does not match a view
        // showing text-11.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static int icon(View view) {
        // Index 0 of getCompoundDrawables is the left drawable, and the shadow reports the
        // resource id it was created from.
        return shadowOf(((TextView) view).getCompoundDrawables()[0]).getCreatedFromResId();
    }

    /** The phone's back key, which reaches the activity's onKeyDown. */
    private static void backKey(AppDriver app) {
        // Down and up are both sent, then settle runs the posted work so the next screen is in
        // place before the test goes on.
        app.current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        app.current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        app.settle();
    }

    private static void waitFor(BooleanSupplier condition) {
        // At most 400 rounds of 25 ms, about 10 seconds; each round idles the main looper so
        // posted callbacks can run. On timeout it returns quietly and the caller's next assertion
        // reports the failure.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(25);
            } catch (InterruptedException ignored) {
            }
        }
    }
}
