/* Stand-in for the Google Mobile Ads SDK (see MobileAds): the sound of an ad's video. */
package com.google.android.gms.ads;

public final class VideoController {
    private boolean muted;

    /**
     * This only stores the flag; the SDK mutes the video's sound.
     */
    public void mute(boolean muted) {
        this.muted = muted;
    }
}
