/*
 * Static checks on Build fields and external storage that classify the device, plus launchers for
 * vendor font screens. The settings fragment calls two of the checks to pick a screen, falling
 * back to its root-based restore when neither matches. The launchers start activities by explicit
 * component with NEW_TASK, so a non-activity Context can be passed. They catch start failures, so
 * a missing screen is mostly just logged.
 */
package com.pribetor.handler;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;

/**
 * This class used for manage the device information
 */
public class DeviceManager {
    /**
     * Used with contains: the manufacturer is matched as is, case included, while model strings
     * are trimmed and lowercased first.
     */
    private static final String SAMSUNG_TAG = "samsung";
    private static final String GOOGLE_TAG = "google";
    private static final String NEXUS_TAG = "nexus";

    @SuppressWarnings("deprecation")
    public static boolean isNote3Type() {
        String manuf = android.os.Build.MANUFACTURER;
        int sdkNo = android.os.Build.VERSION.SDK_INT;
        String model = android.os.Build.MODEL;
        // Holds when the manufacturer contains the tag, the SDK is at least 9, the model has
        // neither excluded tag, and the model contains "n90". Example: model " N900 " trims and
        // lowercases to "n900", which matches.
        if (manuf != null && manuf.trim().contains(SAMSUNG_TAG) && sdkNo >= 9
                && (model == null || (!model.trim().toLowerCase().contains(GOOGLE_TAG) && !model
                        .trim().toLowerCase().contains(NEXUS_TAG)))
                        && model.trim().toLowerCase().contains("n90"))
            return true;
        return false;
    }

    @SuppressWarnings("deprecation")
    public static boolean isSamsungPhone() {
        String manuf = android.os.Build.MANUFACTURER;
        int sdkNo = android.os.Build.VERSION.SDK_INT;
        String model = android.os.Build.MODEL;
        // Same test as the one above without the model-number part, so any device passing that one
        // passes this one too.
        if (manuf != null && manuf.trim().contains(SAMSUNG_TAG) && sdkNo >= 9
                && (model == null || (!model.trim().toLowerCase().contains(GOOGLE_TAG) && !model
                .trim().toLowerCase().contains(NEXUS_TAG))))
            return true;
        return false;
    }

    /**
     * @return true if the device looks like a Xiaomi/MIUI device and external storage is mounted
     */
    public static boolean isXiaomiPhone() {
        boolean isXiaomi = false;
        try {
            // MODEL is uppercased before the search, so "MI" anywhere counts. Example: a model
            // "Admiral X" becomes "ADMIRAL X" and matches. DISPLAY and HOST are lowercased and
            // searched for "miui".
            if (android.os.Build.MODEL.toUpperCase().indexOf("MI") > -1
                    || android.os.Build.DISPLAY.toLowerCase().contains("miui")
                    || android.os.Build.HOST.toLowerCase().contains("miui")) {

                // Even a matching device counts only while external storage is mounted; any
                // exception leaves the result false.
                final String state = Environment.getExternalStorageState();
                if (state.equals(Environment.MEDIA_MOUNTED)) {
                    isXiaomi = true;
                } else {
                    isXiaomi = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isXiaomi;
    }

    @SuppressWarnings("deprecation")
    public static boolean isSamSungS4Type() {
        String manuf = android.os.Build.MANUFACTURER;
        int sdkNo = android.os.Build.VERSION.SDK_INT;
        String model = android.os.Build.MODEL;
        // Adds to the base manufacturer, SDK and tag test a list of model fragments; any one of
        // them must appear in the trimmed, lowercased model.
        if (manuf != null && manuf.trim().contains(SAMSUNG_TAG) && sdkNo >= 9
                && (model == null || (!model.trim().toLowerCase().contains(GOOGLE_TAG) && !model
                .trim().toLowerCase().contains(NEXUS_TAG))) && (model.trim().toLowerCase()
                .contains("i95") || model.trim().toLowerCase().contains("i9192")
                || model.trim().toLowerCase().contains("i9195")
                || model.trim().toLowerCase().contains("i9198")
                || model.trim().toLowerCase().contains("i9295")
                || model.trim().toLowerCase().contains("i537")
                || model.trim().toLowerCase().contains("i337")
                || model.trim().toLowerCase().contains("i545")
                || model.trim().toLowerCase().contains("l720")
                || model.trim().toLowerCase().contains("c101"))) return true;
        return false;
    }

    /**
     * Go to font settings on miui
     */
    public static void gotoMiUIFontSettings(Context context) {
        try {
            Intent intent = new Intent().setClassName("com.android.thememanager",
                    "com.android.thememanager.ThemeResourceTabActivity").setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Go to setting font samsung
     */
    public static void goToDeviceSettings(Context context) {
        // Tries up to three screens in turn: a vendor font list, then a second vendor font screen,
        // then the system display settings. The last start is not wrapped in a try, so its failure
        // reaches the caller.
        try {
            final Intent intent = new Intent();
            intent.setClassName("com.android.settings",
                    "com.android.settings.flipfont.FontListProgressActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
            try {
                Intent intent = new Intent();
                intent.setClassName("com.sec.android.easysettings",
                        "com.sec.android.easysettings.font.FontSetting");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Intent displaySettingsIntent = new Intent(android.provider.Settings.ACTION_DISPLAY_SETTINGS);
                displaySettingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(displaySettingsIntent);
            }
        }
    }

    /**
     * The same mounted-storage test used inside the device check, offered on its own.
     */
    public static boolean isSdcardPresent() {
        return Environment
                .getExternalStorageState()
                .equals(
                        Environment.MEDIA_MOUNTED);
    }
}
