/*
 * Base for playlist dialogs: subclasses receive the Playlist through setItem and report outcomes
 * through an OnResultListener. show returns -1 instead of throwing when the transaction cannot be
 * committed, for example after the host has saved its state.
 */
package dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import model.Playlist;

public abstract class BaseDialogFragment extends DialogFragment {
    protected OnResultListener resultListener;

    public abstract void setItem(Playlist item);

    public void setResultListener(OnResultListener listener) {
        resultListener = listener;
    }

    public interface OnResultListener {
        void onDeleted();
        void onFailed(String msg);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        try {
            return super.show(transaction, tag);
        } catch (IllegalStateException ignore) {
            return -1;
        }
    }
}
