/*
 * Plain record of a patient entry, filled by Jackson with unknown keys ignored. A list of these
 * reaches CardBaseDataActivity through result code 11.
 */
package lorrizo.net.res.hos;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class YyghHzxx implements Serializable {

    public String hzid;
    public String yymc;
    public String idcard;
    public String patsex;
    public String patname;
    public String kh;
    public String mobileno;
    public String zjhm;
    public String patid;
    public String patvisitId;

}
