/*
 * Runs a card reader session end to end in one Robolectric test. The static Reader fields are set
 * first, then a CItronBlueSwiper is built with a listener, connected, and asked in turn for the
 * KSN, the card number, an IC write-back and a parameter update before it is released. Each
 * asynchronous step is followed by await. The listener callbacks that finish a step call end,
 * which releases one permit of the shared semaphore; the waiting callbacks only print.
 */
package com.pridalia.iacquier.sdk.cswiper;

import com.itron.android.bluetooth.DeviceSearchListener;
import com.itron.android.ftf.Util;
import com.pridalia.iacquier.sdk.cswiper.BLEF2FCmdTest.Reader;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 刷卡器例子: 搜索, 连接, 取KSN, 取卡号, IC卡回写, 更新参数。
 * mvn -q test -Dtest=CardReaderExample
 */
@RunWith(RobolectricTestRunner.class)
public class CardReaderExample {

	// 每步结束(成功或失败)放一个许可
	private final Semaphore done = new Semaphore(0);

	@Test
	public void run() throws Exception {
		// 模拟的刷卡器: 带打印的IC终端, 插着一张IC卡
		Reader.reset();
		Reader.name = "Reader-01";
		Reader.address = "00:11:22:33:44:55";
		Reader.answering = true;
		Reader.terminalType = 3;
		Reader.psamNo = Util.HexToBin("A1B2C3D4E5F60708");
		Reader.terSerialNo = Util.HexToBin("0102290000000017");
		Reader.cardNo = "6222021234567890123";
		Reader.icCard = true;
		Reader.icResult = Util.HexToBin("00");
		Reader.icScript = Util.HexToBin("9F1A");
		Reader.icData = Util.HexToBin("910A1122334455667788");

		// onWaitingForCardSwipe and onWaitingForICCardSwipe print without releasing, because they
		// come before a step's result; every other callback ends the current step.
		final CItronBlueSwiper swiper = new CItronBlueSwiper(RuntimeEnvironment.getApplication(),
				new CSwiperStateListener() {
					public void onDetected() { end("onDetected"); }
					public void onTimeout() { end("onTimeout"); }
					public void onCancelTimeout() { end("onCancelTimeout"); }
					public void onError(int code, String msg) { end("onError " + code + " " + msg); }
					public void onGetCardNoCompleted(String cardno) { end("onGetCardNoCompleted " + cardno); }
					public void onWaitingForCardSwipe() { System.out.println("onWaitingForCardSwipe"); }
					public void onWaitingForICCardSwipe() { System.out.println("onWaitingForICCardSwipe"); }
					public void onICResponse(byte[] r, byte[] s, byte[] d) {
						end("onICResponse " + hex(r) + " " + hex(s) + " " + hex(d));
					}
				});

		// 搜索并连接
		swiper.connectCSwiper(new DeviceSearchListener() {
			public void onDeviceFound(String name, String address) {
				System.out.println("found " + name + " " + address);
				// initCSwiper is called from inside the found callback with the reported address,
				// so the connection is made as soon as a device is seen; its int result is only
				// printed.
				System.out.println("initCSwiper: " + swiper.initCSwiper(address));
			}

			public void onSearchFinished() {
				System.out.println("search finished");
			}
		});
		System.out.println("isDevicePresent: " + swiper.isDevicePresent());

		swiper.getKSN();
		await();
		System.out.println("deviceType: 0x" + Integer.toHexString(swiper.getDeviceType())
				+ " ksn: " + swiper.getDeviceksn());

		// The device type read after the KSN step is passed back in, so this step depends on
		// getKSN having finished first.
		swiper.getCardno(swiper.getDeviceType());
		await();

		swiper.writIc("00", "9F2608123456789ABCDEF0");
		await();

		// updateParam returns its boolean directly, so no await follows.
		System.out.println("updateParam: " + swiper.updateParam(1, 1, "DF010101DF020102"));

		swiper.releaseCSwiper();
		System.out.println("isDevicePresent: " + swiper.isDevicePresent());
	}

	private void end(String event) {
		System.out.println(event);
		done.release();
	}

	/**
	 * Waits at most 10 seconds for one permit; on timeout it prints and returns, so the test goes
	 * on instead of failing. A second permit released in one step stays in the semaphore and lets
	 * the next await return at once.
	 */
	private void await() throws InterruptedException {
		if (!done.tryAcquire(10, TimeUnit.SECONDS)) {
			System.out.println("no callback");
		}
	}

	/**
	 * Hex text of the whole array; a null array throws on b.length.
	 */
	private static String hex(byte[] b) {
		return Util.BinToHex(b, 0, b.length);
	}
}
