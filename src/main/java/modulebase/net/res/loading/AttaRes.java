package modulebase.net.res.loading;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * An attachment: the server's id and file URL, or the local path of one not yet uploaded.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AttaRes implements Serializable {

    public String id;
    public String attaFileUrl;
    @JsonIgnore
    public String localUrl;

    /**
     * The local path when there is one, else the server URL.
     */
    @JsonIgnore
    public String getUrl() {
        return TextUtils.isEmpty(localUrl) ? attaFileUrl : localUrl;
    }
}
