/*
 * Reads device state for the app: storage and RAM sizes in bytes, granted permissions, installed
 * and system packages, and usage access. It also opens the usage access settings screen. Each
 * method is a static call that asks a platform service directly, and none keeps state between
 * calls.
 */
package app.util2;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.listeners.ErrorLogger;

public class DeviceInfo {

    /**
     * @param target : Get The Storage Size Using The Constants
     * @return: Return total, available and free bytes of the chosen storage
     */
    public static long[] getStorageInfo(int target){
        // The result is indexed by StorageTye's private positions: total at 0, available at 1,
        // free at 2.
        long[] allInfo = new long[] {0, 0, 0};
        StatFs stat;

        // Targets match StorageTye values 1 to 3; any other value, including 0, falls through to
        // external storage like Size_For_sdcard.
        if(target == StorageTye.Size_For_sdcard){
            //Get External Storage Directory
            stat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        }else if(target == StorageTye.Size_For_manReserved){
            // Get the system "data" directory.
            stat = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        }else if(target == StorageTye.Size_For_systemAvailable){
            //Find the system files path
            stat = new StatFs(Environment.getRootDirectory().getAbsolutePath());
        }else{
            //Default is sdcard statement
            stat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        }

        // Multiplying in long gives bytes without int overflow; e.g. 1,000,000 blocks of 4096
        // bytes give 4,096,000,000.
        long blockSize = stat.getBlockSizeLong();

        allInfo[StorageTye.TOTAL_INDEX] = stat.getBlockCountLong() * blockSize;
        // Available counts only blocks usable by ordinary apps, while free also includes blocks
        // reserved for root.
        allInfo[StorageTye.AVAILABLE_INDEX] = stat.getAvailableBlocksLong() * blockSize;
        allInfo[StorageTye.FREE_INDEX] = stat.getFreeBlocksLong() * blockSize;

        return allInfo;
    }

    /**
     * Holds the target selectors passed to getStorageInfo and the array positions it writes; the
     * index constants are private, so outside callers read the array by position.
     */
    public static class StorageTye{

        private static final int AVAILABLE_INDEX = 1;
        private static final int FREE_INDEX = 2;
        private static final int TOTAL_INDEX = 0;


        public static final int Size_For_systemAvailable = 1;
        public static final int Size_For_manReserved = 2;
        public static final int Size_For_sdcard = 3;
    }

    /**
     * @param context
     * @return : return total Size of RAM and How much Size is available in Ram
     */
    public static long[] getMemory(Context context) {
        // Both slots stay 0 when the service lookup or query throws, so a zero total means no
        // reading was taken.
        long[] memory = {0,0};
        try{
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mem = new ActivityManager.MemoryInfo();
            manager.getMemoryInfo(mem);

            //Return Total System Memory and Free RAM Memory in Device
            memory[0]= mem.totalMem;
            memory[1]  =  mem.availMem;
        }catch (Exception e){
            e.printStackTrace();
        }

        return memory;
    }

    public static boolean hasStoragePermissions(Context context) {
        // True only when both read and write external storage are granted; one without the other
        // counts as missing.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPhoneStatePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                        == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestStoragePermission(AppCompatActivity context, int reqCode) {
        // The outcome arrives in the activity's permission callback with reqCode, which the caller
        // uses to match the request.
        ActivityCompat.requestPermissions(context, new String[]{
                                              Manifest.permission.READ_EXTERNAL_STORAGE,
                                              Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    reqCode);
    }

    public static void openUsageAccessSettings(Context context) {
        // Below Lollipop nothing happens, and the caller gets no signal that the screen was not
        // opened.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
            // NEW_TASK lets a non-activity context start the screen; EXCLUDE_FROM_RECENTS keeps it
            // out of the recents list.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                            Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(intent);
        }
    }

    public static boolean isAppInstalled(Context context, String packageName){
        PackageManager pm = context.getPackageManager();
        try {
            // Only the lookup's success matters; NameNotFoundException maps to false and is logged
            // through Logger, which writes only while enabled.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logWithTag(null, "isAppInstalled " + e.toString());
            return false;
        }
    }

    public static boolean isSystemApp(ApplicationInfo appInfo) {
        return (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    public static boolean hasUsageStatsPermission(Context context) {
        boolean result = true;
        // Below Marshmallow the method returns true without checking.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            result = false;
            try {
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                if(null == appOpsManager) {
                    return false;
                }
                int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                                                        android.os.Process.myUid(), context.getPackageName());
                // MODE_DEFAULT defers to the PACKAGE_USAGE_STATS grant; otherwise only
                // MODE_ALLOWED counts, so MODE_IGNORED or MODE_ERRORED give false.
                if (mode == AppOpsManager.MODE_DEFAULT) {
                    result = (context.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) ==
                              PackageManager.PERMISSION_GRANTED);
                } else {
                    result = (mode == AppOpsManager.MODE_ALLOWED);
                }
            } catch(Exception e) {
                // An exception is logged and leaves result false.
                ErrorLogger.log(e,
                        new StringBuilder().append("hasUsageStatsPermission "), null);
            }
        }

        return result;
    }
}
