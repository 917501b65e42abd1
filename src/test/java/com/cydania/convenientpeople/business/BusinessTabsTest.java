/*
 * Seeds posts and comments through the backend helpers, logs in, opens a tab, and then inspects
 * the rendered views rather than adapter data. row walks up from a text to its RecyclerView item.
 * shown, inside and containing search only views that are shown, depth first, so text on a hidden
 * pager page is ignored. Paging is triggered by toEnd, which scrolls the visible NestedScrollView
 * to its bottom and settles. user and comment create throwaway accounts, taking nid, token and
 * name from LoginApi/Login's data object.
 */
package com.cydania.convenientpeople.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cydania.convenientpeople.AppDriver;
import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.ui.activity.ChatActivity;
import com.cydania.convenientpeople.ui.activity.DetailActivity;
import com.cydania.convenientpeople.ui.activity.ListActivity;
import com.cydania.convenientpeople.ui.activity.PlusImageActivity;
import com.cydania.convenientpeople.ui.activity.SearchActivity;
import com.cydania.convenientpeople.ui.activity.WebviewActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The 商务 and 便民 tabs: dashboards, feeds with paging, comments, replies, more comments, small cards. */
@RunWith(RobolectricTestRunner.class)
public class BusinessTabsTest {

    @Test
    public void businessDashboardShowsEachTabsFeedAndPagesAtTheEnd() {
        // Eleven posts are more than the first page holds, so the oldest, "商务翻页1", only appears
        // after a load-more.
        for (int i = 1; i <= 11; i++) AppDriver.publishedPost("typeNid", "1001", "remarks", "商务翻页" + i);
        AppDriver app = AppDriver.loggedIn().tap("商务");
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("餐饮美食", "汽车服务", "公告：欢迎使用便民信息平台",
                "最热商业", "今日商业", "历史商业")));
        app.tap("今日商业");
        assertTrue(app.texts().contains("商务翻页11"));
        // texts() is a list of whole strings, so contains("商务翻页1") does not match "商务翻页11".
        assertFalse(app.texts().contains("商务翻页1"));
        // Each pager page has its own scroll view. shown returns the one on the visible page,
        // because the others are not shown.
        NestedScrollView scroll = shown(app.current().getWindow().getDecorView(), R.id.NestedScrollView);
        // The target offset is the content height minus the viewport height, which is the lowest
        // reachable position. For example, 3000 − 1200 = 1800.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        app.settle();
        assertTrue(app.texts().contains("商务翻页1"));
        assertTrue(app.texts().contains("商务翻页11"));
        app.tap("历史商业");
        assertFalse(app.texts().contains("商务翻页11"));
        // after a load-more on 历史商业, its empty first page still clears 今日商业's rows
        toEnd(app);
        // Switching away and back reloads 历史商业's first page. Its empty result must still replace
        // the rows left over from 今日商业.
        app.tap("今日商业").tap("历史商业");
        assertFalse(app.texts().contains("商务翻页11"));
    }

    @Test
    public void convenientDashboardOpensTheSmallCardsOfATag() {
        // contacts and phone are extra field pairs. The small-card dialog later shows both.
        AppDriver.publishedPost("typeNid", "2001", "remarks", "便民名片帖", "contacts", "王师傅", "phone", "13900001111");
        AppDriver app = AppDriver.loggedIn().tap("便民");
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("顺风车", "便民小卡片", "最热便民", "今日便民", "历史便民")));
        app.tap("今日便民");
        assertTrue(app.texts().contains("便民名片帖"));
        // after a load-more on 历史便民, its empty first page still clears 今日便民's rows
        app.tap("历史便民");
        toEnd(app);
        app.tap("今日便民").tap("历史便民");
        assertFalse(app.texts().contains("便民名片帖"));
        app.tap("今日便民");
        // tab_list_view on the visible page holds the tag buttons. Clicking "招聘求职" opens a dialog.
        View tags = shown(app.current().getWindow().getDecorView(), R.id.tab_list_view);
        app.click(inside(tags, "招聘求职"));
        // The dialog is the most recently added window, so it is the last entry of roots().
        View dialog = app.roots().get(app.roots().size() - 1);
        // The searched text is the assertion message, so a failure names the missing text.
        for (String text : new String[]{"招聘求职", "王师傅", "招聘", "13900001111"}) assertNotNull(text, inside(dialog, text));
    }

    @Test
    public void businessCommentAndReplyAppearAtOnce() {
        String nid = AppDriver.publishedPost("typeNid", "1002", "remarks", "商务评论帖");
        // Another account comments before launch. The row shows that comment as the commenter's
        // name, "：" and the text.
        String other = comment(nid, "", "先来一条");
        // A second post under typeNid 1302 gives a separate row for checking that actions stay on
        // their own row.
        AppDriver.publishedPost("typeNid", "1302", "remarks", "商务后帖");
        AppDriver app = AppDriver.loggedIn().tap("商务").tap("今日商业");
        View row = row(app, "商务评论帖");
        assertNotNull(inside(row, other + "：先来一条"));
        // The chain is 更多, then comment_tv to open the input dialog, then type and confirm. The
        // comment must appear in the row without reloading the feed.
        app.click(row.findViewById(R.id.more_tv)).tap(R.id.comment_tv)
                .type(R.id.editText_dialog_two, "我也来评论").tap(R.id.btn_sure_dialog_two);
        row = row(app, "商务评论帖");
        // containing is used because the row prefixes the logged-in user's name, which this test
        // does not know.
        assertNotNull(containing(row, "：我也来评论"));
        // 更多 on another row comments on that row
        app.click(row(app, "商务后帖").findViewById(R.id.more_tv)).tap(R.id.comment_tv)
                .type(R.id.editText_dialog_two, "给后帖").tap(R.id.btn_sure_dialog_two);
        assertNotNull(containing(row(app, "商务后帖"), "：给后帖"));
        // The comment must not appear on the first row. This checks that the dialog acts on the
        // row whose 更多 was tapped.
        assertNull(containing(row(app, "商务评论帖"), "：给后帖"));
        row = row(app, "商务评论帖");
        // Clicking an existing comment opens a reply to it. The reply shows as "回复", the
        // commenter's name, "：" and the text.
        app.click(inside(row, other + "：先来一条")).type(R.id.editText_dialog_two, "回复你").tap(R.id.btn_sure_dialog_two);
        assertNotNull(containing(row(app, "商务评论帖"), "回复" + other + "：回复你"));
    }

    @Test
    public void convenientMoreCommentsLoadsTheNextPageThenMarksTheEnd() {
        String nid = AppDriver.publishedPost("typeNid", "2101", "remarks", "便民多评论帖");
        String[] user = user();
        // Twenty-one comments is one more than a page. "评论20" is shown and "评论21" is absent until
        // click_all_evaluate loads the next page.
        for (int i = 1; i <= 21; i++) {
            AppDriver.post("OtherApi/SaveEvaluation", "userNid", user[0], "token", user[1], "messageNid", nid, "content", "评论" + i);
        }
        String other = AppDriver.publishedPost("typeNid", "2101", "remarks", "便民另一多评论帖");
        for (int i = 1; i <= 21; i++) {
            AppDriver.post("OtherApi/SaveEvaluation", "userNid", user[0], "token", user[1], "messageNid", other, "content", "另评" + i);
        }
        AppDriver app = AppDriver.loggedIn().tap("便民").tap("今日便民");
        assertNotNull(inside(row(app, "便民多评论帖"), user[2] + "：评论20"));
        assertNull(containing(row(app, "便民多评论帖"), "：评论21"));
        app.click(row(app, "便民多评论帖").findViewById(R.id.click_all_evaluate));
        assertNotNull(inside(row(app, "便民多评论帖"), user[2] + "：评论21"));
        // another post's first "more" asks for its own next page
        app.click(row(app, "便民另一多评论帖").findViewById(R.id.click_all_evaluate));
        assertNotNull(inside(row(app, "便民另一多评论帖"), user[2] + "：另评21"));
        // A third click on the first post finds no further page. The label then changes to
        // "没有更多评论了".
        app.click(row(app, "便民多评论帖").findViewById(R.id.click_all_evaluate));
        assertEquals("没有更多评论了", ((TextView) row(app, "便民多评论帖").findViewById(R.id.click_all_evaluate)).getText().toString());
    }

    @Test
    public void businessGridSearchNoticeAndPostActionsOpenTheirScreens() {
        // The bannerImg value puts this post into the dashboard banner.
        AppDriver.publishedPost("typeNid", "1101", "remarks", "商务操作帖", "bannerImg", AppDriver.backend() + "icon/1101.png");
        AppDriver app = AppDriver.loggedIn().tap("商务");
        ViewPager banner = AppDriver.first(shown(app.current().getWindow().getDecorView(), R.id.banner), ViewPager.class);
        // The banner's ViewPager keeps several pages as children. Only the child whose left edge
        // equals the pager's scrollX is on screen, so only that one is clicked.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) app.click(banner.getChildAt(i));
        }
        assertEquals(DetailActivity.class, app.current().getClass());
        app.back();
        assertEquals(ListActivity.class, app.tap("休闲娱乐").current().getClass());
        app.back();
        // The search box is clicked by view rather than tapped by text, and it opens
        // SearchActivity.
        assertEquals(SearchActivity.class, app.click(shown(app.current().getWindow().getDecorView(), R.id.edit_text)).current().getClass());
        app.back();
        assertEquals(WebviewActivity.class, app.tap("公告：发布信息须知").current().getClass());
        app.back().tap("今日商业");
        // A like gives the "点赞成功" toast. Letter, avatar and post text then each open their own
        // screen, with back returning to the feed between them.
        app.click(row(app, "商务操作帖").findViewById(R.id.text_like));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals(ChatActivity.class, app.click(row(app, "商务操作帖").findViewById(R.id.letter_image)).current().getClass());
        app.back();
        assertEquals(PlusImageActivity.class, app.click(row(app, "商务操作帖").findViewById(R.id.custom_round_image)).current().getClass());
        app.back();
        assertEquals(DetailActivity.class, app.tap("商务操作帖").current().getClass());
    }

    @Test
    public void businessMoreCommentsLoadEachPostsNextPage() {
        String[] user = user();
        // Both posts get 21 comments of the same kind, so each post needs its own load-more.
        for (String post : new String[]{"商务多评论帖", "商务另一多评论帖"}) {
            String nid = AppDriver.publishedPost("typeNid", "1002", "remarks", post);
            for (int i = 1; i <= 21; i++) {
                AppDriver.post("OtherApi/SaveEvaluation", "userNid", user[0], "token", user[1], "messageNid", nid, "content", post + i);
            }
        }
        AppDriver app = AppDriver.loggedIn().tap("商务").tap("今日商业");
        for (String post : new String[]{"商务多评论帖", "商务另一多评论帖"}) {
            // The 21st comment is missing before the click, and the click must load the page of
            // the post it was made on.
            assertNull(containing(row(app, post), "：" + post + "21"));
            app.click(row(app, post).findViewById(R.id.click_all_evaluate));
            assertNotNull(inside(row(app, post), user[2] + "：" + post + "21"));
        }
    }

    /** Scrolls the shown page from its top to its very end, where the next page loads. */
    private static void toEnd(AppDriver app) {
        NestedScrollView scroll = shown(app.current().getWindow().getDecorView(), R.id.NestedScrollView);
        // Starting from the top makes the next scrollTo an actual move, even if the view already
        // sat at its end. A scroll to the current position changes nothing.
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        app.settle();
    }

    /** A new account on the backend: {userNid, token, name}. */
    private static String[] user() {
        String phone = AppDriver.newPhone();
        AppDriver.register(phone, "secret1");
        // The login answer's data object carries the nid, token and name returned below.
        JsonObject data = JsonParser.parseString(AppDriver.post("LoginApi/Login", "phone", phone, "pwd", "secret1"))
                .getAsJsonObject().getAsJsonObject("data");
        return new String[]{data.get("nid").getAsString(), data.get("token").getAsString(), data.get("name").getAsString()};
    }

    /** A new account comments on the post; answers the account's name. */
    private static String comment(String postNid, String pid, String content) {
        String[] user = user();
        // pid is passed through as given. comment is only called with an empty pid here.
        AppDriver.post("OtherApi/SaveEvaluation", "userNid", user[0], "token", user[1], "messageNid", postNid, "pid", pid, "content", content);
        return user[2];
    }

    /** The feed row that shows the post's text. */
    private static View row(AppDriver app, String remarks) {
        View view = app.byText(remarks);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T shown(View view, int id) {
        // A view that is not shown cuts off its whole subtree, because none of its children can be
        // shown either.
        if (!view.isShown()) return null;
        if (view.getId() == id) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static TextView inside(View view, String text) {
        return find(view, text, true);
    }

    private static TextView containing(View view, String text) {
        return find(view, text, false);
    }

    /**
     * exact chooses between equality and substring match. The first match in depth-first order
     * wins.
     */
    private static TextView find(View view, String text, boolean exact) {
        if (!view.isShown()) return null;
        if (view instanceof TextView) {
            String shown = ((TextView) view).getText().toString();
            if (exact ? shown.equals(text) : shown.contains(text)) return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text, exact);
                if (found != null) return found;
            }
        }
        return null;
    }
}
