/*
 * Jackson-mapped followed doctor with an average reply time; getServices reduces the doctor's
 * serve list to four flags.
 */
package dranodor.net.res.docs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import modulebase.net.res.doc.DocRes;
import modulebase.net.res.doc.UserDocServe;

/**
 * A followed doctor.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SysDocVo implements Serializable {
    public DocRes userDocVO;
    public String averageReplyTime;

    /**
     * Whether the doctor offers picture, video and phone consults and outpatient booking.
     */
    public boolean[] getServices() {
        // The flag positions follow this array: 0 picture, 1 video, 2 phone consult, 3 outpatient
        // booking; callers read the result by these indexes.
        String[] modules = {"CONSULT_PIC", "CONSULT_VIDEO", "CONSULT_PHONE", "APPOINTMENT_OUTPATIENT"};
        boolean[] services = new boolean[modules.length];
        // With no doctor or no serve list all four flags stay false.
        if (userDocVO == null || userDocVO.userDocServes == null) {
            return services;
        }
        for (UserDocServe serve : userDocVO.userDocServes) {
            for (int i = 0; i < modules.length; i++) {
                // Modules outside the four are ignored; if a module appears twice, the later
                // entry's getUsed wins.
                if (modules[i].equals(serve.moduleId)) {
                    services[i] = serve.getUsed();
                }
            }
        }
        return services;
    }
}
