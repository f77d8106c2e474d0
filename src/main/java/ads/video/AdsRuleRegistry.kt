/*
 * Builds a registry holding one DefaultVideoAdsRule, stored in handlers under its maxCount;
 * Factory.create constructs it and runs registerRules before returning it as a Releasable.
 */
package ads.video

import app.ads.AdRegistry
import app.ads.Releasable

/**
 * 广告规则注册表
 *
 */
class AdsRuleRegistry private constructor() : AdRegistry() {

    fun registerRules() {
        DefaultVideoAdsRule().apply {
            handlers[maxCount] = this
        }
    }

    class Factory {
        fun create(): Releasable {
            val registry = AdsRuleRegistry()
            registry.registerRules()
            return registry
        }
    }

    companion object {
        fun createFactory(): Factory = Factory()
    }
}
