/*
 * Reports connectivity for the app: whether an active network is connected, and what class of
 * network it is. getCurrentNetType reads the active NetworkInfo and, for mobile links, passes its
 * subtype to getNetworkClass, which maps telephony subtype codes to the NETWORK_CLASS_* constants.
 * isNetworkAvailable queries the application singleton rather than the given context.
 */
package com.welrefen.app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.welrefen.app.application.JBaoBaoApplication;

/**
 * 网络工具类
 */
public class NetworkUtil {
	/**
	 * Network class unknown
	 */
	public static final int NETWORK_CLASS_UNKNOWN = 0;
	/**
	 * wifi network
	 */
	public static final int NETWORK_CLASS_WIFI = 1;
	/**
	 * 4G network
	 */
	public static final int NETWORK_CLASS_4_G = 2;
	/**
	 * 3G network
	 */
	public static final int NETWORK_CLASS_3_G = 3;
	/**
	 * 2g network
	 */
	public static final int NETWORK_CLASS_2_G = 4;
	/**
	 * Subtype code matched as GSM in getNetworkClass, which maps it to 2G.
	 */
	public static final int NETWORK_TYPE_GSM = 16;
	private static String networkHelperTag = "NetWorkHelper";


	/**
	 * Indicates if network is currently connected
	 *
	 * @param pContext only checked for null; the application context is queried
	 * @return true if the active network is connected
	 */
	public static boolean isNetworkAvailable(Context pContext) {
		// Only the null check uses the context; the service below comes from the application
		// instance.
		if (pContext == null) {
			return false;
		} else {
			ConnectivityManager cm = (ConnectivityManager) JBaoBaoApplication
					.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null) {
				NetworkInfo ni = cm.getActiveNetworkInfo();
				// Both the connected flag and the CONNECTED state must hold; any other state
				// returns false.
				if (ni != null && ni.isConnected()
						&& ni.getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
			return false;
		}
	}


	/**
	 * Get the network class of a particular network
	 *
	 * @return one of the NETWORK_CLASS_* constants
	 */
	public static int getNetworkClass(int networkType) {
		// Subtypes not listed below, including any newer ones, leave this at NETWORK_CLASS_UNKNOWN
		// (0).
		int result = NETWORK_CLASS_UNKNOWN;
		switch (networkType) {
		case TelephonyManager.NETWORK_TYPE_1xRTT:
			result = NETWORK_CLASS_2_G;
			break;
		case TelephonyManager.NETWORK_TYPE_CDMA:
			result = NETWORK_CLASS_2_G;
			break;
		case TelephonyManager.NETWORK_TYPE_EDGE:
			result = NETWORK_CLASS_2_G;
			break;
		case TelephonyManager.NETWORK_TYPE_IDEN:
			result = NETWORK_CLASS_2_G;
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
			result = NETWORK_CLASS_3_G;
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
			result = NETWORK_CLASS_3_G;
			break;
		case TelephonyManager.NETWORK_TYPE_GPRS:
			result = NETWORK_CLASS_2_G;
			break;
		case TelephonyManager.NETWORK_TYPE_HSDPA:
			result = NETWORK_CLASS_3_G;
			break;
		case TelephonyManager.NETWORK_TYPE_HSPA:// 10
			result = NETWORK_CLASS_3_G;
			break;
		case TelephonyManager.NETWORK_TYPE_HSPAP:
			result = NETWORK_CLASS_3_G;
			break;
		case TelephonyManager.NETWORK_TYPE_HSUPA:
			result = NETWORK_CLASS_3_G;
			break;
		case NETWORK_TYPE_GSM:// 16
			result = NETWORK_CLASS_2_G;
			break;
		case TelephonyManager.NETWORK_TYPE_EHRPD:// 14
			result = NETWORK_CLASS_3_G;
			break;
		case TelephonyManager.NETWORK_TYPE_LTE:// 13
			result = NETWORK_CLASS_4_G;
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_B:// 12
			result = NETWORK_CLASS_3_G;
			break;
		case TelephonyManager.NETWORK_TYPE_UMTS:// 3
			result = NETWORK_CLASS_3_G;
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * 获取当前网络类型
	 *
	 * @param context
	 * @return 0：没有网络，1：WIFI网络，移动网络时返回 getNetworkClass 的结果
	 */
	public static int getCurrentNetType(Context context) {
		// Unlike isNetworkAvailable, there is no null guard here, so the context must be non-null.
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// 0 doubles as "no network" and NETWORK_CLASS_UNKNOWN, so an unlisted mobile subtype looks
		// the same as no connection.
		int netWorkState = 0;
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info == null) {
			return netWorkState;
		}

		int nType = info.getType();
		// Active types other than Wi-Fi and mobile, such as Ethernet, also return 0.
		if (nType == ConnectivityManager.TYPE_WIFI) {
			netWorkState = NETWORK_CLASS_WIFI;
		} else if (nType == ConnectivityManager.TYPE_MOBILE) {
			// For example, an LTE subtype yields NETWORK_CLASS_4_G (2), and HSPA yields
			// NETWORK_CLASS_3_G (3).
			netWorkState = getNetworkClass(info.getSubtype());
		}
		return netWorkState;
	}
}
