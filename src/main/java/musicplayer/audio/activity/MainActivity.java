/*
 * Hosts the home pager, the drawer and the play bar, and lays detail pages over root_frame.
 * onCreate starts the music service, connects EqualizerSyncController, checks the audio permission
 * and wires the drawer. The media controller reaches the play bar through
 * onMediaControllerChanged. loadPlaylists rebuilds the drawer's playlist box whenever a dialog, a
 * song list or a playlist broadcast reports a change. The broadcast receiver lives from bindDrawer
 * to onDestroy, and song lists open through newPlayFragment, which the library pages also reach as
 * LibraryFragmentFactory.
 */
package musicplayer.audio.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvaro.musiclib.service.MusicService;
import com.fenvaro.musiclib.view.dialog.CreatePlaylistDialog;
import com.fenvaro.musiclib.view.dialog.InputDialog;
import com.fenvaro.musiclib.view.dialog.OperatingFragmentDialog;

import java.util.ArrayList;
import java.util.List;

import adapter.GroupedTrackAdapter;
import app.artists.SearchDialog;
import app.artists.SettingsActivity;

import app.artists.MusicListFragment;
import app.binding.MainBinding;
import app.display.ActionNames;
import app.display.AudioRepository;
import app.display.CommonUtils;
import app.display.IntentUtils;
import app.favorite.HomeDetailFragment;
import app.home.HomeCallback;
import app.playback2.EqualizerSyncController;
import app.pager.HomePagerAdapter;
import app.res.dimens.BaseMusicApplication;
import app.res.dimens.ResColor;
import artwork.ArtworkManager;
import dialog.BaseDialogFragment;
import dialog.SongOptionsDialog;
import library.fragments.LibraryFragmentFactory;
import model.Playlist;
import musicplayer.audio.R;
import permission.PermissionHelper;
import selection.SongSelection;

/**
 * The main screen: the home pager with the play bar below it. It starts the music service,
 * connects the play bar to the service's media session, and asks for the audio permission that
 * the library needs. It opens the song list of a library item over the pager. The drawer's rows
 * move the pager, its playlist box lists the playlists (favourites first); the header opens the
 * search screen, the settings and the batch dialog over the library's songs. The lists' go-to-player action
 * opens the now-playing screen.
 */
public class MainActivity extends AppCompatActivity implements HomeCallback, LibraryFragmentFactory,
        EqualizerSyncController.ControllerCallback, EqualizerSyncController.ReadyCallback {
    /**
     * The inflated view binding; every view access goes through it once onCreate has run.
     */
    private MainBinding binding;
    /**
     * Connected in onCreate and disconnected in onDestroy.
     */
    private EqualizerSyncController mediaConnector;
    /**
     * Kept in the same order as the drawer rows, so an adapter position indexes it directly;
     * loadPlaylists refills it in place.
     */
    private final List<Playlist> playlists = new ArrayList<>();
    /** The drawer's playlist rows: a tap opens the playlist's songs, the more button its menu. */
    private final GroupedTrackAdapter.SectionListener drawerListener = new GroupedTrackAdapter.SectionListener() {
        @Override
        public void onItemClick(int position) {
            // The row position indexes the list the current adapter was built from, so the two
            // must be filled together.
            Playlist playlist = playlists.get(position);
            // Row 0 is favourites and opens with its own type. newPlayFragment here always returns
            // a MusicListFragment, so the cast holds.
            MusicListFragment songs = (MusicListFragment) newPlayFragment(position == 0 ? "favorite_music" : "playlist_music",
                    playlist.getId(), "", playlist.getName(), false);
            // commit only schedules the add, so these setters run before the fragment's views are
            // created.
            songs.setPlaylistInfo(playlist);
            // Releasing or editing the playlist in its song list rebuilds the drawer so that the
            // box shows the change.
            songs.setPlaylistListener(new MusicListFragment.PlaylistListener() {
                @Override
                public void onPlaylistReleased() {
                    loadPlaylists();
                }

                @Override
                public void onPlaylistUpdated() {
                    loadPlaylists();
                }
            });
        }

        @Override
        public void onMoreClick(int position) {
            SongOptionsDialog dialog = new SongOptionsDialog();
            dialog.setItem(playlists.get(position));
            // Deletion and failure both reload the box from the repository.
            dialog.setResultListener(new BaseDialogFragment.OnResultListener() {
                @Override
                public void onDeleted() {
                    loadPlaylists();
                }

                @Override
                public void onFailed(String name) {
                    loadPlaylists();
                }
            });
            dialog.show(getSupportFragmentManager(), "PlaylistMoreFragmentDialog");
        }
    };
    /**
     * One receiver handles the three actions registered in bindDrawer. The go-to-player action
     * opens the application's player activity; both playlist actions reload the box.
     */
    private final BroadcastReceiver playlistReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ActionNames.getOrCreate(context).getGoToPlayActivityAction().equals(intent.getAction())) {
                startActivity(new Intent(context, BaseMusicApplication.getInstance().getPlayerActivityClass()));
            } else {
                loadPlaylists();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.viewPager.setAdapter(new HomePagerAdapter(this, this));
        // The pager opens on the Library tab and jumps there without the page animation.
        binding.viewPager.setCurrentItem(HomePagerAdapter.Tab.Library.getCode(), false);
        // The service is started, not just bound, so it keeps running beyond this activity until
        // it is stopped.
        startService(new Intent(this, MusicService.class));
        // The activity passes itself as the context and as both callback types it implements.
        mediaConnector = new EqualizerSyncController(this, this, this);
        mediaConnector.connect();
        // The permission view stays visible until access is granted, either through
        // requestPermission's callback or through onRequestPermissionsResult.
        boolean granted = CommonUtils.hasPermission(this);
        binding.permissionView.setVisibility(granted ? View.GONE : View.VISIBLE);
        if (!granted) PermissionHelper.requestPermission(this, () -> binding.permissionView.setVisibility(View.GONE));
        bindDrawer();
    }

    private void bindDrawer() {
        // Each row's Tab argument, not its view name, decides the page it opens, and every tap
        // also closes the drawer.
        showPageOnClick(binding.headerLayout, HomePagerAdapter.Tab.Library);
        showPageOnClick(binding.containerLayout, HomePagerAdapter.Tab.Favorites);
        showPageOnClick(binding.bottomLayout, HomePagerAdapter.Tab.Folder);
        showPageOnClick(binding.contentLayout, HomePagerAdapter.Tab.Recent);
        showPageOnClick(binding.topLayout, HomePagerAdapter.Tab.Listening);
        // The layout manager is set once here; loadPlaylists only swaps adapters.
        binding.recyclerList.setLayoutManager(new LinearLayoutManager(this));
        binding.iconMenu.setOnClickListener(v -> {
            InputDialog dialog = new CreatePlaylistDialog(this, ResColor.n);
            // Any created playlist reloads the box; the entered name itself is not used here.
            dialog.setListener(name -> loadPlaylists());
            dialog.show();
        });
        binding.linearLeft.setOnClickListener(v -> {
            // The playlists page is added over root_frame under the tag "PlaylistsPage", which
            // onDetailBack looks up to remove it.
            HomeDetailFragment page = new HomeDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putString("homePlaylistName", getString(R.string.playlists));
            bundle.putInt("homePlaylistType", 6);
            page.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.root_frame, page, "PlaylistsPage").commit();
        });
        binding.iconBack.setOnClickListener(v -> new SearchDialog().show(getSupportFragmentManager(), "SearchFragmentDialog"));
        binding.iconSearch.setOnClickListener(v -> startActivity(new Intent(this, SettingsActivity.class)));
        binding.iconShuffle.setOnClickListener(v -> {
            // The batch dialog gets every library song from ArtworkManager, wrapped in a
            // SongSelection.
            SongSelection selection = new SongSelection();
            selection.setMusicList(ArtworkManager.getSongsList(this));
            OperatingFragmentDialog dialog = new OperatingFragmentDialog();
            dialog.setMusicList(selection, "track", false);
            Bundle bundle = new Bundle();
            bundle.putBoolean("deleteOperating", false);
            bundle.putInt("clickPosition", -1);
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "OperatingFragmentDialog");
        });
        // Registered here once per onCreate and unregistered in onDestroy.
        IntentFilter filter = new IntentFilter(ActionNames.getOrCreate(this).getUpdatePlaylistAction());
        filter.addAction(ActionNames.getOrCreate(this).getUpdateFavoriteListAction());
        filter.addAction(ActionNames.getOrCreate(this).getGoToPlayActivityAction());
        registerReceiver(playlistReceiver, filter);
        loadPlaylists();
    }

    private void showPageOnClick(View row, HomePagerAdapter.Tab tab) {
        row.setOnClickListener(v -> {
            binding.viewPager.setCurrentItem(tab.getCode(), false);
            binding.drawerLayout.closeDrawers();
        });
    }

    private void loadPlaylists() {
        // Cleared and refilled in place; drawerListener indexes this final field.
        playlists.clear();
        playlists.addAll(AudioRepository.getPlaylists(this));
        binding.nameText.setText(getString(R.string.playlists_count, playlists.size()));
        // the adapter copies the list it is given, so each load gets a new one
        GroupedTrackAdapter adapter = new GroupedTrackAdapter(this, playlists);
        adapter.setListener(drawerListener);
        binding.recyclerList.setAdapter(adapter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the audio request code counts, and only its first result is checked.
        if (requestCode == PermissionHelper.REQUEST_AUDIO && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            binding.permissionView.setVisibility(View.GONE);
            // the service waits for this to load the library
            sendBroadcast(IntentUtils.createActionIntent(this, ActionNames.getOrCreate(this).getApplePermissionSucceedAction()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to ArtworkManager without filtering.
        ArtworkManager.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onMediaControllerChanged(MediaControllerCompat controller) {
        // Attaching the controller to the activity lets MediaControllerCompat.getMediaController
        // find it from this activity and its fragments; the play bar gets the same controller.
        MediaControllerCompat.setMediaController(this, controller);
        binding.playControlBar.setMediaController(controller);
    }

    @Override
    public void onDetailBack() {
        // Back from a detail page closes the playlists page when it is open; otherwise it returns
        // the pager to Library, this time with the page animation.
        Fragment playlistsPage = getSupportFragmentManager().findFragmentByTag("PlaylistsPage");
        if (playlistsPage != null) {
            getSupportFragmentManager().beginTransaction().remove(playlistsPage).commit();
        } else {
            binding.viewPager.setCurrentItem(HomePagerAdapter.Tab.Library.getCode());
        }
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
        // Pairs with registerReceiver in bindDrawer and with connect in onCreate; both are undone
        // before super.onDestroy.
        unregisterReceiver(playlistReceiver);
        mediaConnector.disconnect();
        super.onDestroy();
    }
}
