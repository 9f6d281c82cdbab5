package modulebase.ui.event;

import modulebase.net.res.pat.IllPatRes;

/**
 * Sent when a screen closes with something for the screens below it.
 */
public class ActivityBackEvent extends RefreshEvent {
    public IllPatRes pat;
}
