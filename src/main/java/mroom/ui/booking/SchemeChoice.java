/*
 * Bundles a chosen WsScheme and WsResNum with the department, doctor, patient and schedule ids.
 * selectMode starts at 2.
 */
package mroom.ui.booking;

import android.text.TextUtils;

import java.io.Serializable;

import mhos.net.res.registered.WsResNum;
import mroom.net.res.registered.WsScheme;

public class SchemeChoice implements Serializable {
    public WsScheme scheme;
    public WsResNum num;
    public int selectMode=2;
    public String typeCode;
    public String typeName;


    public String deptId;
    public String docId;
    public String patId;
    public String schedId;


    public String getTypeName() {

        if(TextUtils.isEmpty(typeCode))
            typeName="普通号";

        return typeName;
    }

}
