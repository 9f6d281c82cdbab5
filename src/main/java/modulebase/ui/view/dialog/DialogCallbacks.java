package modulebase.ui.view.dialog;

/**
 * The callback of the module's dialogs.
 */
public class DialogCallbacks {

    public interface DialogCallback {
        /**
         * @param taskId   the dialog's task (0 unless the dialog has one)
         * @param position 1 the left button, 2 the right (or only) button
         */
        void onDialogBack(int taskId, int position, String... backTag);
    }
}
