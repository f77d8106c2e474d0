/*
 * Builds the library page: a ViewPager2 holding LibraryPagerAdapter's tab pages, joined to a
 * TabLayout whose labels come from the adapter's title list. The host activity is handed to the
 * adapter as the factory for each item's song list.
 */
package musicplayer.audio.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.pager.LibraryPagerAdapter;
import library.fragments.LibraryFragmentFactory;
import musicplayer.audio.R;

/**
 * The library home page: songs, artists, albums and genres in tabs. Artist, album and genre
 * pages open an item's songs through the host activity's LibraryFragmentFactory.
 */
public class LibraryFragment extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_library, container, false);
        ViewPager2 pager = view.findViewById(R.id.viewPager);
        TabLayout tabs = view.findViewById(R.id.tabLayout);
        // The host must implement LibraryFragmentFactory; any other activity throws
        // ClassCastException here.
        pager.setAdapter(new LibraryPagerAdapter(this, (LibraryFragmentFactory) requireActivity()));
        // Tab labels are looked up by position, so the title array needs an entry for every page.
        new TabLayoutMediator(tabs, pager, (tab, position) ->
                tab.setText(LibraryPagerAdapter.Companion.getTitleResIds()[position])).attach();
        return view;
    }
}
