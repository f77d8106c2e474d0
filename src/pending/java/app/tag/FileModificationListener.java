package app.tag;

import java.io.File;

/**
 * Callbacks reported during, after and at the end of changing an audio file.
 */
public interface FileModificationListener {
    void onModifying(audio.AudioFile audioFile, boolean delete);

    void onModified(audio.AudioFile audioFile, File result);

    void onFinished(File file);
}
