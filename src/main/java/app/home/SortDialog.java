/*
 * Shows a bottom-anchored dialog listing the sort orders for one list, chosen by the sortType
 * string that newInstance puts in the fragment arguments. onViewCreated binds the views, reads
 * sortType, styles the layout for tablet or phone, and builds TrackInfo rows; each row holds a
 * label, an icon and the sort clause text. ChoiceAdapter gets those rows and the currently stored
 * clause for that list. When a row is picked, onSelect writes the clause through the SortQueries
 * setter that matches sortType, sends two list-update broadcasts and closes. onStart then sizes
 * and places the dialog window.
 */
package app.home;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.musiclib.view.recycler.views.RecyclerViewBugLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ChoiceAdapter;
import app.data.TrackInfo;
import app.display.ActionNames;
import app.display.DeviceUtils;
import app.display.DpConverter;
import app.display.IntentUtils;
import app.display.SortQueries;
import app.display.ThemeUtils;
import app.res.dimens.BaseMusicApplication;
import app.res.dimens.DrawableIds;
import app.res.dimens.LayoutIds;
import app.res.dimens.ResColor;
import app.res.dimens.ResourceIdsA;
import app.res.dimens.StringIds;
import logging.Logger;
public class SortDialog extends DialogFragment implements View.OnClickListener, ChoiceAdapter.OnSelectListener {

    private RecyclerView sortList;
    private TextView cancelButton;
    private ChoiceAdapter adapter;
    /**
     * Defaults to "track" only when the fragment has no arguments at all. If a bundle exists but
     * lacks the key, getString yields null, no branch below matches, and the list stays empty.
     */
    private String sortType = "track";

    /**
     * Application singleton read in setupSortList for the loopEnabled flag and the artwork
     * helpers.
     */
    private BaseMusicApplication settings;
    private ImageView firstArtwork, secondArtwork;
    private ConstraintLayout container;
    private TextView headerText;
    private View divider;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment places the returned view in its dialog
        // itself.
        return inflater.inflate(LayoutIds.dialog_sort, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        settings = BaseMusicApplication.getInstance();
        firstArtwork = view.findViewById(ResourceIdsA.first_artwork);
        secondArtwork = view.findViewById(ResourceIdsA.second_artwork);

        sortList = view.findViewById(ResourceIdsA.sort_list);
        cancelButton = view.findViewById(ResourceIdsA.tv_cancel);
        cancelButton.setOnClickListener(this);

        container = view.findViewById(ResourceIdsA.container);
        headerText = view.findViewById(ResourceIdsA.tv_cancel);
        divider = view.findViewById(ResourceIdsA.divider);

        // readArguments must run before setupSortList, which picks its rows and current sort from
        // sortType.
        readArguments();
        setupSortList();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Done in onStart because the dialog and its window exist once the fragment is starting. A
        // transparent window background leaves only the inflated layout's own drawing visible.
        Window win = getDialog().getWindow();
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        win.getAttributes().windowAnimations = ThemeUtils.getThemeColor();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = win.getAttributes();
        // Pins the dialog to the bottom edge at full screen width, with its height taken from the
        // content.
        params.gravity = Gravity.BOTTOM;
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.WRAP_CONTENT;
        if (DeviceUtils.isTablet(getContext())) {
            // verticalMargin is a fraction of the screen height, so on tablets the dialog sits 8%
            // of that height above the bottom.
            params.verticalMargin = 0.08f;
        }
        win.setAttributes(params);
    }

    private void readArguments() {
        // A missing bundle keeps the "track" default; a present one replaces it, with null if the
        // key is absent.
        Bundle args = getArguments();
        if (args != null) {
            sortType = args.getString("sortType");
        }
    }

    /**
     * Styles the dialog and then fills the list. The final currentSort and items depend on which
     * sortType branch matches.
     */
    @SuppressLint("ResourceType")
    private void setupSortList() {

        // On tablets the artwork, header and divider are hidden and a dedicated background is
        // drawn instead.
        if (DeviceUtils.isTablet(getContext())) {
            container.setBackgroundResource(DrawableIds.sort_dialog_background);
            firstArtwork.setVisibility(View.INVISIBLE);
            secondArtwork.setVisibility(View.INVISIBLE);
            headerText.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);

            // The cast requires the container's parent to be a FrameLayout; any other parent type
            // throws ClassCastException here.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
            // 18 dp is converted to pixels for the current density and used for both side margins,
            // so the tablet dialog does not touch the screen edges.
            params.setMarginStart(DpConverter.dpToPx(getContext(), 18));
            params.setMarginEnd(DpConverter.dpToPx(getContext(), 18));
            container.setLayoutParams(params);
        } else {
            // When loopEnabled is set, settings loads an image into the first artwork view and
            // applies alpha to the second. Otherwise the first view only gets the dialog
            // background color.
            if (settings.loopEnabled) {
                settings.loadImage(getContext(), firstArtwork);
                settings.setImagesAlpha(secondArtwork);
            } else {
                firstArtwork.setBackgroundColor(getActivity().getResources().getColor(ResColor.dialog_bg_color));
            }
        }

        sortList.setHasFixedSize(true);
        sortList.setLayoutManager(new RecyclerViewBugLayoutManager(getActivity()));

        List<TrackInfo> items = new ArrayList<>();
        // If the fragment is detached, the method returns here and no adapter is set, so the list
        // shows nothing.
        if (getActivity() == null) return;
        Logger.debug("mSortType=" + sortType);
        // The track sort is the fallback when sortType matches none of the branches below. In that
        // case items is empty.
        String currentSort = SortQueries.getTrackSort(getActivity());
        // The offered sort orders depend on which list is being sorted
        if ("track".equals(sortType)) {
            currentSort = SortQueries.getTrackSort(getActivity());
            // The third argument is the stored clause, and it is what gets compared with
            // currentSort. A " DESC" suffix puts the largest values first: this row yields
            // "date_added DESC", newest first.
            items.add(new TrackInfo(getActivity().getResources().getString(StringIds.sort_date_added), DrawableIds.ic_sort_date_added, MediaStore.Audio.Media.DATE_ADDED + " DESC"));
            items.add(new TrackInfo(getActivity().getResources().getString(StringIds.sort_title), DrawableIds.ic_sort_title, MediaStore.Audio.Media.TITLE_KEY));
            items.add(new TrackInfo(getActivity().getResources().getString(StringIds.sort_year), DrawableIds.ic_sort_year, MediaStore.Audio.Media.YEAR + " DESC"));
            items.add(new TrackInfo(getActivity().getResources().getString(StringIds.sort_artist), DrawableIds.ic_sort_artist, MediaStore.Audio.Media.ARTIST));
            items.add(new TrackInfo(getActivity().getResources().getString(StringIds.sort_duration), DrawableIds.ic_sort_duration, MediaStore.Audio.Media.DURATION + " DESC"));
        } else if ("artist".equals(sortType)) {
            // Artist and album rows use literal column names such as "artist_key" and "numsongs"
            // instead of MediaStore constants.
            currentSort = SortQueries.getArtistSort(getActivity());
            items.add(new TrackInfo(getActivity().getResources().getString(StringIds.sort_artist), DrawableIds.ic_sort_artist, "artist_key"));
            items.add(new TrackInfo(getActivity().getResources().getString(StringIds.sort_song_count), DrawableIds.ic_sort_song_count, "number_of_tracks DESC"));
        } else if ("album".equals(sortType)) {
            currentSort = SortQueries.getAlbumSort(getActivity());
            items.add(new TrackInfo(getActivity().getResources().getString(StringIds.sort_album), DrawableIds.ic_sort_album, "album_key"));
            items.add(new TrackInfo(getActivity().getResources().getString(StringIds.sort_year), DrawableIds.ic_sort_year, "minyear DESC"));
            items.add(new TrackInfo(getActivity().getResources().getString(StringIds.sort_artist), DrawableIds.ic_sort_artist, MediaStore.Audio.Artists.ARTIST));
            items.add(new TrackInfo(getActivity().getResources().getString(StringIds.sort_song_count), DrawableIds.ic_sort_song_count, "numsongs DESC"));
        } else if ("genre".equals(sortType)) {
            currentSort = SortQueries.getGenreSort(getActivity());
            items.add(new TrackInfo(getActivity().getResources().getString(StringIds.sort_name), DrawableIds.ic_sort_name, "name"));
            items.add(new TrackInfo(getActivity().getResources().getString(StringIds.sort_song_count), DrawableIds.ic_sort_song_count, "songCount DESC"));
        } else if ("playlist_music".equals(sortType) || "favorite_music".equals(sortType) || "playlist_recently_added_music".equals(sortType)) {
            currentSort = SortQueries.getPlaylistSort(getActivity());
            items.add(new TrackInfo(getActivity().getResources().getString(StringIds.sort_date_added), DrawableIds.ic_sort_date_added, MediaStore.Audio.Media.DATE_ADDED + " DESC"));
            items.add(new TrackInfo(getActivity().getResources().getString(StringIds.sort_title), DrawableIds.ic_sort_title, MediaStore.Audio.Media.TITLE_KEY));
            items.add(new TrackInfo(getActivity().getResources().getString(StringIds.sort_year), DrawableIds.ic_sort_year, MediaStore.Audio.Media.YEAR + " DESC"));
            items.add(new TrackInfo(getActivity().getResources().getString(StringIds.sort_artist), DrawableIds.ic_sort_artist, MediaStore.Audio.Media.ARTIST));
            items.add(new TrackInfo(getActivity().getResources().getString(StringIds.sort_duration), DrawableIds.ic_sort_duration, MediaStore.Audio.Media.DURATION + " DESC"));
        } else if ("artist_music".equals(sortType)) {
            currentSort = SortQueries.getArtistMusicSort(getActivity());
            items.add(new TrackInfo(getActivity().getResources().getString(StringIds.sort_date_added), DrawableIds.ic_sort_date_added, MediaStore.Audio.Media.DATE_ADDED + " DESC"));
            items.add(new TrackInfo(getActivity().getResources().getString(StringIds.sort_title), DrawableIds.ic_sort_title, MediaStore.Audio.Media.TITLE_KEY));
            items.add(new TrackInfo(getActivity().getResources().getString(StringIds.sort_year), DrawableIds.ic_sort_year, MediaStore.Audio.Media.YEAR + " DESC"));
            items.add(new TrackInfo(getActivity().getResources().getString(StringIds.sort_duration), DrawableIds.ic_sort_duration, MediaStore.Audio.Media.DURATION + " DESC"));
        } else if ("album_music".equals(sortType)) {
            currentSort = SortQueries.getAlbumMusicSort(getActivity());
            items.add(new TrackInfo(getActivity().getResources().getString(StringIds.sort_date_added), DrawableIds.ic_sort_date_added, MediaStore.Audio.Media.DATE_ADDED + " DESC"));
            items.add(new TrackInfo(getActivity().getResources().getString(StringIds.sort_title), DrawableIds.ic_sort_title, MediaStore.Audio.Media.TITLE_KEY));
            items.add(new TrackInfo(getActivity().getResources().getString(StringIds.sort_duration), DrawableIds.ic_sort_duration, MediaStore.Audio.Media.DURATION + " DESC"));
        } else if ("genre_music".equals(sortType)) {
            currentSort = SortQueries.getGenreMusicSort(getActivity());
            items.add(new TrackInfo(getActivity().getResources().getString(StringIds.sort_date_added), DrawableIds.ic_sort_date_added, MediaStore.Audio.Media.DATE_ADDED + " DESC"));
            items.add(new TrackInfo(getActivity().getResources().getString(StringIds.sort_title), DrawableIds.ic_sort_title, MediaStore.Audio.Media.TITLE_KEY));
            items.add(new TrackInfo(getActivity().getResources().getString(StringIds.sort_year), DrawableIds.ic_sort_year, MediaStore.Audio.Media.YEAR + " DESC"));
            items.add(new TrackInfo(getActivity().getResources().getString(StringIds.sort_artist), DrawableIds.ic_sort_artist, MediaStore.Audio.Media.ARTIST));
            items.add(new TrackInfo(getActivity().getResources().getString(StringIds.sort_duration), DrawableIds.ic_sort_duration, MediaStore.Audio.Media.DURATION + " DESC"));
        } else if ("folder".equals(sortType)) {
            currentSort = SortQueries.getFolderSort(getActivity());
            // Folders can be sorted by the DATA column, which holds the file path.
            items.add(new TrackInfo(getActivity().getResources().getString(StringIds.sort_path), DrawableIds.ic_sort_folder, MediaStore.Audio.Media.DATA));
            items.add(new TrackInfo(getActivity().getResources().getString(StringIds.sort_song_count), DrawableIds.ic_sort_song_count, "songCount"));
        } else if ("folder_music".equals(sortType)) {
            currentSort = SortQueries.getFolderMusicSort(getActivity());
            items.add(new TrackInfo(getActivity().getResources().getString(StringIds.sort_date_added), DrawableIds.ic_sort_date_added, MediaStore.Audio.Media.DATE_ADDED + " DESC"));
            items.add(new TrackInfo(getActivity().getResources().getString(StringIds.sort_title), DrawableIds.ic_sort_title, MediaStore.Audio.Media.TITLE_KEY));
            items.add(new TrackInfo(getActivity().getResources().getString(StringIds.sort_year), DrawableIds.ic_sort_year, MediaStore.Audio.Media.YEAR + " DESC"));
            items.add(new TrackInfo(getActivity().getResources().getString(StringIds.sort_artist), DrawableIds.ic_sort_artist, MediaStore.Audio.Media.ARTIST));
            items.add(new TrackInfo(getActivity().getResources().getString(StringIds.sort_duration), DrawableIds.ic_sort_duration, MediaStore.Audio.Media.DURATION + " DESC"));
        }
        // The adapter is given the options together with the stored clause. A pick calls back
        // onSelect through the listener set next.
        adapter = new ChoiceAdapter(items, currentSort);
        adapter.setListener(this);
        sortList.setAdapter(adapter);
    }

    /**
     * The type goes into the argument bundle, not a field, so the fragment still has it if it is
     * recreated.
     */
    public static SortDialog newInstance(String sortType) {
        SortDialog dialog = new SortDialog();
        Bundle bundle = new Bundle();
        bundle.putString("sortType", sortType);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onSelect(String sort) {
        if (getActivity() == null) return;
        if ("track".equals(sortType)) {
            SortQueries.setTrackSort(getActivity(), sort);
        } else if ("artist".equals(sortType)) {
            SortQueries.setArtistSort(getActivity(), sort);
        } else if ("album".equals(sortType)) {
            SortQueries.setAlbumSort(getActivity(), sort);
        } else if ("genre".equals(sortType)) {
            SortQueries.setGenreSort(getActivity(), sort);
        } else if ("playlist_music".equals(sortType) || "favorite_music".equals(sortType) || "playlist_recently_added_music".equals(sortType)) {
            SortQueries.setPlaylistSort(getActivity(), sort);
        } else if ("artist_music".equals(sortType)) {
            SortQueries.setArtistMusicSort(getActivity(), sort);
        } else if ("album_music".equals(sortType)) {
            SortQueries.setAlbumMusicSort(getActivity(), sort);
        } else if ("genre_music".equals(sortType)) {
            SortQueries.setGenreMusicSort(getActivity(), sort);
        } else if ("folder".equals(sortType)) {
            SortQueries.setFolderSort(getActivity(), sort);
        } else if ("folder_music".equals(sortType)) {
            SortQueries.setFolderMusicSort(getActivity(), sort);
        }
        // Sent even when sortType matched no branch and nothing was stored. The songs, artists,
        // genres and folders tabs reload on the second one.
        getActivity().sendBroadcast(IntentUtils.createActionIntent(getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateListViewAction()));
        getActivity().sendBroadcast(IntentUtils.createActionIntent(getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateAllMusicListAction()));
        // Dismissed only after both broadcasts have been sent.
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Only the tv_cancel view is wired to this listener. Any other id falls through and does
        // nothing.
        int id = v.getId();
        if (id == ResourceIdsA.tv_cancel) {
            dismiss();
        }
    }
}
