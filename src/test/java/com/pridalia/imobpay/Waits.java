/*
 * Helpers for tests whose requests run on worker threads. until polls a condition while draining
 * the Robolectric main looper, and gateway starts a local server and points the app's host
 * property at it.
 */
package com.pridalia.imobpay;

import android.os.Looper;

import com.pridalia.gateway.Gateway;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 请求在工作线程中执行：等到条件成立，其间处理主线程消息 */
public class Waits {

	public static void until(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 25000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			// Idling the main looper runs posted work such as toasts and UI updates; without it,
			// the condition might never become true.
			shadowOf(Looper.getMainLooper()).idle();
		}
		// One last idle and assert turn the 25-second limit into a test failure instead of a
		// silent pass.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(condition.getAsBoolean());
	}

	public static Gateway gateway() {
		// Port 0 lets the system choose a free port, which is read back with getPort.
		Gateway gateway = Gateway.start(0);
		System.setProperty("pridalia.host", "http://127.0.0.1:" + gateway.getPort() + "/");
		return gateway;
	}
}
