package musicplayer.audio.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fenvaro.musiclib.service.MusicService;

import app.artists.MusicListFragment;
import app.binding.MainBinding;
import app.display.ActionNames;
import app.display.CommonUtils;
import app.display.IntentUtils;
import app.home.HomeCallback;
import app.playback2.EqualizerSyncController;
import app.pager.HomePagerAdapter;
import library.fragments.LibraryFragmentFactory;
import musicplayer.audio.R;
import permission.PermissionHelper;

/**
 * The main screen: the home pager with the play bar below it. It starts the music service,
 * connects the play bar to the service's media session, and asks for the audio permission that
 * the library needs. It opens the song list of a library item over the pager.
 */
public class MainActivity extends AppCompatActivity implements HomeCallback, LibraryFragmentFactory,
        EqualizerSyncController.ControllerCallback, EqualizerSyncController.ReadyCallback {
    private MainBinding binding;
    private EqualizerSyncController mediaConnector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.viewPager.setAdapter(new HomePagerAdapter(this, this));
        binding.viewPager.setCurrentItem(HomePagerAdapter.Tab.Library.getCode(), false);
        startService(new Intent(this, MusicService.class));
        mediaConnector = new EqualizerSyncController(this, this, this);
        mediaConnector.connect();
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
    public void onMediaControllerChanged(MediaControllerCompat controller) {
        MediaControllerCompat.setMediaController(this, controller);
        binding.playControlBar.setMediaController(controller);
    }

    @Override
    public void onDetailBack() {
        binding.viewPager.setCurrentItem(HomePagerAdapter.Tab.Library.getCode());
    }

    @Override
    public Fragment newPlayFragment(String type, long id, String path, String name, boolean isShowPlayBottom) {
        MusicListFragment fragment = new MusicListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("musicType", type);
        bundle.putLong("libraryPlayId", id);
        bundle.putString("libraryFolderPath", path);
        bundle.putString("libraryName", name);
        bundle.putBoolean("isShowPlayBottom", isShowPlayBottom);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .add(R.id.root_frame, fragment, "DetailFragmentDialog").commit();
        return fragment;
    }

    @Override
    protected void onDestroy() {
        mediaConnector.disconnect();
        super.onDestroy();
    }
}
