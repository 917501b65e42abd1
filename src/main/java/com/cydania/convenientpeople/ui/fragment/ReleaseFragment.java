/*
 * Shows release categories in two grids and opens FillInTheReleaseActivity for the category the
 * user picks. initEventAndData asks the presenter for the categories and sets up both grid
 * adapters over lists that start empty. The presenter answers through getChooseTypeDatat, which
 * puts entries with coding "0" in the first grid and all others in the second, then refreshes
 * both. Tapping a category that has children opens a picker of the child titles. Tapping one
 * without children, or choosing a child, starts the form with its title and nid as the "title" and
 * "typeNid" extras.
 */
package com.cydania.convenientpeople.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.adapter.ReleaseAdapter;
import com.cydania.convenientpeople.base.BaseFragment;
import com.cydania.convenientpeople.bean.release.Children;
import com.cydania.convenientpeople.bean.release.ReleaseData;
import com.cydania.convenientpeople.ui.activity.FillInTheReleaseActivity;
import com.cydania.convenientpeople.ui.fragment.contact.ReleaseContract;
import com.cydania.convenientpeople.ui.fragment.presenter.ReleasePresenter;
import com.cydania.convenientpeople.widght.MyGridView;
import com.cydania.convenientpeople.widght.MyTitleView;
import com.cydania.convenientpeople.widght.selview.SelPickerDialogCreator;

import java.util.ArrayList;
import java.util.List;

public class ReleaseFragment extends BaseFragment<ReleasePresenter> implements ReleaseContract.View {
    @BindView(R.id.my_title)
    MyTitleView myTitle;
    @BindView(R.id.text_content)
    TextView textContent;
    @BindView(R.id.my_buss_grid)
    MyGridView myBussGrid;
    @BindView(R.id.my_convenient_grid)
    MyGridView myConvenientGrid;
    private Unbinder unbinder;
    /**
     * Entries whose coding is "0", shown in myBussGrid. The adapter holds this same list, so it is
     * cleared and refilled in place rather than replaced.
     */
    private List<ReleaseData> releaseDataList1 = new ArrayList<>();
    /**
     * Every other entry, shown in myConvenientGrid and kept up the same way.
     */
    private List<ReleaseData> releaseDataList2 = new ArrayList<>();
    private ReleaseAdapter releaseAdapter1;
    private ReleaseAdapter releaseAdapter2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
         // Binds the @BindView fields against the inflated root. The returned Unbinder is released
         // in onDestroyView.
         unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    protected void initInject() {
        // Has the fragment component set mPresenter, which initEventAndData then uses.
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        myTitle.setTitleText("选择分类");
        mPresenter.ChooseType();

        releaseAdapter1 = new ReleaseAdapter(releaseDataList1, mActivity);
        myBussGrid.setAdapter(releaseAdapter1);
        myBussGrid.setOnItemClickListener((parent, view, position, id) -> {
            //获取当前项
            ReleaseData releaseData = (ReleaseData) releaseAdapter1.getItem(position);
            // A null entry at the tapped position is ignored.
            if (releaseData==null)return;
            // A category with a non-empty children list is narrowed down through the picker. Only
            // a category without children starts the form directly.
            if (releaseData.getChildren()!=null&& releaseData.getChildren().size()>0){
                selectCan(releaseData.getChildren());
            }else{
                Log.e(TAG, "initEventAndData: "+releaseData.getNid() );
                // Passes the category as "title" and "typeNid" extras, the same keys used by the
                // other grid and by selectCan.
                Intent intent = new Intent(mContext, FillInTheReleaseActivity.class);
                intent.putExtra("title", releaseData.getTitle());
                intent.putExtra("typeNid", releaseData.getNid());
                startActivity(intent);
            }
        });

        releaseAdapter2 = new ReleaseAdapter(releaseDataList2, mActivity);
        myConvenientGrid.setAdapter(releaseAdapter2);
        // Same handling as the first grid, but over the second list.
        myConvenientGrid.setOnItemClickListener((parent, view, position, id) -> {
            //获取当前项
            ReleaseData releaseData = (ReleaseData) releaseAdapter2.getItem(position);
            if (releaseData==null)return;
            if (releaseData.getChildren()!=null&& releaseData.getChildren().size()>0){
                selectCan(releaseData.getChildren());
            }else{
                Intent intent = new Intent(mContext, FillInTheReleaseActivity.class);
                intent.putExtra("title", releaseData.getTitle());
                intent.putExtra("typeNid", releaseData.getNid());
                startActivity(intent);
            }
        });
    }
    /**
     * Picker that is reused while its dialog is open. It is set to null on dismiss or after a
     * choice, so the next selectCan call builds a fresh one tied to that call's list.
     */
    private SelPickerDialogCreator creatorSaleJb;
    private Dialog dialog_saleJb;
    /**
     * Starting position handed to setPickerData. Nothing here changes it, so the picker always
     * opens on the first child.
     */
    private int Sel_saleJb_Pos = 0;
    /**
     * Builds the child titles in the same order as list, so the index the picker returns maps
     * straight back into list.
     */
    private void selectCan(List<Children> list) {
        ArrayList<String> SaleJbTittle = new ArrayList<>();
        for (Children data : list){
            SaleJbTittle.add(data.getTitle());
        }
        if (creatorSaleJb == null) {
            creatorSaleJb = new SelPickerDialogCreator();
            // The listener captures list from the call that created the creator. status is the
            // chosen index: picking the third title gives status 2 and opens list.get(2).
            creatorSaleJb.setOnEnsureListener((status, name) -> {
                // An index outside list is ignored and the picker stays open.
                if (status<list.size()){
                    Log.e(TAG, "selectCan: "+list.get(status).getNid() );
                    startActivity(new Intent(mContext, FillInTheReleaseActivity.class)
                            .putExtra("title",list.get(status).getTitle())
                            .putExtra("typeNid", list.get(status).getNid())
                    );
                    // Clearing the creator after a choice makes the next selectCan call build a
                    // new one.
                    creatorSaleJb = null;
                }
            });
            dialog_saleJb = creatorSaleJb.createDialog(mActivity);
        }
        creatorSaleJb.setPickerData(SaleJbTittle, Sel_saleJb_Pos);
        dialog_saleJb.show();
        // Dismissing the dialog in any way also clears the creator, so a later tap on another
        // category gets a listener tied to that category's children.
        dialog_saleJb.setOnDismissListener(dialog -> creatorSaleJb = null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_release;
    }

    @Override
    public void onLoad() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
        // A picker dialog that is still open is dismissed, so it does not outlive the fragment's
        // view.
        if (dialog_saleJb!=null&&dialog_saleJb.isShowing()){
            dialog_saleJb.dismiss();
        }
    }

    @Override
    public void getChooseTypeDatat(List<ReleaseData> data, String msg) {
        // A null or empty msg leaves textContent unchanged.
        if (!TextUtils.isEmpty(msg)){
            textContent.setText(msg);
        }
        // With null data, both grids keep their current entries.
        if (data != null) {
            releaseDataList1.clear();
            releaseDataList2.clear();
            for (ReleaseData releaseData : data) {
                // Codings "0", "1", "0" put the first and third entries in the first grid and the
                // second entry in the other grid. A null coding goes to the second grid.
                if ("0".equals(releaseData.getCoding())) {
                    releaseDataList1.add(releaseData);
                } else {
                    releaseDataList2.add(releaseData);
                }
            }
            // Both adapters are told to redraw, because both lists were rebuilt.
            releaseAdapter1.notifyDataSetChanged();
            releaseAdapter2.notifyDataSetChanged();

        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void onError(String e) {

    }
}
