/*
 * A help list item read from JSON: its id and title, with unknown properties ignored.
 */
package maccount.net.res.help;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 帮助列表项
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HelpRes implements Serializable {

    public String id;
    public String title;
}
