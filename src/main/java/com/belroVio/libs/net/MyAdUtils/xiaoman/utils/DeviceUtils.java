/*
 * Collects device and connection facts for ad requests: a device id, charge state, SIM presence,
 * screen class, carrier code and network type. getDeviceId keeps the first non-empty identifier it
 * finds in shared preferences and in sDeviceId, so later calls skip the lookups. The private
 * getDeviceNetworkType maps the active connection to a CONNECTION_* code, and
 * getLyAdVideoNetworkType, getNetworkType and getNovelNetworkType each re-encode that code as a
 * different string scheme. Most methods catch exceptions and return a default such as an empty
 * string, 0 or 1 instead of throwing.
 */
package com.belroVio.libs.net.MyAdUtils.xiaoman.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.belroVio.libs.net.RxApp;
import com.belroVio.libs.utils.SharedPreferencesUtils;

import java.util.UUID;

/**
 * 手机相关信息工具类<br>
 */
@SuppressWarnings("deprecation")
public class DeviceUtils {

	/**
	 * Preference key under which getDeviceId persists the chosen id.
	 */
	private static final String UTILS_DEVICE_ID = "UTILS_DEVICE_ID";
	/**
	 * In-memory copy of the id. It is also the default for the preference read, so an id set
	 * earlier in the process is kept if the stored value is empty.
	 */
	private static String sDeviceId = "";

	/**
	 * Internal codes returned by getDeviceNetworkType. The three string encoders switch on these
	 * values, so a changed code needs matching case labels there.
	 */
	private final static int CONNECTION_UNKNOWN = 0;
	private final static int CONNECTION_2G = 2;
	private final static int CONNECTION_3G = 3;
	private final static int CONNECTION_4G = 4;
	private final static int CONNECTION_5G = 5;
	private final static int CONNECTION_WIFI = 6;

	/**
	 * 获取ANDROID_ID<br>
	 * 
	 * @param context
	 * @return String 设备ANDROID_ID
	 */
	@SuppressLint("HardwareIds")
	public static String getAndroidId(Context context) {
		try {
			// Any exception gives an empty string, which getDeviceId treats as a cue to try the
			// next source.
			return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
			LogUtils.e( e.getMessage());
			return "";
		}
	}

	/**
	 * 获取充电状态  是否处于正在充电状态 1表示充电
	 */
	public static int getChargeState(Context context){
		try {
			int chargeState  = 0;
			IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
			// Passing a null receiver returns the current sticky battery intent without
			// registering anything. If that intent is null, the NullPointerException is caught
			// below and 0 is returned.
			Intent batteryStatus = context.getApplicationContext().registerReceiver(null, intentFilter);
			// Are we charging / charged?
			int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
			// A full battery counts as charging, so a plugged-in device at 100% reports 1.
			boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
					status == BatteryManager.BATTERY_STATUS_FULL;
			chargeState  = isCharging==true?1:0;
			LogUtils.d(chargeState==1?"正在充电":"没充电");
			return chargeState;
		} catch (Exception e) {
			LogUtils.e( e.getMessage());
			return 0;
		}
	}

	/**
	 * 获取设备号<br>
	 * 依次尝试IMEI、ANDROID_ID、SERIAL、Mac address、UUID，取第一个非空值并缓存<br>
	 * 
	 * @param context
	 * @return String 设备Id
	 */
	public static String getDeviceId(Context context) {
		// Once a non-empty id has been stored, every call returns it here without reading any
		// hardware identifier.
		sDeviceId = SharedPreferencesUtils.getSting(UTILS_DEVICE_ID, sDeviceId);
		if (!TextUtils.isEmpty(sDeviceId))
			return sDeviceId;
		try {
			// Fallback chain: IMEI, ANDROID_ID, SERIAL, MAC, then a derived UUID.
			// TextUtils.isEmpty treats null as empty, so a source returning null also moves on to
			// the next one.
			String deviceId = getIMEI(context);
			if (TextUtils.isEmpty(deviceId)) {
				deviceId = getAndroidId(context);
				if (TextUtils.isEmpty(deviceId)) {
					deviceId = getSERIAL();
					if (TextUtils.isEmpty(deviceId)) {
						deviceId = getMacAddress(context);
						if (TextUtils.isEmpty(deviceId)) {
							// Dashes are stripped, so the 36-character UUID text becomes 32 hex
							// digits.
							deviceId = getDeviceUUID().replace("-", "");
						}
					}
				}
			}
			// The id is cached and persisted only when the chain finishes without an exception, so
			// a failed attempt is retried on the next call.
			sDeviceId = deviceId;
			SharedPreferencesUtils.setSting(UTILS_DEVICE_ID, sDeviceId);
		} catch (Exception e) {
			LogUtils.e( e.getMessage());
			sDeviceId = "";
		} finally {
			// Returning from finally means the method always returns sDeviceId, which is empty
			// after a failure, and it never throws.
			return sDeviceId;
		}
	}

	/**
	 * 获取网络连接类型<0：未知，2：2G，3：3G，4：4G，5：5G，6：wifi>
	 *
	 * @param context
	 * @return
	 */
	@SuppressLint("MissingPermission")
	private static int getDeviceNetworkType(Context context) {
		// Stays 0 when there is no connected network, when the mobile subtype is not recognised,
		// or when an exception occurs.
		int NetWorkType = CONNECTION_UNKNOWN;
		try {
			ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			/**
			 * NetworkInfo对象包含网络连接的所有信息
			 */
			NetworkInfo info = manager.getActiveNetworkInfo();

			if (info != null && info.isConnected()) {
				if (info.getType() == ConnectivityManager.TYPE_WIFI) {
					NetWorkType = CONNECTION_WIFI;
				} else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
					// The subtype name is used only by the default branch, for matching by name.
					String str = info.getSubtypeName();
					Log.e("cocos2d-x", "Network getSubtypeName : " + str);
					switch (info.getSubtype()) {
					/** Unknown **/
					case TelephonyManager.NETWORK_TYPE_UNKNOWN:
					break;

					/** Guess 2G**/
					case TelephonyManager.NETWORK_TYPE_GPRS:
					case TelephonyManager.NETWORK_TYPE_EDGE:
					case TelephonyManager.NETWORK_TYPE_CDMA:
					case TelephonyManager.NETWORK_TYPE_1xRTT:
					case TelephonyManager.NETWORK_TYPE_IDEN:
					NetWorkType = CONNECTION_2G;
					break;

					/** Guess 4G **/
					case TelephonyManager.NETWORK_TYPE_LTE:
					NetWorkType = CONNECTION_4G;
					break;

					/** 5G **/
					case TelephonyManager.NETWORK_TYPE_NR:
					NetWorkType = CONNECTION_5G;
					break;

					/** Guess 3G **/
					case TelephonyManager.NETWORK_TYPE_UMTS:
					case TelephonyManager.NETWORK_TYPE_EVDO_0:
					case TelephonyManager.NETWORK_TYPE_EVDO_A:
					case TelephonyManager.NETWORK_TYPE_HSDPA:
					case TelephonyManager.NETWORK_TYPE_HSUPA:
					case TelephonyManager.NETWORK_TYPE_HSPA:
					case TelephonyManager.NETWORK_TYPE_EVDO_B:
					case TelephonyManager.NETWORK_TYPE_EHRPD:
					case TelephonyManager.NETWORK_TYPE_HSPAP:
					NetWorkType = CONNECTION_3G;
					break;

					/** Guess other 3G**/
					default:
					// Subtypes not listed above count as 3G only when their name matches one of
					// these three strings, ignoring case. Otherwise the result stays 0.
					if (str.equalsIgnoreCase("TD-SCDMA")
							|| str.equalsIgnoreCase("WCDMA")
							|| str.equalsIgnoreCase("CDMA2000")) {
						NetWorkType = CONNECTION_3G;
					}
					break;
				}
				}
			}
		} catch (Exception e) {
			LogUtils.e( e.getMessage());
		}
		return NetWorkType;
	}

	/**
	 * 获取设备的类型<br>
	 * 
	 * @see #isTablet(Context)
	 * @param context
	 * @return int 1：手机，2：平板，3：其它（没有GPS的设备）
	 */
	public static int getDeviceType(Context context) {
		try {
			// Devices without the GPS feature return 3 before screen size is checked.
			if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)) {
				return 3;
			} else {
				// Size bits of LARGE or XLARGE give 2, and NORMAL or SMALL give 1. An exception
				// also gives 1.
				int xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) ? 1
						: 0;
				return xlarge != 0 ? 2 : 1;
			}
		} catch (Exception e) {
			LogUtils.e( e.getMessage());
			return 1;
		}
	}

	/**
	 * 返回设备的UUID替代device id<br>
	 * 
	 * @return 手机的UUID
	 */
	private static String getDeviceUUID() {
		try {
			// Each Build field adds one digit, its length mod 10. For example, a BOARD of 12
			// characters adds "2", so the prefix depends only on field lengths.
			final String uuidPrefix = "3883756" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
					+ Build.DEVICE.length() % 10 + Build.HARDWARE.length() % 10 + Build.ID.length() % 10
					+ Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10 + Build.SERIAL.length() % 10;
			// The high bits come from the prefix hash and the low bits from the SERIAL hash, so
			// identical Build values always produce the same UUID.
			return new UUID(uuidPrefix.hashCode(), Build.SERIAL.hashCode()).toString();
		} catch (Exception e) {
			LogUtils.e( e.getMessage());
			return "";
		}
	}

	/**
	 * 获取IMEI号<br>
	 * 
	 * @param context
	 * @return String IMEI号{@link TelephonyManager#getDeviceId()}
	 */
	@SuppressLint("MissingPermission")
	public static String getIMEI(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Catching Throwable turns a SecurityException into an empty string. A null return
			// from getDeviceId passes through to the caller, and getDeviceId treats it as empty.
			return tm.getDeviceId();
		} catch (Throwable e) {
			LogUtils.e( e.getMessage());
		}
		return "";
	}


	/**
	 * 获取IMSI码<br>
	 *
	 * @param context
	 * @return String IMSI码{@link TelephonyManager#getSubscriberId()}
	 */
	@SuppressLint({"MissingPermission", "HardwareIds"})
	public static String getImsi(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// May be null. getOperator treats null as empty and returns "0". Failures here are
			// swallowed without logging.
			String imsi = tm.getSubscriberId();
			LogUtils.d("运营商代码-"+imsi);
			return imsi;
		} catch (Throwable e) {
		}
		return "";
	}

	public static String getLyAdVideoNetworkType(){

		// Uses the application context held by RxApp instead of a parameter. Every mobile
		// generation becomes "2", wifi becomes "1" and anything else becomes "0".
		switch (getDeviceNetworkType(RxApp.application)){
//			0:未知，1:wifi，2:移动网络
			case CONNECTION_2G:
			case CONNECTION_3G:
			case CONNECTION_4G:
			case CONNECTION_5G:
				return "2";
			case CONNECTION_WIFI:
				return "1";
			default:
				return "0";

		}

	}

	/**
	 * 获取Mac address<br>
	 * 
	 * @param context
	 * @return String MacAddress{@link WifiInfo#getMacAddress()}
	 */
	@SuppressLint({"HardwareIds", "MissingPermission"})
	public static String getMacAddress(Context context) {
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			if (wifi != null) {
				// A null connection info makes the next call throw. The Throwable catch then turns
				// that into an empty string.
				WifiInfo info = wifi.getConnectionInfo();
				return info.getMacAddress();
			}
		} catch (Throwable e) {
			LogUtils.e( e.getMessage());
		}
		return "";
	}

	/**
	 * 获取网络编号
	 *
	 * @param context
	 * @return
	 */
	public static String getNetworkType(Context context) {
		// Codes without a case below keep the default "unknow".
		String mNetWorkType = "unknow";
		switch (getDeviceNetworkType(context)) {
			case CONNECTION_WIFI:
				mNetWorkType = "wifi";
				break;
			case CONNECTION_2G:
				mNetWorkType = "2G";
				break;
			case CONNECTION_3G:
				mNetWorkType = "3G";
				break;
			case CONNECTION_4G:
				mNetWorkType = "4G";
				break;
		}
		return mNetWorkType;
	}

	//1未知、2 2G、3 3G、4 4G、6 wifi
	public static String getNovelNetworkType(Context context) {
		// Same mapping as getNetworkType but with numeric strings. Codes without a case keep "1".
		String mNetWorkType = "1";
		switch (getDeviceNetworkType(context)) {
			case CONNECTION_WIFI:
				mNetWorkType = "6";
				break;
			case CONNECTION_2G:
				mNetWorkType = "2";
				break;
			case CONNECTION_3G:
				mNetWorkType = "3";
				break;
			case CONNECTION_4G:
				mNetWorkType = "4";
				break;
		}
		return mNetWorkType;
	}

	/**
	 * 获取运营商编号
	 *
	 * @param context
	 * @return
	 */
	public static String getOperator(Context context) {
		String IMSI = getImsi(context);
		LogUtils.d("运营商代码-"+IMSI);

		String type = "0";
		// A null or empty IMSI gives "0". A listed five-digit prefix gives 1, 3 or 2, and any
		// other value gives "99". For example, "46001…" gives "3".
		if (!TextUtils.isEmpty(IMSI)) {
			if (IMSI.startsWith("46000") || IMSI.startsWith("46002") || IMSI.startsWith("46007")) {
				type = "1";// 移动
			} else if (IMSI.startsWith("46001") || IMSI.startsWith("46006")) {
				type = "3";// 联通
			} else if (IMSI.startsWith("46003")) {
				type = "2";// 电信
			} else {
				type = "99";
			}
		}
		return type;
	}

	/**
	 * 获取设备SERIAL<br>
	 * 
	 * @return String 设备序列号
	 */
	private static String getSERIAL() {
		try {
			// Reads the Build constant. An exception here yields an empty string, and getDeviceId
			// then moves on to the MAC address.
			return android.os.Build.SERIAL;
		} catch (Exception e) {
			LogUtils.e( e.getMessage());
			return "";
		}
	}


	/**
	 * 判断有无SIM卡<br>
	 * 
	 * @param context
	 * @return int 0->没有SIM卡 1->有SIM卡
	 */
	public static int hasSimCard(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(
					Context.TELEPHONY_SERVICE);
			int simState = tm.getSimState();
			// Only ABSENT and UNKNOWN give 0. Every other state, such as a locked SIM, counts as
			// present, and an exception also returns 1.
			int result = 1;
			switch (simState) {
			case TelephonyManager.SIM_STATE_ABSENT:
				result = 0;
				break;
			case TelephonyManager.SIM_STATE_UNKNOWN:
				result = 0;
				break;
			}
			LogUtils.d(result==1?"有SIM卡":"无SIM卡");
			return result;
		} catch (Exception e) {
			LogUtils.e( e.getMessage());
			return 1;
		}
	}

	/**
	 * 判断当前设备是否是平板<br>
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isTablet(Context context) {
		boolean isTablet = false;
		try {
			// Same size test as getDeviceType but without the GPS check, so a large device without
			// GPS is still a tablet here.
			isTablet = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
		} catch (Exception e) {
			LogUtils.e( e.getMessage());
		}
		return isTablet;
	}
}
