// Stand-in for the Itron reader SDK's device search callback: written from its callers in this project.
package com.itron.android.bluetooth;

/**
 * 搜索蓝牙刷卡器的回调
 */
public interface DeviceSearchListener {

	// 找到一台刷卡器
	public void onDeviceFound(String name, String address);

	// 搜索结束
	public void onSearchFinished();
}
