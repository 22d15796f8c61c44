/*
 * Collects a user's real name and ID-card number, validates them as they are typed, and submits
 * them as a UserUpdateInfo.Req request through the BaseActivity request machinery. onCreate wires
 * the views, then bindData attaches text watchers that keep the isNameEntered and isIDEntered
 * flags and the button colour in step with the input, then initQtPatParams builds the fixed
 * parameters. Tapping the next button runs checkInput, which copies the text into realname and
 * idcardnum, and only on success calls doRequest. A successful response stores the name,
 * authentication flag and user type in PridaliaAppData, then opens either the withdraw list or the
 * credential upload screen depending on the filltype extra.
 */
package com.pridalia.imobpay.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.android.tongyi.zhangguibao.ruiyinxin.R;
import com.pridalia.imobpay.activity.BaseActivity;
import com.pridalia.imobpay.activity.PridaliaAppData;
import com.pridalia.imobpay.bean.Param;
import com.pridalia.imobpay.tools.LOG;
import com.pridalia.imobpay.usercenter.WithdrawListActivity;

public class UserInfoAdd extends BaseActivity implements OnClickListener {
	EditText et_username;
	EditText et_idcard;
	Param pridaliaCertType;// 证件类型
	Param pridaliaUserType;// 用户类型
	Param pridaliaEmail;// 邮箱地址
	Param pridaliaMerchantName;// 商户名称
	Param pridaliaMerchantAddres;// 商户地址
	Button bt_next;
	/**
	 * Set only by the name watcher; true once the name has two or more characters, and read by
	 * checkInput and changeButtonBg.
	 */
	boolean isNameEntered = false;
	boolean isIDEntered = false;
	String realname;
	String idcardnum;
	/**
	 * Copied from the launching intent's "filltype" extra in bindData; when the extra is absent it
	 * is null, which sends a successful request to the credential upload screen.
	 */
	String filltype;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.authenticate_userinfo_add);
		initView();
		bindData();
		initQtPatParams();
	}

	/**
	 * 绑定控件
	 */
	public void initView() {
		setTitleLeftImage();
		setTitleName(getResources().getString(R.string.user_Info_add));
		et_idcard = (EditText) findViewById(R.id.et_idcard);
		et_username = (EditText) findViewById(R.id.et_username);
		bt_next = (Button) findViewById(R.id.bt_next);

	}

	/**
	 * 对输入的数据进行校验，判断合法性
	 */
	public boolean checkInput() {
		// Reads the fields even when validation then fails, so realname and idcardnum hold the
		// text from the last tap; the flags, not these strings, decide validity.
		realname = et_username.getText().toString() + "";
		idcardnum = et_idcard.getText().toString() + "";
		// The name is checked first, so when both fields are invalid only the name message is
		// shown.
		if (!isNameEntered) {
			LOG.showToast(
					this,
					getResources().getString(
							R.string.please_enter_correct_name));
			return false;
		} else if (!isIDEntered) {
			LOG.showToast(
					this,
					getResources().getString(
							R.string.please_enter_the_correct_id_number));
			return false;
		} else
			return true;
	}

	@Override
	public void initQtPatParams() {
		super.initQtPatParams();
		// Replaces the application attribute set by the base class, so the shared request pipeline
		// sends a user update.
		pridaliaApplication = new Param("application", "UserUpdateInfo.Req");
		pridaliaCertType = new Param("certType", "01");
		pridaliaUserType = new Param("userType", "00");
		pridaliaEmail = new Param("email", "test@163.com");
		pridaliaMerchantName = new Param("merchantName", "");
		pridaliaMerchantAddres = new Param("merchantAddres", "");
	}

	/**
	 * 实人认证申请
	 */
	public void doRequest() {
		pridaliaAttributeList.add(pridaliaApplication);
		pridaliaParameterList.add(pridaliaCertType);
		pridaliaParameterList.add(pridaliaUserType);
		pridaliaParameterList.add(pridaliaEmail);
		pridaliaParameterList.add(pridaliaMerchantName);
		pridaliaParameterList.add(pridaliaMerchantAddres);
		// Name and ID are added last, using the values checkInput captured just before this call.
		pridaliaParameterList.add(new Param("realName", realname));
		pridaliaParameterList.add(new Param("certPid", idcardnum));
		doRequest(new onRequestSuccessListener() {

			@Override
			public void onTradeSuccess() {
				PridaliaAppData.getInstance(UserInfoAdd.this).setRealName(
						realname);
				PridaliaAppData.getInstance(UserInfoAdd.this).setAuthenFlag(
						pridaliaResult.getAuthenFlag());
				PridaliaAppData.getInstance(UserInfoAdd.this).setUserType(
						pridaliaResult.getUserType());
				Intent intent;
				// The constant comes first in equals, so a null filltype falls to the else branch.
				if ("TOWITHDRAW".equals(filltype)) {
					// 提现认证上传
					intent = new Intent(UserInfoAdd.this,
							WithdrawListActivity.class);
				} else {
					intent = new Intent(UserInfoAdd.this,
							UserCredentialsUpload.class);
				}
				startActivity(intent);
				// Finishing removes this form from the back stack, so Back from the next screen
				// does not return to it.
				finish();
			}

			@Override
			public void onTradeFailed() {

			}

			@Override
			public void onOtherState() {

			}

			@Override
			public void onLoginAnomaly() {

			}
		});
	}

	/**
	 * 绑定数据
	 */
	public void bindData() {
		filltype = getIntent().getStringExtra("filltype");
		bt_next.setOnClickListener(this);
		et_username.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Needs at least two characters: "A" clears the flag and sets the text_a colour,
				// "AB" sets the flag and the text_b colour.
				if (s.toString().length() > 1) {
					et_username.setTextColor(getResources().getColor(
							R.color.text_b));
					isNameEntered = true;
				} else {
					et_username.setTextColor(getResources().getColor(
							R.color.text_a));
					isNameEntered = false;
				}
				changeButtonBg();
			}
		});

		et_idcard.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Only a length of exactly 18 passes; 17 or 19 characters both clear the flag. The
				// characters themselves are not checked.
				if (s.toString().length() == 18) {
					isIDEntered = true;
					et_idcard.setTextColor(getResources().getColor(
							R.color.text_b));
				} else {
					isIDEntered = false;
					et_idcard.setTextColor(getResources().getColor(
							R.color.text_a));
				}
				changeButtonBg();
			}
		});
	}

	/**
	 * 按钮是否可用
	 */
	public void changeButtonBg() {
		// Only the background changes; the button stays clickable, and checkInput still guards the
		// request while it is gray.
		if (isNameEntered && isIDEntered) {
			bt_next.setBackgroundResource(R.drawable.bg_bt_blue);
		} else {
			bt_next.setBackgroundResource(R.drawable.bg_bt_gray);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_next:
			if (checkInput()) {
				doRequest();
			}
			break;

		default:
			break;
		}
	}
}
