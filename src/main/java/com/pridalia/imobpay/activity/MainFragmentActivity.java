/*
 * Wallet main screen whose pay button opens the right-hand panel, relying on BaseSlidingActivity
 * for the layout, the isRightVisible flag and the async task.
 */
package com.pridalia.imobpay.activity;

import android.os.Bundle;
import android.view.View;

import com.android.tongyi.zhangguibao.ruiyinxin.R;

/**
 * 钱包主界面：便民服务与设置两个 Fragment，收款按钮滑出右侧页面
 */
public class MainFragmentActivity extends BaseSlidingActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity itself is the click listener, so onClick below must handle this view's id.
		findViewById(R.id.bt_shoukuan).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.bt_shoukuan) {
			// The flag is set before the task starts.
			isRightVisible = true;
			new showRightLayoutAsyncTask().execute(-100);
		}
	}
}
