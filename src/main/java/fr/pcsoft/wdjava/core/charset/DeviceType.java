package fr.pcsoft.wdjava.core.charset;

/**
 * Critère de DeviceInfo.isDeviceType.
 */
public enum DeviceType {
	TYPE_NAME,
	TYPE_PHONE,
	TYPE_TABLET,
	TYPE_BRAND
}
