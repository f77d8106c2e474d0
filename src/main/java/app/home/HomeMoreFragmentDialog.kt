package app.home
// TEMPORARY (not to commit): replaced by the helper's class
class HomeMoreFragmentDialog : androidx.fragment.app.DialogFragment() { fun setOnDeleteListener(l: () -> Unit) {} }
