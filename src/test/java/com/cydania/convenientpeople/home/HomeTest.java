/*
 * Robolectric tests that publish posts on the backend through AppDriver, start a logged-in app,
 * and check the home tab against what the server's IndexApi endpoints answer. Expected values are
 * read from those same endpoints after seeding, not hard-coded, so the checks hold whatever other
 * posts the backend already has. The helpers locate a post's row in the feed adapter, read which
 * drawable the like icon was built from, scroll the page to its end to trigger paging, and click
 * the banner page that is showing. Toasts, popup menus and started intents are read back through
 * Robolectric shadows.
 */
package com.cydania.convenientpeople.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cydania.convenientpeople.AppDriver;
import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.adapter.HomeRecyclerAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** The Home tab 首页: the dashboard, the feed by day with paging, and the actions on a post row. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Unwraps the "data" object of a JSON answer as returned by AppDriver.post; Gson's parser
     * throws on text that is not valid JSON.
     */
    private static JsonObject data(String answer) {
        return JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data");
    }

    /** The row of the post with this nid in the feed (or any HomeRecyclerAdapter list) of the screen. */
    private static View row(AppDriver app, String nid) {
        // Searches the adapter's data by nid rather than by position, because seeded posts can sit
        // anywhere among the backend's other posts.
        RecyclerView list = app.byId(R.id.recycler_view);
        HomeRecyclerAdapter adapter = (HomeRecyclerAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (nid.equals(adapter.getData().get(i).getNid())) {
                // findViewHolderForAdapterPosition gives null for a row that is not laid out, so
                // this only works for rows currently bound on screen. Callers look the row up
                // again after each action, since a rebind can give the post a different view.
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no row for " + nid);
    }

    private static int likeIcon(View row) {
        // Index 0 of the compound drawables is the left one; the shadow records the resource id it
        // was created from, so callers compare against R.drawable ids.
        return shadowOf(((TextView) row.findViewById(R.id.text_like)).getCompoundDrawables()[0]).getCreatedFromResId();
    }

    /** Scrolls the page to its very end (from the top, so a repeated scroll at the end moves again). */
    private static void toEnd(AppDriver app) {
        NestedScrollView scroll = app.byId(R.id.nested_scrollView);
        scroll.scrollTo(0, 0);
        // The end offset is the content height minus the viewport height, e.g. content 3000 and
        // viewport 800 give 2200; settle then lets the load-more request triggered by the scroll
        // finish.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        app.settle();
    }

    @Test
    public void dashboardShowsTheServersIndex() {
        // The post is published before login so the index the app loads on start already includes
        // it.
        AppDriver.publishedPost("remarks", "招聘店员", "bannerImg", AppDriver.backend() + "icon/20.png");
        AppDriver app = AppDriver.loggedIn();
        // The index is fetched after the app has started, so the test reads the same server state
        // the dashboard was built from.
        JsonObject index = data(AppDriver.post("IndexApi/GetIndex"));
        java.util.List<String> texts = app.texts();
        // The whole list of visible texts is the failure message, to show what was on screen
        // instead.
        assertTrue(texts.toString(), texts.contains(index.get("location").getAsString()));
        assertTrue(texts.contains(index.get("weathers").getAsString()));
        assertTrue(texts.contains("总浏览量:" + index.get("browse").getAsString()));
        assertTrue(texts.contains("总发布量:" + index.get("release").getAsString()));
        assertTrue(texts.contains("今日信息" + index.get("todayCount").getAsString()));
        assertTrue(texts.contains("昨日信息" + index.get("yesterdayCount").getAsString()));
        assertTrue(texts.contains("历史信息"));
        for (JsonElement type : index.getAsJsonArray("typeInfo")) {
            assertTrue(texts.contains(type.getAsJsonObject().get("title").getAsString()));
        }
        for (JsonElement notice : index.getAsJsonArray("notice")) {
            assertTrue(texts.contains(notice.getAsJsonObject().get("title").getAsString()));
        }
        // The banner widget wraps a ViewPager, which AppDriver.first digs out; its page count must
        // equal the length of the topBnner array.
        ViewPager banner = AppDriver.first(app.byId(R.id.banner), ViewPager.class);
        assertEquals(index.getAsJsonArray("topBnner").size(), banner.getAdapter().getCount());
    }

    @Test
    public void feedByDayPagesToTheServersEnd() {
        // Eleven posts make today's count exceed one page of 10, so at least one load-more must
        // run.
        for (int i = 0; i < 11; i++) AppDriver.publishedPost("remarks", "今日信息第" + i + "条");
        AppDriver app = AppDriver.loggedIn();
        int today = Integer.parseInt(data(AppDriver.post("IndexApi/GetIndex")).get("todayCount").getAsString());
        RecyclerView list = app.byId(R.id.recycler_view);
        assertEquals(10, list.getAdapter().getItemCount());
        ShadowToast.reset();
        // The loop gives today/10 + 2 scrolls at most and stops at the first toast; e.g. today =
        // 23 allows four scrolls: two load rows 11–20 and 21–23, the third hits the end and shows
        // the toast.
        for (int i = 0; i <= today / 10 + 1 && ShadowToast.shownToastCount() == 0; i++) toEnd(app);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(today, list.getAdapter().getItemCount());
        // A further scroll once at the end must repeat the toast and add no rows.
        ShadowToast.reset();
        toEnd(app);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(today, list.getAdapter().getItemCount());
        // The yesterday label shows a count of 0, so switching to it must empty the list.
        app.tap("昨日信息0");
        assertEquals(0, list.getAdapter().getItemCount());
        // after a load-more on 昨日, 昨日's empty first page still clears 今日's rows
        toEnd(app);
        // Back to today, then to yesterday again, after the load-more above.
        app.tap("今日信息" + today).tap("昨日信息0");
        assertEquals(0, list.getAdapter().getItemCount());
        app.tap("今日信息" + today);
        // Returning to today reloads from page one, so only 10 rows remain, not today's full
        // count.
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void postRowActions() {
        String host = AppDriver.backend();
        // Seven lines exceed the collapsed limit of six, so the row offers 全文 and 收起.
        String remarks = "第一行\n第二行\n第三行\n第四行\n第五行\n第六行\n第七行";
        String a = AppDriver.publishedPost("remarks", remarks, "phone", "13912345678",
                "bannerImg", host + "icon/10.png," + host + "icon/11.png");
        String b = AppDriver.publishedPost("remarks", "短文");
        AppDriver app = AppDriver.loggedIn();
        View row = row(app, a);
        TextView text = row.findViewById(R.id.content_tv);
        app.tap("全文");
        assertEquals(Integer.MAX_VALUE, text.getMaxLines());
        app.tap("收起");
        assertEquals(6, text.getMaxLines());

        text.performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's item listener is called directly with the copy item instead of clicking
        // through the menu.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.copy));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(remarks, clipboard.getText().toString());
        assertEquals("已复制到粘贴板", ShadowToast.getTextOfLatestToast());
        menu.dismiss();
        // a finger's long press opens the copy menu; its release opens no detail page
        long t = SystemClock.uptimeMillis();
        text.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Idling for twice the long-press timeout lets the long-press callback run before the
        // finger is lifted.
        ShadowLooper.idleMainLooper(2L * ViewConfiguration.getLongPressTimeout(), TimeUnit.MILLISECONDS);
        text.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        app.settle();
        assertEquals("MainActivity", app.current().getClass().getSimpleName());
        // A new popup was shown, distinct from the one dismissed above; it is dismissed so it does
        // not cover later taps.
        assertTrue(ShadowPopupMenu.getLatestPopupMenu() != menu);
        ShadowPopupMenu.getLatestPopupMenu().dismiss();

        // The like toggles: the first click likes with a checked icon, the second unlikes and
        // restores the plain icon.
        app.click(row.findViewById(R.id.text_like));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_like_checked, likeIcon(row(app, a)));
        app.click(row(app, a).findViewById(R.id.text_like));
        assertEquals("已取消点赞", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_like, likeIcon(row(app, a)));

        // The confirm dialog's 确定 fires a dial intent, which AppDriver records as the last entry
        // of outside instead of starting it.
        app.click(row(app, a).findViewById(R.id.stuats_tv)).tap("确定");
        Intent dial = app.outside.get(app.outside.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13912345678", dial.getDataString());

        // The post's detail supplies the expected chat partner id and title for the
        // private-message button.
        JsonObject posterA = data(AppDriver.post("IndexApi/MessageDetailed", "nid", a));
        app.click(row(app, a).findViewById(R.id.letter_image));
        assertEquals("ChatActivity", app.current().getClass().getSimpleName());
        assertEquals(posterA.get("senderNid").getAsString(), app.current().getIntent().getStringExtra("custId"));
        assertEquals(posterA.get("contacts").getAsString(), app.current().getIntent().getStringExtra("title"));
        app.back();

        // The more-popup of one row, then of another: each acts on its own row.
        app.click(row(app, b).findViewById(R.id.more_tv)).tap("私信");
        assertEquals(data(AppDriver.post("IndexApi/MessageDetailed", "nid", b)).get("senderNid").getAsString(),
                app.current().getIntent().getStringExtra("custId"));
        app.back();
        app.click(row(app, a).findViewById(R.id.more_tv)).tap("评论").tap("发送");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        app.type(R.id.editText_dialog_two, "还招人吗").tap("发送");
        // The server's first page of comments for the post must now hold exactly the one comment
        // sent.
        JsonArray comments = JsonParser.parseString(AppDriver.post("IndexApi/EvaluationList", "messageNid", a, "page", "1"))
                .getAsJsonObject().getAsJsonArray("data");
        assertEquals(1, comments.size());
        assertEquals("还招人吗", comments.get(0).getAsJsonObject().get("content").getAsString());

        RecyclerView images = row(app, a).findViewById(R.id.grid_view);
        // Child 1 of the image grid is the second image, so the viewer opens at position 1 on the
        // matching URL.
        app.click(images.getChildAt(1).findViewById(R.id.custom_round_image));
        assertEquals("PlusImageActivity", app.current().getClass().getSimpleName());
        assertEquals(1, app.current().getIntent().getIntExtra("type", 0));
        assertEquals(1, app.current().getIntent().getIntExtra("position", -1));
        assertEquals(host + "icon/11.png", app.current().getIntent().getStringArrayListExtra("img_list").get(1));
        app.back();

        // A like made on the detail page must show on the home row after going back, so the feed
        // row reflects it.
        app.click(row(app, a).findViewById(R.id.layout_));
        assertEquals("DetailActivity", app.current().getClass().getSimpleName());
        app.tap(R.id.text_like);
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        app.back();
        assertEquals("MainActivity", app.current().getClass().getSimpleName());
        assertEquals(R.drawable.ic_like_checked, likeIcon(row(app, a)));
    }

    /**
     * Jumps without animation to the page, then clicks the child whose left edge equals the
     * pager's scroll offset, which is the page on screen; fails if no child lines up.
     */
    private static void tapBanner(AppDriver app, int position) {
        ViewPager pager = AppDriver.first(app.byId(R.id.banner), ViewPager.class);
        pager.setCurrentItem(position, false);
        app.settle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                app.click(pager.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no banner page " + position);
    }

    private static String extra(AppDriver app, String key) {
        return app.current().getIntent().getStringExtra(key);
    }

    @Test
    public void shortcutsOpenTheirPages() {
        String host = AppDriver.backend();
        AppDriver.publishedPost("remarks", "有图的信息", "bannerImg", host + "icon/20.png");
        AppDriver app = AppDriver.loggedIn();
        JsonObject index = data(AppDriver.post("IndexApi/GetIndex"));
        // Entry 4 of typeInfo must match cell 4 of the shortcut grid.
        JsonObject type = index.getAsJsonArray("typeInfo").get(4).getAsJsonObject();
        app.tapItem(R.id.grid_view, 4);
        assertEquals("ListActivity", app.current().getClass().getSimpleName());
        assertEquals(type.get("nid").getAsString(), extra(app, "typeNid"));
        assertEquals(type.get("title").getAsString(), extra(app, "title"));
        app.back();
        JsonObject notice = index.getAsJsonArray("notice").get(1).getAsJsonObject();
        app.tapItem(R.id.notice_list_view, 1);
        assertEquals("WebviewActivity", app.current().getClass().getSimpleName());
        assertEquals(notice.get("url").getAsString(), extra(app, "url"));
        // The page title is the notice title with its full-width colon removed.
        assertEquals(notice.get("title").getAsString().replace("：", ""), extra(app, "title"));
        app.back();
        JsonArray banners = index.getAsJsonArray("topBnner");
        tapBanner(app, 0);
        assertEquals("DetailActivity", app.current().getClass().getSimpleName());
        assertEquals(banners.get(0).getAsJsonObject().get("commodityNid").getAsString(), extra(app, "nid"));
        app.back();
        // The last banner opens the help page rather than a post, with a type extra of 5.
        tapBanner(app, banners.size() - 1);
        assertEquals("WebviewActivity", app.current().getClass().getSimpleName());
        assertEquals(host + "About/Help", extra(app, "url"));
        assertEquals(5, app.current().getIntent().getIntExtra("type", 0));
        app.back();
        app.tap(R.id.edit_text);
        assertEquals("SearchActivity", app.current().getClass().getSimpleName());
        app.back();
        app.tap("帮助");
        assertEquals(host + "About/Help", extra(app, "url"));
        assertEquals("使用帮助", extra(app, "title"));
        app.back();
        // The title-bar button opens a chat with the index's senderNid as partner.
        app.tap(R.id.titleBar_scan_img);
        assertEquals("ChatActivity", app.current().getClass().getSimpleName());
        assertEquals(index.get("senderNid").getAsString(), extra(app, "custId"));
    }

    @Test
    public void aLikeRebindsTheRowWithItsCommentRules() {
        // The remark carries a face token, later expected to render as exactly one
        // ReplacementSpan.
        String a = AppDriver.publishedPost("remarks", "有评论的信息face[微笑]");
        // A second account comments on the post so it has a comment the home tab must hide.
        String phone = AppDriver.newPhone();
        AppDriver.register(phone, "secret1");
        JsonObject user = data(AppDriver.post("LoginApi/Login", "phone", phone, "pwd", "secret1"));
        AppDriver.post("OtherApi/SaveEvaluation", "userNid", user.get("nid").getAsString(), "token", user.get("token").getAsString(),
                "messageNid", a, "content", "在哪里上班");
        AppDriver app = AppDriver.loggedIn();
        app.click(row(app, a).findViewById(R.id.text_like));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // The home tab hides comments, also when a like rebinds the row.
        assertEquals(View.GONE, row(app, a).findViewById(R.id.evaluate_layout).getVisibility());
        // and the rebound remark still draws its face
        CharSequence remark = ((TextView) row(app, a).findViewById(R.id.content_tv)).getText();
        assertTrue(remark instanceof Spanned && ((Spanned) remark).getSpans(0, remark.length(), ReplacementSpan.class).length == 1);

        // row() also finds the post in the detail page's own HomeRecyclerAdapter list, where
        // comments are shown.
        app.click(row(app, a).findViewById(R.id.layout_));
        assertEquals("DetailActivity", app.current().getClass().getSimpleName());
        app.click(row(app, a).findViewById(R.id.text_like));
        assertEquals("已取消点赞", ShadowToast.getTextOfLatestToast());
        // After the rebind a tap on the comment still opens the reply to it.
        RecyclerView comments = row(app, a).findViewById(R.id.evaluate_recycler);
        // The first child of the comment list is the one comment added above; its reply prompt
        // names the commenter.
        app.click(comments.getChildAt(0).findViewById(R.id.text_tv));
        assertTrue(app.texts().toString(), app.texts().contains("回复" + user.get("name").getAsString()));
    }
}
