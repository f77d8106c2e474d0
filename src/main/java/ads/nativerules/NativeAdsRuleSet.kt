/*
 * Builds the registry of native ad rules. The constructor is private, so instances come only from
 * RuleSetFactory.create, which constructs the set and runs registerRules before returning it as a
 * Releasable.
 */
package ads.nativerules

import app.ads.NativeAdManager
import app.ads.Releasable

class NativeAdsRuleSet private constructor() : NativeAdManager() {
    /**
     * Stores eight rule instances in handlers, keyed by each rule's getRuleId; if two rules shared
     * an id, only the later one would be kept.
     */
    fun registerRules() {
        val medium1 = Medium1NativeAdsRule()
        handlers.put(medium1.getRuleId(), medium1)
        val medium2 = Medium2NativeAdsRule()
        handlers.put(medium2.getRuleId(), medium2)
        val details = DetailsNativeAdsRule()
        handlers.put(details.getRuleId(), details)
        val small = SmallNativeAdsRule()
        handlers.put(small.getRuleId(), small)
        val banner = BannerNativeAdsRule()
        handlers.put(banner.getRuleId(), banner)
        val exit = ExitNativeAdsRule()
        handlers.put(exit.getRuleId(), exit)
        val load = LoadNativeAdsRule()
        handlers.put(load.getRuleId(), load)
        val fullscreen = FullscreenNativeAdsRule()
        handlers.put(fullscreen.getRuleId(), fullscreen)
    }

    class RuleSetFactory {
        fun create(): Releasable {
            val ruleSet = NativeAdsRuleSet()
            ruleSet.registerRules()
            return ruleSet
        }
    }

    companion object RuleCompanion {
        fun factory(): RuleSetFactory {
            return RuleSetFactory()
        }
    }
}
