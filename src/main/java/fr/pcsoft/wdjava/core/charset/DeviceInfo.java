/*
 * Gathers device and platform facts: SDK level and its label, OS release, device identifiers,
 * external storage state and size, a system setting and Play Services availability, plus Android
 * logging tagged with the application name. All lookup strings come from NAMES, built once at
 * class load by passing each entry through toXorChars then decode. The methods are stateless
 * statics; getSdkName feeds getSdkVersion into getVersionName, and storageBytes works on
 * getExternalDir.
 */
package fr.pcsoft.wdjava.core.charset;

import android.content.ContentResolver;
import android.os.StatFs;
import android.telephony.TelephonyManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;

import java.io.File;

public class DeviceInfo {

	private static final String[] NAMES = new String[] {
			/* 0 */decode(toXorChars("")),
			/* 1 */decode(toXorChars("")),
			/* 2 */decode(toXorChars("")),
			/* 3 */decode(toXorChars("")),
			/* 4 */decode(toXorChars("")),
			/* 5 */decode(toXorChars("")),
			/* 6 */decode(toXorChars("")),
			/* 7 */decode(toXorChars("")),
			/* 8 */decode(toXorChars("")),
			/* 9 */decode(toXorChars("")),
			/* 10 */decode(toXorChars("")),
			/* 11 */decode(toXorChars("")),
			/* 12 */decode(toXorChars("")),
			/* 13 */decode(toXorChars("")),
			/* 14 */decode(toXorChars("")),
			/* 15 */decode(toXorChars("")),
			/* 16 */decode(toXorChars("")),
			/* 17 */decode(toXorChars("")),
			/* 18 */decode(toXorChars("")),
			/* 19 */decode(toXorChars("")),
			/* 20 */decode(toXorChars("")),
			/* 21 */decode(toXorChars(""))

	};

	public final static int getSdkVersion() {
		return android.os.Build.VERSION.SDK_INT;
	}

	/**
	 * Maps an SDK level to a NAMES label, with several levels sharing one entry; for example 17
	 * falls in the 16 to 18 group and returns NAMES[15], while an unlisted level such as 2 or 22
	 * returns NAMES[13].
	 */
	public final static String getVersionName(int version) {

		switch (version) {
		case 8:
			return NAMES[7];
		case 3:
			return NAMES[16];
		case 4:
			return NAMES[17];
		case 5:
		case 6:
		case 7:
			return NAMES[10];
		case 9:
		case 10:
			return NAMES[8];
		case 11:
		case 12:
		case 13:
			return NAMES[12];
		case 14:
		case 15:
			return NAMES[9];
		case 16:
		case 17:
		case 18:
			return NAMES[15];
		case 19:
		case 20:
			return NAMES[14];
		case 21:
			return NAMES[11];
		}

		return NAMES[13];
	}

	/**
	 * The application name is the log tag, and the message is routed by android.util.Log priority;
	 * a null message is logged as an empty string.
	 */
	public final static void logMessage(String message, int severite) {
		String nomProjet = fr.pcsoft.wdjava.core.application.WDProjet
				.getInstance().getNomApplication();

		if (message == null)
			message = "";

		switch (severite) {
		case android.util.Log.INFO:
			android.util.Log.i(nomProjet, message);
			break;
		case android.util.Log.ERROR:
			android.util.Log.e(nomProjet, message);
			break;
		case android.util.Log.WARN:
			android.util.Log.w(nomProjet, message);
			break;
		case android.util.Log.DEBUG:
			android.util.Log.d(nomProjet, message);
			break;
		default:
			// niveau inconnu : signalé puis journalisé en verbose
			fr.pcsoft.wdjava.core.debug.DebugLog.fail(NAMES[4]);
		case android.util.Log.VERBOSE:
			android.util.Log.v(nomProjet, message);
			break;
		}
	}

	/**
	 * TYPE_NAME compares the string from getDeviceName, while the other kinds compare Build.MODEL
	 * with their own NAMES entry; any other kind returns false.
	 */
	public final static boolean isDeviceType(DeviceType typeDevice) {
		switch (typeDevice) {
		case TYPE_NAME:
			return getDeviceName().equals(NAMES[20]);
		case TYPE_PHONE:
			return android.os.Build.MODEL.equals(NAMES[21]);
		case TYPE_TABLET:
			return android.os.Build.MODEL.equals(NAMES[19]);
		case TYPE_BRAND:
			return android.os.Build.MODEL.equals(NAMES[18]);
		default:
			return false;
		}
	}

	/**
	 * Returns total bytes of the external volume when type is 4 and available bytes for any other
	 * type, or 0 when there is no external directory or it does not exist.
	 */
	public final static long storageBytes(int type) {
		long total = 0;
		File file = getExternalDir();
		if (file != null && file.exists()) {
			StatFs stat = new StatFs(file.getPath());
			if (stat != null) {
				// Both factors are widened to long before multiplying, so 3,000,000 blocks of 4096
				// bytes give 12,288,000,000 instead of an overflowed int.
				if (type == 4)
					total = (long) stat.getBlockCount()
							* (long) stat.getBlockSize();
				else
					total = (long) stat.getAvailableBlocks()
							* (long) stat.getBlockSize();
			}
		}
		return total;
	}

	public final static String getSdkName() {
		return getVersionName(getSdkVersion());
	}

	/**
	 * Gives an empty string rather than null when no resolver is available or the setting keyed by
	 * NAMES[0] is unset.
	 */
	public final static String getSystemSetting() {
		String setting = "";

		ContentResolver cont = WDAppManager.getContentResolver();
		if (cont != null)
			setting = android.provider.Settings.System.getString(cont,
					NAMES[0]);
		if (setting == null)
			setting = "";
		return setting;
	}

	/**
	 * Returns 1 or 2 when the state equals NAMES[5] or NAMES[6], else 0.
	 */
	public final static int getStorageState() {
		String state = android.os.Environment.getExternalStorageState();

		int value = 0;

		if (NAMES[5].equals(state))
			value = 1;
		else if (NAMES[6].equals(state))
			value = 2;

		return value;
	}

	public final static String getOsVersion() {
		return android.os.Build.VERSION.RELEASE;
	}

	public final static File getExternalDir() {
		return android.os.Environment.getExternalStorageDirectory();
	}

	/**
	 * Joins BRAND, PRODUCT and DEVICE in that order; isDeviceType compares against this exact
	 * form.
	 */
	public final static String getDeviceName() {
		StringBuffer device = new StringBuffer();
		device.append(android.os.Build.BRAND).append("")
				.append(android.os.Build.PRODUCT).append("")
				.append(android.os.Build.DEVICE);
		return device.toString();
	}

	/**
	 * True only if the class named by NAMES[2] loads; Class.forName also initializes it.
	 */
	public final static boolean isClassAvailable() {
		try {
			Class.forName(NAMES[2]);
			return true;
		} catch (ClassNotFoundException exc) {}
		return false;
	}

	/**
	 * With a user-recoverable error a dialog is shown, and the application ends if that dialog
	 * cannot be shown; other errors only reach WDErreurManager.
	 */
	public final static void checkPlayServices() {
		int res_google = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(WDAppManager.getContext());
		if (res_google != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(res_google)) {
				fr.pcsoft.wdjava.ui.dialogue.DialogManager dlgManager = fr.pcsoft.wdjava.ui.dialogue.DialogManager
						.getInstance();
				if (!dlgManager.showErrorDialog(res_google,
						GooglePlayServicesUtil.getErrorString(res_google))) {
					WDProjet.getInstance().terminerApplication();
				}
			} else {
				WDErreurManager
						.showError(new String[] { GooglePlayServicesUtil.getErrorString(res_google) });
			}
		}

	}

	/**
	 * Looks up the telephony service under NAMES[1] and returns an empty string when none is
	 * available.
	 */
	public final static String getDeviceId() {
		String deviceId = "";

		TelephonyManager telephony = (TelephonyManager) WDAppManager.getContext()
				.getSystemService(NAMES[1]);
		if (telephony != null)
			deviceId = telephony.getDeviceId();
		else
			deviceId = "";
		return deviceId;
	}

	public final static boolean isLibraryPresent() {
		try {
			Class.forName(NAMES[3]);
			return true;
		} catch (ClassNotFoundException e) {}
		return false;
	}

	/**
	 * XORs each char in place with a key chosen by index modulo 5, then interns the result so
	 * equal strings share one instance.
	 */
	private static String decode(char[] xored) {
		int len = xored.length;
		for (int i = 0; len > i; i++) {
			int xoring;
			switch (i % 5) {
			case 0:
				xoring = 29;
				break;
			case 1:
				xoring = 55;
				break;
			case 2:
				xoring = 9;
				break;
			case 3:
				xoring = 74;
				break;
			default:
				xoring = 66;
				break;
			}
			xored[i] ^= xoring;
		}
		return (new String(xored)).intern();
	}

	/**
	 * A one-char input gets an extra XOR with 66 before decode applies its own key.
	 */
	private static char[] toXorChars(String str) {
		char[] xored = str.toCharArray();
		if (xored.length == 1)
			xored[0] ^= 66;
		return xored;
	}

}
