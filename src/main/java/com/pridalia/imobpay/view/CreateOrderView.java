/*
 * Confirmation panel inflated from its own layout, with an amount line, up to five label/value
 * rows and a confirm button. Callers fill the labels with setExplanation (four rows, fifth hidden)
 * or setTransferExplanation (five rows, fifth shown), then call the matching setValue or
 * setTransferValue. The Intent given to setIntent is started when the button is tapped.
 */
package com.pridalia.imobpay.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tongyi.zhangguibao.ruiyinxin.R;

/**
 * 确认订单：金额、五行说明与取值、确认按钮
 */
public class CreateOrderView extends LinearLayout {

	/**
	 * LABELS[i] and VALUES[i] form row i+1; setTexts depends on the two arrays keeping this order.
	 */
	private static final int[] LABELS = { R.id.tv_label1, R.id.tv_label2, R.id.tv_label3, R.id.tv_label4, R.id.tv_label5 };
	private static final int[] VALUES = { R.id.tv_value1, R.id.tv_value2, R.id.tv_value3, R.id.tv_value4, R.id.tv_value5 };

	private Intent intent;

	public CreateOrderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.view_create_order, this);
		findViewById(R.id.bt_confirm).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap before setIntent does nothing, because intent is still null.
				if (intent != null)
					getContext().startActivity(intent);
			}
		});
	}

	/** 四行说明，隐藏第五行 */
	public void setExplanation(String l1, String l2, String l3, String l4) {
		setTexts(LABELS, l1, l2, l3, l4);
		// Row five is hidden here because setTransferExplanation makes it visible, and both may be
		// called on the same view.
		findViewById(R.id.lin_row5).setVisibility(GONE);
	}

	public void setValue(String amount, String v1, String v2, String v3, String v4) {
		((TextView) findViewById(R.id.tv_amount)).setText(amount);
		setTexts(VALUES, v1, v2, v3, v4);
	}

	public void setValue(String amount, String v1, String v2, String v3, String v4, String buttonText) {
		// The two-argument form runs first, so the button text is the only extra change.
		setValue(amount, v1, v2, v3, v4);
		((TextView) findViewById(R.id.bt_confirm)).setText(buttonText);
	}

	/** 转账的五行说明 */
	public void setTransferExplanation() {
		setTexts(LABELS, "订单号", "支付说明", "收款人", "收款卡号", "支付账户");
		findViewById(R.id.lin_row5).setVisibility(VISIBLE);
	}

	public void setTransferValue(String amount, String v1, String v2, String v3, String v4, String v5) {
		((TextView) findViewById(R.id.tv_amount)).setText(amount);
		setTexts(VALUES, v1, v2, v3, v4, v5);
	}

	public void setIntent(Intent intent) {
		this.intent = intent;
	}

	private void setTexts(int[] ids, String... texts) {
		// The loop runs over texts, not ids, so passing fewer texts leaves later rows as they
		// were; callers must pass no more than five.
		for (int i = 0; i < texts.length; i++) {
			((TextView) findViewById(ids[i])).setText(texts[i]);
		}
	}
}
