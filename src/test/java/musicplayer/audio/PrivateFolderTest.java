/*
 * Runs the video helper's encrypt, decrypt and rename operations on real files and on
 * Robolectric's media store. Each operation reports through one shared OperateCallback, and the
 * test waits for it by polling. Each test checks the reported operation type, where the result
 * landed and that the bytes are unchanged. A second call in a test finds the first result already
 * in the lists, so indexes 0 and 1 follow call order.
 */
package musicplayer.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.media4.MediaItem;
import app.saf.VideoFileUtils;
import listener.OperateCallback;
import media.FileOperation;
import media.MediaType;

/** A video encrypted into the private folder and restored to the media store. */
@RunWith(RobolectricTestRunner.class)
public class PrivateFolderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Holds items from both success and list failure, so a failed operation still ends the wait
     * and the type check fails instead.
     */
    private final List<MediaItem> done = new ArrayList<>();
    /**
     * Holds only the operation types of successes, in the order their callbacks arrived.
     */
    private final List<FileOperation> succeeded = new ArrayList<>();

    private final OperateCallback callback = new OperateCallback() {
        @Override
        public void onSuccess(FileOperation type, List<MediaItem> items) {
            succeeded.add(type);
            done.addAll(items);
        }

        @Override
        public void onFailure(FileOperation type, List<MediaItem> items) {
            done.addAll(items);
        }

        // Adds nothing to either list, so this kind of failure shows up as a count mismatch in
        // awaitResult.
        @Override
        public void onFailure(FileOperation type, Exception e) {
        }
    };

    /**
     * Polls up to 100 times, 50 ms apart (about five seconds), idling the main looper each round
     * so callbacks posted to it run. It stops as soon as count items are in and then asserts the
     * exact total, so an extra report also fails.
     */
    private void awaitResult(int count) throws InterruptedException {
        for (int i = 0; i < 100 && done.size() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, done.size());
    }

    @Test
    public void anEncryptedVideoComesBackByteIdentical() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The host is built but never referenced again in this test.
        new AppHost(app);
        byte[] bytes = new byte[300_000];
        // A fixed seed gives the same 300,000 bytes on every run.
        new Random(7).nextBytes(bytes);
        File video = folder.newFile("Trip.mp4");
        Files.write(video.toPath(), bytes);

        VideoFileUtils.INSTANCE.encryptVideo(app, MediaType.VIDEO, Uri.fromFile(video).toString(), video.getPath(),
                video.length(), null, callback);
        awaitResult(1);
        // The first reported item carries the path of the encrypted copy.
        File hidden = new File(done.get(0).getPath());
        assertEquals(FileOperation.ENCRYPTED, succeeded.get(0));
        // The parent directory is compared with a separator appended, so the directory path
        // returned here must end with one.
        assertEquals(VideoFileUtils.INSTANCE.getVideoDirPath(app), hidden.getParent() + File.separator);

        // Decrypts from the hidden copy, passing its current length; the reported item's uri is
        // where the restored bytes are read from.
        VideoFileUtils.INSTANCE.decryptToMediaStore(app, MediaType.VIDEO, "Trip", "Trip.mp4", hidden.length(), 0, 0,
                hidden.getPath(), new File(folder.getRoot(), "restored.mp4").getPath(), null, callback);
        awaitResult(2);
        assertEquals(FileOperation.DECRYPT, succeeded.get(1));
        try (InputStream in = app.getContentResolver().openInputStream(done.get(1).getUri())) {
            // The restored content must equal the original byte for byte.
            assertArrayEquals(bytes, in.readAllBytes());
        }
        // The source file must still exist after encryption.
        assertTrue(video.exists());
    }

    @Test
    public void aRenamedVideoKeepsItsBytesUnderTheNewName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new AppHost(app);
        ContentValues values = new ContentValues();
        // Creates a media store row under Movies and then writes three bytes through its uri.
        values.put(MediaStore.Video.Media.RELATIVE_PATH, "Movies");
        values.put(MediaStore.Video.Media.DISPLAY_NAME, "Trip.mp4");
        Uri uri = app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = app.getContentResolver().openOutputStream(uri)) {
            out.write(new byte[]{1, 2, 3});
        }
        // The on-disk directory where the rename is checked, under Robolectric's external storage
        // root.
        File movies = new File(Environment.getExternalStorageDirectory(), "Movies");

        // Asks for the row with this id to go from Trip to Beach, extension mp4, in that
        // directory.
        VideoFileUtils.INSTANCE.processVideo(app, MediaType.VIDEO, ContentUris.parseId(uri), movies.getPath(), "Beach", "Trip",
                "mp4", callback);
        awaitResult(1);
        assertEquals(FileOperation.RENAME, succeeded.get(0));
        assertTrue(new File(movies, "Beach.mp4").exists());
        assertFalse(new File(movies, "Trip.mp4").exists());
        // The original uri still reads the same bytes, so the row keeps its id across the rename.
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(new byte[]{1, 2, 3}, in.readAllBytes());
        }
    }
}
