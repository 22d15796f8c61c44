package com.pridalia.imobpay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tongyi.zhangguibao.ruiyinxin.R;
import com.pridalia.imobpay.Waits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentActivityTest {

	@Test
	public void launcherShowsBothFragments() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();

		assertEquals(19, ((GridView) activity.findViewById(R.id.menus)).getAdapter().getCount());
		assertEquals(context.getString(R.string.service_phone), ((TextView) activity.findViewById(R.id.tv_menu32)).getText().toString());
	}

	@Test
	public void buttonOpensRightPanelAndBackClosesIt() throws Exception {
		MainFragmentActivity activity = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
		LinearLayout content = (LinearLayout) activity.findViewById(R.id.contentLayout);

		activity.findViewById(R.id.bt_shoukuan).performClick();
		assertTrue(activity.isRightVisible);
		waitForMargin(content, -content.getLayoutParams().width + 66);

		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(activity.isRightVisible);
		waitForMargin(content, 0);
	}

	private static void waitForMargin(LinearLayout content, int margin) throws InterruptedException {
		Waits.until(() -> ((LinearLayout.LayoutParams) content.getLayoutParams()).leftMargin == margin);
		assertEquals(margin, ((LinearLayout.LayoutParams) content.getLayoutParams()).leftMargin);
	}
}
