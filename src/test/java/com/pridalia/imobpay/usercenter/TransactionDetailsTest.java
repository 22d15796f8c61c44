package com.pridalia.imobpay.usercenter;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.android.tongyi.zhangguibao.ruiyinxin.R;
import com.pridalia.imobpay.bean.Param;
import com.pridalia.imobpay.bean.TradeDetailInfo;
import com.pridalia.imobpay.convenience.SignRequisitions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TransactionDetailsTest {

	// every field "name|name", then the ones the test reads
	static TransactionDetails start(String flag, String sign) throws Exception {
		TradeDetailInfo d = new TradeDetailInfo();
		for (Field f : TradeDetailInfo.class.getDeclaredFields())
			if (f.getType() == String.class) {
				f.setAccessible(true);
				f.set(d, f.getName() + "|" + f.getName());
			}
		d.setMerchantId("m|0001000001");
		d.setAccount("card|6222021234567890123");
		d.setLocalDate("d|20240102");
		d.setLocalTime("time|030405");
		d.setAmount("amt|000000001250");
		d.setMobileno("mob|13812345678");
		d.setFee(null); // a record without a fee
		return Robolectric.buildActivity(TransactionDetails.class, new Intent(RuntimeEnvironment.getApplication(), TransactionDetails.class)
				.putExtra("ActivityFlag", flag).putExtra("showsign", sign).putExtra("detailInfo", d)).setup().get();
	}

	static String row(ListAdapter ad, int i) {
		Param p = (Param) ad.getItem(i);
		return p.getName() + " " + p.getValue();
	}

	static Intent tapSign(TransactionDetails a) {
		Button b = a.findViewById(R.id.btn_sign);
		assertEquals(View.VISIBLE, b.getVisibility());
		b.performClick();
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void rowsFollowMerchantAndSignOpensSignRequisitions() throws Exception {
		TransactionDetails a = start("", "show");
		ListAdapter ad = ((ListView) a.findViewById(R.id.lv_detaile)).getAdapter();
		assertEquals(8, ad.getCount());
		assertEquals("time 2024-01-02 03:04:05|amt ￥12.50|card 622202*********0123", row(ad, 3) + "|" + row(ad, 4) + "|" + row(ad, 7));
		Intent n = tapSign(a);
		assertEquals(SignRequisitions.class.getName(), n.getComponent().getClassName());
		assertEquals(2, n.getIntExtra("fromtype", 0));
		TradeDetailInfo c = (TradeDetailInfo) n.getSerializableExtra("detailInfo");
		assertEquals("6222021234567890123 RMB：12.50 13812345678", c.getAccount() + " " + c.getAmount() + " " + c.getMobileno());
	}

	@Test
	public void signHiddenUnlessShowAndDrawOpensCashFlow() throws Exception {
		assertEquals(View.GONE, start("", "no").findViewById(R.id.btn_sign).getVisibility());
		TransactionDetails a = start("draw", "no");
		assertEquals("查看资金动态", ((Button) a.findViewById(R.id.btn_sign)).getText().toString());
		Intent n = tapSign(a);
		assertEquals(CashFlow.class.getName(), n.getComponent().getClassName());
		assertEquals("deawstatus", n.getStringExtra("CashStatus"));
	}

	@Test
	public void leftValueIsTextBeforeFirstPipe() {
		TransactionDetails t = new TransactionDetails();
		assertArrayEquals(new String[]{"a", "a", "a", "", ""}, new String[]{t.getLeftValue("a|b"), t.getLeftValue("a"),
				t.getLeftValue("a|b|c"), t.getLeftValue("|b"), t.getLeftValue(null)});
	}

	@Test
	public void rightValueOnlyForExactlyTwoParts() {
		TransactionDetails t = new TransactionDetails();
		assertArrayEquals(new String[]{"b", "", "", "", ""}, new String[]{t.getRightValue("a|b"), t.getRightValue("a"),
				t.getRightValue("a|"), t.getRightValue("a|b|c"), t.getRightValue(null)});
	}
}
