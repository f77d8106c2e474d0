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

    /** The actions of an artist's or album's menu, each with the item's id. */
    public interface ActionListener {
        void onPlay(long id);

        void onAddToQueue(long id);

        void onAddToPlaylist(long id);

        void onDelete(long id);

        void onRemove(long id);
    }

    protected ActionListener actionListener;

    public void setListener(ActionListener listener) {
        this.actionListener = listener;
    }

    public interface OnFinishListener {
        public void onFinish();
    }

}
