/*
 * Reports a feature switch whose isEnabled always returns true.
 */
package app.display

class FeatureToggle {

    companion object {
        @JvmStatic
        fun isEnabled(): Boolean {
            return true

        }
    }
}
