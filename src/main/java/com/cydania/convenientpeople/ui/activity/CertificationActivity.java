/*
 * Shows the personal and enterprise certification status texts fetched by the presenter, and opens
 * the matching certification screen when one is tapped. getData shows a dialog and calls
 * Certification. The result arrives in getCertification, which writes the texts and closes the
 * dialog; onError closes it on failure. Returning from a screen started for a result refetches the
 * status.
 */
package com.cydania.convenientpeople.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.base.BaseActivity;
import com.cydania.convenientpeople.contact.CertificationContract;
import com.cydania.convenientpeople.presenter.CertificationPresenter;
import com.cydania.convenientpeople.widght.MyTitleView;
import com.gyf.barlibrary.ImmersionBar;

public class CertificationActivity extends BaseActivity<CertificationPresenter> implements CertificationContract.View {


	@BindView(R.id.my_title)
	MyTitleView myTitle;
	@BindView(R.id.enterprise_ic)
	TextView enterpriseIc;
	@BindView(R.id.personal_iv)
	TextView personalIv;
	
	private boolean company ;
	private boolean personal ;
	private String companyTxt;
	private String userTxt;
	
	@Override
	protected int getLayout() {
		return R.layout.activity_certification;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initInject() {
		getActivityComponent().inject(this);
	}

	@Override
	protected void initEventAndData() {
		ImmersionBar.with(mContext)
				.statusBarColor(R.color.colorPrimary)       //状态栏颜色，不写默认透明色
				.statusBarDarkFont(true)               //状态栏字体是深色，不写默认为亮色
				.init();


		myTitle.setLeftView(R.drawable.ic_left_back);
		myTitle.getLeftBtn().setOnClickListener(v -> finish());
		myTitle.setTitleText("我的认证");
		getData();
	}

	/**
	 * Every call opens a dialog that only getCertification or onError closes.
	 */
	private void getData() {
		showDialog();
		mPresenter.Certification();
	}

	/**
	 * The action depends on the tapped view's current text. Text containing "去认证" starts the
	 * screen for a result (10086 personal, 10010 enterprise). Text containing "审核中" starts it
	 * normally with a true boolean extra. Any other text starts nothing.
	 */
	@OnClick({R.id.personal_iv, R.id.enterprise_ic})
	public void onViewClicked(View view) {
		String personalText = personalIv.getText().toString();
		String enterprise = enterpriseIc.getText().toString();
		Intent intent = null;
		switch (view.getId()){
			case R.id.personal_iv:
				intent = new Intent(mContext,RenZhengActivity.class);
				if (personalText.contains("去认证")) {
					startActivityForResult(intent, 10086);
				} else if (personalText.contains("审核中")) {
					personal = true;
					intent.putExtra("personal",true);
					startActivity(intent);
				}
				break;
			case R.id.enterprise_ic:
				intent = new Intent(mContext,CompanyRZActivity.class);
				if (enterprise.contains("去认证")) {
					startActivityForResult(intent, 10010);
				} else if (enterprise.contains("审核中")) {
					company = true;
					intent.putExtra("company",true);
					startActivity(intent);
				}
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The flags depend only on the request code, not the result code. getData runs for any
		// returning result, so the status is refetched even after a cancel.
		switch (requestCode){
			case 10010:
				company = true;
				break;
			case 10086:
				personal = true;
				break;
		}
		getData();
	}
	
	@Override
	public void getCertification(String company,String personal) {
		companyTxt = company;
		userTxt = personal;
		
		// Empty texts leave the current label in place, while the raw values are still stored in
		// companyTxt and userTxt.
		if (!TextUtils.isEmpty(company)){
			enterpriseIc.setText(company);
		}
		if (!TextUtils.isEmpty(personal)){
			personalIv.setText(personal);
		}
		disMissDialog();
		
	}
	
	@Override
	public void onError(String msg) {
		super.onError(msg);
		disMissDialog();
	}
}
