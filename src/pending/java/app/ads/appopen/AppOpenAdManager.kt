/*
 * Builds an ad engine registry whose slots 0 to 3 hold engines made by the banner, interstitial,
 * native and video rule registries' factories. Type 4 is answered by one app-open engine held in
 * the companion, so every manager returns that same instance, while other types go to the base
 * lookup. Managers are obtained through createFactory().create(), since the constructor is private
 * and registration must follow construction.
 */
package app.ads.appopen

import android.app.Activity
import android.content.Context
import ads.AdsInitializer
import ads.appopen.AppOpenEngineRegistry
import ads.banner.BannerRuleRegistry
import ads.core.AdEngine
import ads.core.AdEngineRegistry
import ads.interstitial.InterstitialRuleRegistry
import ads.nativerules.NativeAdsRuleSet
import ads.video.AdsRuleRegistry
import com.fenvaro.promotion.ads.engine.IAppOpenAdsEngine
import app.ads.Releasable
import com.google.android.gms.ads.AdActivity

class AppOpenAdManager private constructor() : AdEngineRegistry() {

    override fun getAdId(): Int {
        return 4628
    }

    fun registerEngines() {
        engines.put(0, BannerRuleRegistry.createFactory().create())
        engines.put(1, InterstitialRuleRegistry.createFactory().create())
        engines.put(2, NativeAdsRuleSet.createFactory().create())
        engines.put(3, AdsRuleRegistry.createFactory().create())
    }

    override fun getExcludedActivities(): List<Class<out Activity>> {
        return mutableListOf<Class<out Activity>>(AdActivity::class.java)
    }

    override fun getEngine(type: Int): Releasable {
        if (type == 4) {
            return instance
        }
        return super.getEngine(type)
    }

    override fun initAdSdk(context: Context) {
        AdsInitializer.initialize(context)
    }

    companion object {
        /**
         * Created once, when the companion is first used; the cast throws at runtime if the
         * factory yields an engine of another type.
         */
        private val instance: IAppOpenAdsEngine = AppOpenEngineRegistry.createFactory().create() as IAppOpenAdsEngine

        @JvmStatic
        fun createFactory(): EngineFactory = EngineFactory()
    }

    class EngineFactory {
        fun create(): AdEngine {
            val manager = AppOpenAdManager()
            manager.registerEngines()
            return manager
        }
    }
}
