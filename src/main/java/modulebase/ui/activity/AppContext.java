/*
 * Application that records itself as the shared instance in onCreate, then runs AppConfig.init and
 * the initModules hook. The logged-in user is cached in memory and mirrored as JSON in private
 * SharedPreferences next to the NetConfig token: getUserPat loads it lazily and restores the
 * token, setUser writes or clears both. Until overridden, the name-to-screen and name-to-page
 * hooks return null, so lookups through them find nothing.
 */
package modulebase.ui.activity;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.json.JsonMapper;

import modulebase.common.util.AppConfig;
import modulebase.net.config.NetConfig;
import modulebase.net.res.pat.UserPat;
import modulebase.ui.pages.MBaseViewPage;

/**
 * The application: keeps the logged-in user across restarts, and the hooks through which the app
 * names its screens and pages.
 */
public class AppContext extends Application {
    private static final String PREFS = "app_user";
    private static final String KEY_USER = "user";
    private static final String KEY_TOKEN = "token";
    // All public fields, the @JsonIgnore ones (login time, ID number, phone) included.
    private static final ObjectMapper MAPPER = JsonMapper.builder()
            .disable(MapperFeature.USE_ANNOTATIONS)
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
            .visibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE)
            .visibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.PUBLIC_ONLY)
            .build();
    private static AppContext instance;
    public static String channelId;
    public String currentConsultId;
    private UserPat user;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before AppConfig.init and initModules so code they run can already reach
        // getInstance.
        instance = this;
        AppConfig.init(this);
        initModules();
    }

    /**
     * The screen a name stands for; null if none.
     */
    public Class<?> getActivityClass(String activityName) {
        return null;
    }

    /**
     * The page a name stands for; null if none.
     */
    public MBaseViewPage createPage(MBaseActivity activity, String pageName, Object param, String... args) {
        return null;
    }

    public void initModules() {
    }

    public void clearSession() {
    }

    public void showPageFor(Context context, int id) {
    }

    public UserPat getUserPat() {
        if (user == null) {
            // Preferences are read only while nothing is cached; later calls return the cached
            // object.
            String json = getPrefs().getString(KEY_USER, null);
            if (!TextUtils.isEmpty(json)) {
                try {
                    user = MAPPER.readValue(json, UserPat.class);
                    // the login's token comes back with the user
                    if (NetConfig.getToken() == null) {
                        NetConfig.setToken(getPrefs().getString(KEY_TOKEN, null));
                    }
                } catch (Exception e) {
                    // Unparsable stored JSON leaves no user, so isLogin is false; the entry stays
                    // and is parsed again on the next call.
                    user = null;
                }
            }
        }
        return user;
    }

    /**
     * Null logs out.
     */
    public void setUser(UserPat user) {
        this.user = user;
        SharedPreferences.Editor editor = getPrefs().edit();
        if (user == null) {
            editor.remove(KEY_USER).remove(KEY_TOKEN);
        } else {
            // The token is copied from NetConfig now, so it must be set before setUser to survive
            // a restart.
            editor.putString(KEY_TOKEN, NetConfig.getToken());
            try {
                editor.putString(KEY_USER, MAPPER.writeValueAsString(user));
            } catch (Exception e) {
                // If serialization fails the stored user is removed, while the token and the
                // in-memory user stay.
                editor.remove(KEY_USER);
            }
        }
        // apply writes in the background; the field is already updated, so this process sees the
        // change at once.
        editor.apply();
    }

    public void clearUser() {
        setUser(null);
    }

    public boolean isLogin() {
        return getUserPat() != null;
    }

    private SharedPreferences getPrefs() {
        return getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
