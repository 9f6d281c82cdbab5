package modulebase.ui.model;

import java.io.Serializable;

/**
 * The doctor a consultation is asked of, and what the consult is about (consultType: 1 a report,
 * 2 a drug; consultExtra: the caller's detail).
 */
public class DocConsultInfo implements Serializable {
    public String docId;
    public String docName;
    public String docAvatar;
    public String docGender;
    public String deptName;
    public String hosName;
    public String docTitle;
    public String docSkill;
    public String picConsultPrice;
    public int canReplyNumber;
    public String consultType;
    public String consultExtra;
}
