package com.pridalia.imobpay.authentication;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.tongyi.zhangguibao.ruiyinxin.R;
import com.pridalia.gateway.Gateway;
import com.pridalia.imobpay.Waits;
import com.pridalia.imobpay.activity.PridaliaAppData;
import com.pridalia.imobpay.usercenter.WithdrawListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthenticationTest {

	static final String ID = "11010119900307663X";
	Gateway gateway;

	@Before
	public void setUp() {
		gateway = Waits.gateway();
	}

	@After
	public void tearDown() {
		gateway.stop();
	}

	static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	// 查询页在应答填好内容后才显示 content
	static <T extends Activity> T shown(Class<T> cls) throws InterruptedException {
		T view = start(cls, new Intent());
		Waits.until(() -> view.findViewById(R.id.content).getVisibility() == View.VISIBLE);
		return view;
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static Intent next(final Activity a) throws InterruptedException {
		final ShadowActivity shadow = shadowOf(a);
		// 工作线程先启动下一页再 finish，两者都完成后再继续
		Waits.until(() -> shadow.peekNextStartedActivity() != null && a.isFinishing());
		return shadow.getNextStartedActivity();
	}

	@Test
	public void userInfoAddChecksInputThenSubmitsAndViewShowsIt() throws Exception {
		UserInfoAdd add = start(UserInfoAdd.class, new Intent());
		type(add, R.id.et_username, "张");
		type(add, R.id.et_idcard, ID);
		add.findViewById(R.id.bt_next).performClick();
		assertEquals(add.getString(R.string.please_enter_correct_name), ShadowToast.getTextOfLatestToast());
		type(add, R.id.et_username, "张三丰");
		type(add, R.id.et_idcard, ID + "1");
		add.findViewById(R.id.bt_next).performClick();
		assertEquals(add.getString(R.string.please_enter_the_correct_id_number), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(add).getNextStartedActivity());

		type(add, R.id.et_idcard, ID);
		add.findViewById(R.id.bt_next).performClick();
		assertEquals(UserCredentialsUpload.class.getName(), next(add).getComponent().getClassName());
		assertEquals("张三丰", PridaliaAppData.getInstance(add).getRealName());

		UserInfoView view = shown(UserInfoView.class);
		assertEquals("**丰", text(view, R.id.tv_RealName));
		assertEquals("1101**********663X", text(view, R.id.tv_certPid));
		assertEquals(View.GONE, view.findViewById(R.id.bt_next).getVisibility());

		UserInfoAdd again = start(UserInfoAdd.class, new Intent().putExtra("filltype", "TOWITHDRAW"));
		type(again, R.id.et_username, "李四");
		type(again, R.id.et_idcard, ID);
		again.findViewById(R.id.bt_next).performClick();
		assertEquals(WithdrawListActivity.class.getName(), next(again).getComponent().getClassName());
	}

	@Test
	public void merchantInfoAddChecksFieldsInOrderThenSubmits() throws Exception {
		MerchantInfoAdd add = start(MerchantInfoAdd.class, new Intent().putExtra("type", "01"));
		int[] fields = { R.id.legal_et, R.id.iDNumber_et, R.id.merchantName_et, R.id.licenseNumber_et, R.id.merchantAddress_et };
		String[] values = { "王五", ID, "五金商店", "BL123456", "北京市海淀区中关村一号" };
		int[] toasts = { R.string.please_enter_correct_name, R.string.please_enter_the_correct_id_number,
				R.string.please_enter_merchantname, R.string.please_enter_the_correct_business_licensenumber,
				R.string.please_enter_the_correct_business_address };
		for (int i = 0; i < fields.length; i++) {
			add.findViewById(R.id.bt_next).performClick();
			assertEquals(add.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
			type(add, fields[i], values[i]);
		}
		assertNull(shadowOf(add).getNextStartedActivity());
		add.findViewById(R.id.bt_next).performClick();
		assertEquals(MerchantCredentialsUpload.class.getName(), next(add).getComponent().getClassName());
		assertEquals("王五", PridaliaAppData.getInstance(add).getRealName());

		MerchantInfoView view = shown(MerchantInfoView.class);
		assertEquals("*五", text(view, R.id.tv_RealName));
		assertEquals("五金商店", text(view, R.id.tv_MerchantName));
		assertEquals("BL123456", text(view, R.id.tv_BusinessNumber));
		assertEquals("北京市海***关村一号", text(view, R.id.tv_MerchantAddr));
		assertEquals("1101**********663X", text(view, R.id.tv_certPid));

		MerchantInfoAdd again = start(MerchantInfoAdd.class, new Intent().putExtra("type", "01").putExtra("filltype", "TOWITHDRAW"));
		for (int i = 0; i < fields.length; i++) {
			type(again, fields[i], values[i]);
		}
		again.findViewById(R.id.bt_next).performClick();
		assertEquals(WithdrawListActivity.class.getName(), next(again).getComponent().getClassName());
	}

	@Test
	public void passedReviewShowsLevelAndSeniorRow() throws Exception {
		gateway.review("", 3, "", "3", "审核通过");
		UserInfoView view = shown(UserInfoView.class);
		assertEquals("二星级用户", text(view, R.id.tv_user_level));
		assertEquals(View.VISIBLE, view.findViewById(R.id.lin_senior).getVisibility());
		view.findViewById(R.id.lin_senior).performClick();
		assertEquals(SeniorList.class.getName(), shadowOf(view).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void failedReviewOffersReasonAndReupload() throws Exception {
		gateway.review("", 4, "证件照片不清晰", "", "审核未通过，点击查看原因");
		for (Class<? extends Activity> cls : new Class[] { UserInfoView.class, MerchantInfoView.class }) {
			Activity view = shown(cls);
			assertEquals("审核未通过，点击查看原因", text(view, R.id.tv_result));
			assertEquals(View.VISIBLE, view.findViewById(R.id.iv_next).getVisibility());
			view.findViewById(R.id.tv_result).performClick();
			Intent reason = shadowOf(view).getNextStartedActivity();
			assertEquals(AuthenticateCausesOfFailure.class.getName(), reason.getComponent().getClassName());
			assertEquals("证件照片不清晰", reason.getStringExtra("remark"));
			view.findViewById(R.id.bt_next).performClick();
			Class<?> upload = cls == UserInfoView.class ? UserCredentialsUpload.class : MerchantCredentialsUpload.class;
			assertEquals(upload.getName(), shadowOf(view).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
