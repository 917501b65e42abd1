package com.cydania.convenientpeople.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;

import com.cydania.convenientpeople.AppDriver;
import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.bean.SearchBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** SearchActivity: 搜索 stores the keyword and opens the list; the history tags. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private static String name(AppDriver app) {
        return app.current().getClass().getSimpleName();
    }

    @Test
    public void searchStoresTheKeywordAndListsMatches() {
        AppDriver.publishedPost("typeNid", "2101", "remarks", "江景房出租");
        AppDriver app = AppDriver.loggedIn().tap(R.id.edit_text);
        assertEquals("SearchActivity", name(app));
        assertFalse(app.texts().contains("搜索历史"));
        // an empty box: 搜索 does nothing
        app.tap("搜索");
        assertEquals("SearchActivity", name(app));
        assertEquals(0, LitePal.findAll(SearchBean.class).size());
        app.type(R.id.edit_query, "江景").tap("搜索");
        assertEquals("ListActivity", name(app));
        assertEquals(Arrays.asList("江景房出租"), ListActivityTest.rows(app));
        app.back();
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("搜索历史", "江景")));
        // the same keyword again is stored once; a new one joins the tags
        app.tap("搜索").back().type(R.id.edit_query, "出租").tap("搜索").back();
        assertEquals(2, LitePal.findAll(SearchBean.class).size());
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("江景", "出租")));
    }

    @Test
    public void historyTagsSearchDeleteClearAndExpand() {
        AppDriver app = AppDriver.loggedIn();
        for (int i = 0; i < 20; i++) {
            SearchBean bean = new SearchBean();
            bean.setSearchKeyword("历史记录关键词第" + i + "条");
            bean.save();
        }
        app.tap(R.id.edit_text);
        // a long history is cut to a few lines until the arrow is tapped
        assertTrue(app.byId(R.id.iv_arrow).isShown());
        assertEquals(0, app.byText("历史记录关键词第19条").getHeight());
        app.tap(R.id.iv_arrow);
        assertTrue(app.byText("历史记录关键词第19条").getHeight() > 0);
        assertFalse(app.byId(R.id.fl_search_records).getRootView().findViewById(R.id.iv_arrow).isShown());
        // long-press deletes one tag, after 确定
        app.byText("历史记录关键词第3条").performLongClick();
        app.settle().tap("确定");
        assertFalse(app.texts().contains("历史记录关键词第3条"));
        assertEquals(19, LitePal.findAll(SearchBean.class).size());
        // a tap fills the box with that tag's keyword, and 搜索 searches it
        app.tap("历史记录关键词第4条");
        assertEquals("历史记录关键词第4条", ((EditText) app.byId(R.id.edit_query)).getText().toString());
        app.tap("搜索");
        assertEquals("ListActivity", name(app));
        assertEquals("历史记录关键词第4条", ((EditText) app.byId(R.id.edit_text)).getText().toString());
        app.back();
        // the bin clears all, after 确定
        app.tap(R.id.clear_all_records).tap("确定");
        assertEquals(0, LitePal.findAll(SearchBean.class).size());
        assertFalse(app.texts().contains("搜索历史"));
        assertEquals(0, ((ViewGroup) app.current().findViewById(R.id.fl_search_records)).getChildCount());
    }
}
