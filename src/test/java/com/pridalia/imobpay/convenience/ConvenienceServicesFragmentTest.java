package com.pridalia.imobpay.convenience;

import android.app.Dialog;
import android.widget.GridView;

import com.android.tongyi.zhangguibao.ruiyinxin.R;
import com.pridalia.imobpay.activity.MainFragmentActivity;
import com.pridalia.imobpay.convenience.redenvelope.RedEnvelope_Scene_HomePage;
import com.pridalia.imobpay.dialog.DevelopingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConvenienceServicesFragmentTest {

	@Test
	public void tilesStartTheirScreensAndLotteryShowsDialog() {
		MainFragmentActivity a = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
		GridView g = a.findViewById(R.id.menus);
		Class<?>[] want = {Swiper.class, CreditCardList.class, MobileRecharge.class, TransferCardList.class,
				QCoinRecharge.class, RedEnvelope_Scene_HomePage.class, Flow.class, RefuelRecharge.class, Alipay.class,
				null, JDRecharge.class, SUNINGRecharge.class, YMXRecharge.class, NO1Recharge.class, SDRecharge.class,
				BKRecharge.class, SJTCRecharge.class, GYRecharge.class, WMRecharge.class};
		assertEquals(19, g.getAdapter().getCount());
		for (int i = 0; i < 19; i++) {
			g.performItemClick(null, i, i);
			ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
			if (want[i] == null) {
				// lottery
				assertNull(r);
				Dialog d = ShadowDialog.getLatestDialog();
				assertTrue(d instanceof DevelopingDialog && d.isShowing());
				continue;
			}
			assertEquals(want[i].getName(), r.intent.getComponent().getClassName());
			assertEquals(8888, r.requestCode & 0xffff);
			assertEquals(i == 0 ? "balance" : null, r.intent.getStringExtra("ActionType"));
		}
	}
}
