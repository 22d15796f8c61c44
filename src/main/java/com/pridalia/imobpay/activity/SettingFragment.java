/*
 * Builds the settings menu screen and routes each tapped menu row to its action. These open the
 * instructions, about, apply-info and update screens, dial the service number, compose a feedback
 * mail, or share a download message. onCreateView must call initView before initData, because
 * initData attaches this fragment as click listener to the views that initView looked up. initData
 * also fills in the phone text. The phone number it reads is kept in a field and reused when the
 * dial row is tapped.
 */
package com.pridalia.imobpay.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tongyi.zhangguibao.ruiyinxin.R;
import com.pridalia.iacquier.sdk.utils.StringUtils;
import com.pridalia.imobpay.setting.AboutUs;
import com.pridalia.imobpay.setting.ApplyInfo;
import com.pridalia.imobpay.setting.Update;
import com.pridalia.imobpay.setting.UserInstructions;
import com.pridalia.imobpay.tools.LOG;
import com.pridalia.imobpay.tools.PreferenceUtil;

import java.text.MessageFormat;

public class SettingFragment extends Fragment implements View.OnClickListener {

	View view;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// With attachToRoot set to false, the container adds the returned view itself.
		view = inflater.inflate(R.layout.setting_index, container, false);
		//控件初始化
		initView();
		//数据初始化
		initData();

		return view;
	}

	LinearLayout menu_layout1;
	LinearLayout menu_layout2;
	LinearLayout menu_layout3;
	LinearLayout menu_layout6;
	LinearLayout menu_layout7;
	LinearLayout menu_layout8;
	LinearLayout menu_layout9;
	TextView tv_menu32;
	String phone;
	
	public void initView() {
		menu_layout1 = (LinearLayout) view.findViewById(R.id.menu_layout1);
		menu_layout2 = (LinearLayout) view.findViewById(R.id.menu_layout2);
		menu_layout3 = (LinearLayout) view.findViewById(R.id.menu_layout3);
		menu_layout6 = (LinearLayout) view.findViewById(R.id.menu_layout6);
		menu_layout7 = (LinearLayout) view.findViewById(R.id.menu_layout7);
		menu_layout8 = (LinearLayout) view.findViewById(R.id.menu_layout8);
		menu_layout9 = (LinearLayout) view.findViewById(R.id.menu_layout9);
		tv_menu32 = (TextView) view.findViewById(R.id.tv_menu32);
	}
	
	public void initData() {
		menu_layout1.setOnClickListener(this);
		menu_layout2.setOnClickListener(this);
		menu_layout3.setOnClickListener(this);
		menu_layout6.setOnClickListener(this);
		menu_layout7.setOnClickListener(this);
		menu_layout8.setOnClickListener(this);
		menu_layout9.setOnClickListener(this);
		
		// The "appPhone" preference falls back to the service_phone resource when absent. The
		// blank check below also covers a stored value that is present but blank, so "  " becomes
		// the resource number.
		phone = PreferenceUtil.getInstance(getActivity().getApplicationContext()).getString("appPhone",getResources().getString(R.string.service_phone));
		if(StringUtils.isBlank(phone)){
			phone = getResources().getString(R.string.service_phone);
		}
		
		tv_menu32.setText(phone);
	}
	
	@Override
	public void onClick(View v) {
		Uri uri;
		Intent it; 
		
		// Each row's id picks one action; any id not listed reaches default and does nothing.
		switch (v.getId()) {
		case R.id.menu_layout1:
			startActivity(new Intent(getActivity().getApplicationContext(), UserInstructions.class));
			break;
		case R.id.menu_layout2:
			startActivity(new Intent(getActivity().getApplicationContext(), AboutUs.class));
			break;
		case R.id.menu_layout3:
			uri = Uri.parse("tel:"+phone);
			// ACTION_DIAL only opens the dialer with the number filled in; the user still places
			// the call.
			it = new Intent(Intent.ACTION_DIAL, uri);
			startActivity(it);  
			break;
		case R.id.menu_layout9:
			startActivity(new Intent(getActivity().getApplicationContext(), ApplyInfo.class));
			break;
		case R.id.menu_layout6:
			try{
                // The mailto address and EXTRA_EMAIL hold the same service address. Any failure to
                // start a mail app shows the not-supported toast instead of crashing.
                Uri emailuri = Uri.parse("mailto:"+getResources().getString(R.string.service_mail));
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, emailuri);

                String subject = "提交意见";
                String body = "";
                String[] email = {getResources().getString(R.string.service_mail)};
                
                emailIntent.putExtra(Intent.EXTRA_EMAIL, email);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                emailIntent.putExtra(Intent.EXTRA_TEXT, body);

                startActivity(emailIntent);
			 }catch(Exception e){
				 LOG.showToast(getActivity().getApplicationContext(),getResources().getString(R.string.msg_error_not_support_email));
			 }
			break;
		
		case R.id.menu_layout7:// 分享
			try {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
				// MessageFormat fills the placeholders of msg_share_content by position, with the
				// app name as {0} and the download text as {1}.
				intent.putExtra(Intent.EXTRA_TEXT,
						MessageFormat.format(getResources().getString(R.string.msg_share_content),
								getResources().getString(R.string.app_name),
								getResources().getString(R.string.service_download)));
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				// The chooser lets the user pick a sharing app and is titled with the hosting
				// activity's title.
				startActivity(Intent.createChooser(intent, getActivity().getTitle()));
			} catch (Exception e) {
				LOG.showToast(getActivity().getApplicationContext(), getResources().getString(R.string.msg_error_not_support_email));
			}
			break;
		case R.id.menu_layout8:
			// The update screen is started for a result under request code 8888.
			startActivityForResult(new Intent(getActivity().getApplicationContext(), Update.class),8888);
			break;
		default:
			break;
		}
	}
}
