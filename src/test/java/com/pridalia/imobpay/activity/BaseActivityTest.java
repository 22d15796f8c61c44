/*
 * Exercises BaseActivity's request flow over real HTTP. Each test points the "pridalia.host"
 * system property at a local server, builds an activity whose setup sends a request, then waits
 * for the toast, state change or started screen that results. answer() serves one fixed reply and
 * counts hits, while Waits.gateway() serves fuller answers. Codes 0001 and 0002, a missing path, a
 * silent socket and an absent network each lead to a different outcome.
 */
package com.pridalia.imobpay.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.android.tongyi.zhangguibao.ruiyinxin.R;
import com.pridalia.gateway.Gateway;
import com.pridalia.iacquier.sdk.utils.CryptoUtils;
import com.pridalia.imobpay.Waits;
import com.pridalia.imobpay.authentication.UserInfoView;
import com.pridalia.imobpay.bean.OrderInfo;
import com.pridalia.imobpay.bean.Param;
import com.pridalia.imobpay.bean.TradeDetailInfo;
import com.pridalia.imobpay.convenience.CreateOrder;
import com.pridalia.imobpay.tools.PreferenceUtil;
import com.pridalia.imobpay.usercenter.Login;
import com.pridalia.imobpay.usercenter.TransactionDetails;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

	/**
	 * Counts the requests that reach answer()'s server; it is atomic because the handler runs on
	 * the server's own thread, not the test thread.
	 */
	final AtomicInteger hits = new AtomicInteger();

	/** 固定应答的服务器，用来得到网关替身不给出的应答码 */
	HttpServer answer(String respCode) throws Exception {
		// The body carries only respCode and respDesc, which is enough for BaseActivity to branch
		// on the code.
		final byte[] body = ("<PridaLia><respCode>" + respCode + "</respCode><respDesc>x</respDesc></PridaLia>").getBytes("UTF-8");
		// Port 0 chooses a free port, and the real port is read back for the host property.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			hits.incrementAndGet();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// Replaces any host an earlier test set, so each test decides which server answers.
		System.setProperty("pridalia.host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
		return server;
	}

	static void waitToast(String text) throws InterruptedException {
		Waits.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	static UserInfoView userInfoView() {
		return Robolectric.buildActivity(UserInfoView.class).setup().get();
	}

	/**
	 * Listener that does nothing, for tests where only BaseActivity's own toast or navigation is
	 * checked.
	 */
	static BaseActivity.onRequestSuccessListener ignore() {
		return new BaseActivity.onRequestSuccessListener() {
			public void onTradeSuccess() {
			}

			public void onLoginAnomaly() {
			}

			public void onTradeFailed() {
			}

			public void onOtherState() {
			}
		};
	}

	@Test
	public void cardPasswordRequestCarriesTheOrderId() throws Exception {
		Gateway gateway = Waits.gateway();
		OrderInfo order = new OrderInfo();
		order.setId(1);
		order.setOrderAmt("1.00");
		CreateOrder create = Robolectric.buildActivity(CreateOrder.class, new Intent().putExtra("orderinfo", order)).setup().get();
		// CreateOrder sends its request during setup; the test waits for a 0000 answer before
		// reading the order id the gateway assigned.
		Waits.until(() -> create.pridaliaResult != null && "0000".equals(create.pridaliaResult.getRespCode()));
		String orderId = create.pridaliaResult.getOrderId();

		TradeDetailInfo detail = new TradeDetailInfo();
		detail.setMerchantId("商户号|0009000001");
		Intent intent = new Intent().putExtra("ActivityFlag", "").putExtra("showsign", "").putExtra("detailInfo", detail);
		TransactionDetails details = Robolectric.buildActivity(TransactionDetails.class, intent).setup().get();
		// The same order id must come back in the answer, which shows the request carried it.
		details.doOrderRequest(orderId);
		Waits.until(() -> details.pridaliaResult != null);
		assertEquals("0000", details.pridaliaResult.getRespCode());
		assertEquals(orderId, details.pridaliaResult.getOrderId());

		// An id the gateway does not know ends in a toast instead of a result.
		details.doOrderRequest("0");
		waitToast("订单不存在");
		gateway.stop();
	}

	@Test
	public void loginAnomalyLogsOutAndOpensLogin() throws Exception {
		// With 0001, a requesting screen's setup should show please_login_again, log the user out,
		// reset the customer id to 0000 and start Login.
		HttpServer server = answer("0001");
		Context app = RuntimeEnvironment.getApplication();
		PridaliaAppData.getInstance(app).setLogin(true);
		PridaliaAppData.getInstance(app).setCustomerId("88");
		UserInfoView view = userInfoView();
		waitToast(app.getString(R.string.please_login_again));
		// Login is started after the toast appears, so the test waits for it separately.
		Waits.until(() -> shadowOf(view).peekNextStartedActivity() != null);
		assertFalse(PridaliaAppData.getInstance(app).isLogin());
		assertEquals("0000", PridaliaAppData.getInstance(app).getCustomerId());
		assertEquals(Login.class.getName(), shadowOf(view).getNextStartedActivity().getComponent().getClassName());
		server.stop(0);

		// With 0002 the user is only asked to retry: a toast appears and no new screen starts.
		server = answer("0002");
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		// initQtPatParams prepares the param lists, and the application param must be added to the
		// attribute list by hand before doRequest.
		login.initQtPatParams();
		login.pridaliaApplication = new Param("application", "UserLogin.Req");
		login.pridaliaAttributeList.add(login.pridaliaApplication);
		login.doRequest(ignore());
		waitToast(app.getString(R.string.please_redo));
		assertNull(shadowOf(login).getNextStartedActivity());
		server.stop(0);
	}

	@Test
	public void noNetworkSendsNothing() throws Exception {
		HttpServer server = answer("0000");
		Application app = RuntimeEnvironment.getApplication();
		// With no active network the screen refuses to send, and its toast appears synchronously
		// during setup.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		userInfoView();
		assertEquals(app.getString(R.string.check_net_is_available), ShadowToast.getTextOfLatestToast());
		// The short sleep gives a stray request time to arrive before the hit count is checked for
		// 0.
		Thread.sleep(200);
		assertEquals(0, hits.get());
		server.stop(0);
	}

	@Test
	public void notFoundAndTimeoutShowTheirToasts() throws Exception {
		Gateway gateway = Waits.gateway();
		// A path the gateway does not serve gives a not-found answer, which shows the
		// network-error toast.
		System.setProperty("pridalia.host", "http://127.0.0.1:" + gateway.getPort() + "/missing/");
		userInfoView();
		waitToast("网络异常，请重试");
		gateway.stop();

		// This socket accepts connections into its backlog of 5 but never replies, so the client's
		// read times out.
		ServerSocket silent = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
		System.setProperty("pridalia.host", "http://127.0.0.1:" + silent.getLocalPort() + "/");
		userInfoView();
		waitToast("网络超时");
		silent.close();
	}

	@Test
	public void result8886ClosesTheScreenWithIt() {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		// Result code 8886 from a child screen is passed on as this screen's result, and the
		// screen finishes.
		login.onActivityResult(1, 8886, null);
		assertEquals(8886, shadowOf(login).getResultCode());
		assertEquals(true, login.isFinishing());
	}

	@Test
	public void freshCounterRestoresAndSavesTheTraceNumber() throws Exception {
		Gateway gateway = Waits.gateway();
		Context app = RuntimeEnvironment.getApplication();
		// With the counter at 0, the saved TransLogNO of 500 is restored; one request uses 501 and
		// saves it back.
		CryptoUtils.getInstance().setTransLogNo(0);
		PreferenceUtil.getInstance(app).saveLong("TransLogNO", 500);
		UserInfoView view = userInfoView();
		// content becoming visible marks the answer as handled, so the saved value can be checked
		// only after that.
		Waits.until(() -> view.findViewById(R.id.content).getVisibility() == View.VISIBLE);
		assertEquals(501, PreferenceUtil.getInstance(app).getLong("TransLogNO", 0));
		gateway.stop();
	}
}
