/*
 * Loads the signed-in user's identity verification record with a UserInfoQuery.Req request and
 * displays it. onCreate calls initView, which hides the content panel, then bindData, which hides
 * the retry controls and sends the request at once. On success the handler is messaged, and
 * doAfterRequestSuccess parses the response into fields via analyzeJson, saves the flag and tag
 * description to PridaliaAppData, and picks which rows to show by flag value. Only flag 4 reveals
 * the retry button and lets the result text and arrow open the failure-reason screen; onClick
 * checks the flag again, so taps do nothing otherwise.
 */
package com.pridalia.imobpay.authentication;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tongyi.zhangguibao.ruiyinxin.R;
import com.pridalia.imobpay.activity.BaseActivity;
import com.pridalia.imobpay.activity.PridaliaAppData;
import com.pridalia.imobpay.bean.Param;
import com.pridalia.imobpay.tools.JsonUtils;
import com.pridalia.imobpay.tools.StringUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoView extends BaseActivity implements OnClickListener {

	TextView tv_RealName;
	TextView tv_certPid;
	TextView tv_result;
	LinearLayout content;
	Param pridaliaTransType; // 交易类型
	String realName;
	String certPid;
	String result;
	String remark;
	int authenFlag;
	Button bt_next;
	ImageView iv_next;
	LinearLayout lin_level;
	TextView tv_user_level;
	String viplevel;
	LinearLayout lin_senior;
	String tagdesc;
	/**
	 * Indexed by vipLevel minus one, so level "1" maps to the first entry and "6" to the last.
	 */
	private String[] levels = { "普通用户","一星级用户","二星级用户","三星级用户","四星级用户","五星级用户"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.authenticate_userinfo_view);
		initView();
		bindData();
	}

	public void initView() {
		setTitleLeftImage();
		setTitleName(getResources().getString(R.string.user_Info_view));
		tv_RealName = (TextView) findViewById(R.id.tv_RealName);
		tv_certPid = (TextView) findViewById(R.id.tv_certPid);
		tv_result = (TextView) findViewById(R.id.tv_result);
		content = (LinearLayout) findViewById(R.id.content);
		// Kept hidden until a successful response fills it, so no empty labels show while loading.
		content.setVisibility(View.GONE);
		bt_next = (Button) findViewById(R.id.bt_next);
		iv_next = (ImageView) findViewById(R.id.iv_next);
		lin_level = (LinearLayout) findViewById(R.id.lin_level);
		tv_user_level = (TextView) findViewById(R.id.tv_user_level);
		lin_senior = (LinearLayout) findViewById(R.id.lin_senior);
		
		lin_senior.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(UserInfoView.this,SeniorList.class));
			}
		});
	}

	public void bindData() {
		bt_next.setOnClickListener(this);
		iv_next.setOnClickListener(this);
		// Hidden by default; doAfterRequestSuccess shows them only for flag 4.
		bt_next.setVisibility(View.GONE);
		iv_next.setVisibility(View.GONE);
		initQtPatParams();
		doRequest();
	}

	@Override
	public void initQtPatParams() {
		super.initQtPatParams();
		pridaliaApplication = new Param("application", "UserInfoQuery.Req");
		pridaliaTransType = new Param("transType", "00");
		// Sends the stored mobile number with the query to identify whose record is returned.
		pridaliaMobileNO
				.setValue(PridaliaAppData.getInstance(this).getMobileNo());
	}

	public void doRequest() {
		pridaliaAttributeList.add(pridaliaApplication);
		pridaliaParameterList.add(pridaliaTransType);
		doRequest(new onRequestSuccessListener() {

			@Override
			public void onTradeSuccess() {
				// Posts After_REQUEST_SUCCESS to the handler instead of touching views inside this
				// callback.
				handler.sendEmptyMessage(After_REQUEST_SUCCESS);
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

	@Override
	public void doAfterRequestSuccess() {
		analyzeJson(pridaliaResult.getData());
		// Saved before the switch, so the stored flag is updated even for values no case handles.
		PridaliaAppData.getInstance(this).setAuthenFlag(authenFlag);
		// Flags 2 and 3 hide the senior row, and flag 3 may show it again; any other value leaves
		// that row as it was.
		switch (authenFlag) {
		case 2:
			result = getResources().getString(R.string.audit_documents);
			lin_senior.setVisibility(View.GONE);
			break;
		case 3:
			result = getResources().getString(R.string.audit_success);
			lin_senior.setVisibility(View.GONE);
			// An empty vipLevel leaves the level row untouched and the senior row hidden.
			if(!"".equals(viplevel)){
				lin_level.setVisibility(View.VISIBLE);
				lin_senior.setVisibility(View.VISIBLE);
				// Example: vipLevel "3" gives index 2 and the two-star label; "7" gives 6, which
				// fails the test, hides the level row and sets the text to the merchant label.
				if (Integer.parseInt(viplevel)-1 < 6) {
					tv_user_level.setText(levels[Integer.parseInt(viplevel)-1]);
				}else {
					lin_level.setVisibility(View.GONE);
					tv_user_level.setText("商户");
				}
			}
			break;
		case 4:
			result = getResources().getString(R.string.audit_failure);

			break;
		default:
			break;
		}
		// Name and ID are shown through StringUnit helpers rather than as raw values.
		tv_RealName.setText(StringUnit.realNameJiaMi(realName));
		tv_certPid.setText(StringUnit.certPidJiaMi(certPid));
		tv_result.setText(tagdesc);
		content.setVisibility(View.VISIBLE);
		Resources resource = getBaseContext().getResources();
		// On flag 4 the retry controls appear and tv_result becomes clickable with the
		// result_color colour list.
		if (authenFlag == 4) {
			iv_next.setVisibility(View.VISIBLE);
			bt_next.setVisibility(View.VISIBLE);
			tv_result.setTextColor(resource.getColorStateList(R.color.result_color));
			tv_result.setOnClickListener(this);
			iv_next.setOnClickListener(this);
		}
	}

	public void analyzeJson(String jsonstring) {
		JSONObject jsonObj;
		try {
			// Null or empty data resets every field to blank and the flag to 0, which no switch
			// case handles.
			if (null != jsonstring && jsonstring.length() > 0) {
				jsonObj = new JSONObject(jsonstring);
				JSONObject j_result = jsonObj.getJSONObject("result");
				String resultCode = j_result.getString("resultCode");
				// Any other result code leaves the fields unchanged, so values from an earlier
				// parse, or null before any, remain.
				if ("0000".equals(resultCode)) {
					JSONObject userinfo = jsonObj.getJSONObject("resultBean");
					realName = JsonUtils.getValueFromJSONObject(userinfo,
							"realName");
					certPid = JsonUtils
							.getValueFromJSONObject(userinfo, "certPid");
					// getInt throws JSONException if authenFlag is missing or not numeric; the
					// catch then skips setTagDesc below.
					authenFlag = userinfo.getInt("authenFlag");
					remark = JsonUtils.getValueFromJSONObject(userinfo,
							"remark");
					viplevel = JsonUtils.getValueFromJSONObject(userinfo,
							"vipLevel");
					tagdesc = JsonUtils.getValueFromJSONObject(userinfo,
							"tagDesc");
				}
			} else {
				realName = "";
				certPid = "";
				authenFlag = 0;
				viplevel = "";
				tagdesc = "";
			}
			// Runs on both the parsed and the empty-data paths, but not when parsing throws.
			PridaliaAppData.getInstance(this).setTagDesc(tagdesc);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// bt_next and iv_next get this listener in bindData whatever the flag, so this guard keeps
		// taps inert unless the flag is 4.
		if (authenFlag == 4) {
			Intent intent = null;
			switch (v.getId()) {
			case R.id.bt_next:
				// 重新上传身份证证件照片
				intent = new Intent(this, UserCredentialsUpload.class);
				startActivity(intent);
				// Finishes so returning from the upload screen does not show this outdated result.
				finish();
				break;
			case R.id.tv_result:
			case R.id.iv_next:
				// 查看失败原因
				intent = new Intent(this, AuthenticateCausesOfFailure.class);
				// Passes the server's remark text to the failure-reason screen.
				intent.putExtra("remark", remark);
				startActivity(intent);
				break;

			}
		}
	}
}
