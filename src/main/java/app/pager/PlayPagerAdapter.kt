/*
 * Supplies two pages to a ViewPager2 hosted by an activity: a PlaylistFragment at 0 and a
 * LyricFragment at 1, with titleResIds giving their titles in the same order. createFragment keeps
 * the latest created instances in fields. Callers get the live fragments through the find methods,
 * which look them up by ViewPager2's position tags in the activity's fragment manager.
 */
package app.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.favorite.LyricFragment
import app.home.PlaylistFragment
import musicplayer.audio.R

/** The now-playing screen's pages: the play queue (the queue list as a page) and the lyric. */
class PlayPagerAdapter(private val fragment: FragmentActivity) : FragmentStateAdapter(fragment) {
    companion object {
        /**
         * Positions are 0 for the queue and 1 for lyrics.
         */
        val titleResIds = intArrayOf(R.string.songs, R.string.lyric)
    }

    private lateinit var firstFragment: PlaylistFragment
    private lateinit var secondFragment: LyricFragment

    private val tag = "PlayAdapter"
    /**
     * Fixed by hand, so it must match titleResIds.size if a page is added.
     */
    private val pageCount = 2

    override fun createFragment(position: Int): Fragment {

        return when (position) {
            0 -> {
                // Each call makes a fresh fragment and the field holds only the latest one;
                // positions past 1 get an empty Fragment.
                firstFragment = PlaylistFragment()
                firstFragment
            }
            1 -> {
                secondFragment = LyricFragment()
                secondFragment
            }
            else -> Fragment()
        }
    }

    /**
     * Returns null when the page has not been created yet, or when the manager throws
     * IllegalStateException, which is printed.
     */
    fun findSecondFragment():LyricFragment?{
        try{
            // "f1" is the position-1 tag given by ViewPager2, found through the activity's manager
            // because this adapter is hosted by an activity.
            return fragment.supportFragmentManager.findFragmentByTag("f1") as LyricFragment?
        }catch (e:java.lang.IllegalStateException){
            e.printStackTrace()
        }
        return null
    }
    fun findFirstFragment():PlaylistFragment?{
        try{
            return fragment.supportFragmentManager.findFragmentByTag("f0") as PlaylistFragment?
        }catch (e:java.lang.IllegalStateException){
            e.printStackTrace()
        }
        return null
    }

    override fun getItemCount(): Int = pageCount
}
