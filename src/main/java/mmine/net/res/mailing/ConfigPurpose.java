/*
 * One selectable option with its text and a selected flag. A purpose nests its content options in
 * configPurposeList, which starts as an empty list.
 */
package mmine.net.res.mailing;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 复印用途（或复印内容）选项；用途下挂其复印内容
 */
public class ConfigPurpose implements Serializable {
    public String purposeText;
    public boolean isSelectState;
    public List<ConfigPurpose> configPurposeList = new ArrayList<>();
}
