/*
 * Adapts a Bluetooth card reader to the CSwiperAdapter contract. Most calls are forwarded to a
 * BLEF2FCmdTest command object built in the constructor, and that object's communication callbacks
 * are relayed to the CSwiperStateListener. Reading the KSN, reading a card number and IC
 * write-back each run on a new background thread, so their results reach the caller only through
 * listener callbacks fired on that thread. The KSN thread stores the hex KSN and a device type
 * code in fields that getDeviceksn and getDeviceType return. getCardno branches on the same 0x2015
 * code that the KSN thread sets for type 6 terminals.
 */
package com.pridalia.iacquier.sdk.cswiper;

import android.content.Context;
import android.os.Build;

import com.itron.android.bluetooth.DeviceSearchListener;
import com.itron.android.ftf.Util;
import com.itron.android.lib.Logger;
import com.itron.protol.android.CommandReturn;
import com.itron.protol.android.CommunicationListener;
import com.pridalia.iacquier.sdk.utils.CryptoUtils;
import com.pridalia.iacquier.sdk.utils.LogUtil;

public class CItronBlueSwiper extends CSwiperAdapter {

	
	/**
	 * The command object gets the application context rather than ctx. itComListener is created
	 * first because it is handed to the command object, which reports timeouts, errors and prompts
	 * through it.
	 */
	public CItronBlueSwiper(Context ctx, CSwiperStateListener listener) {
		this.context = ctx;
		this.listener = listener;
		itComListener = new ITCommunicationCallBack();
		commandtest = new BLEF2FCmdTest(ctx.getApplicationContext(), itComListener);
		
	}

	private Logger logger = Logger.getInstance(CItronBlueSwiper.class);

	private CSwiperStateListener listener;
	private ITCommunicationCallBack itComListener;
	private BLEF2FCmdTest commandtest;
	private Context context;
	private GetKsnThread getksnThread;
	private GetCardnoThread getcardnoThread;
	/**
	 * Hex text of the KSN bytes, written only by GetKsnThread; it stays null until a KSN read
	 * succeeds.
	 */
	private String miniksn;
	/**
	 * Device type code chosen by GetKsnThread; it stays 0 until a KSN read succeeds.
	 */
	private int deviceType;

	@Override
	public void printData(String data) {
		
		commandtest.printData(data);
		super.printData(data);
	}

	/**
	 * Runs the base handling first, then starts a search through the command object and passes the
	 * same listener on to it.
	 */
	@Override
	public void connectCSwiper(DeviceSearchListener dslistener) {
		super.connectCSwiper(dslistener);
		commandtest.searchDevices(dslistener);
		
	}

	/**
	 * Returns whatever status code openDevice gives for the address; this class keeps no
	 * connection state of its own.
	 */
	@Override
	public int initCSwiper(String address){
		return commandtest.openDevice(address);
	}

	@Override
	public String startCSwiperEx(byte[] random, byte[] appenddata, String amount) {
		return commandtest.getcardpsw(random, appenddata, amount);
	}
	
	@Override
	public CommandReturn startEmvSwiper(String action, byte[] random, byte[] appenddata, String amount){
		// Forwards to the command object's statEmvSwiper, spelled as it stands, and returns its
		// reply unchanged.
		return commandtest.statEmvSwiper(action, random, appenddata, amount);
		
	}
	
	
	@Override
	public CommandReturn startEmvSwiperI21(String action, byte[] random, byte[] appenddata, String amount){
		return commandtest.statEmvSwiperI21(action, random, appenddata, amount);
		
	}

	@Override
	public void startCSwiper(int ctrlmode, byte[] random, byte[] appenddata,
			int timer) {
		super.startCSwiper(ctrlmode, random, appenddata, timer);

	}

	/**
	 * The command object is stopped before the base class handles the stop.
	 */
	@Override
	public void stopCSwiper() {
		LogUtil.printInfo("onStop");
		logger.info("onStop");
		commandtest.stopCSwiper();// 取消卡操作
		super.stopCSwiper();
	}

	@Override
	public void releaseCSwiper() {
		commandtest.release();
		super.releaseCSwiper();
	}

	@Override
	public String getKsn() {
		return null;
	}

	/**
	 * Presence here means only the connection state that the command object reports.
	 */
	@Override
	public boolean isDevicePresent() {
		return commandtest.isConnect();
	}

	/**
	 * Returns at once; the outcome arrives later as onDetected or onTimeout from GetKsnThread.
	 */
	@Override
	public void getKSN() {
		getksnThread = new GetKsnThread();
		getksnThread.start();
	}

	private static String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		if (model.startsWith(manufacturer)) {
			return model.toUpperCase();
		} else {
			return manufacturer.toUpperCase() + " " + model.toUpperCase();
		}
	}

	private static String getDeviceOS() {
		String androidVersion = Build.VERSION.RELEASE;
		return androidVersion.toUpperCase();
	}

	/**
	 * The devicetype argument picks the path in GetCardnoThread: 0x2015 uses the EMV I21 call, and
	 * any other value uses the plain card-number query.
	 */
	@Override
	public void getCardno(int devicetype) {
		getcardnoThread = new GetCardnoThread(devicetype);
		getcardnoThread.start();
	}

	/**
	 * Fills miniksn and deviceType from the reader, then signals onDetected, or signals onTimeout
	 * when the reader replies null.
	 */
	class GetKsnThread extends Thread {

		public void run() {
			LogUtil.printInfo("蓝牙点付宝取KSN");
			logger.info("蓝牙点付宝取KSN");
			
			// 取
			CommandReturn cmdret = commandtest.getKSN();

			// The terminal type is read after the first KSN query. For type 6 that first result is
			// discarded, the KSN is queried again with getKsnI21, and the code is fixed at 0x2015.
			int bluetype = commandtest.getTerminalType();
			if (bluetype == 6) {
				CommandReturn cmd = commandtest.getKsnI21();
				if (cmd != null) {
					miniksn = Util.BinToHex(cmd.ksn, 0, cmd.ksn.length);
					deviceType = 0x2015;
					LogUtil.printInfo("device detected bl fsk");
					logger.info("device detected bl fsk");
					listener.onDetected();
				} else {
					LogUtil.printInfo("cmd == null");
					logger.info("cmd == null");
					listener.onTimeout();
				}
			} else {

				if (cmdret != null) {
					// 显示
					String ksn = "PSAM 卡号:" + Util.BinToHex(cmdret.Return_PSAMNo, 0, cmdret.Return_PSAMNo.length);
					miniksn = Util.BinToHex(cmdret.Return_PSAMNo, 0, cmdret.Return_PSAMNo.length);
					ksn += "返回终端号：" + Util.BinToHex(cmdret.Return_TerSerialNo, 0,
							cmdret.Return_TerSerialNo.length);
					LogUtil.printInfo(ksn);
					logger.info(ksn);
					String sn = Util.BinToHex(cmdret.Return_TerSerialNo, 0, cmdret.Return_TerSerialNo.length);
					// Hex characters 4 and 5 of the terminal serial choose the printable branch
					// when they are 29 or 30. For example, a serial hex of 1A2B29C0 gives 29. The
					// length check keeps subSequence in range.
					if ((sn.length() > 6 && sn.subSequence(4, 6).equals("29"))
							|| (sn.length() > 6 && sn.subSequence(4, 6).equals("30"))) {
						LogUtil.printInfo(sn + "----printable");
						logger.info(sn + "----printable");
						// In the printable branch only terminal type 3 gives 0x2011, while in the
						// other branch only type 0 gives 0x2010, so the two branches test
						// different type values.
						if(bluetype == 3){
							LogUtil.printInfo("printable_ic");
							logger.info("printable_ic");
							deviceType = 0x2011;// 打印,ic				
						}else{
							LogUtil.printInfo("printable_noic");
							logger.info("printable_noic");
							deviceType = 0x2008;// 打印,非ic					
						}
						LogUtil.printInfo("deviceType==" + deviceType);
						logger.info("deviceType==" + deviceType);
					} else {
						LogUtil.printInfo("unprintable");
						logger.info("unprintable");
						if(bluetype == 0){
							LogUtil.printInfo("unprintable_ic");
							logger.info("unprintable_ic");
							deviceType = 0x2010;// 不打印,ic	
						}else{
							LogUtil.printInfo("unprintable_noic");
							logger.info("unprintable_noic");
							deviceType = 0x2006;// 不打印,非ic
						}
						LogUtil.printInfo("deviceType==" + deviceType);
						logger.info("deviceType==" + deviceType);
					}
					LogUtil.printInfo("device detected bl fsk");
					logger.info("device detected bl fsk");
					listener.onDetected();
				} else {
					LogUtil.printInfo("cmdret == null");
					logger.info("cmdret == null");
					listener.onTimeout();
				}
			}
		}
	}

	/**
	 * Runs one card read for the device type given at construction and reports the card number, or
	 * onCancelTimeout when the reply is null.
	 */
	class GetCardnoThread extends Thread {
		private int devicetype;

		public GetCardnoThread(int _devicetype) {
			devicetype = _devicetype;
		}

		public void run() {
			if (0x2015 == devicetype) {
				LogUtil.printInfo("蓝牙mini取cardno");
				logger.info("蓝牙mini取cardno");

				// The transaction log number, converted from hex text to bytes, serves as the
				// random input for the EMV call, and each byte is logged in hex.
				byte[] random = Util.HexToBin(CryptoUtils.getInstance().getTransLogNo());
				for (int i = 0; i < random.length;i++){
					LogUtil.printInfo(Integer.toHexString(random[i]));
					
				}
				CryptoUtils.getInstance().setTransLogUpdate(false);// 流水号在完成后再生成
				LogUtil.printInfo("translogno:==" + CryptoUtils.getInstance().getTransLogNo());
				LogUtil.printInfo("random:length==" + random.length);
				// Goes through this class's own startEmvSwiperI21, with no append data and the
				// fixed amount string 000.
				CommandReturn cmresult = startEmvSwiperI21("BankCardBalance", random, null, "000");

				// A null reply is reported here as onCancelTimeout, not as onTimeout the way the
				// KSN thread reports it.
				if (cmresult == null) {
					listener.onCancelTimeout();

				} else {
					LogUtil.printInfo("qtblue ic刷卡成功");
					logger.info("qtblue ic刷卡成功");
					LogUtil.printInfo("printInfo");

					Util.BinToHex(cmresult.Return_CardNo, 0, cmresult.Return_CardNo.length);
					// The card number bytes become a String through the platform default charset,
					// not through hex encoding.
					String maskedPAN = new String(cmresult.Return_CardNo, 0, cmresult.Return_CardNo.length);

					listener.onGetCardNoCompleted(maskedPAN);
				}

			} else {
				LogUtil.printInfo("enter GetCardnoThread");
				logger.info("enter GetCardnoThread");
				LogUtil.printInfo("点付宝取cardno");
				logger.info("点付宝取cardno");
				// 取
				CommandReturn cmdret = commandtest.getCardNo();// 刷卡流程
				// 回显
				if (cmdret != null) {
					// Same default-charset conversion of the card number bytes as on the EMV path.
					String cardno = new String(cmdret.Return_CardNo);

					LogUtil.printInfo("device detected fsk");
					logger.info("device detected fsk");
					listener.onGetCardNoCompleted(cardno);
				} else {
					LogUtil.printInfo("cmdret == null");
					logger.info("cmdret == null");
					listener.onCancelTimeout();
				}

			}
		}
	}

	@Override
	public String getDeviceksn() {
		return miniksn;
	}

	
	/**
	 * Relays the command object's events to the state listener. PIN-wait and show-message events
	 * are only logged, and both onWaitingcard and onWaitingOper map to onWaitingForCardSwipe.
	 */
	class ITCommunicationCallBack implements CommunicationListener {

		@Override
		public void onTimeout() {
			LogUtil.printInfo("onTimeoutsys");
			logger.info("onTimeoutsys");
			listener.onTimeout();
		}

		@Override
		public void onError(int errorCode, String message) {
			LogUtil.printInfo("onError code:" + errorCode + "msg:" + message);
			logger.info("onError code:" + errorCode + "msg:" + message);
			listener.onError(errorCode, message);
		}

		

		@Override
		public void onWaitingcard() {
			LogUtil.printInfo("onWaitingcard");
			logger.info("onWaitingcard");
			listener.onWaitingForCardSwipe();
		}

		@Override
		public void onWaitingPin() {
			LogUtil.printInfo("onWaitingPin");
			logger.info("onWaitingPin");
		}

		@Override
		public void onWaitingOper() {
			LogUtil.printInfo("onWaitingOper");
			logger.info("onWaitingOper");
			listener.onWaitingForCardSwipe();
		}

		@Override
		public void onShowMessage(String message) {
			LogUtil.printInfo("onShowMessage:" + message);
			logger.info("onShowMessage:" + message);
		}

		@Override
		public void onICWaitingOper() {
			LogUtil.printInfo("onWaiting IC BLUE Oper");
			logger.info("onWaiting IC BLUE Oper");
			listener.onWaitingForICCardSwipe();
		}

	}

	@Override
	public boolean updateParam(int type, int version, String parma) {
		// The parameter string is hex text and is turned into bytes before sending; the command
		// object's result is returned as is.
		return commandtest.updateTerminalParameters(type, version, Util.hexStringToByteArray(parma));
	}

	@Override
	public void writIc(String resp, String icdata) {
		// Returns at once; the second issuance result arrives later through the listener.
		new Thread(new icWriteBackThread(resp, icdata)).start();
	}

	/**
	 * Sends the issuer response and IC data for second issuance. A reply is passed on as
	 * onICResponse with its three IC fields, and a null reply becomes onError with code 1.
	 */
	private class icWriteBackThread implements Runnable {
		private String resp;
		private String icdata;

		public icWriteBackThread(String _resp, String _icdata) {
			resp = _resp;
			icdata = _icdata;
		}

		@Override
		public void run() {
			CommandReturn cmdret = commandtest.secondIssuance(resp, icdata);
			if (cmdret != null) {
				LogUtil.printInfo("blue write back ok ");
				logger.info("blue write back ok ");
				listener.onICResponse(cmdret.resultIC, cmdret.resuiltScriptIC, cmdret.resuiltDataIC);
			} else {
				LogUtil.printInfo("cmdret == null");
				logger.info("cmdret == null");
				listener.onError(1, "ic回写失败");
			}

		}
	}

	@Override
	public int getDeviceType() {
		return deviceType;
	}

}
