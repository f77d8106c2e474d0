package app.fragment;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

public abstract class BaseDialogFragment extends DialogFragment {

    protected OnFinishListener listener;

    // Returns -1 instead of crashing when the state no longer allows showing the dialog.
    @Override
    public int show(FragmentTransaction transaction, String tag) {
        try {
            int i = super.show(transaction, tag);
            return i;
        } catch (IllegalStateException e) {
            return -1;
        }
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public interface OnFinishListener {
        public void onFinish();
    }

}
