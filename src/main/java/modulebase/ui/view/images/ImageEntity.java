package modulebase.ui.view.images;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * One image of a record, as the server sends it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImageEntity implements Serializable {
    public String url;
}
