/*
 * Keeps a search history stored through LitePal as SearchBean rows, shows it as tags in a
 * TagFlowLayout, and opens ListActivity with a keyword. recordList is the single list that both
 * the tag adapter and initData use; initData refills it from the store and shows or hides the
 * history section. Searching with the button saves the text after deleting earlier rows with that
 * keyword, while the keyboard search key opens ListActivity without saving. Tapping a tag fills
 * the query box, a long press deletes that entry after confirmation, and the arrow lifts the flow
 * layout's row limit.
 */
package com.cydania.convenientpeople.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.base.BaseActivity;
import com.cydania.convenientpeople.bean.SearchBean;
import com.cydania.convenientpeople.contact.SearchContract;
import com.cydania.convenientpeople.presenter.SearchPresenter;
import com.cydania.convenientpeople.utils.SoftKeyboardUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchContract.View {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.edit_query)
    EditText editQuery;
    @BindView(R.id.iv_clear_search)
    ImageView ivClearSearch;
    @BindView(R.id.iv_search)
    TextView ivSearch;
    @BindView(R.id.cl_toolbar)
    ConstraintLayout clToolbar;
    @BindView(R.id.ll_history_content)
    LinearLayout mHistoryContent;
    @BindView(R.id.tv_history_hint)
    TextView tvHistoryHint;
    @BindView(R.id.clear_all_records)
    ImageView clearAllRecords;
    @BindView(R.id.fl_search_records)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.iv_arrow)
    ImageView moreArrow;
    /**
     * Null until initEventAndData builds it after the first initData, which is why initData checks
     * it before notifying.
     */
    private TagAdapter mRecordsAdapter;
    private List<SearchBean> recordList = new ArrayList<>();
    private final int DEFAULT_RECORD_NUMBER = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        ImmersionBar.with(mContext).statusBarColor(R.color.colorPrimary).statusBarDarkFont(true).init();
        // The first fill runs before the adapter exists, so the adapter reads an already loaded
        // list and initData skips its notify this one time.
        initData();
        mRecordsAdapter = new TagAdapter<SearchBean>(recordList) {
            @Override
            public View getView(FlowLayout parent, int position, SearchBean searchBean) {
                // Inflated against tagFlowLayout without attaching, so the tag keeps the layout
                // params from tv_history while the flow layout adds the view itself.
                TextView tv = (TextView) LayoutInflater.from(mContext)
                        .inflate(R.layout.tv_history, tagFlowLayout, false);
                tv.setText(searchBean.getSearchKeyword());
                return tv;
            }
        };
        tagFlowLayout.setAdapter(mRecordsAdapter);
        tagFlowLayout.setOnTagClickListener((view, position, parent) -> {
            editQuery.setText("");
            editQuery.setText(recordList.get(position).getSearchKeyword());
            // Moves the cursor to the end of the filled-in keyword.
            editQuery.setSelection(editQuery.length());
            return true;
        });
        SoftKeyboardUtil.showSoftInputFromWindow(mContext, editQuery);
        editQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon shows only while the box holds text.
                if (TextUtils.isEmpty(editable)) {
                    ivClearSearch.setVisibility(View.GONE);
                } else {
                    ivClearSearch.setVisibility(View.VISIBLE);
                }
            }
        });
        tagFlowLayout.setOnLongClickListener((view, position) -> {
            showDialog("确定要删除该条历史记录？", (dialog, which) -> {
                // Deletes every stored row with exactly this keyword, then removes the tapped
                // entry from the in-memory list. The dialog reads position only when the user
                // confirms.
                LitePal.deleteAll(SearchBean.class, "searchKeyword = ? ", recordList.get(position).getSearchKeyword());
                recordList.remove(recordList.get(position));
                mRecordsAdapter.notifyDataChanged();
            });
            return true;
        });
        // The keyboard search passes the text as typed, even when empty, and writes nothing to the
        // history.
        editQuery.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String str = editQuery.getText().toString();
                startActivity(new Intent(mContext, ListActivity.class)
                        .putExtra("keyword", str));
            }
            return false;
        });
        // Runs after each layout pass; the arrow shows only while the flow layout is row-limited
        // and its tags overflow that limit.
        tagFlowLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            boolean isOverFlow = tagFlowLayout.isOverFlow();
            if (tagFlowLayout.isLimit() && isOverFlow) {
                moreArrow.setVisibility(View.VISIBLE);
            } else {
                moreArrow.setVisibility(View.GONE);
            }

        });
    }

    private void initData() {
        // Refilled in place: the TagAdapter keeps this same list.
        recordList.clear();
        recordList.addAll(LitePal.findAll(SearchBean.class));
        // The history section is hidden when the store has no rows.
        if (null == recordList || recordList.size() == 0) {
            mHistoryContent.setVisibility(View.GONE);
        } else {
            mHistoryContent.setVisibility(View.VISIBLE);
        }
        if (mRecordsAdapter != null) {
            mRecordsAdapter.notifyDataChanged();
        }
    }


    @OnClick({R.id.iv_back, R.id.iv_search, R.id.iv_clear_search, R.id.clear_all_records, R.id.iv_arrow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clear_search:
                editQuery.setText("");
                break;
            case R.id.clear_all_records:
                // With no records there is nothing to confirm, so no dialog opens.
                if (recordList.size() == 0)
                    break;
                showDialog("确定要删除全部历史记录？", (dialog, which) -> {
                    // Restores the row limit, so the history starts collapsed again when new
                    // records arrive.
                    tagFlowLayout.setLimit(true);
                    LitePal.deleteAll(SearchBean.class);
                    initData();
                });
                break;
            case R.id.iv_search:
                String queryText = editQuery.getText().toString();

                // An empty query does nothing: it is neither saved nor searched.
                if (!TextUtils.isEmpty(queryText)) {
                    SearchBean searchBean = new SearchBean();

                    // Matches rows whose keyword equals the text. Every non-empty match also
                    // passes the contains check and is deleted, so searching "tea" when it is
                    // stored twice removes both rows before one new row is saved.
                    final List<SearchBean> searchBeans = LitePal.where("searchKeyword = ?", queryText).find(SearchBean.class);
                    if (searchBeans != null && searchBeans.size() != 0) {
                        for (int i = 0; i < searchBeans.size(); i++) {
                            if (!TextUtils.isEmpty(searchBeans.get(i).getSearchKeyword())) {
                                if (searchBeans.get(i).getSearchKeyword().contains(queryText)) {
                                    searchBeans.get(i).delete();
                                }
                            }
                        }
                    }
                    searchBean.setSearchKeyword(queryText);
                    searchBean.save();
                    // Reloads the tags so the history already shows the new entry when the user
                    // comes back.
                    initData();
                    startActivity(new Intent(mContext, ListActivity.class)
                            .putExtra("keyword", queryText));
                }
                break;
            case R.id.iv_arrow:
                // Shows every row of tags; notifyDataChanged makes the flow layout lay them out
                // again.
                tagFlowLayout.setLimit(false);
                mRecordsAdapter.notifyDataChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Confirm runs the given listener; cancel only dismisses the dialog. Differs from the
     * one-argument showDialog that onError calls.
     */
    private void showDialog(String msg, DialogInterface.OnClickListener clickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(msg);
        builder.setPositiveButton("确定", clickListener);
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    @Override
    public void onError(String errorStr) {
        super.onError(errorStr);
        if (!TextUtils.isEmpty(errorStr)) {
            // Non-empty errors go to the one-argument showDialog from the base class, not the
            // confirm helper above.
            showDialog(errorStr);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the keyboard that initEventAndData opened, so it does not stay up once the screen
        // is left.
        SoftKeyboardUtil.hideSoftKeyboard(mContext);
    }
}
