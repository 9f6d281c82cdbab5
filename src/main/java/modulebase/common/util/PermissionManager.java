/*
 * Requests runtime permissions and reports the outcome through a PermissionCallback keyed by
 * request code. When nothing is missing, requestPermissions answers at once. Otherwise it stores
 * the callback and asks the system only for the missing permissions. The Activity must forward its
 * onRequestPermissionsResult here so the stored callback is found, removed and given the state.
 * showPermissionDialog sends the user to the app's settings screen for permissions that were
 * denied for good.
 */
package modulebase.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: asks for what is missing and answers through {@link PermissionCallback}.
 */
public class PermissionManager {

    /** All granted. */
    private static final int STATE_GRANTED = 0;
    /** Denied; asking again may still show the system dialog. */
    private static final int STATE_DENIED = 1;
    /** Denied for good: only the app's settings screen can grant it. */
    private static final int STATE_SETTINGS = 3;

    /**
     * On every answer, onPermissionCheck is called first and onPermissionResult second.
     */
    public interface PermissionCallback {
        /** state: 0 all granted, 1 denied, 3 denied for good (settings only). */
        void onPermissionResult(int state, int requestCode);

        /** Whether every permission asked for is granted. */
        void onPermissionCheck(boolean allGranted);
    }

    private static final PermissionManager INSTANCE = new PermissionManager();
    /**
     * One callback per request code; a second request with the same code, made before the first is
     * answered, replaces the first callback.
     */
    private final SparseArray<PermissionCallback> callbacks = new SparseArray<>();

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public void requestPermissions(Activity activity, PermissionCallback callback, int requestCode, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // Answers synchronously, in the same order (check, then result) that the system path
            // uses.
            callback.onPermissionCheck(true);
            callback.onPermissionResult(STATE_GRANTED, requestCode);
            return;
        }
        // Stored only when the system dialog will answer later.
        callbacks.put(requestCode, callback);
        // Only the missing permissions are requested, so the arrays that come back cover just
        // those.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    /** Forwarded from the Activity's onRequestPermissionsResult. */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback = callbacks.get(requestCode);
        if (callback == null) {
            // Codes with no stored callback, including ones already answered, are ignored.
            return;
        }
        // Removed before notifying, so each stored callback is answered once.
        callbacks.remove(requestCode);
        // Empty results, which the system gives when a request is cancelled, count as denied.
        int state = grantResults.length == 0 ? STATE_DENIED : STATE_GRANTED;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            // If a rationale may still be shown, the dialog can appear again, so the state is
            // plain denied. Without one, further prompts are blocked, and that state ends the loop
            // at once. For example, results of granted, denied with rationale, then denied without
            // rationale give 3; denied with rationale then granted give 1.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                state = STATE_DENIED;
            } else {
                state = STATE_SETTINGS;
                break;
            }
        }
        callback.onPermissionCheck(state == STATE_GRANTED);
        callback.onPermissionResult(state, requestCode);
    }

    /** Explains msg and offers the app's settings screen (opened with requestCode). */
    public void showPermissionDialog(final int requestCode, final Activity activity, String msg) {
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's own details page through a package URI; the result
                        // comes back to the Activity under requestCode so it can check again.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivityForResult(intent, requestCode);
                    }
                })
                .show();
    }
}
