/*
 * Drives CItronBlueSwiper against a scripted reader whose static fields in BLEF2FCmdTest.Reader
 * decide what the device reports, then checks the listener callbacks that follow. Each callback is
 * added to an unbounded thread-safe queue as a short string. next() takes these strings in order,
 * so the assertions follow the order of events. setUp gives every test a connected, answering
 * reader with known PSAM and terminal serial bytes.
 */
package com.pridalia.iacquier.sdk.cswiper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.itron.android.ftf.Util;
import com.pridalia.iacquier.sdk.cswiper.BLEF2FCmdTest.Reader;
import com.pridalia.iacquier.sdk.utils.CryptoUtils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CItronBlueSwiperTest {

	private static final String CARD = "6222021234567890123";

	// 回调在工作线程上到达, 记成字符串
	private final BlockingQueue<String> events = new LinkedBlockingQueue<String>();
	private CItronBlueSwiper swiper;

	@Before
	public void setUp() {
		// Reader state is static, so it must be reset first, or values set by an earlier test
		// would carry over.
		Reader.reset();
		Reader.address = "00:11:22:33:44:55";
		Reader.connected = true;
		Reader.answering = true;
		Reader.psamNo = Util.HexToBin("A1B2C3D4E5F60708");
		Reader.terSerialNo = Util.HexToBin("01020500");
		swiper = new CItronBlueSwiper(RuntimeEnvironment.getApplication(), new CSwiperStateListener() {
			public void onDetected() { events.add("detected"); }
			public void onTimeout() { events.add("timeout"); }
			public void onCancelTimeout() { events.add("cancel"); }
			public void onError(int code, String msg) { events.add("error " + code + " " + msg); }
			public void onGetCardNoCompleted(String cardno) { events.add("card " + cardno); }
			public void onWaitingForCardSwipe() { events.add("waiting"); }
			public void onWaitingForICCardSwipe() { events.add("waitingIC"); }
			public void onICResponse(byte[] r, byte[] s, byte[] d) {
				events.add("ic " + hex(r) + " " + hex(s) + " " + hex(d));
			}
		});
	}

	/**
	 * The I21 card read leaves the trace number held; turning updates back on keeps later tests'
	 * getTransLogNo advancing.
	 */
	@After
	public void tearDown() {
		// 单例跨测试共享
		CryptoUtils.getInstance().setTransLogUpdate(true);
	}

	private static String hex(byte[] b) {
		return Util.BinToHex(b, 0, b.length);
	}

	private String next() throws InterruptedException {
		// Waits up to 5 seconds. A null result means no callback came, and the test fails with "no
		// callback" instead of hanging.
		String e = events.poll(5, TimeUnit.SECONDS);
		assertNotNull("no callback", e);
		return e;
	}

	@Test
	public void getKsnDetectsReaderOrTimesOut() throws Exception {
		swiper.getKSN();
		assertEquals("detected", next());
		// The type and KSN both come from the terminal serial and PSAM bytes that setUp gave the
		// reader.
		assertEquals(0x2010, swiper.getDeviceType());
		assertEquals("A1B2C3D4E5F60708", swiper.getDeviceksn());

		// With the reader silent, the same call must end in onTimeout instead of onDetected.
		Reader.answering = false;
		swiper.getKSN();
		assertEquals("timeout", next());
	}

	@Test
	public void getCardnoReadsCardNumber() throws Exception {
		Reader.cardNo = CARD;
		swiper.getCardno(0x2006);
		assertEquals("waiting", next());
		assertEquals("card " + CARD, next());

		// With no card number the swiper still reports waiting, then reports cancel instead of a
		// card.
		Reader.cardNo = null;
		swiper.getCardno(0x2006);
		assertEquals("waiting", next());
		assertEquals("cancel", next());

		// I21: 当前流水号作随机数, 并保持到交易结束
		Reader.cardNo = CARD;
		Reader.icCard = true;
		swiper.getCardno(0x2015);
		assertEquals("waiting", next());
		// An IC card adds a waitingIC step between waiting and the card number.
		assertEquals("waitingIC", next());
		assertEquals("card " + CARD, next());
		String logNo = CryptoUtils.getInstance().getTransLogNo();
		// The random value the reader received must equal the current trace number.
		assertEquals(logNo, hex(Reader.random));
		// A second read returns the same value, which shows the counter did not move after the
		// swipe.
		assertEquals(logNo, CryptoUtils.getInstance().getTransLogNo());
	}

	@Test
	public void writIcReportsIcResponseOrError() throws Exception {
		Reader.icCard = true;
		Reader.icResult = Util.HexToBin("00");
		Reader.icScript = Util.HexToBin("9F1A");
		Reader.icData = Util.HexToBin("910A1122");
		swiper.writIc("00", "9F260812345678");
		// A successful write-back arrives as a single ic event with the result, script and data
		// bytes in hex, in that order.
		assertEquals("ic 00 9F1A 910A1122", next());

		Reader.answering = false;
		swiper.writIc("00", "9F260812345678");
		// If the reader stays silent, the write-back ends in onError with code 1.
		assertEquals("error 1 ic回写失败", next());
	}

	@Test
	public void deviceTypeFollowsSerialAndTerminalType() throws Exception {
		// {终端序列号, 终端类型, deviceType}
		Object[][] cases = {
				{ "01022900", 3, 0x2011 }, { "01022900", 0, 0x2008 }, { "01023000", 1, 0x2008 },
				{ "01020500", 0, 0x2010 }, { "01020500", 3, 0x2006 } };
		for (Object[] c : cases) {
			Reader.terSerialNo = Util.HexToBin((String) c[0]);
			Reader.terminalType = (Integer) c[1];
			swiper.getKSN();
			assertEquals("detected", next());
			// The message names the serial/type pair, so a failure shows which table row broke.
			assertEquals(c[0] + "/" + c[1], (int) (Integer) c[2], swiper.getDeviceType());
		}

		// Terminal type 6 sends detection down the I21 path. There the KSN comes from the reader's
		// I21 KSN bytes instead of the PSAM number, and the type becomes 0x2015.
		Reader.terminalType = 6;
		Reader.ksnI21 = Util.HexToBin("FFFF9876543210E00001");
		swiper.getKSN();
		assertEquals("detected", next());
		assertEquals(0x2015, swiper.getDeviceType());
		assertEquals("FFFF9876543210E00001", swiper.getDeviceksn());
	}
}
