package musicplayer.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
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

    private final List<MediaItem> done = new ArrayList<>();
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

        @Override
        public void onFailure(FileOperation type, Exception e) {
        }
    };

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
        new AppHost(app);
        byte[] bytes = new byte[300_000];
        new Random(7).nextBytes(bytes);
        File video = folder.newFile("Trip.mp4");
        Files.write(video.toPath(), bytes);

        VideoFileUtils.INSTANCE.encryptVideo(app, MediaType.VIDEO, Uri.fromFile(video).toString(), video.getPath(),
                video.length(), null, callback);
        awaitResult(1);
        File hidden = new File(done.get(0).getPath());
        assertEquals(FileOperation.ENCRYPTED, succeeded.get(0));
        assertEquals(VideoFileUtils.INSTANCE.getVideoDirPath(app), hidden.getParent() + File.separator);

        VideoFileUtils.INSTANCE.decryptToMediaStore(app, MediaType.VIDEO, "Trip", "Trip.mp4", hidden.length(), 0, 0,
                hidden.getPath(), new File(folder.getRoot(), "restored.mp4").getPath(), null, callback);
        awaitResult(2);
        assertEquals(FileOperation.DECRYPT, succeeded.get(1));
        try (InputStream in = app.getContentResolver().openInputStream(done.get(1).getUri())) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
        assertTrue(video.exists());
    }
}
