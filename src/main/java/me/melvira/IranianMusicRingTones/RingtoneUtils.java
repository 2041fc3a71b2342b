/*
 * Sets the device's default ringtone or notification sound to a given Uri through RingtoneManager.
 * Below API 23 it writes the setting directly. From API 23 on, it first checks
 * Settings.System.canWrite. Without that grant it opens the system write-settings screen for this
 * package and reports false instead of writing.
 */
package me.melvira.IranianMusicRingTones;

import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

public class RingtoneUtils {

    private static final String LOG_TAG = "RingtoneUtils";

    /**
     * Returns true once the ringtone is written. ringtoneType is one of RingtoneManager's TYPE_
     * constants. On Marshmallow and above without write-settings access, it opens the grant screen
     * and returns false, so the caller has to retry after the user allows it.
     */
    public static boolean setRingtone(@NonNull Context context, @NonNull Uri ringtoneUri, int ringtoneType) {
        Log.v(LOG_TAG, "Setting Ringtone to: " + ringtoneUri);

        // Before API 23 no runtime grant exists for system settings, so the write goes ahead
        // unconditionally.
        if (!hasMarshmallow()) {
            Log.v(LOG_TAG, "On a Lollipop or below device, so go ahead and change device ringtone");
            setActualRingtone(context, ringtoneUri, ringtoneType);
            return true;
        }

        // With the grant already given, the write proceeds exactly as on older devices.
        if (hasMarshmallow() && canEditSystemSettings(context)) {
            Log.v(LOG_TAG, "On a marshmallow or above device but app has the permission to edit system settings");
            setActualRingtone(context, ringtoneUri, ringtoneType);
            return true;
        } else if (hasMarshmallow() && !canEditSystemSettings(context)) {
            Log.d(LOG_TAG, "On android Marshmallow and above but app does not have permission to edit system settings. Opening the manage write settings activity...");
            startManageWriteSettingsActivity(context);
            return false;
        }

        return false;
    }

    /**
     * Applies the Uri as the default sound for ringtoneType, which must be one of
     * RingtoneManager's TYPE_ constants.
     */
    private static void setActualRingtone(@NonNull Context context, @NonNull Uri ringtoneUri, int ringtoneType) {
        RingtoneManager.setActualDefaultRingtoneUri(context,ringtoneType, ringtoneUri);
        if(ringtoneType==RingtoneManager.TYPE_RINGTONE){
            context.getString(R.string.ring_succes);
        }
        else if(ringtoneType==RingtoneManager.TYPE_NOTIFICATION){
            context.getString(R.string.ring_succes);
        }

        RingtoneManager.getActualDefaultRingtoneUri(context, ringtoneType).equals(ringtoneUri);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private static void startManageWriteSettingsActivity(@NonNull Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        // The package: data Uri opens the settings screen directly on this app's own entry.
        intent.setData(Uri.parse("package:" + context.getApplicationContext().getPackageName()));
        // Required when starting an activity from a non-activity context
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * API 23 (Marshmallow) is where the write-settings grant checked below begins to apply.
     */
    private static boolean hasMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private static boolean canEditSystemSettings(@NonNull Context context) {
        // The grant is checked through the application context, whatever context the caller
        // passed.
        return Settings.System.canWrite(context.getApplicationContext());
    }
}
