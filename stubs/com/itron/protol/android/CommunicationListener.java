// Stand-in for the Itron reader SDK's communication callback: written from its callers in this project.
package com.itron.protol.android;

/**
 * 刷卡器通讯过程中的回调
 */
public interface CommunicationListener {

	public void onTimeout();

	public void onError(int errorCode, String message);

	// 等待刷卡
	public void onWaitingcard();

	// 等待输密码
	public void onWaitingPin();

	// 等待操作
	public void onWaitingOper();

	public void onShowMessage(String message);

	// 等待IC卡操作
	public void onICWaitingOper();
}
