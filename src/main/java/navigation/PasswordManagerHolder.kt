/*
 * One process-wide, replaceable Provider slot. getProvider returns null until setProvider runs, or
 * after setProvider(null), and getPasswordManager may itself return null, so callers check both.
 */
package navigation

/** Holds the provider of the private folder's lock, set by the app that has one. */
object PasswordManagerHolder {
    interface Provider {
        fun getPasswordManager(): PasswordManager?
    }

    private var provider: Provider? = null

    fun setProvider(provider: Provider?) {
        this.provider = provider
    }

    fun getProvider(): Provider? = provider
}
