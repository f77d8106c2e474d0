package app.favorite

import androidx.fragment.app.Fragment
import musicplayer.audio.R

/** The now-playing screen's lyric page; until the lyric view joins, it shows the "no lyric" state. */
class LyricFragment : Fragment(R.layout.fragment_lyric)
