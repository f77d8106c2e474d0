package app.folder;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * Base for the folder dialogs so a show() that comes too late is ignored rather than crashing the
 * screen.
 */
public abstract class SafeDialogFragment extends DialogFragment {

    protected DismissListener dismissListener;

    // Showing after the state was saved throws; report failure instead of crashing.
    @Override
    public int show(FragmentTransaction transaction, String tag) {
        try {
            return super.show(transaction, tag);
        } catch (IllegalStateException e) {
            // Callers get -1 in place of a back stack id when the show was refused.
            return -1;
        }
    }

    public interface DismissListener {
        void onDismiss();
    }
}
