package com.images.config.entity;

import java.io.Serializable;

/**
 * A chosen or taken image: its local file path.
 */
public class ImageItem implements Serializable {
    public String path;

    public ImageItem() {
    }

    public ImageItem(String path) {
        this.path = path;
    }
}
