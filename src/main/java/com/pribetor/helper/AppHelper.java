/*
 * Static helpers shared across screens. The store and share intents carry NEW_TASK, so any Context
 * can start them. A package lookup answers whether an app is installed. Only one waiting dialog
 * exists at a time, held in a static field that buildWaitingDialog replaces and closeWaitingDialog
 * clears.
 */
package com.pribetor.helper;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.pribetor.love.R;

import java.io.File;

/**
 * App-wide helpers: logging, store links, package and root checks, and the shared dialogs.
 */
public final class AppHelper {

    /**
     * This is the single waiting dialog, and it keeps the Context it was shown from until
     * closeWaitingDialog runs.
     */
    private static ProgressDialog waitingDialog;

    public static void log(String msg) {
        Log.d("FontChanger", msg);
    }

    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared text is this app's store page, built from its own package name.
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void openMarket(Context context, String packageName) {
        // This uses the store's market scheme, and startActivity throws ActivityNotFoundException
        // when no installed app handles it.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static boolean isInstalledPackage(String packageName, Context context) {
        try {
            // Flag 0 asks for no extra package data, because only whether the lookup throws
            // matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Rooted when an executable su stands where the shell looks for commands.
     */
    public static boolean isPhoneRooted() {
        String path = System.getenv("PATH");
        if (path != null) {
            for (String dir : path.split(File.pathSeparator)) {
                // With a PATH of "/sbin:/system/bin", /sbin/su is checked first and then
                // /system/bin/su, and the loop stops at the first executable one.
                if (new File(dir, "su").canExecute()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Asks with OK and Cancel; the listener hears the OK button.
     */
    public static void makeAlertDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.dl_oke), listener)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static void buildWaitingDialog(Context context, String message) {
        // The old dialog is dismissed first so that a second build does not leave an earlier
        // dialog on screen with nothing left to close it.
        closeWaitingDialog();
        // The dialog is indeterminate and not cancelable, so back does not close it; it stays
        // until closeWaitingDialog.
        waitingDialog = ProgressDialog.show(context, null, message, true, false);
    }

    public static void closeWaitingDialog() {
        if (waitingDialog != null) {
            waitingDialog.dismiss();
            waitingDialog = null;
        }
    }
}
