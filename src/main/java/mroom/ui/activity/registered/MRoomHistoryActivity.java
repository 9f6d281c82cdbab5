/*
 * Edits one of four history texts, picked by the integer in extra arg0 and prefilled from arg1,
 * and sends the result back to MRoomRegisterDataActivity as an EventBus ItemWithText. onCreate
 * sets up a 200-character editor and then calls initview to set the title and prompt; option posts
 * the event with the same type as its code and closes the screen.
 */
package mroom.ui.activity.registered;

import android.os.Bundle;
import android.widget.TextView;

import com.library.baseui.util.number.NumberParser;

import modulebase.ui.action.MBaseNormalBar;
import modulebase.ui.view.edit.MaxEditextLayout;

import mroom.R;
import mroom.ui.event.ItemWithText;

import org.greenrobot.eventbus.EventBus;

public class MRoomHistoryActivity extends MBaseNormalBar {

    TextView typeNameTv;//不同id（所患疾病，既往史，家族史，过敏史），显示不同的类型文字样式。
    MaxEditextLayout etLayout;

    int type;//0 所患疾病 1 既往史 2 家族史 3 过敏史
    String value;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.mroom_activity_history);
        setBarColor();
        setBarBack();
        setBarTvText(2, "保存");

        // Values 0 to 3 match the cases in initview; any other value falls to its default branch.
        type = NumberParser.parseInt(getStringExtra("arg0"));
        value = getStringExtra("arg1");

        typeNameTv = (TextView) findViewById(R.id.type_name_tv);
        etLayout = (MaxEditextLayout) findViewById(R.id.max_editext_layout);
        etLayout.setMaxLength(200);
        etLayout.setHintText("请输入病历详情（200字内）");

        initview();
    }

    //根据type判断标题文字内容
    private void initview() {
        switch (type) {
            case 0:
                setBarTvText(1, "所患疾病");
                typeNameTv.setText("请输入所患疾病");
                break;
            case 1:
                setBarTvText(1, "既往史");
                typeNameTv.setText("请输入既往史");
                break;
            case 2:
                setBarTvText(1, "家族史");
                typeNameTv.setText("请输入家族史");
                break;
            case 3:
                setBarTvText(1, "过敏史");
                typeNameTv.setText("请输入过敏史");
                break;
            default:
                // Returning here skips setText, so for an unknown type the editor is not prefilled
                // and the title keeps no type text.
                return;
        }
        etLayout.setText(value);
    }

    @Override
    protected void option() {
        ItemWithText itemWithText =new ItemWithText();
        itemWithText.targetClass = MRoomRegisterDataActivity.class;
        // The receiver switches on code to pick one of its four TextViews, so this must keep the
        // same 0 to 3 meaning as type.
        itemWithText.code = type;
        // The edited text replaces the old value as a whole; an empty editor sends an empty text,
        // which clears the receiver's field.
        itemWithText.text = etLayout.getText();
        EventBus.getDefault().post(itemWithText);
        finish();
    }
}
