package musicplayer.audio.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.fenvaro.musiclib.service.MusicService;

import app.binding.MainBinding;
import app.display.ActionNames;
import app.display.CommonUtils;
import app.display.IntentUtils;
import permission.PermissionHelper;

/**
 * The main screen: the home pager with the play bar below it. It starts the music service,
 * connects the play bar to the service's media session, and asks for the audio permission that
 * the library needs.
 */
public class MainActivity extends AppCompatActivity {
    private MainBinding binding;
    private MediaBrowserCompat mediaBrowser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        startService(new Intent(this, MusicService.class));
        mediaBrowser = new MediaBrowserCompat(this, new ComponentName(this, MusicService.class),
                new MediaBrowserCompat.ConnectionCallback() {
                    @Override
                    public void onConnected() {
                        MediaControllerCompat controller = new MediaControllerCompat(MainActivity.this, mediaBrowser.getSessionToken());
                        MediaControllerCompat.setMediaController(MainActivity.this, controller);
                        binding.playControlBar.setMediaController(controller);
                    }
                }, null);
        mediaBrowser.connect();
        boolean granted = CommonUtils.hasPermission(this);
        binding.permissionView.setVisibility(granted ? View.GONE : View.VISIBLE);
        if (!granted) PermissionHelper.requestPermission(this, () -> binding.permissionView.setVisibility(View.GONE));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionHelper.REQUEST_AUDIO && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            binding.permissionView.setVisibility(View.GONE);
            // the service waits for this to load the library
            sendBroadcast(IntentUtils.createActionIntent(this, ActionNames.getOrCreate(this).getApplePermissionSucceedAction()));
        }
    }

    @Override
    protected void onDestroy() {
        mediaBrowser.disconnect();
        super.onDestroy();
    }
}
