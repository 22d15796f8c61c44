/*
 * Dialog that shows the dialog_developing layout and closes itself when its bt_close button is
 * tapped.
 */
package com.pridalia.imobpay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.android.tongyi.zhangguibao.ruiyinxin.R;

/**
 * 提示功能正在开发中
 */
public class DevelopingDialog extends Dialog {

	public DevelopingDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before findViewById, or the button lookup finds nothing.
		setContentView(R.layout.dialog_developing);
		findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
