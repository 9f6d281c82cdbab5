/*
 * Shows today's schedule slots for one department. The extras give department id, name and
 * hospital id, and today's date is formatted as yyyyMMdd. A SchemeSlotPage built from these
 * supplies the whole content view, and the bar is set up after it.
 */
package mhos.ui.activity.registered;

import android.os.Bundle;

import com.library.baseui.util.date.DateUtil;

import java.util.Date;

import mhos.ui.register.SchemeSlotPage;

import modulebase.ui.action.MBaseNormalBar;

public class HospitalDocsDayActivity extends MBaseNormalBar {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String deptId = this.getStringExtra("arg0");
        String deptName = this.getStringExtra("arg1");
        String hosId = this.getStringExtra("arg2");
        String day = DateUtil.formatDate(new Date(), "yyyyMMdd");
        SchemeSlotPage slotPage = new SchemeSlotPage(this, hosId, deptId, deptName, day, 1);
        this.setContentView(slotPage.getView());
        this.setBarColor();
        this.setBarBack();
        this.setBarTvText(1, deptName);
    }
}
