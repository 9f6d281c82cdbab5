/*
 * Fills in the illness details of a fresh booking and submits them. open logs in, books a slot and
 * starts the data page with the order id and the test ID card, then waits for the loading cover to
 * go. The history field is edited on its own page and saved back. A picture is handed in as if
 * chosen and uploaded, and its id must reach the submitted record in the backend table. Submitting
 * with nothing filled in shows a toast asking for details.
 */
package mroom.ui.activity.registered;

import static mroom.MRoomTests.args;
import static mroom.MRoomTests.next;
import static mroom.MRoomTests.start;
import static mroom.MRoomTests.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.images.config.entity.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import backend.Session;
import modulebase.ui.view.edit.MaxEditextLayout;
import mroom.MRoomTests;
import mroom.R;
import mroom.ui.activity.order.MRoomOrderSucceedActivity;
import mroom.ui.adapter.registered.RegistrationImageAdapter;

/** Submit the illness details of a booking, a history field and a picture; nothing filled in is refused. */
@RunWith(RobolectricTestRunner.class)
public class MRoomRegisterDataActivityTest {

    private static MRoomRegisterDataActivity open(String mobile) {
        MRoomTests.login(mobile);
        String orderId = MRoomTests.book("5711", "57112");
        MRoomRegisterDataActivity data = start(MRoomRegisterDataActivity.class,
                args(MRoomRegisterDataActivity.class, orderId, "1", MRoomTests.IDCARD));
        // The prefilled history answer resets the pictures and fields, so it comes first.
        Session.await(() -> MRoomTests.cover(data).getVisibility() == View.GONE);
        return data;
    }

    @Test
    public void submitIllnessDetails() throws Exception {
        MRoomRegisterDataActivity data = open("13900001851");
        data.findViewById(R.id.history_ill_ll).performClick();
        MRoomHistoryActivity history = start(MRoomHistoryActivity.class, next(data));
        assertEquals("请输入所患疾病", text(history, R.id.type_name_tv));
        ((MaxEditextLayout) history.findViewById(R.id.max_editext_layout)).setText("高血压三年");
        // The bar's right button saves the text back into the data page's field.
        history.findViewById(res.R.id.bar_right_tv).performClick();
        assertEquals("高血压三年", text(data, R.id.history_ill_tv));

        File picture = File.createTempFile("ill", ".png");
        // The file only needs to exist with a few bytes for the upload to store it.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // Calling onImages directly stands for the image picker's result.
        data.onImages(Collections.singletonList(new ImageItem(picture.getPath())), 2);
        RegistrationImageAdapter images = (RegistrationImageAdapter) ((RecyclerView) data.findViewById(R.id.rv)).getAdapter();
        // The adapter collects upload ids, so one id means the picture has reached the backend.
        Session.await(() -> images.getIds().size() == 1);
        data.findViewById(R.id.data_submit_tv).performClick();

        Intent done = next(data);
        assertEquals(MRoomOrderSucceedActivity.class.getName(), done.getComponent().getClassName());
        // The saved record is picked out of the mroom.data table by its complaint, since records
        // from other tests share the table.
        ObjectNode saved = Session.backend().state().table("mroom.data").values().stream()
                .filter(d -> "高血压三年".equals(d.path("presentingComplaint").asText())).findFirst().get();
        assertEquals(1, saved.path("attaList").size());
    }

    @Test
    public void nothingFilledInIsRefused() {
        MRoomRegisterDataActivity data = open("13900001852");
        data.findViewById(R.id.data_submit_tv).performClick();
        assertEquals("请填写资料", ShadowToast.getTextOfLatestToast());
    }
}
