package com.pridalia.imobpay.convenience;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.tongyi.zhangguibao.ruiyinxin.R;
import com.pridalia.gateway.Gateway;
import com.pridalia.imobpay.Waits;
import com.pridalia.imobpay.bean.OrderInfo;
import com.pridalia.imobpay.usercenter.WithdrawEnterPassword;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreateOrderTest {

	Gateway gateway;

	@Before
	public void setUp() {
		gateway = Waits.gateway();
	}

	@After
	public void tearDown() {
		gateway.stop();
	}

	CreateOrder confirm(int id) throws InterruptedException {
		OrderInfo order = new OrderInfo();
		order.setId(id);
		order.setMerchantId("0001000001");
		order.setProductId("0000000001");
		order.setOrderAmt("50.00");
		order.setOrderDesc("13800138000");
		order.setOrderRemark("话费充值");
		order.setOrdertype("手机充值");
		CreateOrder screen = Robolectric.buildActivity(CreateOrder.class, new Intent().putExtra("orderinfo", order)).setup().get();
		Waits.until(() -> screen.cov.getVisibility() == View.VISIBLE);
		return screen;
	}

	@Test
	public void mobileRechargeShowsServerOrderAndOpensSwiper() throws Exception {
		CreateOrder screen = confirm(1);
		assertEquals("000000005000", screen.pridaliaOrderAmt.getValue());
		assertEquals("01", screen.pridaliaPayTool.getValue());
		assertEquals("￥50.00", ((TextView) screen.findViewById(R.id.tv_amount)).getText().toString());
		String orderId = ((TextView) screen.findViewById(R.id.tv_value1)).getText().toString();
		assertTrue(orderId.length() > 0);

		screen.findViewById(R.id.bt_confirm).performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(Swiper.class.getName(), next.getComponent().getClassName());
		OrderInfo filled = (OrderInfo) next.getSerializableExtra("orderinfo");
		assertEquals(orderId, filled.getOrderId());
		assertEquals("000000005000", filled.getRealAmt());
	}

	@Test
	public void accountPaymentPostsPayTool02AndAsksForPassword() throws Exception {
		CreateOrder screen = confirm(8);
		assertEquals("02", screen.pridaliaPayTool.getValue());
		screen.findViewById(R.id.bt_confirm).performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(WithdrawEnterPassword.class.getName(), next.getComponent().getClassName());
		assertEquals("pay", next.getStringExtra("PassType"));
	}
}
