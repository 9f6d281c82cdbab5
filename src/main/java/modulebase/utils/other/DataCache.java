package modulebase.utils.other;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import modulebase.common.util.AppConfig;
import modulebase.util.common.LogUtil;

/**
 * Values kept across restarts: each key is one file of Java-serialized data in the app's files
 * dir. Values must be Serializable.
 */
public class DataCache {

    public static final String KEY_PHONE = "key_phone";
    /** The bound mobile is the login phone. */
    public static final String KEY_MOBILE = KEY_PHONE;
    public static final String KEY_PASSWORD = "key_password";
    public static final String CAPTCHA_KEY = "captcha_key";
    public static final String DOC_HOME_KEY = "doc_home_key";
    public static final String INFORMATION_AD_KEY = "information_ad_key";
    public static final String KEY_BANNER = "key_banner";
    public static final String KEY_INDEX_DATA = "key_index_data";
    public static final String DOC_SEARCH_HISTORY = "doc_search_history";
    public static final String NURSE_PROTOCOL_SELECT = "nurse_protocol_select";
    public static final String PRICE_OPTIONS = "price_options";
    /** The department price list is what the price popup offers. */
    public static final String KEY_DEPT_PRICES = PRICE_OPTIONS;

    private static final String DIR = "data_cache";

    /** Stores value under key; a null value removes the key. */
    public static synchronized void put(String key, Object value) {
        File file = file(key);
        if (value == null) {
            file.delete();
            return;
        }
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (IOException e) {
            LogUtil.log("DataCache", "not saved: " + key + " " + e);
            file.delete();
        }
    }

    /** The value stored under key, or null. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T get(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (T) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            LogUtil.log("DataCache", "not read: " + key + " " + e);
            return null;
        }
    }

    private static File file(String key) {
        return new File(new File(AppConfig.getInstance().getContext().getFilesDir(), DIR), key);
    }
}
