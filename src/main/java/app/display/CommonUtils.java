package app.display;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.util.Locale;

import model.Song2;

/** Permission, format and copy helpers used across the player. */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** True when the app may read the device's audio files. */
    public static boolean hasPermission(Context context) {
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE;
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Lets a full-screen dialog draw behind clear status and navigation bars. */
    public static void setTransparentSystemBars(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null) return;
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    /** 65000 ms gives "01:05"; an hour or more adds the hours, "1:01:05". */
    public static String formatDuration(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        long h = seconds / 3600, m = seconds / 60 % 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /** The size of the file at path: 1572864 bytes give "1.50 MB". */
    public static String formatFileSize(String path) {
        long bytes = path == null ? 0 : new java.io.File(path).length();
        return String.format(Locale.US, "%.2f MB", bytes / 1048576f);
    }

    /** Lets the user open the file in another app that plays video. */
    public static void openVideoWith(Context context, String path) {
        openWith(context, path, "video/*");
    }

    /** Lets the user open the file in another app that plays audio. */
    public static void openAudioWith(Context context, String path) {
        openWith(context, path, "audio/*");
    }

    private static void openWith(Context context, String path, String type) {
        // A file:// uri may not leave the app; the provider lends the other app this one file.
        Uri uri = FileProvider.getUriForFile(context, "musicplayer.audio.files", new java.io.File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, null));
    }

    /** A distinct object with the same fields, so one song can stand twice in the queue. */
    public static Song2 copyTrack(Song2 track) {
        Song2 copy = new Song2();
        copy.setId(track.getId());
        copy.setTitle(track.getTitle());
        copy.setArtist(track.getArtist());
        copy.setAlbum(track.getAlbum());
        copy.setAlbumId(track.getAlbumId());
        copy.setArtistId(track.getArtistId());
        copy.setDuration(track.getDuration());
        copy.setPath(track.getPath());
        copy.setNumber(track.getNumber());
        copy.setSourceType(track.getSourceType());
        copy.setFavorite(track.isFavorite());
        return copy;
    }
}
