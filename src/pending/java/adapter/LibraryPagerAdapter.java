/*
 * Supplies seven library pages to a pager, one fragment per tab, through the base class r_2, which
 * it builds with a FragmentManager. The constructor creates all seven fragments up front, and
 * getItem returns the same instance for a position on every call. tabTitles lists string resources
 * in the same order as the cases in getItem, so a page's title index matches its fragment.
 * getPageTitle resolves those resources through the stored Context.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.r_2;

import app.artists.AlbumsFragment;
import app.artists.ArtistsFragment;
import app.artists.BaseFragment;
import app.artists.FolderFragment;
import app.artists.GenreFragment;
import app.artists.PlaylistFragment;
import app.artists.RecentlyFragment;
import app.artists.TracksFragment;
import app.res.dimens.StringIds;

@Deprecated
public class LibraryPagerAdapter extends r_2 {

    private Context context;
    /**
     * Index i names the page that getItem returns for position i.
     */
    public final int[] tabTitles = new int[]{
            StringIds.tabRecent,
            StringIds.tabTracks,
            StringIds.tabArtists,
            StringIds.tabAlbums,
            StringIds.tabGenres,
            StringIds.tabFolders,
            StringIds.tabPlaylists
    };
    /**
     * Must equal the length of tabTitles and the number of cases in getItem, because getPageTitle
     * indexes tabTitles directly.
     */
    private final int pageCount = 7;
    private final String tag = "LibraryFragmentAdapter";
    /**
     * Each page has its own field so the instance made in the constructor is reused rather than
     * recreated.
     */
    private RecentlyFragment firstFragment = null;
    private TracksFragment secondFragment = null;
    private ArtistsFragment thirdFragment = null;
    private AlbumsFragment fourthFragment = null;
    private GenreFragment fifthFragment = null;
    private FolderFragment sixthFragment = null;
    private PlaylistFragment seventhFragment = null;

    public LibraryPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        if (null == firstFragment) {
            firstFragment = new RecentlyFragment();
            secondFragment = new TracksFragment();
            thirdFragment = new ArtistsFragment();
            fourthFragment = new AlbumsFragment();
            fifthFragment = new GenreFragment();
            sixthFragment = new FolderFragment();
            seventhFragment = new PlaylistFragment();
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to 6 match no case and return null.
        BaseFragment fragment = null;
        switch (position) {
            case 0:
                fragment = firstFragment;
                break;
            case 1:
                fragment = secondFragment;
                break;
            case 2:
                fragment = thirdFragment;
                break;
            case 3:
                fragment = fourthFragment;
                break;
            case 4:
                fragment = fifthFragment;
                break;
            case 5:
                fragment = sixthFragment;
                break;
            case 6:
                fragment = seventhFragment;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0 to 6 throws ArrayIndexOutOfBoundsException.
        return context.getString(tabTitles[position]);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Delegates unchanged to the base class.
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // pages are never torn down
    }
}
