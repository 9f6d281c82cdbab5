package mvideo.ui.event;

import modulebase.ui.event.RefreshEvent;

/**
 * A push about a consult's video call, for the video screen.
 */
public class VideoEvent extends RefreshEvent {
    public String videoId;
}
