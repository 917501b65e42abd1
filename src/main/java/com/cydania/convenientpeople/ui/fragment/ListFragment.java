/*
 * Shows a paged list of release entries in a RecyclerView that grows only by load-more, with
 * pull-to-refresh turned off. Arguments read in onAttach choose which presenter call getData
 * makes, and the page field tells that call which page to ask for. The presenter answers through
 * getGetMessageData or getConvenienceMessageData, which add to myReleaseDataList, and through
 * onError or onComplete, which end the spinner and clear isLoad. Tapping a row opens
 * DetailActivity or sends a like, whose result comes back in getGiveALikeData and updates that
 * single row.
 */
package com.cydania.convenientpeople.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.adapter.HomeRecyclerAdapter;
import com.cydania.convenientpeople.base.BaseFragment;
import com.cydania.convenientpeople.bean.release.MyReleaseData;
import com.cydania.convenientpeople.ui.activity.DetailActivity;
import com.cydania.convenientpeople.ui.activity.PlusImageActivity;
import com.cydania.convenientpeople.ui.fragment.contact.ListFragContract;
import com.cydania.convenientpeople.ui.fragment.presenter.ListFragPresenter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表视图
 */
public class ListFragment extends BaseFragment<ListFragPresenter> implements ListFragContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private HomeRecyclerAdapter homeRecyclerAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * One-based page of the current request. Load-more advances it before asking. An empty or null
     * reply, or a failed load-more, steps it back, but never below 1, so the next load-more asks
     * for the same page again.
     */
    private int page = 1;
    /**
     * True while a load-more is in flight, so a failure can give its page back.
     */
    private boolean isLoad;
    /**
     * Holds every row loaded so far; the list is handed to the adapter on each reply that has
     * rows, and is cleared only when page 1 returns rows.
     */
    private List<MyReleaseData> myReleaseDataList = new ArrayList<>();
    //顶部刷新
    @BindView(R.id.header)
    MaterialHeader header;
    private MaterialHeader mMaterialHeader;
    /**
     * type, isConvenience and itype come from the fragment arguments and stay 0 when there are no
     * arguments or a key is absent, since Bundle.getInt returns 0 for a missing key.
     */
    private int type;
    private int isConvenience;
    private int itype;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            isConvenience = bundle.getInt("isConvenience");
            itype = bundle.getInt("itype");
            type = bundle.getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder kept here is released in onDestroyView; the bound views are valid only
        // between these two calls.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // A null header is tolerated, but a header of any other type would fail this cast.
        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
        if (mMaterialHeader != null) {
            mMaterialHeader.setColorSchemeResources(R.color.colorPrimary);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        homeRecyclerAdapter = new HomeRecyclerAdapter(0, 0);
        homeRecyclerAdapter.bindToRecyclerView(recyclerView);
        // Child clicks on a row: the whole-row ids open DetailActivity with the entry as the data
        // extra, while text_like shows a loading dialog and sends the like with the row position
        // so the reply can find the row again. A row whose item is null is ignored.
        homeRecyclerAdapter.setOnItemChildClickListener((adapter, view, position1) -> {
            MyReleaseData data = homeRecyclerAdapter.getItem(position1);
            if (data == null) {
                return;
            }
            Log.e(TAG, "setOnItemClickListener: " + view.getId());
            switch (view.getId()) {
                case R.id.fragment_:
                case R.id.layout_: {
                    Intent intent = new Intent(mContext, DetailActivity.class);
                    intent.putExtra("data", data);
                    startActivity(intent);
                    break;
                }
                case R.id.text_like: {
                    showDialog("加载中...");
                    mPresenter.GiveALike(data.getNid(), position1);
                    break;
                }
                default:
                    break;
            }
        });

        homeRecyclerAdapter.setonItemClickListener(new HomeRecyclerAdapter.OnMyItemClickListener() {
            /**
             * 监听图片点击
             */
            @Override
            public void onMyItemClickImage(BaseQuickAdapter adapter, View view, int position1) {
                // The adapter passed in is treated as holding strings: its whole data list becomes
                // img_list, and position marks the tapped entry.
                ArrayList<String> photoList = (ArrayList<String>) adapter.getData();
                Intent intent = new Intent(mContext, PlusImageActivity.class);
                intent.putStringArrayListExtra("img_list", photoList);
                intent.putExtra("position", position1);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 10);//传递参数给下一个activity;
            }

            // Uses the same routing as the child-click listener above, except that grid_view and
            // content_tv also open the detail screen.
            @Override
            public void onMyItemClick(View view, int position1) {
                MyReleaseData data1 = homeRecyclerAdapter.getItem(position1);
                if (data1 == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.grid_view:
                    case R.id.content_tv:
                    case R.id.layout_: {
                        Intent intent = new Intent(mContext, DetailActivity.class);
                        intent.putExtra("data", data1);
                        startActivity(intent);
                        break;
                    }
                    case R.id.text_like: {
                        showDialog("加载中...");
                        mPresenter.GiveALike(data1.getNid(), position1);
                        break;
                    }
                    default:
                        break;
                }
            }

            @Override
            public void onReturnMessage(BaseQuickAdapter adapter, View view, int position, int childPosition) {
            }
        });
        // Only load-more is enabled; page 1 is fetched by the getData call at the end of this
        // method.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request. A reply with no rows or a failure steps it
            // back.
            page++;
            isLoad = true;
            getData();
        });
        getData();
    }

    private void getData() {
        Log.e(TAG, "getData: ");
        // When type is 1, GetMessage is called with empty strings and itype; any other type calls
        // ConvenienceMessage with itype and isConvenience. Both calls receive the current page.
        if (type == 1) {
            mPresenter.GetMessage(page, "", itype, "");
        } else {
            mPresenter.ConvenienceMessage(page, itype, isConvenience);
        }
    }

    @Override
    public void onError(String message) {
        disMissDialog();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // Only a failed load-more gives its page back. For example, a load-more from page 2 to
        // page 3 that fails returns page to 2, while a failed first load keeps page at 1.
        if (isLoad && page > 1) {
            page = page - 1;
        }
        isLoad = false;
    }

    @Override
    public void onComplete() {
        disMissDialog();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // Ends the dialog and spinners without changing page.
        isLoad = false;
    }

    @Override
    public void onLoad() {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView; the views must not be touched
        // after this.
        unbinder.unbind();
    }

    /**
     * 获取便民资讯列表
     */
    @Override
    public void getConvenienceMessageData(List<MyReleaseData> data) {
        // When rows arrive, page 1 replaces the list and later pages append to it; for example, 10
        // rows on page 2 after 10 rows on page 1 leaves 20 rows, and the adapter gets the same
        // list object again. No rows, or a null reply, keeps the list and steps page back once,
        // down to a minimum of 1.
        if (data != null) {
            if (data.size() > 0) {
                if (page == 1) {
                    myReleaseDataList.clear();
                }
                myReleaseDataList.addAll(data);
                homeRecyclerAdapter.setNewData(myReleaseDataList);
            } else {
                //暂时没有数据
                if (page > 1) {
                    page = page - 1;
                }
            }
        } else {
            if (page > 1) {
                page = page - 1;
            }
        }
        refreshLayout.finishLoadMore();
    }

    /**
     * 获取点赞状态
     * info：返回的提示信息
     * praiseStatus：点赞状态 1=点赞成功 2=取消点赞成功
     */
    @Override
    public void getGiveALikeData(String info, int praiseStatus, int position) {
        disMissDialog();
        if (!TextUtils.isEmpty(info)) {
            showToast(info);
        }
        Log.e(TAG, "getGiveALikeData: " + praiseStatus);
        // position is the one captured when the like was sent; if the list changed in between,
        // this updates whichever entry now sits there, and a missing item ends the method here.
        MyReleaseData data = homeRecyclerAdapter.getItem(position);
        if (data == null) {
            return;
        }
        // Status 1 marks the entry liked and 2 marks it unliked; any other value leaves isPraise
        // as it was, but the row is still redrawn.
        if (1 == praiseStatus) {
            data.setIsPraise(1);
        }
        if (2 == praiseStatus) {
            data.setIsPraise(0);
        }
        // Passing the item as the payload lets the adapter redraw just this row.
        homeRecyclerAdapter.notifyItemChanged(position, data);
    }

    /**
     * 获取首页资讯列表
     */
    @Override
    public void getGetMessageData(List<MyReleaseData> data) {
        // Follows the same paging rules as getConvenienceMessageData, for the GetMessage request
        // used when type is 1.
        if (data != null) {
            if (data.size() > 0) {
                if (page == 1) {
                    myReleaseDataList.clear();
                }
                myReleaseDataList.addAll(data);
                Log.e(TAG, "getGetMessageData: " + myReleaseDataList.size());
                homeRecyclerAdapter.setNewData(myReleaseDataList);
            } else {
                //暂时没有数据
                if (page > 1) {
                    page = page - 1;
                }
            }
        } else {
            if (page > 1) {
                page = page - 1;
            }
        }
        refreshLayout.finishLoadMore();
    }

}
