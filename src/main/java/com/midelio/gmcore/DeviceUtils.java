package com.midelio.gmcore;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * Device identifiers. The IMEI needs READ_PHONE_STATE; without it, or on newer systems that refuse
 * it, the Android id and then an id built from the hardware fields stand in.
 */
public class DeviceUtils {

    public static String getDeviceId(Context context) {
        String id = getIMEI(context);
        if (id.length() == 0) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (id == null || id.length() == 0) {
            id = getUniquePsuedoID();
        }
        return id;
    }

    /**
     * Stable for one device model and build: a name-based UUID of the hardware and build fields.
     */
    public static String getUniquePsuedoID() {
        String fields = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER
                + Build.MODEL + Build.PRODUCT + Build.ID + Build.FINGERPRINT;
        return UUID.nameUUIDFromBytes(fields.getBytes()).toString();
    }

    public static String getIMEI(Context context) {
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }
}
