/*
 * Marker types for ad results: banner and native callbacks extend AdCallback, and the other
 * interfaces declare no members.
 */
package callback

import ads.core.AdCallback

/** What the ad managers in app.ads report to their callers. */
interface BannerCallback : AdCallback

interface NativeCallback : AdCallback

interface InterstitialCallback

interface RewardCallback

interface TransportStatus

interface LoadCallback<T>
