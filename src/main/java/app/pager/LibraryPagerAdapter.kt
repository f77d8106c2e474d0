/*
 * Supplies the four library sub-pages (songs, artists, albums, genres) to a ViewPager2 hosted
 * inside a parent fragment. The page count comes from titleResIds, and createFragment builds a new
 * fragment per position. The artist, album and genre pages receive the shared
 * LibraryFragmentFactory through chained setters. FragmentStateAdapter adds its pages to the
 * parent's childFragmentManager, so the find methods look them up there by tag instead of relying
 * on the fields.
 */
package app.pager

import musicplayer.audio.R
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.artists.AlbumsFragment
import app.artists.ArtistsFragment
import app.artists.GenreFragment
import app.artists.TracksFragment
import library.fragments.LibraryFragmentFactory

class LibraryPagerAdapter(private val fragment: Fragment,private val secondaryCallBack: LibraryFragmentFactory) : FragmentStateAdapter(fragment) {
    companion object {
        /**
         * The order here must match the positions in createFragment, and its size is the page
         * count.
         */
        val titleResIds = intArrayOf(R.string.songs, R.string.artists, R.string.albums, R.string.genres)
    }

    private lateinit var songsFragment: TracksFragment
    private lateinit var mArtistsFragment: ArtistsFragment
    private lateinit var mAlbumsFragment: AlbumsFragment
    private lateinit var mGenreFragment: GenreFragment

    private val tag = "LibraryFragmentAdapter"
    private val pageCount = titleResIds.size

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                songsFragment = TracksFragment()
                songsFragment
            }
            1 -> {
                mArtistsFragment = ArtistsFragment().setListener(secondaryCallBack)
                mArtistsFragment
            }
            2 -> {
                mAlbumsFragment = AlbumsFragment().setCallback(secondaryCallBack)
                mAlbumsFragment
            }
            3 -> {
                mGenreFragment = GenreFragment().setListener(secondaryCallBack)
                mGenreFragment
            }
            else -> Fragment()
        }
    }

    fun findAlbumsFragment():AlbumsFragment?{
        try{
            // Tags "f1" to "f3" follow FragmentStateAdapter's "f" plus item id scheme, with the
            // default ids equal to positions. A page that is not attached yields null.
            return fragment.childFragmentManager.findFragmentByTag("f2") as AlbumsFragment?
        }catch (e:java.lang.IllegalStateException){
            e.printStackTrace()
        }
        return null
    }
    fun findArtistsFragment():ArtistsFragment?{
        try{
            return fragment.childFragmentManager.findFragmentByTag("f1") as ArtistsFragment?
        }catch (e:java.lang.IllegalStateException){
            e.printStackTrace()
        }
        return null
    }
    fun findGenreFragment():GenreFragment?{
        try{
            return fragment.childFragmentManager.findFragmentByTag("f3") as GenreFragment?
        }catch (e:java.lang.IllegalStateException){
            e.printStackTrace()
        }
        return null
    }
    override fun getItemCount(): Int = pageCount
}
