package modulebase.util.app;

import java.io.File;

import modulebase.common.util.AppConfig;

/**
 * Where the launch screen's image is cached.
 */
public class PathUtil {

    private static final String LAUNCH_IMAGE = "launch_image";

    /** The cached launch image file; it may not exist yet. */
    public static String getPath() {
        return new File(AppConfig.getInstance().getContext().getFilesDir(), LAUNCH_IMAGE).getAbsolutePath();
    }
}
