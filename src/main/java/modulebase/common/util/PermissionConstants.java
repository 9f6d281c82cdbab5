/*
 * Groups of runtime permissions that are asked for in one request; LOCATION asks for fine and
 * coarse location together.
 */
package modulebase.common.util;

import android.Manifest;

/**
 * Permission groups asked for together.
 */
public class PermissionConstants {

    public static final String[] LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
}
