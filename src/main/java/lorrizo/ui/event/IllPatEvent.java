/*
 * Event that carries one patient record; in the shown code, code 1 means patRes holds the updated
 * patient.
 */
package lorrizo.ui.event;

import modulebase.net.res.pat.IllPatRes;
import modulebase.ui.event.RefreshEvent;

public class IllPatEvent extends RefreshEvent {

    public int code;
    public IllPatRes patRes;

}
