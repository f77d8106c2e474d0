package app.ui

import androidx.fragment.app.DialogFragment

/**
 * Base for screens that show ads; extends DialogFragment without adding members.
 */
abstract class AdFragment : DialogFragment()
