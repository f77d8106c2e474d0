/*
 * Keeps one lazily created, lock-guarded SettingsHolder whose mutable enabled flag starts as true.
 */
package app.settings2

class SettingsHolder {
    var enabled: Boolean = true

    companion object {
        private val instance: Lazy<SettingsHolder> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SettingsHolder() }

        fun getInstance() = instance.value
    }
}
