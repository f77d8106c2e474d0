package equalizer
// TEMPORARY (not to commit): replaced by the helper's class
object EqualizerLauncher { @JvmStatic fun start(c: android.content.Context, b: Boolean) {} }
