/*
 * Settings screen with two actions: opening the system display settings for font size, and
 * restoring the default font. The restore path opens a vendor font screen when one of the first
 * two DeviceManager checks matches. Otherwise it relies on a cached root flag in the preferences
 * opened by bindModel. checkRoot fills that flag on a background thread, so the first tap only
 * starts the check and a later tap acts on it. With root, a confirm dialog runs
 * FontHandler.recoveryFont in an AsyncTask and asks for a reboot on success.
 */
package com.pribetor.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;

import butterknife.OnClick;

import com.pribetor.handler.DeviceManager;
import com.pribetor.handler.FontHandler;
import com.pribetor.helper.AppHelper;
import com.pribetor.love.R;

public class SettingFragment extends BaseFragment<Integer> {
    /**
     * Opened in bindModel under FontHandler.ROOT_KEY; it holds the cached is_root flag that
     * checkRoot writes, and is null until bindModel has run.
     */
    private SharedPreferences prefs;
    /**
     * Created when the fragment is constructed, so it posts to that thread's looper; it is used
     * only to delay the reboot.
     */
    private Handler handler = new Handler();

    @Override
    protected Integer onLayout() {
        return R.layout.fragment_settings;
    }

    @Override
    protected void bindModel(View view) {
        prefs = getActivity().getSharedPreferences(FontHandler.ROOT_KEY, Context.MODE_PRIVATE);
    }

    @OnClick(R.id.font_size_settings)
    void setFontSize() {
        Intent intent = new Intent(android.provider.Settings.ACTION_DISPLAY_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.font_recovery_settings)
    void setDefaultFont() {
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.setting_font_recovery))
                .setMessage(getString(R.string.need_to_allow_root_access_to_recovery_font_msg))
                .setPositiveButton(getString(R.string.dl_oke), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        if(DeviceManager.isXiaomiPhone()) {
                            DeviceManager.gotoMiUIFontSettings(getActivity());
                        } else if(DeviceManager.isSamsungPhone()) {
                            DeviceManager.goToDeviceSettings(getActivity().getApplicationContext());
                        } else {
                            // checkRoot only starts a thread, so right after the first call the
                            // key is usually still missing and this branch just shows the toast;
                            // the user taps again once the flag is stored.
                            checkRoot();
                            if(!prefs.contains("is_root")) {
                                toast(getString(R.string.first_time_check_root));
                            } else {
                                boolean isRoot = prefs.getBoolean("is_root", false);
                                if (isRoot) {
                                    AppHelper.makeAlertDialog(getActivity(),
                                            getString(R.string.recovery_root_type_msg),
                                            new RecoveryFontListener());
                                } else {
                                    new AlertDialog.Builder(getActivity()).setTitle(getString(R.string.dl_setfont_title))
                                            .setMessage(getString(R.string.recovery_not_root_type_msg))
                                            .setPositiveButton(getString(R.string.dl_oke), new DialogInterface.OnClickListener() {

                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            }).show();
                                }
                            }
                       }
                    }
                }).show();
    }

    /**
     * Starts a one-off check only when no is_root value is stored; once written, the value is not
     * rechecked here. If isPhoneRooted throws, nothing is stored and the next tap starts a new
     * check.
     */
    private void checkRoot() {
        if(!prefs.contains("is_root")) {
            toast(getString(R.string.first_time_check_root));
            new Thread() {
                @Override
                public void run() {
                    try {
                        prefs.edit().putBoolean("is_root", AppHelper.isPhoneRooted()).apply();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }


    /**
     * Handles the root confirm dialog; only the positive button starts a restore, and any other
     * button just lets the dialog close.
     */
    private class RecoveryFontListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialogInterface, int button) {

            if(button == AlertDialog.BUTTON_POSITIVE) {
                // The waiting dialog opens in onPreExecute and is left up on success because the
                // reboot follows; on failure onPostExecute closes it and shows an error toast.
                new AsyncTask<Void, Void, Boolean>() {
                    @Override
                    protected Boolean doInBackground(Void... voids) {
                        // Runs the root shell commands off the main thread; this returns false
                        // when no /system mount is found, no backup fonts exist or a restore fails.
                        return FontHandler.getInstance(getActivity()).recoveryFont();
                    }

                    @Override
                    protected void onPostExecute(Boolean result) {
                        try {
                            if (result) {
                                // The reboot is posted one second later through handler, so the
                                // reboot shell command runs on the handler's thread.
                                handler.postDelayed(new Runnable() {
                                    public void run() {
                                        FontHandler.getInstance(getActivity()).reboot();
                                    }
                                }, 1000);

                            } else {
                                AppHelper.closeWaitingDialog();
                                toast(getString(R.string.recovery_font_err_msg));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        super.onPostExecute(result);
                    }

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        AppHelper.buildWaitingDialog(getActivity(),
                                getString(R.string.progress_dlg_restoring_font_msg));
                    }
                }.execute();
            }
        }
    }
}
