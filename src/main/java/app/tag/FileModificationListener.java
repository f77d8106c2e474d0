/*
 * Callbacks around changing an audio file: before the change, after it with the result file, and
 * when finished.
 */
package app.tag;

import java.io.File;

import org.jaudiotagger.audio.AudioFile;

public interface FileModificationListener {
    void onModifying(AudioFile audioFile, boolean delete);

    void onModified(AudioFile audioFile, File result);

    void onFinished(File file);
}
