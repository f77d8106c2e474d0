/*
 * Empty Fragment subclass that ArtistsFragment extends.
 */
package app.artists;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
