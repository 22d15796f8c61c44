// Stand-in for the card reader's Bluetooth command layer and the reader behind it: written from its
// callers in this project. One simulated reader (Reader) answers every command; an example or a test
// sets its state.
package com.pridalia.iacquier.sdk.cswiper;

import android.content.Context;

import com.itron.android.bluetooth.DeviceSearchListener;
import com.itron.android.lib.Logger;
import com.itron.protol.android.CommandReturn;
import com.itron.protol.android.CommunicationListener;

public class BLEF2FCmdTest {

	/**
	 * 模拟的刷卡器, 状态由例子或测试设置
	 */
	public static class Reader {
		// 蓝牙名称和地址, address 为 null 表示附近没有刷卡器
		public static String name;
		public static String address;
		// 已连接
		public static boolean connected;
		// 是否应答指令
		public static boolean answering;
		public static int terminalType;
		public static byte[] psamNo;
		public static byte[] terSerialNo;
		public static byte[] ksnI21;
		// 卡号, null 表示没有卡
		public static String cardNo;
		// 卡是IC卡
		public static boolean icCard;
		// IC卡回写的应答
		public static byte[] icResult;
		public static byte[] icScript;
		public static byte[] icData;
		// 最近一次指令收到的随机数
		public static byte[] random;

		public static void reset() {
			name = null;
			address = null;
			connected = false;
			answering = false;
			terminalType = 0;
			psamNo = null;
			terSerialNo = null;
			ksnI21 = null;
			cardNo = null;
			icCard = false;
			icResult = null;
			icScript = null;
			icData = null;
			random = null;
		}

		// 已连接且应答
		static boolean answers() {
			return connected && answering;
		}
	}

	private Logger logger = Logger.getInstance(BLEF2FCmdTest.class);

	private CommunicationListener listener;

	public BLEF2FCmdTest(Context context, CommunicationListener listener) {
		this.listener = listener;
	}

	public void searchDevices(DeviceSearchListener dslistener) {
		if (Reader.address != null) {
			dslistener.onDeviceFound(Reader.name, Reader.address);
		}
		dslistener.onSearchFinished();
	}

	/**
	 * 连接刷卡器, 0 成功, -1 失败
	 */
	public int openDevice(String address) {
		if (Reader.address != null && Reader.address.equals(address)) {
			Reader.connected = true;
			return 0;
		}
		return -1;
	}

	public boolean isConnect() {
		return Reader.connected;
	}

	public CommandReturn getKSN() {
		if (!Reader.answers()) {
			return null;
		}
		CommandReturn ret = new CommandReturn();
		ret.Return_PSAMNo = Reader.psamNo;
		ret.Return_TerSerialNo = Reader.terSerialNo;
		return ret;
	}

	/**
	 * 终端类型, 无应答时 -1
	 */
	public int getTerminalType() {
		if (!Reader.answers()) {
			return -1;
		}
		return Reader.terminalType;
	}

	public CommandReturn getKsnI21() {
		if (!Reader.answers()) {
			return null;
		}
		CommandReturn ret = new CommandReturn();
		ret.ksn = Reader.ksnI21;
		return ret;
	}

	// 刷卡取卡号
	public CommandReturn getCardNo() {
		return readCard();
	}

	public CommandReturn statEmvSwiper(String action, byte[] random, byte[] appenddata, String amount) {
		Reader.random = random;
		return readCard();
	}

	public CommandReturn statEmvSwiperI21(String action, byte[] random, byte[] appenddata, String amount) {
		Reader.random = random;
		return readCard();
	}

	// 刷卡并输密码, 返回卡号
	public String getcardpsw(byte[] random, byte[] appenddata, String amount) {
		Reader.random = random;
		CommandReturn ret = readCard();
		if (ret == null) {
			return null;
		}
		listener.onWaitingPin();
		return Reader.cardNo;
	}

	/**
	 * 等卡: 先通知等待刷卡, IC卡再通知等待IC卡操作; 没有卡返回 null
	 */
	private CommandReturn readCard() {
		if (!Reader.answers()) {
			return null;
		}
		listener.onWaitingcard();
		if (Reader.cardNo == null) {
			return null;
		}
		if (Reader.icCard) {
			listener.onICWaitingOper();
		}
		CommandReturn ret = new CommandReturn();
		ret.Return_CardNo = Reader.cardNo.getBytes();
		return ret;
	}

	// IC卡二次发卡(回写)
	public CommandReturn secondIssuance(String resp, String icdata) {
		if (!Reader.answers() || !Reader.icCard) {
			return null;
		}
		CommandReturn ret = new CommandReturn();
		ret.resultIC = Reader.icResult;
		ret.resuiltScriptIC = Reader.icScript;
		ret.resuiltDataIC = Reader.icData;
		return ret;
	}

	public boolean updateTerminalParameters(int type, int version, byte[] data) {
		return Reader.answers();
	}

	public void printData(String data) {
		if (Reader.answers()) {
			logger.info("print: " + data);
		}
	}

	// 取消卡操作
	public void stopCSwiper() {
	}

	public void release() {
		Reader.connected = false;
	}
}
