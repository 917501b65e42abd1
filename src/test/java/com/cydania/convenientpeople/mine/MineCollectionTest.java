/*
 * Tests of the 我的收藏 and 浏览历史 lists in MyCollectionActivity, with data seeded directly on the
 * backend as the logged-in user. favouritesPaging seeds eleven favourites and checks a first page
 * of 10, then one more row on dragging up, then that each row's 私信, 评论 and 查看更多评论 act on that
 * row's own post. historyAndUnfavourite checks that viewing a post puts it in history, and that
 * taking back the favourite on the detail page leaves the favourites list empty on return.
 */
package com.cydania.convenientpeople.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cydania.convenientpeople.AppDriver;
import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.adapter.HomeRecyclerAdapter;
import com.cydania.convenientpeople.bean.UserBean;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 我的收藏 and 浏览历史 (MyCollectionActivity): the posts favourited or opened, paging, and a favourite taken back. */
@RunWith(RobolectricTestRunner.class)
public class MineCollectionTest {

    /**
     * Posts to the route as the user stored in LitePal, adding the post nid as a field; LitePal
     * holds that user only after AppDriver.loggedIn, so call this after login.
     */
    private static String as(String route, String nid) {
        UserBean user = LitePal.findFirst(UserBean.class);
        return AppDriver.post(route, "userNid", user.getNid(), "token", user.getToken(), "nid", nid);
    }

    /**
     * Counts the items the adapter has loaded, not the views on screen, so rows below the visible
     * area count too.
     */
    private static int rows(AppDriver app) {
        return ((RecyclerView) app.byId(R.id.recyclerView_diet_list)).getAdapter().getItemCount();
    }

    /** A finger drags the list up at its end. */
    private static AppDriver dragUp(AppDriver app) {
        // Scrolls to the last item and settles the layout so that the drag starts at the list's
        // end, where dragging up loads the next page.
        RecyclerView list = app.byId(R.id.recyclerView_diet_list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        app.settle();
        return app.dragUp();
    }

    @Test
    public void favouritesPaging() {
        AppDriver app = AppDriver.loggedIn();
        String first = AppDriver.publishedPost("remarks", "收藏的第一条");
        as("MessageApi/SaveCollection", first);
        String[] nids = new String[10];
        // Eleven favourites in all, the first one plus ten; with pages of 10 they load as 10 and
        // then 1.
        for (int i = 0; i < 10; i++) as("MessageApi/SaveCollection", nids[i] = AppDriver.publishedPost("remarks", "收藏的帖子" + i));
        UserBean me = LitePal.findFirst(UserBean.class);
        // Posts 7 and 6 each get 21 comments, added in turns, so 查看更多评论 later has a further page
        // to fetch for both.
        for (int i = 1; i <= 21; i++) {
            for (String nid : new String[]{nids[7], nids[6]}) {
                AppDriver.post("OtherApi/SaveEvaluation", "userNid", me.getNid(), "token", me.getToken(), "messageNid", nid, "content", "评论" + i);
            }
        }

        app.tap(R.id.rb_mine).tap("我的收藏");
        assertEquals(10, rows(app));
        // 收藏的帖子9 is the newest and shows on the first page; rows run newest first, so row 0 is
        // nids[9] and row 1 is nids[8].
        assertTrue(app.texts().contains("收藏的帖子9"));
        dragUp(app);
        assertEquals(11, rows(app));
        dragUp(app);
        // A second drag with nothing left raises the toast and adds no row.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(11, rows(app));

        // 更多 on one row, then on another: each acts on its own row
        RecyclerView list = app.byId(R.id.recyclerView_diet_list);
        list.scrollToPosition(0);
        app.settle();
        // After scrolling to the top, child 0 is position 0, the row for nids[9], whose sender
        // must arrive as the custId extra of the chat screen.
        app.click(list.getChildAt(0).findViewById(R.id.more_tv)).tap("私信");
        assertEquals(sender(nids[9]), app.current().getIntent().getStringExtra("custId"));
        app.back().click(list.getChildAt(1).findViewById(R.id.more_tv)).tap("评论")
                .type(R.id.editText_dialog_two, "还在吗").tap(R.id.btn_sure_dialog_two);
        // The comment sent from row 1 must appear in the backend's comment list for nids[8], so a
        // row action aimed at the wrong post would fail here.
        assertTrue(AppDriver.post("IndexApi/EvaluationList", "messageNid", nids[8], "page", "1").contains("还在吗"));
        app.click(list.getChildAt(1).findViewById(R.id.more_tv)).tap("私信");
        assertEquals(sender(nids[8]), app.current().getIntent().getStringExtra("custId"));

        // 查看更多评论 on two rows: each asks for the next page of its own post's comments
        app.back();
        // Positions 2 and 3 hold nids[7] and nids[6], the two posts with 21 comments;
        // findViewByPosition is used because child indexes shift once the list scrolls.
        for (int position = 2; position <= 3; position++) {
            list.scrollToPosition(position);
            app.settle();
            app.click(list.getLayoutManager().findViewByPosition(position).findViewById(R.id.click_all_evaluate));
        }
        HomeRecyclerAdapter adapter = (HomeRecyclerAdapter) list.getAdapter();
        // A comment count of 21 on the adapter's own items shows that each extra page was merged
        // into its own post.
        assertEquals(21, adapter.getItem(2).getEvaluateData().size());
        assertEquals(21, adapter.getItem(3).getEvaluateData().size());
    }

    /**
     * Reads data.senderNid from the backend's post detail answer; it is the expected custId for
     * that post's 私信.
     */
    private static String sender(String nid) {
        return JsonParser.parseString(AppDriver.post("IndexApi/MessageDetailed", "nid", nid)).getAsJsonObject()
                .getAsJsonObject("data").get("senderNid").getAsString();
    }

    @Test
    public void historyAndUnfavourite() {
        AppDriver app = AppDriver.loggedIn();
        String post = AppDriver.publishedPost("remarks", "看过的帖子");
        // Opening the post's details as this user records the view, and saving the favourite puts
        // the same post in both lists.
        as("IndexApi/MessageDetails", post);
        as("MessageApi/SaveCollection", post);
        app.tap(R.id.rb_mine).tap("浏览历史");
        assertEquals(1, rows(app));
        assertTrue(app.texts().contains("看过的帖子"));
        app.tap("点赞");
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // The favourites list opens the post's DetailActivity, where collect_layout takes the
        // favourite back.
        app.back().tap("我的收藏").tap("看过的帖子");
        assertEquals("DetailActivity", app.current().getClass().getSimpleName());
        app.tap(R.id.collect_layout);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        app.back();
        assertEquals("MyCollectionActivity", app.current().getClass().getSimpleName());
        // The list reloads on return, so the post taken back is gone and no row is left.
        assertEquals(0, rows(app));
        assertFalse(app.texts().contains("看过的帖子"));
    }
}
