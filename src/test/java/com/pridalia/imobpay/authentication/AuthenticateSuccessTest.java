package com.pridalia.imobpay.authentication;

import com.android.tongyi.zhangguibao.ruiyinxin.R;
import com.pridalia.imobpay.activity.MainFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthenticateSuccessTest {

	@Test
	public void nextOpensWalletAndFinishes() {
		AuthenticateSuccess a = Robolectric.buildActivity(AuthenticateSuccess.class).setup().get();
		a.findViewById(R.id.bt_next).performClick();
		assertEquals(MainFragmentActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}
}
