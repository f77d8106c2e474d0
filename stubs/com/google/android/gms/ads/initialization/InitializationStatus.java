/* Stand-in for the Google Mobile Ads SDK (see MobileAds): the result of initialising it. */
package com.google.android.gms.ads.initialization;

/**
 * Empty, unlike the SDK's interface, which has getAdapterStatusMap().
 */
public interface InitializationStatus {
}
