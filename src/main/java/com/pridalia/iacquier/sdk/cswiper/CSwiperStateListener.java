package com.pridalia.iacquier.sdk.cswiper;

/**
 * 刷卡器状态回调, 由调用方传入
 */
public interface CSwiperStateListener {

	// 检测到刷卡器
	public void onDetected();

	// 超时(刷卡器无应答)
	public void onTimeout();

	// 取卡号失败或取消
	public void onCancelTimeout();

	public void onError(int errorCode, String message);

	// 取到卡号
	public void onGetCardNoCompleted(String cardno);

	// 等待刷卡
	public void onWaitingForCardSwipe();

	// 等待插IC卡
	public void onWaitingForICCardSwipe();

	// IC卡回写结果: CommandReturn 的 resultIC, resuiltScriptIC, resuiltDataIC
	public void onICResponse(byte[] resultIC, byte[] resuiltScriptIC, byte[] resuiltDataIC);
}
