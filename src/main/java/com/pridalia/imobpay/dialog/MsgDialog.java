/*
 * Dialog that shows the dialog_msg layout, closes on bt_close and lets the caller set its tip
 * text.
 */
package com.pridalia.imobpay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.tongyi.zhangguibao.ruiyinxin.R;

/**
 * 显示一条消息的内容
 */
public class MsgDialog extends Dialog {

	public MsgDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_msg);
		findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * Works only after onCreate has set the content view, so call it once the dialog is shown;
	 * earlier, tv_tip is not found.
	 */
	public void setTip(String tip) {
		((TextView) findViewById(R.id.tv_tip)).setText(tip);
	}
}
