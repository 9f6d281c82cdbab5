package modulebase.net.res.update;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The newest app version: its number, name, what changed and where to download it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppVersionRes implements Serializable {

    public int versionCode;
    public String versionName;
    public String content;
    public String downloadUrl;
}
