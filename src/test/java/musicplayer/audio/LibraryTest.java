/*
 * Exercises the music library UI end to end under Robolectric: each test writes WAV files into a
 * temporary folder, hands them to AppHost with artist and album, launches MainActivity from the
 * package's launch intent, then taps through pages, menus and dialogs. It reads back the visible
 * rows, the playback queue in BaseMusicApplication.musicList, the media store and the files on
 * disk. Every interaction is followed by host.settle() before any view is read, and row texts come
 * only from rows attached to a RecyclerView, so assertions see what is on screen.
 */
package musicplayer.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.ListView;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceFragment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.musiclib.service.MusicService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import mediastore.MediaStoreStandIn;

import app.artists.MusicListFragment;
import app.artists.SettingsActivity;
import app.data.PrefsUtil;
import app.display.AudioRepository;
import app.res.dimens.BaseMusicApplication;
import app.res.dimens.ResourceIdsA;
import musicplayer.audio.activity.MainActivity;

/** The home pages and the library tabs, from the launcher, over a media store of four songs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LibraryTest {
    /** A landscape tablet, where the code takes its DeviceUtils.isTablet branches. */
    private static final String TABLET = "sw800dp-w1280dp-h800dp-land";
    /**
     * Each test gets a fresh folder; the delete tests check that the WAV files themselves vanish
     * from it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Application app;
    private AppHost host;
    private FragmentActivity activity;

    /**
     * A new AppHost per test over the application that Robolectric creates for each test.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        host = new AppHost(app);
    }

    /** Ana's album One in folder a, Ben's album Two in folder b; the durations differ. */
    private void addLibrary() throws Exception {
        // Folders a and b become the folder page's two rows. The durations 30000, 20000, 40000 and
        // 10000 ms give a duration order of Banana, Apple, Cherry, Date that differs from the
        // title order Apple, Banana, Cherry, Date, so a sort that did nothing would fail.
        File a = folder.newFolder("a"), b = folder.newFolder("b");
        host.addFile(Wav.write(new File(a, "Apple.wav"), 30000), "Ana", "One");
        host.addFile(Wav.write(new File(a, "Cherry.wav"), 20000), "Ana", "One");
        host.addFile(Wav.write(new File(b, "Banana.wav"), 40000), "Ben", "Two");
        host.addFile(Wav.write(new File(b, "Date.wav"), 10000), "Ben", "Two");
    }

    private void launch() {
        // Bound services are offered before the activity is built, and the activity starts from
        // the launch intent as it would from the launcher.
        host.offerBoundServices();
        activity = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        host.settle();
    }

    /** The library page's tab, shown and settled. */
    private Fragment tab(int position) {
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, which is
        // the position by default, so "f1" is the main pager's second page and "f" + position is
        // the tab in the library page's child manager; the switch is made without smooth scrolling
        // so no animation stands between it and the settle.
        Fragment library = activity.getSupportFragmentManager().findFragmentByTag("f1");
        ((ViewPager2) library.requireView().findViewById(R.id.viewPager)).setCurrentItem(position, false);
        host.settle();
        return library.getChildFragmentManager().findFragmentByTag("f" + position);
    }

    /**
     * Collects the text of the given view id from each attached child in child order; rows without
     * that view, such as headers or empty rows, are skipped, and rows scrolled off screen are
     * never seen.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    private RecyclerView songList() {
        // Selects tab 0 again on each call, so the list is re-read after any change the test made.
        return tab(0).requireView().findViewById(ResourceIdsA.recyclerViewId);
    }

    @Test
    public void songsTabListsEverySong() throws Exception {
        addLibrary();
        launch();
        // With no sort chosen, the songs tab is expected in title order.
        assertEquals(List.of("Apple", "Banana", "Cherry", "Date"), texts(songList(), ResourceIdsA.trackTitle));
    }

    @Test
    public void artistsTabListsTheArtistsAndOpensOneWithItsSongsOnly() throws Exception {
        addLibrary();
        launch();
        RecyclerView artists = tab(1).requireView().findViewById(ResourceIdsA.recycler_view);
        assertEquals(List.of("Ana", "Ben"), texts(artists, ResourceIdsA.artist_name));

        // Child 0 is Ana; her detail list must hold Apple and Cherry and none of Ben's songs.
        artists.getChildAt(0).performClick();
        host.settle();
        Fragment detail = activity.getSupportFragmentManager().findFragmentByTag("DetailFragmentDialog");
        assertNotNull(detail);
        RecyclerView songs = detail.requireView().findViewById(R.id.credits_list);
        assertEquals(List.of("Apple", "Cherry"), texts(songs, ResourceIdsA.trackTitle));

        Toolbar toolbar = detail.requireView().findViewById(R.id.toolbar);
        // The toolbar's navigation button is an ImageButton child; clicking each ImageButton
        // reaches it without knowing its index.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        host.settle();
        assertNull("back closes the song list", activity.getSupportFragmentManager().findFragmentByTag("DetailFragmentDialog"));
    }

    /** The menu of the albums tab's second album, Two. */
    private RecyclerView albumMenu() {
        RecyclerView albums = tab(2).requireView().findViewById(ResourceIdsA.recyclerView);
        // Child 1 is the album Two, after One; its more button opens the album menu in the tab's
        // child fragment manager.
        albums.getChildAt(1).findViewById(ResourceIdsA.album_more).performClick();
        host.settle();
        DialogFragment menu = (DialogFragment) tab(2).getChildFragmentManager().findFragmentByTag("AbstractArtistAlbumMoreDialog");
        return menu.requireView().findViewById(R.id.item_menu_list);
    }

    @Test
    public void albumMenuPlayPutsTheAlbumsSongsInTheQueue() throws Exception {
        addLibrary();
        launch();
        // Play replaces the queue with the album's songs, Banana then Date, and makes Banana
        // current.
        choose(albumMenu(), R.string.menu_play);
        assertEquals(List.of("Banana", "Date"), queue());
        assertEquals("Banana", BaseMusicApplication.getInstance().getCurrentSong().getTitle());
    }

    @Test
    public void albumMenuAddToQueueAppendsTheAlbumsSongs() throws Exception {
        addLibrary();
        launch();
        // The queue before the action is kept, since launch may already have filled it, and the
        // album's songs must be appended after it.
        List<String> before = queue();
        choose(albumMenu(), R.string.add_to_queue);
        before.addAll(List.of("Banana", "Date"));
        assertEquals(before, queue());
    }

    @Test
    public void albumSortByYearPutsTheNewestAlbumFirst() throws Exception {
        addLibrary();
        // One gets 2020 and Two 2001 by updating the media-store rows by album name, before launch
        // so the albums tab reads the years on its first load.
        for (String[] album : new String[][]{{"One", "2020"}, {"Two", "2001"}}) {
            ContentValues year = new ContentValues();
            year.put(MediaStore.Audio.Media.YEAR, Integer.parseInt(album[1]));
            app.getContentResolver().update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, year, MediaStore.Audio.Media.ALBUM + " = ?", new String[]{album[0]});
        }
        launch();
        Fragment albums = tab(2);
        albums.requireView().findViewById(ResourceIdsA.sortButton).performClick();
        host.settle();
        DialogFragment sort = (DialogFragment) albums.getChildFragmentManager().findFragmentByTag("SortFragmentDialog");
        RecyclerView choices = sort.requireView().findViewById(ResourceIdsA.sort_list);
        // Finds the sort row by its localised label; a missing label would make indexOf give -1
        // and getChildAt null, failing on the click.
        choices.getChildAt(texts(choices, ResourceIdsA.choice_title).indexOf(app.getString(R.string.sort_year))).performClick();
        host.settle();
        assertEquals(List.of("One", "Two"), texts(albums.requireView().findViewById(ResourceIdsA.recyclerView), R.id.album_title));
    }

    private RecyclerView songMenu(String title) {
        Fragment songs = tab(0);
        RecyclerView list = songList();
        // Taps the more button of the row whose title matches; with no match nothing is clicked,
        // the dialog lookup below gives null and the caller fails.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(ResourceIdsA.trackTitle);
            if (text != null && text.getText().toString().equals(title)) {
                list.getChildAt(i).findViewById(ResourceIdsA.trackMore).performClick();
            }
        }
        host.settle();
        DialogFragment menu = (DialogFragment) songs.getChildFragmentManager().findFragmentByTag("AbstractMoreDialog");
        return menu.requireView().findViewById(ResourceIdsA.rv_options);
    }

    private void choose(RecyclerView menu, int label) {
        // Picks the entry by its label's text, so the test depends on the menu's order only where
        // it asserts it.
        menu.getChildAt(texts(menu, R.id.menu_title).indexOf(app.getString(label))).performClick();
        host.settle();
    }

    private static List<String> queue() {
        List<String> queue = new ArrayList<>();
        // Reads titles in queue order from the application's musicList, the list that play, add to
        // queue and play next change.
        for (model.Song2 song : BaseMusicApplication.getInstance().musicList) queue.add(song.getTitle());
        return queue;
    }

    @Test
    public void songMenuEntriesDoWhatTheirLabelsSay() throws Exception {
        addLibrary();
        launch();
        // Tapping Apple first makes the queue all four songs with Apple current, the base for the
        // queue assertions below.
        songList().getChildAt(0).performClick();
        host.settle();
        RecyclerView menu = songMenu("Date");
        List<String> labels = new ArrayList<>();
        for (int label : new int[]{R.string.open_with, R.string.add_to_queue, R.string.add_to_playlist,
                R.string.more_options, R.string.delete, R.string.play_next, R.string.cut_ringtone, R.string.song_details}) {
            labels.add(app.getString(label));
        }
        // The menu must show exactly these eight entries in this order.
        assertEquals(labels, texts(menu, R.id.menu_title));
        choose(menu, R.string.add_to_queue);
        // Add to queue appends Date even though it is already queued, so Date stands twice.
        assertEquals(List.of("Apple", "Banana", "Cherry", "Date", "Date"), queue());
        choose(songMenu("Cherry"), R.string.play_next);
        // Play next puts Cherry straight after the current song, Apple, at index 1, pushing Banana
        // and the rest down one: Apple, Cherry, Banana, Cherry, Date, Date.
        assertEquals(List.of("Apple", "Cherry", "Banana", "Cherry", "Date", "Date"), queue());
        assertNull("no entry but delete asks to delete", shadowOf(activity).getLastIntentSenderRequest());

        // Delete goes through a media-store delete request: the activity gets an IntentSender,
        // sending it starts the confirmation, and RESULT_OK must come back before anything is
        // removed.
        choose(songMenu("Banana"), R.string.delete);
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        request.send();
        Intent confirm = shadowOf(app).getNextStartedActivity();
        // The request must name only Banana's content uri; musicList.get(2) is Banana in the queue
        // above.
        assertEquals(List.of(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                BaseMusicApplication.getInstance().musicList.get(2).getId())), confirm.getParcelableArrayListExtra("uris", Uri.class));
        MediaStoreStandIn.confirmDeleteRequest(app, confirm);
        shadowOf(activity).callOnActivityResult(request.requestCode, Activity.RESULT_OK, null);
        host.settle();
        // After confirmation Banana is gone from the songs tab, the queue and the disk.
        assertEquals(List.of("Apple", "Cherry", "Date"), texts(songList(), ResourceIdsA.trackTitle));
        assertFalse(queue().contains("Banana"));
        assertFalse(new File(folder.getRoot(), "b/Banana.wav").exists());

        // "Open with" lends the other app the file through the app's provider, not a file:// uri.
        choose(songMenu("Apple"), R.string.open_with);
        // Intent.createChooser wraps the target intent in EXTRA_INTENT, so the uri is read from
        // there.
        Intent open = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals("content", open.getData().getScheme());
    }

    @Test
    public void twoDeletesInOneRunEachDeleteTheChosenSong() throws Exception {
        addLibrary();
        launch();
        // The second delete must act on Date rather than repeat the first request for Banana.
        for (String title : List.of("Banana", "Date")) {
            choose(songMenu(title), R.string.delete);
            host.confirmDelete(activity);
        }
        assertEquals(List.of("Apple", "Cherry"), texts(songList(), ResourceIdsA.trackTitle));
        assertFalse(new File(folder.getRoot(), "b/Date.wav").exists());
    }

    @Test
    public void songDetailsEditTheTitleInTheMediaStore() throws Exception {
        addLibrary();
        launch();
        choose(songMenu("Apple"), R.string.song_details);
        // The details dialog's positive button opens the tag editor, which replaces it as the
        // latest dialog.
        ShadowDialog.getLatestDialog().findViewById(ResourceIdsA.tvPositive).performClick();
        host.settle();
        Dialog editor = ShadowDialog.getLatestDialog();
        // On the class's phone qualifiers tv_ok stays hidden and btn_ok saves.
        assertFalse("a phone shows one action row", editor.findViewById(R.id.tv_ok).isShown());
        ((EditText) editor.findViewById(ResourceIdsA.titleInput)).setText("Apricot");
        editor.findViewById(R.id.btn_ok).performClick();
        host.settle();
        assertEquals(List.of("Apricot", "Banana", "Cherry", "Date"), texts(songList(), ResourceIdsA.trackTitle));
        // Querying by the new title and reading ALBUM checks that the edit changed the title only,
        // leaving album One.
        try (Cursor c = app.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.ALBUM}, MediaStore.Audio.Media.TITLE + " = ?", new String[]{"Apricot"}, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("One", c.getString(0));
        }
    }

    @Test
    public void artistMenuPlayPlaysTheArtistsSongs() throws Exception {
        addLibrary();
        launch();
        RecyclerView artists = tab(1).requireView().findViewById(ResourceIdsA.recycler_view);
        // Child 1 is Ben; Play from his menu must queue Banana and Date and start the service on
        // Banana.
        artists.getChildAt(1).findViewById(ResourceIdsA.artist_more).performClick();
        host.settle();
        DialogFragment menu = (DialogFragment) tab(1).getChildFragmentManager().findFragmentByTag("AbstractArtistAlbumMoreDialog");
        choose(menu.requireView().findViewById(R.id.item_menu_list), R.string.menu_play);
        assertEquals(List.of("Banana", "Date"), queue());
        assertTrue(MusicService.getInstance().isPlaying());
        assertEquals("Banana", MusicService.getInstance().getCurrentMusic().getTitle());
    }

    @Test
    public void batchAddToQueueAppendsTheSelectedSongs() throws Exception {
        addLibrary();
        launch();
        // The batch button opens the selection dialog in the activity's fragment manager; rows 0
        // and 2 are Apple and Cherry.
        activity.findViewById(R.id.iv_main_batch).performClick();
        host.settle();
        List<String> before = queue();
        DialogFragment batch = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("OperatingFragmentDialog");
        RecyclerView rows = batch.requireView().findViewById(R.id.recycler);
        rows.getChildAt(0).performClick();
        rows.getChildAt(2).performClick();
        batch.requireView().findViewById(R.id.add_queue).performClick();
        host.settle();
        // The selected songs are appended in list order after the queue as it stood.
        before.addAll(List.of("Apple", "Cherry"));
        assertEquals(before, queue());
    }

    @Test
    public void batchDeleteTakesTheSongOutOfTheQueue() throws Exception {
        addLibrary();
        launch();
        // Tapping Apple first fills the queue with all four songs, so the batch delete of row 1,
        // Banana, must shrink it to three.
        songList().getChildAt(0).performClick();
        activity.findViewById(R.id.iv_main_batch).performClick();
        host.settle();
        DialogFragment batch = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("OperatingFragmentDialog");
        ((RecyclerView) batch.requireView().findViewById(R.id.recycler)).getChildAt(1).performClick();
        batch.requireView().findViewById(R.id.delete).performClick();
        host.settle();
        host.confirmDelete(activity);
        assertEquals(List.of("Apple", "Cherry", "Date"), queue());
    }

    @Test
    public void theSongFilterHidesTheShortSongsFromTheSongsTab() throws Exception {
        addLibrary();
        launch();
        // Creates the songs tab before the filter is changed, so the later read is of a tab that
        // already existed.
        songList();
        activity.findViewById(R.id.iv_main_settings).performClick();
        Activity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        PreferenceFragment prefs = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        ListView rows = prefs.getView().findViewById(android.R.id.list);
        for (int i = 0; i < rows.getCount(); i++) {
            // Rows are matched to the preference object by identity rather than by position, so
            // other preferences do not move the click.
            if (rows.getItemAtPosition(i) == prefs.findPreference("key_song_filtering")) rows.performItemClick(null, i, i);
        }
        // rb_2 in the filter pop-up must leave only the two longest songs, Apple at 30000 ms and
        // Banana at 40000 ms, in title order.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(ResourceIdsA.rb_2).performClick();
        host.settle();
        assertEquals(List.of("Apple", "Banana"), texts(songList(), ResourceIdsA.trackTitle));
    }

    @Test
    public void tappingASongReplacesTheQueueAndPlaysIt() throws Exception {
        addLibrary();
        launch();
        // Child 1 is Banana; tapping it queues all four songs with Banana current and playing.
        songList().getChildAt(1).performClick();
        host.settle();
        assertTrue(MusicService.getInstance().isPlaying());
        assertEquals("Banana", BaseMusicApplication.getInstance().getCurrentSong().getTitle());
        assertEquals(4, BaseMusicApplication.getInstance().getSongCount());
    }

    @Test
    public void shuffleAllPlaysTheLibraryInShuffleMode() throws Exception {
        addLibrary();
        launch();
        // The view with id emptyViewId is tapped for shuffle all; the expected play mode
        // afterwards is 4, with all four songs queued and playing.
        tab(0).requireView().findViewById(ResourceIdsA.emptyViewId).performClick();
        host.settle();
        assertEquals(4, BaseMusicApplication.getInstance().playMode);
        assertEquals(4, BaseMusicApplication.getInstance().getSongCount());
        assertTrue(MusicService.getInstance().isPlaying());
    }

    @Test
    public void sortByDurationPutsTheLongestSongFirst() throws Exception {
        // Runs on the class's default w360dp phone qualifiers.
        sortSongsByDuration();
    }

    @Test
    @Config(qualifiers = TABLET)
    public void sortByDurationPutsTheLongestSongFirstOnATablet() throws Exception {
        // The same steps and expected order on the landscape tablet qualifiers.
        sortSongsByDuration();
    }

    private void sortSongsByDuration() throws Exception {
        addLibrary();
        launch();
        Fragment songs = tab(0);
        songs.requireView().findViewById(ResourceIdsA.sortButtonId).performClick();
        host.settle();
        DialogFragment sort = (DialogFragment) songs.getChildFragmentManager().findFragmentByTag("SortFragmentDialog");
        RecyclerView choices = sort.requireView().findViewById(ResourceIdsA.sort_list);
        int duration = texts(choices, ResourceIdsA.choice_title).indexOf(app.getString(R.string.sort_duration));
        choices.getChildAt(duration).performClick();
        host.settle();
        // Longest first: Banana 40000, Apple 30000, Cherry 20000, Date 10000 ms.
        assertEquals(List.of("Banana", "Apple", "Cherry", "Date"), texts(songList(), ResourceIdsA.trackTitle));
    }

    /** The folder page, shown and settled. */
    private Fragment folderPage() {
        ((ViewPager2) activity.findViewById(R.id.viewPager2)).setCurrentItem(2, false);
        host.settle();
        // Position 2 of the main pager is the folder page, tagged "f2" in the activity's own
        // fragment manager.
        return activity.getSupportFragmentManager().findFragmentByTag("f2");
    }

    @Test
    public void folderPageListsTheFolders() throws Exception {
        addLibrary();
        launch();
        RecyclerView folders = folderPage().requireView().findViewById(R.id.recycler_view);
        // One row per folder holding songs, by folder name.
        assertEquals(List.of("a", "b"), texts(folders, ResourceIdsA.folderName));
    }

    @Test
    public void folderMenuPlayPlaysTheFoldersFirstSong() throws Exception {
        addLibrary();
        launch();
        Fragment page = folderPage();
        RecyclerView folders = page.requireView().findViewById(R.id.recycler_view);
        // Locates folder b by name rather than by position, then opens its more menu.
        folders.getChildAt(texts(folders, ResourceIdsA.folderName).indexOf("b")).findViewById(ResourceIdsA.folderMore).performClick();
        host.settle();
        // The folder menu sits two levels down, in the child manager of the list fragment held at
        // fl_load_view inside the page.
        Fragment list = page.getChildFragmentManager().findFragmentById(R.id.fl_load_view);
        DialogFragment menu = (DialogFragment) list.getChildFragmentManager().findFragmentByTag("AbstractFolderMoreDialog");
        menu.requireView().findViewById(ResourceIdsA.rb_play).performClick();
        host.settle();
        assertEquals(List.of("Banana", "Date"), queue());
        assertTrue(MusicService.getInstance().isPlaying());
        assertEquals("Banana", MusicService.getInstance().getCurrentMusic().getTitle());
    }

    @Test
    public void anEmptyMediaStoreShowsTheEmptyRowAndHidesTheHeader() {
        // No addLibrary, so the media store is empty: the list shows a single empty row and the
        // header is gone.
        launch();
        View songs = tab(0).requireView();
        RecyclerView list = songs.findViewById(ResourceIdsA.recyclerViewId);
        assertEquals(List.of(app.getString(R.string.noSongs)), texts(list, ResourceIdsA.emptyText));
        assertEquals(View.GONE, ((ViewGroup) songs).findViewById(R.id.tracks_layout_header).getVisibility());
    }

    // ---- the main screen's drawer: playlists, favourites, recent ----

    private List<String> drawerPlaylists() {
        // Settles first so that a playlist change made just before is shown in the drawer.
        host.settle();
        return texts(activity.findViewById(R.id.playlist_recyclerView), ResourceIdsA.playlistTitle);
    }

    /** The song list of a home page. */
    private RecyclerView pageList(String page) {
        // Breadth-first search from the page's root for its first RecyclerView; it throws
        // IndexOutOfBoundsException if the page holds none.
        List<View> views = new ArrayList<>();
        views.add(activity.getSupportFragmentManager().findFragmentByTag(page).requireView());
        while (!(views.get(0) instanceof RecyclerView)) {
            View view = views.remove(0);
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views.add(((ViewGroup) view).getChildAt(i));
            }
        }
        return (RecyclerView) views.get(0);
    }

    private void addToPlaylist(String song, int playlist) {
        choose(songMenu(song), R.string.add_to_playlist);
        ListView choices = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // playlist indexes the picker's rows, where 1 is Road in the tests that use it; a real row
        // view is passed so the item-click listener gets a view.
        choices.performItemClick(choices.getAdapter().getView(playlist, null, choices), playlist, playlist);
        // a tap outside the song menu closes it
        ((DialogFragment) tab(0).getChildFragmentManager().findFragmentByTag("AbstractMoreDialog")).requireView().performClick();
        host.settle();
    }

    @Test
    @Config(qualifiers = TABLET)
    public void theTagEditorsCancelClosesItOnATablet() throws Exception {
        addLibrary();
        launch();
        choose(songMenu("Apple"), R.string.song_details);
        // On the tablet the details dialog's positive button is btnPositive, where the phone test
        // uses tvPositive.
        ShadowDialog.getLatestDialog().findViewById(ResourceIdsA.btnPositive).performClick();
        host.settle();
        Dialog editor = ShadowDialog.getLatestDialog();
        TextView cancel = editor.findViewById(R.id.tv_cancel);
        // The tablet editor shows a cancel row, unlike the phone's single action row, and tapping
        // it must dismiss the editor.
        assertTrue(cancel.isShown());
        assertEquals(app.getString(R.string.cancel), cancel.getText().toString());
        cancel.performClick();
        assertFalse(editor.isShowing());
    }

    @Test
    @Config(qualifiers = TABLET)
    public void theHiddenSongMenuClosesWithThePlaylistPickerOnATablet() throws Exception {
        addLibrary();
        launch();
        // Creates Road directly in the repository, so the picker lists Favorites then Road and row
        // 1 is Road.
        long road = AudioRepository.INSTANCE.createPlaylist(app, "Road");
        for (String title : List.of("Apple", "Banana")) {
            RecyclerView entries = songMenu(title);
            Fragment menu = tab(0).getChildFragmentManager().findFragmentByTag("AbstractMoreDialog");
            choose(entries, R.string.add_to_playlist);
            ListView choices = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            // Apple is added by picking Road and Banana's picker is cancelled; either way the song
            // menu that opened the picker must be gone.
            if (title.equals("Apple")) choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
            else ShadowDialog.getLatestDialog().cancel();
            host.settle();
            assertFalse(title, menu.isAdded());
        }
        // Only Apple was added, so it is Road's first song.
        assertEquals("Apple", AudioRepository.INSTANCE.getPlaylistSongs(app, road).get(0).getTitle());
    }

    @Test
    public void aPlaylistIsCreatedFilledRenamedEmptiedAndDeleted() throws Exception {
        addLibrary();
        launch();
        activity.findViewById(R.id.iv_main_create_playlist).performClick();
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(ResourceIdsA.g0)).setText("Road");
        create.findViewById(ResourceIdsA.m).performClick();
        // Favorites exists from the start, so the new playlist is second and the count label reads
        // 2.
        assertEquals(List.of("Favorites", "Road"), drawerPlaylists());
        assertEquals("Playlists (2)", ((TextView) activity.findViewById(R.id.tv_main_playlist_num)).getText().toString());
        addToPlaylist("Apple", 1);
        addToPlaylist("Banana", 1);

        ((RecyclerView) activity.findViewById(R.id.playlist_recyclerView)).getChildAt(1).performClick();
        host.settle();
        // Drawer row 1 was Road, which opens as a MusicListFragment under the DetailFragmentDialog
        // tag.
        MusicListFragment detail = (MusicListFragment) activity.getSupportFragmentManager().findFragmentByTag("DetailFragmentDialog");
        RecyclerView songs = detail.requireView().findViewById(R.id.credits_list);
        assertEquals(List.of("Apple", "Banana"), texts(songs, ResourceIdsA.trackTitle));

        Toolbar toolbar = detail.requireView().findViewById(R.id.toolbar);
        // Rename is reached from the pop-up, not as its own toolbar item.
        assertNull("the tool bar shows no dead entry", toolbar.getMenu().findItem(R.id.action_rename));
        playlistMenu(toolbar, R.string.menu_add);
        assertNotNull(detail.getChildFragmentManager().findFragmentByTag("OperatingFragmentDialog"));
        playlistMenu(toolbar, R.string.rename);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(ResourceIdsA.h0)).setText("Trip");
        rename.findViewById(ResourceIdsA.t).performClick();
        host.settle();
        // The repository's second playlist carries the new name.
        assertEquals("Trip", AudioRepository.getPlaylists(app).get(1).getName());

        songs.getChildAt(texts(songs, ResourceIdsA.trackTitle).indexOf("Apple")).findViewById(ResourceIdsA.trackMore).performClick();
        host.settle();
        DialogFragment menu = (DialogFragment) detail.getChildFragmentManager().findFragmentByTag("MoreFragmentDialog");
        // Remove takes Apple out of the playlist only, so the list shows Banana alone.
        choose(menu.requireView().findViewById(ResourceIdsA.rv_options), R.string.remove);
        assertEquals(List.of("Banana"), texts(songs, ResourceIdsA.trackTitle));

        playlistMenu(toolbar, R.string.delete_playlist);
        // The delete needs the confirm button; afterwards the drawer lists Favorites alone.
        ShadowDialog.getLatestDialog().findViewById(ResourceIdsA.btnConfirm).performClick();
        assertEquals(List.of("Favorites"), drawerPlaylists());
    }

    /** Taps the playlist's menu button in the tool bar, then the entry of its pop-up. */
    private void playlistMenu(Toolbar toolbar, int label) {
        // The action_sort item opens the playlist's pop-up, whose content view is a ListView of
        // entries matched by their toString text.
        toolbar.getMenu().performIdentifierAction(R.id.action_sort, 0);
        ListView entries = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        for (int i = 0; i < entries.getCount(); i++) {
            if (app.getString(label).equals(entries.getItemAtPosition(i).toString())) entries.performItemClick(null, i, i);
        }
        host.settle();
    }

    @Test
    public void aPlaylistWithABlankNameIsRefused() throws Exception {
        launch();
        activity.findViewById(R.id.iv_main_create_playlist).performClick();
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(ResourceIdsA.g0)).setText("  ");
        // A name of spaces only must neither create a playlist nor close the dialog.
        create.findViewById(ResourceIdsA.m).performClick();
        assertEquals(List.of("Favorites"), drawerPlaylists());
        assertTrue(create.isShowing());
    }

    @Test
    public void aFavouriteSongIsListedOnTheFavouritesPage() throws Exception {
        addLibrary();
        launch();
        activity.findViewById(R.id.cl_favourites).performClick();
        host.settle();
        // With no favourites the page shows its empty view.
        assertEquals(View.VISIBLE, favouritesEmptyView().getVisibility());
        songMenu("Cherry");
        DialogFragment menu = (DialogFragment) tab(0).getChildFragmentManager().findFragmentByTag("AbstractMoreDialog");
        // The heart in Cherry's song menu marks it favourite; reopening the page must list it and
        // hide the empty view.
        menu.requireView().findViewById(ResourceIdsA.iv_favorite).performClick();
        activity.findViewById(R.id.cl_favourites).performClick();
        host.settle();
        assertEquals(List.of("Cherry"), texts(pageList("f3"), ResourceIdsA.trackTitle));
        assertEquals(View.GONE, favouritesEmptyView().getVisibility());
    }

    private View favouritesEmptyView() {
        return activity.getSupportFragmentManager().findFragmentByTag("f3").requireView().findViewById(R.id.layout_empty_view);
    }

    @Test
    public void theRecentPageListsPlayedSongsNewestFirst() throws Exception {
        addLibrary();
        launch();
        // Banana is played before Date, so newest first puts Date above Banana; only the first two
        // rows are checked.
        songList().getChildAt(1).performClick();
        host.settle();
        songList().getChildAt(3).performClick();
        host.settle();
        activity.findViewById(R.id.cl_recently).performClick();
        host.settle();
        assertEquals(List.of("Date", "Banana"), texts(pageList("f4"), ResourceIdsA.playingTrackTitle).subList(0, 2));
    }

    @Test
    public void theFavouritesPageViewPopUpStoresGrid() {
        launch();
        activity.findViewById(R.id.cl_favourites).performClick();
        host.settle();
        activity.getSupportFragmentManager().findFragmentByTag("f3").requireView().findViewById(R.id.iv_more).performClick();
        tapPopUpLabel(R.string.layout_view);
        tapPopUpLabel(R.string.layout_view_grid);
        // The grid choice is stored under key_views_favorite as 1002; 1001 is only the fallback
        // passed to the read.
        assertEquals(1002, PrefsUtil.getPreference(app, "key_views_favorite", 1001));
    }

    /** Taps the row of the latest pop-up that shows the label. */
    private void tapPopUpLabel(int label) {
        host.settle();
        // Breadth-first over the latest pop-up's views until a shown TextView has the label; if
        // none does, the list empties and get throws.
        List<View> views = new ArrayList<>(List.of(shadowOf(app).getLatestPopupWindow().getContentView()));
        View view = views.get(0);
        while (!(view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(app.getString(label)))) {
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views.add(((ViewGroup) view).getChildAt(i));
            }
            views.remove(0);
            view = views.get(0);
        }
        while (!view.isClickable()) view = (View) view.getParent();
        // The label may sit inside a row that takes the click, so the first clickable ancestor is
        // clicked instead of the text.
        view.performClick();
    }
}
