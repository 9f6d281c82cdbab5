package com.app.net.res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The launch picture the server offers; no url: none.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LaunchRes implements Serializable {
    public String imageUrl;
}
