/*
 * Covers the profile screens: changing the avatar, and editing one field at a time in
 * MAccountUserUpdateActivity. The update screen picks its field from the arg0 extra. Each test
 * checks the result in two places: the application's current UserPat and the account row in
 * backend state.
 */
package mmine.ui.activity.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import backend.Session;
import mmine.MMineTests;
import modulebase.net.res.pat.UserPat;
import modulebase.ui.activity.AppContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Edit my profile and avatar. */
@RunWith(RobolectricTestRunner.class)
public class MAccountUserDataActivityTest {

    /**
     * Fetches the UserPat from the application context on every call, so waits see a user object
     * replaced after an update.
     */
    private UserPat user() {
        return ((AppContext) RuntimeEnvironment.getApplication()).getUserPat();
    }

    @Test
    public void newAvatarIsUploadedAndSaved() throws Exception {
        MMineTests.login("13900000101");
        MAccountUserDataActivity activity = Robolectric.buildActivity(MAccountUserDataActivity.class).setup().get();

        activity.findViewById(mmine.R.id.chage_head_rl).performClick();
        MMineTests.choosePhoto(activity, res.R.id.photo_album_tv);
        MMineTests.pickFromAlbum(activity);
        // An uploaded avatar is stored as a URL under the backend's files/ path; the wait ends
        // once the session user carries one.
        String files = Session.backend().getBaseUrl() + "files/";
        Session.await(() -> user().patAvatar != null && user().patAvatar.startsWith(files));

        String avatar = user().patAvatar;
        // The account row holds the same URL, and the ID card number is unchanged, so the avatar
        // update leaves other fields alone.
        assertEquals(avatar, Session.backend().state().accounts.get("13900000101").path("patAvatar").asText());
        assertEquals(MMineTests.IDCARD, user().patIdcard);
        // Child 1 of the avatar container is a progress spinner that must end GONE once the upload
        // is done.
        View spinner = ((ViewGroup) activity.findViewById(mmine.R.id.user_head_iv)).getChildAt(1);
        Session.await(() -> spinner.getVisibility() == View.GONE);
    }

    @Test
    public void nameIsChanged() {
        UserPat pat = MMineTests.login("13900000102");
        // arg0 "1" edits the name; the patient record travels as the bean extra.
        Intent intent = new Intent().putExtra("bean", pat.patRecord).putExtra("arg0", "1");
        MAccountUserUpdateActivity activity = Robolectric.buildActivity(MAccountUserUpdateActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(mmine.R.id.pat_info_et)).setText("李四");
        activity.findViewById(res.R.id.bar_right_tv).performClick();
        Session.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("李四", user().patName);
        // The new name reaches both patName and the record's commpatName, as well as the account
        // row.
        assertEquals("李四", user().patRecord.commpatName);
        assertEquals("李四", Session.backend().state().accounts.get("13900000102").path("patName").asText());
    }

    @Test
    public void wrongIdNumberIsRefused() {
        UserPat pat = MMineTests.login("13900000103");
        // arg0 "2" edits the ID card number.
        Intent intent = new Intent().putExtra("bean", pat.patRecord).putExtra("arg0", "2");
        MAccountUserUpdateActivity activity = Robolectric.buildActivity(MAccountUserUpdateActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(mmine.R.id.pat_info_et)).setText("110105194912310021");
        // The number is refused synchronously with a toast, and the account keeps its previous ID
        // card number.
        activity.findViewById(res.R.id.bar_right_tv).performClick();

        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        assertEquals(MMineTests.IDCARD, Session.backend().state().accounts.get("13900000103").path("patIdcard").asText());
    }
}
