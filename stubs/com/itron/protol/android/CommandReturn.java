// Stand-in for the Itron reader SDK's command result: written from its callers in this project.
package com.itron.protol.android;

/**
 * 刷卡器指令的返回数据, 只有调用方读的字段
 */
public class CommandReturn {

	public byte[] ksn;
	// PSAM 卡号
	public byte[] Return_PSAMNo;
	// 终端序列号
	public byte[] Return_TerSerialNo;
	// 卡号
	public byte[] Return_CardNo;

	// IC卡回写: 结果, 脚本结果, 数据
	public byte[] resultIC;
	public byte[] resuiltScriptIC;
	public byte[] resuiltDataIC;
}
