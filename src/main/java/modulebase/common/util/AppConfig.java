/*
 * Keeps the process-wide Application and a weak reference to the most recently created or resumed
 * Activity, and answers device and package queries from them. init must run before any instance
 * method, since each one reads the application field that init sets. init also sets the logging
 * debug flag and registers the tracker that keeps the current Activity up to date. Screen sizes
 * and dp conversion read the application's display metrics, and verifySignature compares the
 * SHA-256 of each signing certificate with a fixed hex string.
 */
package modulebase.common.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;

import java.io.File;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import modulebase.util.common.LogUtil;

/**
 * Holds the Application (set by {@link #init(Application)}) and the top Activity, and answers the
 * device and app facts the screens ask for.
 */
public class AppConfig {

    /**
     * SHA-256 of the release signing certificate, upper-case hex. The real value is not known
     * here, so no installed certificate matches it and {@link #verifySignature(Context)} fails.
     */
    private static final String RELEASE_CERT_SHA256 = "";

    private static final AppConfig INSTANCE = new AppConfig();
    private Application application;
    /**
     * Weak, so a tracked Activity can still be garbage-collected; it holds nothing until an
     * Activity is created.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /** Called once from the Application's onCreate. */
    public static void init(Application application) {
        INSTANCE.application = application;
        // Clears any Activity tracked before a repeated init.
        INSTANCE.currentActivity = new WeakReference<>(null);
        // Logging turns on only when the installed package is marked debuggable.
        LogUtil.isDebug = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // An inner-class instance, so its callbacks write to this singleton's currentActivity.
        application.registerActivityLifecycleCallbacks(INSTANCE.new TopActivityTracker());
    }

    public Context getContext() {
        // Null until init has run.
        return application;
    }

    /** The Activity created or resumed last, null when none is alive. */
    public Activity getCurrentActivity() {
        // May be null once the tracked Activity is destroyed or collected.
        return currentActivity.get();
    }

    public String getVersionName() {
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty name instead of an exception.
            return "";
        }
    }

    public float dpToPx(float dp) {
        // For example, with density 2.0, 16 dp gives 32 px.
        return dp * metrics().density;
    }

    public int getScreenWidth() {
        return metrics().widthPixels;
    }

    public int getScreenHeight() {
        return metrics().heightPixels;
    }

    public int getStatusBarHeight() {
        // Looks the system dimension up by name; when it is absent the id is 0 and the height
        // returned is 0.
        int id = application.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? application.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Where downloaded updates are saved: the app's own download folder. */
    public String getDownloadPath() {
        // Null when external storage is not available, in which case a folder in internal storage
        // is used.
        File dir = application.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(application.getFilesDir(), "download");
        }
        // Creates any missing folders; the result of mkdirs is not checked before the path is
        // returned.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** True only if the package is signed with the release certificate. */
    @SuppressWarnings("deprecation")
    public boolean verifySignature(Context context) {
        Signature[] signatures;
        try {
            PackageManager pm = context.getPackageManager();
            // From Android 9 the signers come from signingInfo, which replaces the deprecated
            // signatures field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                // getApkContentsSigners gives the current signers; a missing signingInfo leaves
                // the array null.
                signatures = info.signingInfo == null ? null : info.signingInfo.getApkContentsSigners();
            } else {
                signatures = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        // A null signer list counts as no match.
        if (signatures == null || RELEASE_CERT_SHA256.isEmpty()) {
            return false;
        }
        // One matching signer is enough; each certificate's bytes are hashed and compared as
        // upper-case hex.
        for (Signature signature : signatures) {
            if (RELEASE_CERT_SHA256.equals(sha256(signature.toByteArray()))) {
                return true;
            }
        }
        return false;
    }

    private DisplayMetrics metrics() {
        return application.getResources().getDisplayMetrics();
    }

    private static String sha256(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
                // Two upper-case hex digits per byte, so the 32-byte digest becomes a 64-character
                // string.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java requires every platform to provide SHA-256, so this branch only satisfies the
            // checked exception.
            return "";
        }
    }

    /**
     * Both creation and resumption make an Activity current, and destroying the current one clears
     * it; the other callbacks do nothing.
     */
    private class TopActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Clears only when the destroyed Activity is still the tracked one, so destroying a
            // background Activity keeps the newer current one.
            if (currentActivity.get() == activity) {
                currentActivity = new WeakReference<>(null);
            }
        }
    }
}
