/*
 * Robolectric tests of doctor search, which fires from the keyboard's search action rather than on
 * typing. A hit fills the MDocQueryDocAdapter and appends the keyword to the DataCache search
 * history. Blank input shows a toast before any request is made.
 */
package dranodor.ui.activity.doc;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import backend.Session;
import dranodor.R;
import dranodor.ui.adapter.query.MDocQueryDocAdapter;

import java.util.List;

import modulebase.utils.other.DataCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Search doctors by name, keeping the search history; an empty search says what to type. */
@RunWith(RobolectricTestRunner.class)
public class MDocSearchActivityTest {

    @Test
    public void searchesByNameAndKeepsHistory() {
        Session.backend();
        MDocSearchActivity activity = Robolectric.buildActivity(MDocSearchActivity.class).setup().get();
        EditText keyword = activity.findViewById(R.id.compile_et);
        RecyclerView docs = activity.findViewById(R.id.doc_list_rv);

        keyword.setText("王芳");
        // Calling onEditorAction with the search action stands in for the keyboard key. Setting
        // the text alone does not search.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Session.await(() -> docs.getAdapter().getItemCount() == 1);

        assertEquals("王芳", ((MDocQueryDocAdapter) docs.getAdapter()).getItem(0).docName);
        // The newest keyword is at the end of the history, so the last element is checked instead
        // of a fixed index.
        List<String> history = DataCache.get(DataCache.DOC_SEARCH_HISTORY);
        assertEquals("王芳", history.get(history.size() - 1));
    }

    @Test
    public void emptySearchIsRefused() {
        Session.backend();
        MDocSearchActivity activity = Robolectric.buildActivity(MDocSearchActivity.class).setup().get();
        EditText keyword = activity.findViewById(R.id.compile_et);

        // Spaces alone count as empty, which suggests the keyword is trimmed before the check.
        keyword.setText("  ");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // The toast is read without waiting, so the refusal happens in the same call and without a
        // backend answer.
        assertEquals("请输入您想要搜索的内容", ShadowToast.getTextOfLatestToast());
    }
}
