/*
 * Supplies the home screen's ViewPager2 pages from an activity, one page per Tab entry, with the
 * position matching each entry's code. createFragment builds a LibraryFragment for the library
 * tab, a bare placeholder for position zero, and a HomeDetailFragment for each of the remaining
 * four tabs. Each HomeDetailFragment is configured through a Bundle holding a localized title and
 * an integer type. Other code reaches the live library page through findLibraryFragment, which
 * asks the activity's fragment manager for the tag that FragmentStateAdapter assigns.
 */
package app.pager

import musicplayer.audio.R
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.favorite.HomeDetailFragment
import musicplayer.audio.activity.LibraryFragment

internal class HomePagerAdapter(private val context: Context,private val fragment: FragmentActivity) : FragmentStateAdapter(fragment) {
    private var libraryFragment: LibraryFragment? = null
    private lateinit var folderFragment: HomeDetailFragment
    private lateinit var favoriteFragment: HomeDetailFragment
    private lateinit var recentlyFragment: HomeDetailFragment
    private lateinit var listeningFragment: HomeDetailFragment
    /**
     * 设置播放列表参数
     */
    private fun setPlaylistArguments(detailFragment: HomeDetailFragment, name: String, type:Int) {
        val bundle = Bundle()
        bundle.putString("homePlaylistName", name)
        bundle.putInt("homePlaylistType", type)
        detailFragment.arguments = bundle
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            Tab.NULL.code -> {
                return Fragment()
            }
            Tab.Library.code -> {
                libraryFragment = LibraryFragment()
                return libraryFragment!!
            }
            Tab.Folder.code -> {
                folderFragment = HomeDetailFragment()
                // Titles are read from resources when the page is created, so they follow the
                // locale in effect at that moment.
                setPlaylistArguments(folderFragment,context.resources.getString(R.string.folder),5)
                return folderFragment
            }
            Tab.Favorites.code -> {
                favoriteFragment = HomeDetailFragment()
                setPlaylistArguments(favoriteFragment,context.resources.getString(R.string.favorites),7)
                return favoriteFragment
            }
            Tab.Recent.code -> {
                recentlyFragment = HomeDetailFragment()
                setPlaylistArguments(recentlyFragment,context.resources.getString(R.string.recent),0)
                return recentlyFragment
            }
            Tab.Listening.code -> {
                listeningFragment = HomeDetailFragment()
                setPlaylistArguments(listeningFragment,context.resources.getString(R.string.my_listening_list),9)
                return listeningFragment
            }
            else -> Fragment()
        }
    }

    fun findLibraryFragment():LibraryFragment?{
        try{
            // FragmentStateAdapter tags pages "f" plus the item id, and with ids equal to
            // positions this resolves to "f1". A missing page gives null, and an
            // IllegalStateException is printed and also ends in null.
            return fragment.supportFragmentManager.findFragmentByTag("f${Tab.Library.code}") as LibraryFragment?
        }catch (e:java.lang.IllegalStateException){
            e.printStackTrace()
        }
        return null
    }

    override fun getItemCount(): Int {
        return Tab.values().size
    }

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    /**
     * Codes run 0 to 5 and double as page positions, so reordering or inserting entries shifts
     * both createFragment and the library tag.
     */
    enum class Tab(val code:Int) {
        NULL(0),Library(1), Folder(2), Favorites(3), Recent(4), Listening(5);
    }
}
