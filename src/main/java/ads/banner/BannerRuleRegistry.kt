/*
 * Builds the banner manager and stores its five rules in handlers under ids 200 to 204. The
 * constructor is private, so instances come only from RegistryFactory.createRegistry, which
 * registers the rules before returning the manager.
 */
package ads.banner

import app.ads.BannerAdManager
import app.ads.Releasable

class BannerRuleRegistry private constructor() : BannerAdManager() {

    companion object {
        fun newFactory() = RegistryFactory()
    }

    fun registerRules() {
        handlers.put(200, AdaptiveBannerAdsRule())
        handlers.put(201, MediumRectangleBannerAdsRule())
        handlers.put(202, LargeBannerAdsRule())
        handlers.put(203, ExitBannerAdsRule())
        handlers.put(204, ExitLargeBannerAdsRule())
    }

    class RegistryFactory {

        fun createRegistry(): Releasable {
            val registry = BannerRuleRegistry()
            registry.registerRules()
            return registry
        }
    }
}
