/*
 * Base class for card reader adapters. The abstract methods are the operations every reader must
 * implement, while printData, connectCSwiper, startCSwiper, stopCSwiper and releaseCSwiper have
 * empty bodies, so a subclass overrides only those its device supports.
 */
package com.pridalia.iacquier.sdk.cswiper;

import com.itron.android.bluetooth.DeviceSearchListener;
import com.itron.protol.android.CommandReturn;

/**
 * 刷卡器适配器基类
 */
public abstract class CSwiperAdapter {

	public void printData(String data) {
	}

	/**
	 * The default does nothing and never calls the listener, so a caller waiting for onDeviceFound
	 * gets no callback from an adapter that does not override it.
	 */
	public void connectCSwiper(DeviceSearchListener dslistener) {
	}

	public abstract int initCSwiper(String address);

	public abstract String startCSwiperEx(byte[] random, byte[] appenddata, String amount);

	public abstract CommandReturn startEmvSwiper(String action, byte[] random, byte[] appenddata, String amount);

	public abstract CommandReturn startEmvSwiperI21(String action, byte[] random, byte[] appenddata, String amount);

	public void startCSwiper(int ctrlmode, byte[] random, byte[] appenddata, int timer) {
	}

	public void stopCSwiper() {
	}

	public void releaseCSwiper() {
	}

	/**
	 * Returns a value at once, unlike getKSN below, which returns nothing.
	 */
	public abstract String getKsn();

	public abstract boolean isDevicePresent();

	// 异步取KSN, 结果回调 onDetected / onTimeout
	public abstract void getKSN();

	// 异步取卡号
	public abstract void getCardno(int devicetype);

	public abstract String getDeviceksn();

	public abstract boolean updateParam(int type, int version, String parma);

	// IC卡回写
	public abstract void writIc(String resp, String icdata);

	public abstract int getDeviceType();
}
