/*
 * Gathers device details for requests: the Android ID from secure settings, and the first usable
 * local IPv4 address, found by walking every network interface.
 */
package com.pridalia.imobpay.tools;

import android.content.Context;
import android.provider.Settings;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 手机信息
 */
public class PhoneinfoUtils {

	public static String getMobileSerialNum(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * 第一个非回环的 IPv4 地址，没有时为 ""
	 */
	public static String getPsdnIp() {
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			// getNetworkInterfaces returns null when the device has no interfaces, so the null
			// check keeps the loop from failing.
			while (interfaces != null && interfaces.hasMoreElements()) {
				Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
				while (addresses.hasMoreElements()) {
					InetAddress address = addresses.nextElement();
					// Both tests are needed: loopback addresses are skipped, and IPv6 addresses
					// are passed over, so only dotted IPv4 text is returned.
					if (!address.isLoopbackAddress() && address instanceof Inet4Address)
						return address.getHostAddress();
				}
			}
		} catch (SocketException e) {
			// After a SocketException the method falls through to the empty result instead of
			// throwing.
			e.printStackTrace();
		}
		return "";
	}
}
