/*
 * Static lookups that ignore the given PanelHost, always returning Boolean.FALSE and null
 * respectively.
 */
package app.contract;

import androidx.fragment.app.Fragment;

public final class FragmentHelper {
    public static Boolean getEnabledFlag(PanelHost target) {
        return Boolean.FALSE;
    }

    public static Fragment getPanelFragment(PanelHost target) {
        return null;
    }
}
