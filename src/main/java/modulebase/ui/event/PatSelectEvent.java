package modulebase.ui.event;

import modulebase.net.res.pat.IllPatRes;

/**
 * A patient chosen, added or changed.
 */
public class PatSelectEvent extends RefreshEvent {
    public IllPatRes pat;
}
