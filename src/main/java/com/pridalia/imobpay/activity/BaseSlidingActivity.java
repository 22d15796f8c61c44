/*
 * Screen with a full-width content panel that slides left by changing its margin, revealing a
 * right panel that holds a WebView. onCreate scales the strip of content left visible by screen
 * density and sizes both panels. The WebView loads the URL saved under shouKuan.info, if there is
 * one. Back while isRightVisible is true slides the content back to margin 0 instead of leaving
 * the screen.
 */
package com.pridalia.imobpay.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.android.tongyi.zhangguibao.ruiyinxin.R;
import com.pridalia.imobpay.tools.LOG;
import com.pridalia.imobpay.tools.PreferenceUtil;

@SuppressLint("SetJavaScriptEnabled")
public class BaseSlidingActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout contentLayout;
	private LinearLayout rightLayout;
	private LinearLayout.LayoutParams contentParams;
	private LinearLayout.LayoutParams rightLayoutParams;
	private int disPlayWidth;

	private static final int speed = 100;
	private int leftPadding = 100;
	float scale = 0.0f;
	public boolean isRightVisible = false;
	WebView webview;
	private String weburl;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_fragment_activity);
		// The scale is densityDpi / 240. For example, 480 dpi gives 2.0, so leftPadding becomes
		// 200 px.
		scale = getResources().getDisplayMetrics().densityDpi / 240f;
		leftPadding = (int) (leftPadding * scale);
		initView();
	}

	public void initView() {
		disPlayWidth = getResources().getDisplayMetrics().widthPixels;
		contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
		contentLayout.setOnClickListener(this);
		rightLayout = (LinearLayout) findViewById(R.id.rightLayout);
		rightLayout.setOnClickListener(this);
		contentParams = (LinearLayout.LayoutParams) contentLayout
				.getLayoutParams();
		rightLayoutParams = (LinearLayout.LayoutParams) rightLayout
				.getLayoutParams();
		contentParams.width = disPlayWidth;
		// The right panel fills the screen width minus the content strip that stays visible.
		rightLayoutParams.width = disPlayWidth - leftPadding;
		contentParams.leftMargin = 0;
		contentLayout.setLayoutParams(contentParams);

		webview = (WebView) findViewById(R.id.webview);
		WebSettings wSet = webview.getSettings();
		wSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		wSet.setJavaScriptEnabled(true);
		webview.setWebViewClient(new WebViewClient() {

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {

				LOG.showToast(BaseSlidingActivity.this, description);
			}

		});

		weburl = PreferenceUtil.getInstance(this).getString("shouKuan.info","");
		if (weburl != null && weburl.length() > 0)
			webview.loadUrl(weburl);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK && isRightVisible) {
			isRightVisible = false;
			showRightLayoutAsyncTask showRightLayoutAsyncTask = new showRightLayoutAsyncTask();
			// A positive speed moves the margin toward 0, which hides the right panel.
			showRightLayoutAsyncTask.execute(speed);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {

	}

	// 逐步移动内容布局的左边距，直到完全显示或收起右侧布局
	class showRightLayoutAsyncTask extends AsyncTask<Integer, Integer, Integer> {

		/**
		 * Adds speed to the margin every 30 ms. A positive speed stops at 0, and a negative speed
		 * stops at -(width - leftPadding). For example, with width 1080, leftPadding 200 and speed
		 * -100 starting from 0, it publishes -100 through -800 and returns -880.
		 */
		protected Integer doInBackground(Integer... speed) {
			int leftMargin = contentParams.leftMargin;
			while (true) {
				leftMargin = leftMargin + speed[0];

				if (speed[0] > 0 && leftMargin >= 0) {
					leftMargin = 0;
					break;
				} else if (speed[0] < 0
						&& leftMargin <= -contentParams.width + leftPadding) {
					leftMargin = -contentParams.width + leftPadding;
					break;
				}

				publishProgress(leftMargin);

				try {
					Thread.sleep(30);
				} catch (InterruptedException e) {

					e.printStackTrace();
				}
			}
			return leftMargin;
		}

		protected void onProgressUpdate(Integer... leftMargin) {

			super.onProgressUpdate(leftMargin);
			// Runs on the main thread, so the layout change made here is allowed there.
			contentParams.leftMargin = leftMargin[0];

			contentLayout.setLayoutParams(contentParams);
		}

		protected void onPostExecute(Integer leftMargin) {

			super.onPostExecute(leftMargin);
			contentParams.leftMargin = leftMargin;

			contentLayout.setLayoutParams(contentParams);
		}

	}

}
