package mroom.ui.event;

import modulebase.ui.event.RefreshEvent;
import mroom.net.res.registered.RegistrationDataRes;

/**
 * An order's supplementary data saved: code 1, the data in registrationData.
 */
public class RegistrationInfo extends RefreshEvent {
    public int code;
    public RegistrationDataRes registrationData;
}
