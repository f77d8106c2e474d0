/*
 * Shows a home-screen detail page whose numeric type comes from the arguments and sets the title,
 * the child list placed in fl_load_view and which header buttons appear. The header's more button
 * opens a MorePopupWindow whose entries lead to a sort popup or a two-option view popup. Their
 * choices are saved per type through SortQueries or PrefsUtil, and then an update-list-view action
 * is broadcast. Child lists can open a MusicListFragment over the activity's root_frame through
 * newPlayFragment, which hides the play bar until that list calls onHidden. A media controller
 * connection is opened in onStart and closed in onStop, but its callbacks do nothing here.
 */
package app.favorite;

import musicplayer.audio.R;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fenvaro.musiclib.view.dialog.MorePopupWindow;
import com.fenvaro.musiclib.view.dialog.TrackMenuPopup;
import com.fenvaro.musiclib.view.dialog.TwoOptionPopup;

import app.artists.FolderFragment;
import app.artists.MusicListFragment;
import app.artists.PlaylistFragment;
import app.artists.RecentlyFragment;
import app.data.PrefsUtil;
import app.display.ActionNames;
import app.display.DeviceUtils;
import app.display.IntentUtils;
import logging.Logger;
import app.display.PrivacyUtils;
import app.display.SortQueries;
import app.home.HomeCallback;
import app.playback2.EqualizerSyncController;
import app.res.dimens.BaseMusicApplication;
import library.fragments.LibraryFragmentFactory;

/**
 * Passes itself to EqualizerSyncController twice, once as controller callback and once as ready
 * callback, so it must implement both interfaces even though every handler is empty.
 */
public class HomeDetailFragment extends Fragment implements LibraryFragmentFactory, View.OnClickListener,
        EqualizerSyncController.ControllerCallback,
        EqualizerSyncController.ReadyCallback {
    private final String logTag = "HomeDetailFragmentDialog";
    private ImageView backButton;
    private TextView titleView;
    private LinearLayout playBottom;
    private ImageView sortButton;
    private ImageView favoriteButton;

    private Fragment currentFragment;

    private EqualizerSyncController mediaConnector;

    /**
     * Type codes per setupFragment: 0 recent, 6 playlist, 7 favorite, 5 folder, 9 listening, and
     * any other value falls back to PlaylistFragment. The type also decides which sort keys and
     * view-mode preference the popups write, and it stays 0 when no arguments are given.
     */
    private int type = 0;

    private MorePopupWindow sortMenu;
    private BaseMusicApplication settings;

    private HomeCallback callback;

    /**
     * Must run after bindViews because it writes titleView, and before setupFragment, which reads
     * type. Without arguments the title is empty and type keeps 0, and a Bundle lacking
     * homePlaylistType also yields 0 from getInt.
     */
    private void loadArguments() {
        Bundle arguments = getArguments();
        String folderName = null;
        if (arguments != null) {
            folderName = arguments.getString("homePlaylistName");
            type = arguments.getInt("homePlaylistType");
            titleView.setText(folderName);
        } else titleView.setText("");
    }

    private void setupFragment() {

        // On a TV the more button is hidden for types 7, 0, 5 and 9, so there only the other types
        // can reach the sort menu.
        if (DeviceUtils.isTv(getContext())) {
            if (type == 7 || type == 0
                    || type == 5 || type == 9) {
                sortButton.setVisibility(View.GONE);
            }
        }
        settings = BaseMusicApplication.getInstance();
        // The menu is built with the current type, and onClick sets the type again through setMode
        // before each toggle.
        sortMenu = new MorePopupWindow(getActivity(), type, false);
        sortMenu.setListener(new MenuCallback());
        switch (type) {
            case 0:
                currentFragment = new RecentlyFragment();
                break;
            case 6:
                currentFragment = new PlaylistFragment();
                break;
            case 7:
                currentFragment = new FavoriteFragment();
                // Only the favorite type makes the iv_search button visible, and onClick forwards
                // its clicks to FavoriteFragment.onSearchClick.
                favoriteButton.setVisibility(View.VISIBLE);
                break;
            case 5:
                FolderFragment fragment = new FolderFragment();
                currentFragment = fragment;
                // The folder list gets this fragment, a LibraryFragmentFactory, as its listener.
                fragment.setListener(this);
                break;
            case 9:
                currentFragment = new ListeningFragment();
                break;
            default:
                currentFragment = new PlaylistFragment();
                break;

        }
        // replace, rather than add, removes any child already in fl_load_view before inserting the
        // new one.
        if (currentFragment != null)
            getChildFragmentManager().beginTransaction().replace(R.id.fl_load_view, currentFragment).commit();
    }

    private void bindViews(View view) {
        playBottom = view.findViewById(R.id.ll_play_bottom);
        backButton = view.findViewById(R.id.iv_back);
        titleView = view.findViewById(R.id.tv_title_name);
        sortButton = view.findViewById(R.id.iv_more);
        favoriteButton = view.findViewById(R.id.iv_search);

        backButton.setOnClickListener(this);
        sortButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
    }

    /**
     * Adds the new list on top of the activity's root_frame rather than this fragment's own
     * container, with a fade and stack animations. Returns null when the activity is gone or when
     * commit throws, for example IllegalStateException after the activity has saved its state, and
     * in that case the play bar is left as it was.
     */
    @Override
    public Fragment newPlayFragment(String type, long id, String path, String name, boolean IsPlayBottomShow) {
        //如果activity携带已死
        if (getActivity() == null) return null;
        Logger.trace("showFragment");
        MusicListFragment bottomDialogFragment = new MusicListFragment();
        //初始化一个切换布局
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.setCustomAnimations(R.anim.fragment_stack_up, R.anim.fragment_stack_down);
        Bundle bundle = new Bundle();
        bundle.putString("musicType", type);
        bundle.putLong("libraryPlayId", id);
        bundle.putString("libraryFolderPath", path);
        bundle.putString("libraryName", name);
        bundle.putBoolean("isShowPlayBottom", IsPlayBottomShow);
        bottomDialogFragment.setArguments(bundle);
        // The play bar hidden below is shown again only when the list calls onHidden.
        bottomDialogFragment.setMusicCallback(new MusicListFragment.MusicCallback() {
            @Override
            public void onHidden() {
                PrivacyUtils.setVisible(playBottom, true);
            }
        });
        ft.add(R.id.root_frame, bottomDialogFragment, "DetailFragmentDialog");
        try {
            ft.commit();
            // The bar is hidden only after commit succeeds, so a failed commit never leaves it
            // hidden without a list to restore it.
            PrivacyUtils.setVisible(playBottom, false);
            return bottomDialogFragment;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Hands the back action to the host and does nothing until onAttach has set callback.
     */
    public void notifyBack() {
        if (null != callback) {
            callback.onDetailBack();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context must implement HomeCallback, or this cast throws ClassCastException
        // during attach.
        callback = (HomeCallback) context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                notifyBack();
                break;
            case R.id.iv_more:
                // sortMenu stays null until setupFragment runs in onCreateView.
                if (sortMenu != null) {
                    sortMenu.setMode(type);
                    sortMenu.toggleAt(sortButton);
                }
                break;
            case R.id.iv_search:
                // onSearchClick is called only when the child is a FavoriteFragment, and for any
                // other child the click does nothing.
                if (currentFragment != null) {
                    if (currentFragment instanceof FavoriteFragment) {
                        ((FavoriteFragment) currentFragment).onSearchClick();
                    }
                }

                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The controller exists only if an activity was present here, which is why onStart and
        // onStop check it for null.
        if (getActivity() != null)
            mediaConnector = new EqualizerSyncController(getActivity(), this, this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: bindViews fills the view fields that the next two steps write to, and
        // loadArguments sets type before setupFragment reads it.
        View v = inflater.inflate(R.layout.fragment_home_detail, container, false);
        bindViews(v);
        loadArguments();
        setupFragment();
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mediaConnector != null) {
            // Connecting in onStart and disconnecting in onStop pairs each start with one stop.
            mediaConnector.connect();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mediaConnector != null) {
            mediaConnector.disconnect();
        }
    }

    /**
     * All six controller callbacks are empty, so connection and playback changes leave this screen
     * unchanged.
     */
    @Override
    public void onConnected() {

    }

    @Override
    public void onTrackChanged(MediaMetadataCompat metadata) {

    }

    @Override
    public void onMediaControllerChanged(MediaControllerCompat mediaController) {

    }

    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state) {

    }

    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata) {

    }

    @Override
    public void onDisconnected() {

    }

    /**
     * Both plain item clicks do nothing. The submenu and container entries each dismiss the more
     * menu first and then open a second popup anchored to the same sort button.
     */
    class MenuCallback implements MorePopupWindow.MoreMenuListener {

        @Override
        public void onFirstItemClick(TextView textView) {
        }

        @Override
        public void onSecondItemClick(TextView textView) {

        }

        @Override
        public void onSubmenuClick(RelativeLayout relativeLayout) {

            if (getActivity() == null) {
                return;
            }
            sortMenu.dismiss();
            // The track menu gets the current type, and SortListener treats its item callbacks as
            // sort choices.
            TrackMenuPopup trackMenuPopup = new TrackMenuPopup(getActivity(), type);
            trackMenuPopup.setListener(new SortListener());
            trackMenuPopup.showAnchoredTo(sortButton);
        }

        @Override
        public void onContainerClick() {
            if (getActivity() == null) {
                return;
            }
            sortMenu.dismiss();
            // The two-option popup picks a view mode, and ViewsDialogListener handles the result.
            TwoOptionPopup twoOptionPopup = new TwoOptionPopup(getActivity());
            twoOptionPopup.setListener(new ViewsDialogListener());
            twoOptionPopup.showAnchoredTo(sortButton);
        }
    }

    /**
     * Maps the track menu's callbacks to per-type sort orders saved through SortQueries; for
     * example onPlay with type 5 stores folder sort "_data", and onPlayNext stores "_data DESC". A
     * type with no matching branch saves nothing, yet the handler still sends the update-list-view
     * broadcast once the activity check passes.
     */
    class SortListener implements TrackMenuPopup.TrackMenuListener {
        @Override
        public void onPlay(TextView textView) {
            if (getActivity() == null) {
                return;
            }
            // Types 4 and 3 land on the default PlaylistFragment in setupFragment but still pick
            // their own sort keys in these handlers.
            if (type == 4) {
                app.display.SortQueries.setPlaylistSort(getActivity(), "name");
            } else if (type == 5) {
                app.display.SortQueries.setFolderSort(getActivity(), "_data");
            } else if (type == 7) {
                app.display.SortQueries.setTrackSort(getActivity(), "title_key");
            }
            Logger.debug(logTag, "SortClickListener 1= " + type);
            if (getActivity() != null) {
                // The broadcast is sent only after the new sort has been stored.
                getActivity().sendBroadcast(IntentUtils.createActionIntent(getActivity(),
                        ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateListViewAction()));
            }
        }

        @Override
        public void onPlayNext(TextView textView) {
            if (getActivity() == null) {
                return;
            }
            if (type == 4) {
                app.display.SortQueries.setPlaylistSort(getActivity(), "name DESC");
            } else if (type == 5) {
                app.display.SortQueries.setFolderSort(getActivity(), "_data DESC");
            } else if (type == 7) {
                app.display.SortQueries.setTrackSort(getActivity(), "title_key DESC");
            }
            if (getActivity() != null) {
                getActivity().sendBroadcast(IntentUtils.createActionIntent(getActivity(),
                        ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateListViewAction()));
            }
        }

        /**
         * No sort order is tied to the detail entry.
         */
        @Override
        public void onDetail(TextView textView) {
        }

        @Override
        public void onRename(TextView textView) {
            if (getActivity() == null) {
                return;
            }
            // Only the favorite type has a duration sort, with the longest tracks first.
            if (type == 7) {
                app.display.SortQueries.setTrackSort(getActivity(), "duration DESC");
            }
            if (getActivity() != null) {
                getActivity().sendBroadcast(IntentUtils.createActionIntent(getActivity(),
                        ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateListViewAction()));
            }
        }

        @Override
        public void onShare(TextView textView) {
            if (getActivity() == null) {
                return;
            }
            // Artist order applies to tracks for type 7 and to albums for type 3.
            if (type == 7) {
                app.display.SortQueries.setTrackSort(getActivity(), "artist");
            } else if (type == 3) {
                app.display.SortQueries.setAlbumSort(getActivity(), "artist");
            }
            if (getActivity() != null) {
                getActivity().sendBroadcast(IntentUtils.createActionIntent(getActivity(),
                        ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateListViewAction()));
            }
        }

        @Override
        public void onDelete(TextView textView) {
            if (getActivity() == null) {
                return;
            }
            // Album order is saved only for the favorite type's track list.
            if (type == 7) {
                app.display.SortQueries.setTrackSort(getActivity(), "album");
            }
            if (getActivity() != null) {
                getActivity().sendBroadcast(IntentUtils.createActionIntent(getActivity(),
                        ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateListViewAction()));
            }
        }

        @Override
        public void onAddToPlaylist(TextView textView) {
            if (getActivity() == null) {
                return;
            }
            if (type == 7) {
                // Year order puts the largest year first, and albums sort on minyear instead of
                // year.
                app.display.SortQueries.setTrackSort(getActivity(), "year DESC");
            } else if (type == 3) {
                app.display.SortQueries.setAlbumSort(getActivity(), "minyear DESC");
            }
            if (getActivity() != null) {
                getActivity().sendBroadcast(IntentUtils.createActionIntent(getActivity(),
                        ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateListViewAction()));
            }
        }

        /**
         * No sort order is tied to the ringtone entry.
         */
        @Override
        public void onSetRingtone(TextView textView) {

        }
    }

    /**
     * The first option stores 1001 and the second stores 1002 under key_views_recently,
     * key_views_playlist, key_views_folder or key_views_favorite for types 0, 6, 5 and 7. Other
     * types, such as 9, write no preference but still broadcast the update-list-view action.
     */
    class ViewsDialogListener implements TwoOptionPopup.TwoOptionListener {

        @Override
        public void onFirstClick(TextView textView) {
            if (getActivity() == null) {
                return;
            }
            switch (type) {
                case 0:
                    PrefsUtil.putPreference(getActivity(), "key_views_recently", 1001);
                    break;
                case 6:
                    PrefsUtil.putPreference(getActivity(), "key_views_playlist", 1001);
                    break;
                case 5:
                    PrefsUtil.putPreference(getActivity(), "key_views_folder", 1001);
                    break;
                case 7:
                    PrefsUtil.putPreference(getActivity(), "key_views_favorite", 1001);
                    break;
            }
            if (getActivity() != null) {
                getActivity().sendBroadcast(IntentUtils.createActionIntent(getActivity(),
                        ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateListViewAction()));
            }
        }

        @Override
        public void onSecondClick(TextView textView) {
            if (getActivity() == null) {
                return;
            }
            switch (type) {
                case 0:
                    PrefsUtil.putPreference(getActivity(), "key_views_recently", 1002);
                    break;
                case 6:
                    PrefsUtil.putPreference(getActivity(), "key_views_playlist", 1002);
                    break;
                case 5:
                    PrefsUtil.putPreference(getActivity(), "key_views_folder", 1002);
                    break;
                case 7:
                    PrefsUtil.putPreference(getActivity(), "key_views_favorite", 1002);
                    break;
            }
            if (getActivity() != null) {
                getActivity().sendBroadcast(IntentUtils.createActionIntent(getActivity(),
                        ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateListViewAction()));
            }
        }


    }
}
