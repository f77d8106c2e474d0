/*
 * Robolectric tests of the ads start-up and of the player screen's banner when no ad is served.
 */
package musicplayer.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import musicplayer.audio.activity.PlayActivity;

/** The ads through the Google Mobile Ads stand-in, which answers every request "no fill". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AdsTest {

    @Test
    public void applicationStartsTheAdsInitializer() {
        // Getting the application makes sure it has been created before the initialisation status
        // is checked.
        RuntimeEnvironment.getApplication();
        assertNotNull(MobileAds.getInitializationStatus());
    }

    @Test
    public void playerBannerEndsInNoFillAndStaysHidden() {
        Application app = RuntimeEnvironment.getApplication();
        AppHost host = new AppHost(app);
        // The player screen binds to the media-browser services, so they are created before the
        // activity starts.
        host.offerBoundServices();
        PlayActivity player = Robolectric.buildActivity(PlayActivity.class, new Intent(app, PlayActivity.class)).setup().get();
        // The banner view is the ad container's first child.
        ViewGroup banner = (ViewGroup) ((ViewGroup) player.findViewById(R.id.ad_container)).getChildAt(0);
        // Settling lets the ad requests and their failure callbacks run before the logs are
        // counted.
        host.settle();
        // the primary, secondary and tertiary ad units were each asked, and each answered no fill
        assertEquals(3, ShadowLog.getLogsForTag("AdaptiveBannerAdsRule").stream()
                .filter(log -> log.msg.contains("\"Code\": 3")).count());
        // After every ad unit fails, the banner is hidden and holds no ad view.
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
    }
}
