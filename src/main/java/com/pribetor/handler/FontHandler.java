package com.pribetor.handler;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.pribetor.helper.AppHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lazy singleton for installing, restoring and listing fonts with root shell commands on /system.
 */
public class FontHandler{

    private static FontHandler instance;
    private String defaultFont = "DroidSans.ttf";//Font Android default
    private String defaultFontDir = "/mnt/sdcard/sg_fonts";
    private String backupDir = "/backup";
    private String bkFontDir = "/mnt/sdcard/sg_fonts/backup";
    public static final String ROOT_KEY = "root_key";

    private static final Pattern MOUNT_SYSTEM_PATTERN = Pattern.compile("([^\\s]*)\\s.*(/system)\\s.*");
    private Context context;

    /**
     * Appending the package name to each directory keeps app-specific folders; backupDir becomes
     * "/backup/<pkg>", appended under defaultFontDir; bkFontDir is that folder, where copyAssets
     * writes the backups and recoveryFont reads them.
     */
    private FontHandler(Context context) {
        this.context = context;
        shellManager = new ShellManager();
        defaultFontDir += "/" + context.getPackageName();
        backupDir += "/" + context.getPackageName();
        bkFontDir = defaultFontDir + backupDir;
    }

    public static FontHandler getInstance(Context context) {
        // Not synchronized; the first caller's Context is kept for the life of the process.
        if(instance == null) {
            instance = new FontHandler(context);
        }
        return instance;
    }

    public boolean installFont(String path) {
       // An empty result means no /system mount line was found or the su call failed, so nothing
       // is touched.
       if(!TextUtils.isEmpty(getSystemPartition())) {
           if (copyFonts(path)) {
               return true;
           }
       }
       return false;
    }

    public boolean recoveryFont() {
        if(!TextUtils.isEmpty(getSystemPartition())) {
            File fontFolder = new File(bkFontDir);
            File[] listOfFonts = fontFolder.listFiles();
            // With a missing or empty backup folder, nothing is restored and the method returns
            // false.
            if (listOfFonts != null && listOfFonts.length != 0) {
                try {
                    boolean restored = true;
                    for (File file : listOfFonts) {
                        restored &= doRecovery(file.getAbsolutePath());
                    }
                    return restored;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }


    /**
     * Restore fonts androoid default
     */
    private boolean doRecovery(String path) {
        // For example, ".../backup/pkg/DroidSans.ttf" becomes "/system/fonts/DroidSans.ttf".
        String fileName = path.substring(path.lastIndexOf("/")+1,path.length());
        String systemPartition = getSystemPartition();
        ShellManager shellManager = new ShellManager();
        boolean remountedReadOnly = false;
        boolean copied = false;
        String command ;
        // Failed copy steps are logged and reported; the loop repeats only until the read-only
        // remount succeeds, and never ends if that remount keeps failing.
        while(!remountedReadOnly) {//loop until boolean remountedReadOnly has been true
            // remount /system to rw
            try {
                command = "mount -o remount,rw " + systemPartition + " /system";
                check(shellManager.getSU().runWaitFor(command));
                String fontDir = "/system/fonts/" + fileName;
                command = "cat " + shellQuote(path) + " > " + shellQuote(fontDir);
                check(shellManager.getSU().runWaitFor(command));
                // Set the appropriate permissions for the file. It needs to be world
                // readable, and read/write for owner.
                command = "chmod 644  " + shellQuote(fontDir);
                check(shellManager.getSU().runWaitFor(command));
                copied = true;
            } catch (Exception e) {
                e.printStackTrace();
            }

            //remount /system to ro
            try {

                //remount /system
                command = "mount -o remount,ro " + systemPartition + " /system";
                check(shellManager.getSU().runWaitFor(command));

                // Set only after /system is read-only again, so the partition is not left writable
                // when this returns.
                remountedReadOnly = true;

            } catch (Exception ep) {
                ep.printStackTrace();
            }
        }

        return copied;
    }

    public void zipApkFontFile() {
    }




    public void installFontPackage(Context context, String sourceZipPath) {
        Intent fontApkIntent = new Intent(Intent.ACTION_VIEW);
        fontApkIntent.setDataAndType(Uri.fromFile(new File(sourceZipPath)),
                "application/vnd.android.package-archive");
        context.startActivity(fontApkIntent);
    }


    private boolean copyFonts(String filePath) {
        String systemPartition = getSystemPartition();
        ShellManager shellManager = new ShellManager();
        boolean remountedReadOnly = false;
        boolean copied = false;
        // The loop ends once /system is remounted read-only; a missing filePath skips the copy
        // but still reaches that step.
        while(!remountedReadOnly) {//loop until boolean remountedReadOnly has been true

            //remount /system to rw
            try {

                String command = "mount -o remount,rw " + systemPartition + " /system";
                check(shellManager.getSU().runWaitFor(command));

                // The font replaces Roboto-Regular and, below, the DroidSans default as well.
                String fontDir = "/system/fonts/Roboto-Regular.ttf";

                // a missing source font is an error, so the copy is skipped
                if(!new File(filePath).exists()) {
                    throw new FileNotFoundException(filePath);
                }
                command = "cat " + shellQuote(filePath) + " > " + shellQuote(fontDir);
                check(shellManager.getSU().runWaitFor(command));
                // Set the appropriate permissions for the file. It needs to be world
                // readable, and read/write for owner.
                command = "chmod 644  " + shellQuote(fontDir);
                check(shellManager.getSU().runWaitFor(command));
                if(new File(filePath).exists()) {
                    fontDir = "/system/fonts/" + defaultFont;
                    command = "cat " + shellQuote(filePath) + " > " + shellQuote(fontDir);
                    check(shellManager.getSU().runWaitFor(command));
                    // Set the appropriate permissions for the file. It needs to be world
                    // readable, and read/write for owner.
                    command = "chmod 644  " + shellQuote(fontDir);
                    check(shellManager.getSU().runWaitFor(command));
                }
                copied = true;

            } catch (Exception e) {
                e.printStackTrace();
            }

            //remount /system to ro
            try {

                //remount /system
                String command = "mount -o remount,ro " + systemPartition + " /system";
                check(shellManager.getSU().runWaitFor(command));

                remountedReadOnly = true;

            } catch (Exception ep) {
                ep.printStackTrace();
            }

        }

        return copied;
    }

    /**
     * Wraps a value in single quotes so the shell treats it as one literal word.
     */
    private static String shellQuote(String value) {
        // Example: it's becomes 'it'\''s', which closes the quote, adds an escaped quote, and
        // reopens it.
        return "'" + value.replace("'", "'\\''") + "'";
    }

    /**
     * Reboot and to finish install new fonts
     *
     */
    public void reboot() {
        try {
            ShellManager shellManager = new ShellManager();
            String command = "reboot now";
            check(shellManager.getSU().runWaitFor(command));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Counter used only for the copy log message.
     */
    int fontCopy = 0;

    /**
     * copy all the fonts inside the fonts/ directory within the assets/ directory to the sg_fonts
     * directory on the phone
     */
    public void copyAssets(OnCopyFontListener listener) {
        AssetManager assetManager = context.getAssets();
        String[] fonts = null;
        try {
            fonts = assetManager.list("fonts");
        } catch (IOException e) {
            Log.e("tag", "Failed to get asset file list.", e);
        }
        if (fonts != null) {
            for (String filename : fonts) {
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = assetManager.open("fonts/" + filename);
                    // Creates defaultFontDir plus backupDir, the folder that recoveryFont reads
                    // from.
                    File outFolder = new File(defaultFontDir + backupDir);
                    if (!outFolder.exists()) {
                        outFolder.mkdirs();
                    }
                    String pathBackup = defaultFontDir;
                    // Only DroidSans and Roboto-Regular assets go to the backup folder; the others
                    // go to defaultFontDir.
                    if (filename.contains("DroidSans") || filename.contains("Roboto-Regular")) {
                        pathBackup += backupDir;
                    }
                    File outFile = new File(pathBackup, filename.replaceAll(" ", "-"));
                    // Existing files are never overwritten, so repeated calls copy only new
                    // assets.
                    if (!outFile.exists()) {

                        out = new FileOutputStream(outFile);
                        copyFile(in, out);
                        in.close();
                        in = null;
                        out.flush();
                        out.close();
                        out = null;
                    }
                } catch (IOException e) {
                    Log.e("tag", "Failed to copy asset file: " + filename, e);
                } finally {
                    try {
                        if (in != null) in.close();
                        if (out != null) out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The listener is not called when the asset list cannot be read.
            if (listener != null) {
                listener.onCopyCompleted();
            }
        }
    }

    private ShellManager shellManager;

    /**
     * @return true if superuser present or if phone is rooted
     */
    public boolean canSU(boolean refresh) {
        return shellManager.isSUPresent(refresh);
    }

    /**
     * @return the exit value of the last su check
     */
    public int getRootPermission() {
        return shellManager.getExitValue();
    }

    /**
     * @return mounted system directory
     */
    private String getSystemPartition() {
        ShellManager manager = new ShellManager();
        // Any su failure here gives null stdout, so StringReader throws and the catch returns "".
        ShellManager.CommandResult result = manager.getSU().runWaitFor("mount");
        BufferedReader reader = new BufferedReader(new StringReader(result.getStdOut()));
        String line;
        Matcher matcher = null;
        try {
            // Stops at the first line mounting /system; group 1 is the device field, such as
            // "/dev/block/x" in "/dev/block/x /system ext4 ro".
            do {
                if ((line = reader.readLine()) == null) {
                    break;
                } else {
                    matcher = MOUNT_SYSTEM_PATTERN.matcher(line);
                }
            } while (!matcher.matches());

            // If no line matches, the last non-matching matcher is still set and group(1) throws,
            // which the catch turns into "".
            return matcher != null ? matcher.group(1) : "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * copyFile contents of <code>in</code> to <code>out</code>
     *
     * @param in  a {@link InputStream} to read from
     * @param out a {@link OutputStream} to write to
     * @throws IOException on IO errors
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        AppHelper.log("Copied ..... " + fontCopy++);
    }

    /**
     * Check exitvalue if success or err.
     *
     * @throws Exception with the command's error output if it failed
     */
    private void check(ShellManager.CommandResult commandResult) throws Exception {
        // A null exit value, meaning the process failed to start, also counts as a failure.
        if (!commandResult.success()) {
            throw new Exception(commandResult.getStdErr());
        }
    }

    public interface OnCopyFontListener {
        void onCopyCompleted();
    }

    public List<File> getFonts() {
        File fontFolder = new File(defaultFontDir);
        File[] listOfFonts = fontFolder.listFiles();
        List<File> result = new ArrayList<File>();
        // A missing folder gives null from listFiles and an empty result.
        if (listOfFonts != null) {
            for (File file : listOfFonts) {
                if(file.getName().endsWith(".ttf")) {
                    result.add(file);
                }
            }
        }
        return  result;
    }
}
