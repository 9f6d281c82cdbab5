package modulebase.utils.other;

import android.text.TextUtils;

import com.library.baseui.utils.text.ColorTextUtils;

public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    /** s, or def when s is empty. */
    public static String orDefault(String s, String def) {
        return TextUtils.isEmpty(s) ? def : s;
    }

    /** Keeps the first 3 and last 4 characters of an ID number. */
    public static String hideIdCard(String idCard) {
        return ColorTextUtils.mask(idCard, 3, 4);
    }
}
