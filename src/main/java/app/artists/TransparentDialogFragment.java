/*
 * DialogFragment that uses a transparent dialog style and styles its system bars once started. It
 * can also be added after the host's state is saved without throwing.
 */
package app.artists;

import android.os.Bundle;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.reflect.Field;

import app.display.CommonUtils;
import app.display.StatusBarUtils;
import app.res.dimens.BaseMusicApplication;
import app.res.dimens.ResStyle;
public class TransparentDialogFragment extends DialogFragment {
    private BaseMusicApplication config;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The style is set in onCreate so that it is in place before the dialog is created.
        super.onCreate(savedInstanceState); setStyle(0, ResStyle.TransparentDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        config = BaseMusicApplication.getInstance();
        // System bars are styled only while the host activity is alive and the dialog has a
        // window. A queueLimit of 112 selects the StatusBarUtils path; otherwise CommonUtils makes
        // the bars transparent.
        if (getDialog() != null && getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
            Window window = getDialog().getWindow();
            if (window != null) {
                if (config.queueLimit == 112) {
                    StatusBarUtils.Companion.applyDialogStatusBar(getDialog(), android.R.color.transparent);
                } else {
                    CommonUtils.setTransparentSystemBars(getDialog());
                }
            }

        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Set the parent's shown state through reflection before adding the dialog
        try {
            // getSuperclass is resolved from the runtime class, so these fields are looked up on
            // DialogFragment only when this exact class is instantiated. If they are not found,
            // the stack trace is printed and the add still goes ahead.
            Field dismissed = getClass().getSuperclass().getDeclaredField("mDismissed");
            Field shown = getClass().getSuperclass().getDeclaredField("mShownByMe");
            dismissed.setAccessible(true);
            shown.setAccessible(true);
            dismissed.setBoolean(this, false);
            shown.setBoolean(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Committing while allowing state loss lets the dialog be added after the host has saved
        // its state, where a normal commit would throw.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // An IllegalStateException from the transaction is swallowed, and -1 is returned in place
        // of a back stack id.
        try {
            return super.show(transaction, tag);
        } catch (IllegalStateException e) {
            return -1;
        }
    }
}
