package app.ui

import androidx.fragment.app.d_2

/**
 * Base for screens that show ads; extends d_2 without adding members.
 */
abstract class AdFragment : d_2()
