/*
 * All three public lookups classify the code through the private gender method and then pick by
 * the result, so a new code only needs adding there. Doctor and patient heads each come in male,
 * female and neutral defaults.
 */
package modulebase.util.common;

import res.R;

/**
 * Gender codes ("M"/"1" male, "F"/"2" female, anything else unknown) to text and default heads.
 */
public class GenderUtil {

    /**
     * Only compared inside this class; the values just have to differ.
     */
    private static final int UNKNOWN = 0, MALE = 1, FEMALE = 2;

    /** Default head for a doctor. */
    public static int getDefaultAvatar(String gender) {
        switch (gender(gender)) {
            case MALE:
                return R.mipmap.default_head_doc_man;
            case FEMALE:
                return R.mipmap.default_head_doc_woman;
            default:
                return R.mipmap.default_head_doc;
        }
    }

    /** Default head for a patient. */
    public static int getDefaultHead(String gender) {
        switch (gender(gender)) {
            case MALE:
                return R.mipmap.default_head_pat_man;
            case FEMALE:
                return R.mipmap.default_head_pat_woman;
            default:
                return R.mipmap.default_head_pat;
        }
    }

    /** "男", "女" or "". */
    public static String getGenderText(String gender) {
        switch (gender(gender)) {
            case MALE:
                return "男";
            case FEMALE:
                return "女";
            default:
                return "";
        }
    }

    /**
     * Matches exact, case-sensitive strings; null, "m" or "0" all give UNKNOWN, and null is safe
     * because the constant string is the receiver of equals.
     */
    private static int gender(String code) {
        if ("M".equals(code) || "1".equals(code)) {
            return MALE;
        }
        if ("F".equals(code) || "2".equals(code)) {
            return FEMALE;
        }
        return UNKNOWN;
    }
}
