/*
 * Concrete video rule whose maxCount of 400 is its handlers key in AdsRuleRegistry.
 */
package ads.video

class DefaultVideoAdsRule : VideoAdsRule() {

    val maxCount = 400
}
