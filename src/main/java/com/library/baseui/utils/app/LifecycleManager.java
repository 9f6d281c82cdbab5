package com.library.baseui.utils.app;

import com.library.baseui.util.media.MediaPlayerManager;

/**
 * Lets go of what app-wide objects hold of a screen when the screen is destroyed.
 */
public class LifecycleManager {
    private static LifecycleManager instance;

    public static synchronized LifecycleManager getInstance() {
        if (instance == null) {
            instance = new LifecycleManager();
        }
        return instance;
    }

    /** Drops the audio listener (a screen's callback) when nothing is loaded to play. */
    public void detach() {
        MediaPlayerManager player = MediaPlayerManager.getInstance();
        if (player.isIdle()) {
            player.setOnMediaListener(null);
        }
    }

    /** Nothing else app-wide holds a screen; kept for the callers' order detach, clear. */
    public void clear() {
    }
}
