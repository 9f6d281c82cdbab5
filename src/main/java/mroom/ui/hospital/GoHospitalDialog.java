package mroom.ui.hospital;

import android.app.Activity;
import android.view.Gravity;

import modulebase.ui.view.dialog.HintDialog;

/**
 * How to go on with a paid bill at the hospital: 1 for an examination, 2 for medicine.
 */
public class GoHospitalDialog extends HintDialog {

    public GoHospitalDialog(Activity activity) {
        super(activity);
        setSingleBtn(true);
        setBtnText("我知道了");
        setMsgGravity(Gravity.CENTER);
    }

    public void showGuide(int index) {
        if (index == 1) {
            setContent("检查指引", "请凭病案号于预约时间到医院检查科室签到，按叫号顺序进行检查。");
        } else {
            setContent("取药指引", "请凭病案号到医院门诊药房窗口取药。");
        }
        show();
    }
}
