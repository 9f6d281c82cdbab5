package modulebase.common.util;

import android.content.Context;

import java.io.File;

/**
 * Reads the installed app's name at launch; names the APK a downloaded update is saved under.
 */
public class ConfigLoader {

    private static String appName;

    public static void load() {
        Context context = AppConfig.getInstance().getContext();
        appName = context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }

    /** Base name (without ".apk") for an update saved in dir: the app's name, numbered if taken. */
    public static String getFileName(String dir) {
        if (appName == null) {
            load();
        }
        String name = appName;
        for (int i = 1; new File(dir, name + ".apk").exists(); i++) {
            name = appName + "_" + i;
        }
        return name;
    }
}
