/*
 * Holds one booking record's date, time, patient, department, doctor, amount and status. enabled
 * defaults to true.
 */
package mroom.ui.booking;

import java.io.Serializable;

public class BookingForm implements Serializable {
    public String date;
    public String time;
    public String patientName;
    public String deptName;
    public String doctorName;
    public double amount;
    public int count;
    public String status;
    public String remark;
    public boolean enabled=true;
}
