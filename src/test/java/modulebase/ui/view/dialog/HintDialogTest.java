/*
 * Shows a HintDialog with its content set in a plain activity, then taps the left and the right
 * button in turn. It checks that a tap dismisses the dialog and that each tap reports its button's
 * position to the DialogCallback: 1 for left, 2 for right.
 */
package modulebase.ui.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import res.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HintDialogTest {

    @Test
    public void buttonsDismissAndCallBackWithTheirPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> positions = new ArrayList<>();
        HintDialog dialog = new HintDialog(activity);
        dialog.setContent("提示", "确定删除？", "取消", "删除");
        dialog.setOnDialogBackListener(new DialogCallbacks.DialogCallback() {
            @Override
            public void onDialogBack(int taskId, int position, String... backTag) {
                positions.add(position);
            }
        });

        dialog.show();
        dialog.findViewById(R.id.hint_left_tv).performClick();
        assertFalse(dialog.isShowing());
        // The left tap dismissed the dialog, so it is shown again before the right button can be
        // tapped.
        dialog.show();
        dialog.findViewById(R.id.hint_right_tv).performClick();

        // Exactly two callbacks arrive, in tap order.
        assertEquals(2, positions.size());
        assertEquals(1, (int) positions.get(0));
        assertEquals(2, (int) positions.get(1));
    }
}
