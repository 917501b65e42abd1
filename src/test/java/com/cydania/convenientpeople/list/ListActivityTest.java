/*
 * Robolectric tests of ListActivity, opened by tapping a category label on the home tab after
 * posts are seeded with a typeNid. The list's adapter data are read as MyReleaseData remarks, and
 * the mine filter keeps only this test's posts, since other tests share the backend's categories.
 * Further accounts are made on the fly to like or comment through the API, so the list shows
 * counts the logged-in user did not cause. The tests cover paging to the end, sub-type chips, the
 * parent popup, sorting, search from the box and the actions on a row.
 */
package com.cydania.convenientpeople.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cydania.convenientpeople.AppDriver;
import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.bean.release.MyReleaseData;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** ListActivity: browse a category from the home grid, page, filter, sort and search. */
@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {

    /** The posts the list holds, by their text, in order. */
    static List<String> rows(AppDriver app) {
        List<String> rows = new ArrayList<>();
        RecyclerView list = app.byId(R.id.recycler_view);
        // Each adapter item is cast to MyReleaseData; an item of another type would fail here with
        // a ClassCastException.
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            rows.add(((MyReleaseData) row).getRemarks());
        }
        return rows;
    }

    /** Scrolls the list to its end, which loads the next page. */
    static AppDriver scrollToEnd(AppDriver app) {
        RecyclerView list = app.byId(R.id.recycler_view);
        // 100000 pixels is far past any page, so the list lands on its last row and the load-more
        // runs.
        list.scrollBy(0, 100000);
        return app.settle();
    }

    /** The rows whose text starts with the prefix (other tests share the backend's categories). */
    static List<String> mine(AppDriver app, String prefix) {
        List<String> rows = new ArrayList<>();
        for (String row : rows(app)) {
            if (row.startsWith(prefix)) rows.add(row);
        }
        return rows;
    }

    @Test
    public void browseCategoryPagesToTheEnd() {
        // Twelve posts in one category, listed newest first: 修车11 to 修车2 fill page one, 修车1 and
        // 修车0 page two.
        for (int i = 0; i < 12; i++) AppDriver.publishedPost("typeNid", "1301", "remarks", "修车" + i);
        AppDriver app = AppDriver.loggedIn().tap("汽车服务");
        assertEquals("ListActivity", app.current().getClass().getSimpleName());
        assertEquals(Arrays.asList("修车11", "修车10", "修车9", "修车8", "修车7", "修车6", "修车5", "修车4", "修车3", "修车2"), rows(app));
        scrollToEnd(app);
        assertEquals(Arrays.asList("修车1", "修车0"), rows(app).subList(10, 12));
        // Up to five more scrolls until the list shows its end text, which appears as on-screen
        // text, not a toast.
        for (int i = 0; i < 5 && !app.texts().contains("没有更多数据了"); i++) scrollToEnd(app);
        assertTrue(app.texts().toString(), app.texts().contains("没有更多数据了"));
        assertEquals(12, mine(app, "修车").size());
        // Equal set and list sizes mean no post was loaded twice across pages.
        assertEquals(rows(app).size(), new java.util.HashSet<>(rows(app)).size());
    }

    @Test
    public void chipsPopupAndSortRefreshFromPageOne() {
        // The single 1002 post is published last, so it is the newest and leads the parent
        // category's list.
        for (int i = 0; i < 11; i++) AppDriver.publishedPost("typeNid", "1001", "remarks", "面馆" + i);
        AppDriver.publishedPost("typeNid", "1002", "remarks", "小吃摊");
        AppDriver app = AppDriver.loggedIn().tap("餐饮美食");
        assertEquals(10, rows(app).size());
        assertEquals("小吃摊", rows(app).get(0));
        scrollToEnd(app);
        // At least, not exactly, 12, since other tests may have added posts to the same category.
        assertTrue(rows(app).size() >= 12);
        // the chip row: the sub-types of 餐饮美食
        app.tap("小吃快餐");
        assertEquals("小吃摊", rows(app).get(0));
        assertEquals(Arrays.asList(), mine(app, "面馆"));
        // the popup on the second tab: another parent, then back, then one of its children
        app.tap(R.id.radio_button2).tap("休闲娱乐");
        assertTrue(app.texts().contains("KTV"));
        assertEquals(Arrays.asList(), mine(app, "面馆"));
        app.tap(R.id.radio_button2).tap("餐饮美食");
        assertEquals("小吃摊", rows(app).get(0));
        // Choosing the parent again reloads from page one, so the list holds 10 rows and the
        // newest first.
        assertEquals(10, rows(app).size());
        app.tap(R.id.radio_button2).tap("餐厅");
        assertEquals("面馆10", rows(app).get(0));
        assertEquals(10, rows(app).size());
        // The popup tab takes the chosen child's name as its label.
        assertEquals("餐厅", ((android.widget.TextView) app.byId(R.id.radio_button2)).getText().toString());
        // sort, after a second page: 面馆0 has a like, so it leads the others when hottest
        scrollToEnd(app);
        assertEquals(11, mine(app, "面馆").size());
        // The like is made after page two is loaded, so changing the sort must refetch to show it.
        like("面馆0");
        app.tap(R.id.radio_button3).tap("最热");
        assertEquals("面馆0", mine(app, "面馆").get(0));
        // A sort change reloads from page one, leaving 10 rows.
        assertEquals(10, rows(app).size());
        app.tap(R.id.radio_button3).tap("最新");
        assertEquals("面馆10", rows(app).get(0));
    }

    /** A new account likes the public post with the given text. */
    static void like(String remarks) {
        String phone = AppDriver.newPhone();
        AppDriver.register(phone, "secret1");
        JsonObject me = JsonParser.parseString(AppDriver.post("LoginApi/Login", "phone", phone, "pwd", "secret1"))
                .getAsJsonObject().getAsJsonObject("data");
        // Searches public posts by the remark as keyword and takes the first hit's nid, so the
        // remark must be unique enough to come first.
        JsonObject list = JsonParser.parseString(AppDriver.post("IndexApi/GetMessage", "itype", "4", "page", "1",
                "keyword", remarks)).getAsJsonObject();
        String nid = list.getAsJsonArray("data").get(0).getAsJsonObject().get("nid").getAsString();
        AppDriver.post("MessageApi/GiveALike", "userNid", me.get("nid").getAsString(), "token", me.get("token").getAsString(), "nid", nid);
    }

    @Test
    public void searchFromTheListBox() {
        AppDriver.publishedPost("typeNid", "1101", "remarks", "唱歌房包厢");
        AppDriver.publishedPost("typeNid", "1102", "remarks", "健身私教课");
        AppDriver app = AppDriver.loggedIn().tap("休闲娱乐");
        assertTrue(rows(app).containsAll(Arrays.asList("唱歌房包厢", "健身私教课")));
        // Both the search icon and the keyboard's search action run a search on the box's text.
        app.type(R.id.edit_text, "私教").tap(R.id.search_image);
        assertEquals(Arrays.asList("健身私教课"), rows(app));
        EditText box = app.byId(R.id.edit_text);
        box.setText("包厢");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.settle();
        assertEquals(Arrays.asList("唱歌房包厢"), rows(app));
    }

    /** A new account leaves count comments on the post. */
    static void comment(String nid, int count) {
        String phone = AppDriver.newPhone();
        AppDriver.register(phone, "secret1");
        JsonObject me = JsonParser.parseString(AppDriver.post("LoginApi/Login", "phone", phone, "pwd", "secret1"))
                .getAsJsonObject().getAsJsonObject("data");
        // Comments are numbered from 评论1 to 评论count.
        for (int i = 1; i <= count; i++) {
            AppDriver.post("OtherApi/SaveEvaluation", "userNid", me.get("nid").getAsString(), "token", me.get("token").getAsString(),
                    "messageNid", nid, "content", "评论" + i);
        }
    }

    /** The shown row of the list at the given position, scrolled to. */
    static View row(AppDriver app, int position) {
        RecyclerView list = app.byId(R.id.recycler_view);
        // The row is scrolled to and settled first because findViewByPosition returns null for a
        // position that is not laid out.
        list.scrollToPosition(position);
        app.settle();
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void rowActions() {
        String tyre = AppDriver.publishedPost("typeNid", "1302", "remarks", "补胎换胎");
        String paint = AppDriver.publishedPost("typeNid", "1302", "remarks", "钣金喷漆");
        // Each of the two posts gets 21 comments so its row offers 查看更多评论.
        comment(tyre, 21);
        comment(paint, 21);
        // Published last, this post is row 0; 钣金喷漆 is row 1 and 补胎换胎 row 2, newest first.
        AppDriver.publishedPost("typeNid", "1302", "remarks", "洗车打蜡", "phone", "13512345678");
        AppDriver app = AppDriver.loggedIn().tap("汽车服务");
        assertEquals("洗车打蜡", rows(app).get(0));
        // The first 点赞 on screen belongs to row 0.
        app.tap("点赞");
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        RecyclerView list = app.byId(R.id.recycler_view);
        MyReleaseData post = (MyReleaseData) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
        // The like updates the adapter's own item, not only the view.
        assertEquals(1, post.getIsPraise());
        // 更多 → 评论: nothing typed stays open with a toast, then the comment joins the row
        app.tap("更多").tap("评论").tap(R.id.btn_sure_dialog_two);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        app.type(R.id.editText_dialog_two, "洗得很干净").tap(R.id.btn_sure_dialog_two);
        // The same item object gains the comment, and the new text is shown in the row.
        assertEquals(1, post.getEvaluateData().size());
        assertTrue(app.texts().toString(), app.texts().toString().contains("洗得很干净"));
        // 更多 → 私信 on another row reaches that row's poster
        app.click(row(app, 1).findViewById(R.id.more_tv)).tap("私信");
        assertEquals(sender(paint), app.current().getIntent().getStringExtra("custId"));
        app.back();
        // 查看更多评论 on two rows: each asks for the next page of its own post's comments
        app.click(row(app, 1).findViewById(R.id.click_all_evaluate));
        app.click(row(app, 2).findViewById(R.id.click_all_evaluate));
        List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        // After the click on each row, both posts hold all 21 of their comments, so neither row's
        // request landed on the other.
        assertEquals(21, ((MyReleaseData) data.get(1)).getEvaluateData().size());
        assertEquals(21, ((MyReleaseData) data.get(2)).getEvaluateData().size());
        list.scrollToPosition(0);
        app.settle();
        // 联系他 → 确定 opens the dialer with the poster's number
        app.tap("联系他");
        // 确定 is clicked directly; the dial intent is then read from the application's next started
        // activity.
        app.byText("确定").performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:13512345678", dial.getDataString());
        app.settle().tap("私信");
        assertEquals("ChatActivity", app.current().getClass().getSimpleName());
        // Tapping the post's text opens its detail page.
        app.back().tap("洗车打蜡");
        assertEquals("DetailActivity", app.current().getClass().getSimpleName());
    }

    /**
     * The post's senderNid from its detail, which private messages use as the chat partner id.
     */
    private static String sender(String nid) {
        return JsonParser.parseString(AppDriver.post("IndexApi/MessageDetailed", "nid", nid)).getAsJsonObject()
                .getAsJsonObject("data").get("senderNid").getAsString();
    }
}
