package mmine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.PopupWindow;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;

import com.fasterxml.jackson.databind.node.ObjectNode;

import backend.LorrizoServices;
import backend.Session;
import backend.State;
import modulebase.net.res.pat.UserPat;
import modulebase.ui.activity.MBaserPhotoOptionActivity;
import com.netkit.http.core.task.TaskManager;
import org.robolectric.shadows.ShadowActivity;

/** Test helper for the mmine screens: a patient with an ID number, and photos picked or taken. */
public final class MMineTests {

    public static final String IDCARD = "11010519491231002X";

    private MMineTests() {
    }

    /** A logged-in patient with an ID number, its own patient record and a hospital card. */
    public static UserPat login(String mobile) {
        State state = Session.backend().state();
        ObjectNode account = Session.account(mobile, "pwd");
        account.put("patIdcard", IDCARD);
        ObjectNode self = LorrizoServices.selfPatient(state, account).put("commpatIdcard", IDCARD);
        LorrizoServices.bindRecord(state, self, "057001", "A0001", null);
        return Session.login(mobile, "pwd");
    }

    /** Taps the photo option popup's entry (album or camera view id) as the user would. */
    public static void choosePhoto(MBaserPhotoOptionActivity activity, int optionId) throws Exception {
        // FileProvider keeps its roots across tests, each of which has its own data folder
        Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        Field field = MBaserPhotoOptionActivity.class.getDeclaredField("popupPhotoOption");
        field.setAccessible(true);
        ((PopupWindow) field.get(activity)).getContentView().findViewById(optionId).performClick();
    }

    /** Answers the album picker the screen opened with one image file. */
    public static void pickFromAlbum(Activity activity) throws IOException {
        ShadowActivity shadow = shadowOf(activity);
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        File image = File.createTempFile("pick", ".jpg");
        write(image);
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    /** Answers the camera the screen opened: the photo is written where the screen asked. */
    public static File takePhoto(Activity activity) throws IOException {
        ShadowActivity shadow = shadowOf(activity);
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        File newest = new File(new File(activity.getCacheDir(), "images"), output.getLastPathSegment());
        write(newest);
        shadow.receiveResult(camera, Activity.RESULT_OK, null);
        return newest;
    }

    private static void write(File file) throws IOException {
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(2, 2, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", file);
    }

    /** Waits until the upload of this photo has been answered. */
    public static void awaitUpload(File photo) {
        Session.await(() -> TaskManager.getInstance().getTask(photo.getAbsolutePath()) != null
                && TaskManager.getInstance().getTask(photo.getAbsolutePath()).isDone());
    }
}
