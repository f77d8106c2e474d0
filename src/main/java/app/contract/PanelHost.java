/*
 * Contract for an object exposing panel visibility, a hide action, panel state and a Fragment.
 */
package app.contract;

import androidx.fragment.app.Fragment;

public interface PanelHost {
    boolean isPanelVisible();
    void hidePanel();
    Boolean getPanelState();
    Fragment getFragment();
}
