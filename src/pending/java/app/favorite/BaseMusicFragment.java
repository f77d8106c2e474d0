/*
 * A DialogFragment base that applies a style in onCreate. Its onStart changes the status bar only
 * when queueLimit equals 112 and Z() and its window are non-null.
 */
package app.favorite;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.f_2;
import androidx.fragment.app.DialogFragment;

import app.display.CommonUtils;
import app.display.StatusBarUtils;
import app.res.dimens.BaseMusicApplication;

public class BaseMusicFragment extends DialogFragment {

    private BaseMusicApplication settings;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m0(STYLE_NORMAL, 2131951919);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Settings are fetched again on every start, just before queueLimit is read.
        settings = BaseMusicApplication.getInstance();
        if (Z() != null && Z().getWindow() != null) {
            // Set status bar transparent
            if (settings.queueLimit == 112) {
                // f_2.o() picks between coloring the status bar transparent and making all system
                // bars transparent.
                if (1 == f_2.o()) {
                    StatusBarUtils.Companion.setStatusBarColor(Z(), android.R.color.transparent);
                } else {
                    CommonUtils.setTransparentSystemBars(Z());
                }
            }
        }
    }
}
