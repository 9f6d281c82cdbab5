package com.library.baseui.utils.page;

import com.library.baseui.util.media.MediaPlayerManager;

/**
 * State shared by the pages of a tabbed screen.
 */
public class PageStateManager {
    private static PageStateManager instance;

    public static synchronized PageStateManager getInstance() {
        if (instance == null) {
            instance = new PageStateManager();
        }
        return instance;
    }

    /** Run when the pages are switched: the audio a page started stops. */
    public void resetPages() {
        MediaPlayerManager.getInstance().stop();
    }
}
