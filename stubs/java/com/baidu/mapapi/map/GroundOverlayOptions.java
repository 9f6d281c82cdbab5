package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

/**
 * Stand-in for the Baidu map SDK's ground image description (an image stretched over bounds).
 */
public class GroundOverlayOptions extends OverlayOptions {

    private LatLngBounds bounds;
    private BitmapDescriptor image;
    private float transparency = 1f;
    private int zIndex;

    public GroundOverlayOptions positionFromBounds(LatLngBounds bounds) {
        this.bounds = bounds;
        return this;
    }

    public GroundOverlayOptions image(BitmapDescriptor image) {
        this.image = image;
        return this;
    }

    public GroundOverlayOptions transparency(float transparency) {
        this.transparency = transparency;
        return this;
    }

    public GroundOverlayOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    /**
     * Returns a plain Overlay; the SDK returns a GroundOverlay and accepts a position instead of
     * bounds.
     */
    @Override
    Overlay newOverlay() {
        if (bounds == null || image == null) {
            throw new IllegalStateException("when you add ground overlay, you must set the bounds and image");
        }
        return new Overlay();
    }
}
