package mhos.ui.model;

import android.text.TextUtils;

import java.io.Serializable;

import mhos.net.res.registered.WsResNum;
import mhos.net.res.registered.WsScheme;

/**
 * What the booking pages pass to the confirm page: hospital, department, doctor, the schedule and
 * the number taken. registerType 1 is a same-day registration (paid online), 2 a booking ahead.
 */
public class RegisterOrderData implements Serializable {
    public String hosId;
    public String hosName;
    public String deptId;
    public String deptName;
    public String docId;
    public String docName;
    public String docAvatar;
    public String docGender;
    public WsScheme scheme;
    public WsResNum resNum;
    public int registerType = 2;

    public boolean isDocRegister() {
        return !TextUtils.isEmpty(docId);
    }

    public String getDocName() {
        return TextUtils.isEmpty(docName) ? "普通号" : docName;
    }
}
