/*
 * Edits the user's resume. initEventAndData shows a loading dialog and asks the presenter for the
 * saved resume, which getResumeData copies into the seven text fields. The save button checks name
 * and phone and then sends all seven trimmed values. getSaveResume shows the returned message,
 * sets RESULT_OK and closes the page, while onComplete dismisses the dialog.
 */
package com.cydania.convenientpeople.ui.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.base.BaseActivity;
import com.cydania.convenientpeople.bean.resume.ResumeData;
import com.cydania.convenientpeople.contact.ResumeContract;
import com.cydania.convenientpeople.presenter.ResumePresenter;
import com.cydania.convenientpeople.widght.MyTitleView;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 个人简历：打开时加载已保存的简历，保存成功后返回RESULT_OK，我的页面据此刷新。
 */
public class ResumeActivity extends BaseActivity<ResumePresenter> implements ResumeContract.View {

    @BindView(R.id.my_title)
    MyTitleView myTitle;
    @BindView(R.id.name_edit)
    EditText nameEdit;
    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.qq_edit)
    EditText qqEdit;
    @BindView(R.id.email_edit)
    EditText emailEdit;
    @BindView(R.id.province_edit)
    EditText provinceEdit;
    @BindView(R.id.city_edit)
    EditText cityEdit;
    @BindView(R.id.area_edit)
    EditText areaEdit;
    @BindView(R.id.save_btn)
    TextView saveBtn;

    @Override
    protected int getLayout() {
        return R.layout.activity_resume;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).statusBarDarkFont(true).init();
        myTitle.setLeftView(R.drawable.ic_left_back);
        myTitle.getLeftBtn().setOnClickListener(v -> finish());
        myTitle.setTitleText("个人简历");
        // Dismissed by onComplete once the load ends.
        showDialog();
        mPresenter.Resume();
    }

    @Override
    public void getResumeData(ResumeData data) {
        // With no saved resume the fields stay as laid out, so the user starts from the layout's
        // inputs.
        if (data != null) {
            nameEdit.setText(data.getName());
            phoneEdit.setText(data.getPhone());
            qqEdit.setText(data.getQq());
            emailEdit.setText(data.getEmail());
            provinceEdit.setText(data.getProvince());
            cityEdit.setText(data.getCity());
            areaEdit.setText(data.getArea());
        }
    }

    @OnClick(R.id.save_btn)
    public void onViewClicked() {
        // Values are trimmed before the checks, so a name of only spaces counts as empty: "  "
        // trims to "" and shows the prompt.
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        // Name is checked before phone, so with both empty only the name prompt appears. qq, email
        // and the address fields may be sent empty.
        if (TextUtils.isEmpty(name)) {
            showToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        showDialog("保存中...");
        // Positional, in the order of the request keys: name, phone, qq, email, province, city, area.
        mPresenter.SaveResume(name, phone, qqEdit.getText().toString().trim(),
                emailEdit.getText().toString().trim(), provinceEdit.getText().toString().trim(),
                cityEdit.getText().toString().trim(), areaEdit.getText().toString().trim());
    }

    @Override
    public void getSaveResume(String msg) {
        disMissDialog();
        // An empty message shows no toast, but the page still returns RESULT_OK.
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onComplete() {
        super.onComplete();
        // Covers the load request, whose success path does not dismiss the dialog itself.
        disMissDialog();
    }
}
