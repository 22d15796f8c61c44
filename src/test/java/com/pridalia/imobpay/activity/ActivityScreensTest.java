/*
 * Robolectric checks of screen wiring. They cover which Intent each settings row starts, how the
 * WebView follows a saved URL, how MoreMenusActivity hides and returns menu entries, how
 * Scene_ShowMsg lists saved notices, and how IntentHepler maps page ids to classes. Preferences
 * and files are written before the activity is built, because screens read them during setup.
 * click taps a view and returns the Intent the shadow activity recorded next.
 */
package com.pridalia.imobpay.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.tongyi.zhangguibao.ruiyinxin.R;
import com.pridalia.imobpay.bean.MenuInfo;
import com.pridalia.imobpay.bean.MsgInfo;
import com.pridalia.imobpay.convenience.CreditCardList;
import com.pridalia.imobpay.convenience.MobileAccountPay;
import com.pridalia.imobpay.convenience.redenvelope.RedEnvelope_Scene_HomePage;
import com.pridalia.imobpay.dialog.DevelopingDialog;
import com.pridalia.imobpay.dialog.MsgDialog;
import com.pridalia.imobpay.setting.AboutUs;
import com.pridalia.imobpay.setting.ApplyInfo;
import com.pridalia.imobpay.setting.Update;
import com.pridalia.imobpay.setting.UserInstructions;
import com.pridalia.imobpay.usercenter.BMIncomeAndExpenditureDetails2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityScreensTest {
	/**
	 * Application context shared by the helpers; prefs and files written through it are visible to
	 * activities built afterwards.
	 */
	Context ctx = RuntimeEnvironment.getApplication();

	void pref(String k, String v) {
		// Mode 0 is MODE_PRIVATE on the same "pridalia" file that PreferenceUtil opens, and commit
		// makes the write take effect at once.
		ctx.getSharedPreferences("pridalia", 0).edit().putString(k, v).commit();
	}

	MainFragmentActivity main() {
		// setup() runs create, start and resume, so the screen has read its prefs and bound its
		// views before any assertion.
		return Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
	}

	Intent click(Activity a, int id) {
		a.findViewById(id).performClick();
		// getNextStartedActivity removes the Intent it returns, so consecutive clicks each read
		// their own Intent.
		return shadowOf(a).getNextStartedActivity();
	}

	String target(Activity a, int id) {
		return click(a, id).getComponent().getClassName();
	}

	static void assertShowing(Class<?> type) {
		Dialog d = ShadowDialog.getLatestDialog();
		// Only the latest dialog is checked, so the assertion must come right after the action
		// that opens it.
		assertTrue(type.isInstance(d) && d.isShowing());
	}

	@Test
	public void settingsRowsStartTheirScreens() {
		pref("appPhone", "13800001111");
		MainFragmentActivity a = main();
		assertEquals(UserInstructions.class.getName(), target(a, R.id.menu_layout1));
		assertEquals(AboutUs.class.getName(), target(a, R.id.menu_layout2));
		assertEquals(ApplyInfo.class.getName(), target(a, R.id.menu_layout9));
		a.findViewById(R.id.menu_layout8).performClick();
		// The update row uses startActivityForResult, which is recorded in a separate queue from
		// plain starts.
		ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Update.class.getName(), r.intent.getComponent().getClassName());
		// Only the low 16 bits hold the code the caller asked for; the upper bits can carry a
		// fragment index when the start comes from a fragment.
		assertEquals(8888, r.requestCode & 0xffff);
		Intent dial = click(a, R.id.menu_layout3);
		// The dial number comes from the saved appPhone preference.
		assertEquals(Intent.ACTION_DIAL + " tel:13800001111", dial.getAction() + " " + dial.getDataString());
		Intent mail = click(a, R.id.menu_layout6);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:service@example.com", mail.getDataString());
		assertArrayEquals(new String[]{"service@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		Intent share = click(a, R.id.menu_layout7);
		// Sharing goes through a chooser, so the text lives inside the wrapped EXTRA_INTENT.
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		assertEquals("我正在用Pridalia钱包收款、还款和充值，推荐你也来试试！下载地址：http://www.example.com/app",
				((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void blankAppPhoneDialsServicePhone() {
		// A whitespace-only appPhone counts as unset, and the built-in service number is dialled
		// instead.
		pref("appPhone", " ");
		assertEquals("tel:400-800-8000", click(main(), R.id.menu_layout3).getDataString());
	}

	String loadedUrl() {
		return shadowOf((WebView) main().findViewById(R.id.webview)).getLastLoadedUrl();
	}

	@Test
	public void rightPanelLoadsSavedUrlOnlyWhenSet() {
		pref("shouKuan.info", "http://127.0.0.1/sk");
		assertEquals("http://127.0.0.1/sk", loadedUrl());
		pref("shouKuan.info", "");
		// An empty saved URL means nothing is loaded, so the shadow reports null.
		assertNull(loadedUrl());
	}

	/**
	 * menuname is a comma-separated list of titles to hide; nexttype is the result code the screen
	 * returns when an entry is picked.
	 */
	MoreMenusActivity more(String names) {
		return Robolectric.buildActivity(MoreMenusActivity.class, new Intent(ctx, MoreMenusActivity.class)
				.putExtra("menuname", names).putExtra("nexttype", 5)).setup().get();
	}

	static List<String> titles(Activity a) {
		ListAdapter ad = ((ListView) a.findViewById(R.id.menus)).getAdapter();
		List<String> t = new ArrayList<>();
		// Reads titles from the adapter's MenuInfo items in display order.
		for (int i = 0; i < ad.getCount(); i++) t.add(((MenuInfo) ad.getItem(i)).getLinkname());
		return t;
	}

	@Test
	public void moreMenuHidesNamedAndReturnsTapped() {
		MoreMenusActivity a = more("交易明细,提现");
		List<String> t = titles(a);
		// The unfiltered menu has 21 entries (see the next test), so hiding two leaves 19.
		assertEquals(19, t.size());
		assertFalse(t.contains("交易明细") || t.contains("提现"));
		ListView lv = a.findViewById(R.id.menus);
		// An entry that is not available yet opens DevelopingDialog and keeps the screen open.
		lv.performItemClick(null, t.indexOf("彩票"), 0);
		assertShowing(DevelopingDialog.class);
		assertFalse(a.isFinishing());
		lv.performItemClick(null, t.indexOf("信用卡还款"), 0);
		// An available entry finishes the screen with nexttype as the result code and passes the
		// picked MenuInfo as the "item" extra, linked to its activity class.
		assertEquals(5, shadowOf(a).getResultCode());
		MenuInfo m = (MenuInfo) shadowOf(a).getResultIntent().getSerializableExtra("item");
		assertEquals(CreditCardList.class, m.getLink());
		assertTrue(a.isFinishing());
	}

	@Test
	public void moreMenuHidesOnlyEntriesItKnows() {
		List<String> all = titles(more(""));
		// Hiding works only on names the screen recognises. Listing every title plus one more
		// still leaves positions 8, 10 and 13 to 20 on screen.
		assertEquals(21, all.size());
		// every shown title, one twice
		List<String> want = new ArrayList<>(all.subList(13, 21));
		// The expected list is built from positions, not names, so it follows the actual menu
		// order.
		want.add(0, all.get(10));
		want.add(0, all.get(8));
		assertEquals(want, titles(more(String.join(",", all) + ",红包")));
	}

	Scene_ShowMsg showMsg() {
		return Robolectric.buildActivity(Scene_ShowMsg.class).setup().get();
	}

	@Test
	public void messagesListNoticesAndShowContent() throws Exception {
		// With no saved notice file, the list is empty.
		assertEquals(0, ((ListView) showMsg().findViewById(R.id.list)).getAdapter().getCount());
		ArrayList<MsgInfo> l = new ArrayList<>();
		for (String s : new String[]{"t1", "t2"}) {
			MsgInfo m = new MsgInfo();
			m.setTitle(s);
			m.setContent(s + " body");
			l.add(m);
		}
		// Saves two notices as a serialized ArrayList of MsgInfo in the file the screen loads on
		// create.
		ObjectOutputStream o = new ObjectOutputStream(ctx.openFileOutput("notice_.obj", 0));
		o.writeObject(l);
		o.close();
		Scene_ShowMsg a = showMsg();
		ListView lv = a.findViewById(R.id.list);
		assertEquals(2, lv.getAdapter().getCount());
		// getView for position 1 checks that the row binds its notice's title.
		assertEquals("t2", ((TextView) lv.getAdapter().getView(1, null, lv).findViewById(R.id.title_txt)).getText().toString());
		// Tapping a row opens MsgDialog showing that notice's content.
		lv.performItemClick(null, 1, 1);
		assertShowing(MsgDialog.class);
		assertEquals("t2 body", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip)).getText().toString());
		// cancel_bt finishes the activity.
		a.findViewById(R.id.cancel_bt).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void pageIdsGiveTheirClasses() {
		IntentHepler h = IntentHepler.getInstance();
		// Each of these ids maps to a class with the same simple name; the three checks below are
		// aliases that map elsewhere.
		for (String id : ("ImPayActivity MobileAccountPay WithdrawListImActivity Swiper CreditCardList TransferCardList"
				+ " MobileRecharge QCoinRecharge ImPayActivity2 BussinessInstruction JDRecharge NO1Recharge YMXRecharge"
				+ " SUNINGRecharge WMRecharge SJTCRecharge SDRecharge GYRecharge BKRecharge RefuelRecharge Alipay Flow").split(" "))
			assertEquals(id, h.getActivityClass(id).getSimpleName());
		assertEquals(MobileAccountPay.class, h.getActivityClass("LotteryTicketActivity"));
		assertEquals(BMIncomeAndExpenditureDetails2.class, h.getActivityClass("BMIncomeAndExpenditureDetails"));
		assertEquals(RedEnvelope_Scene_HomePage.class, h.getActivityClass("RedEnvelope"));
		assertTrue(h.contains("Flow"));
		assertFalse(h.contains("Nope"));
		// An unknown id makes contains return false and getActivityClass return null, without
		// throwing.
		assertNull(h.getActivityClass("Nope"));
	}
}
