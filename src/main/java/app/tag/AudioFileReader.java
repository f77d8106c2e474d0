/*
 * Reads an audio file into an AudioFile by checking the file, opening it read-only and letting a
 * subclass parse the header and then the tag. The file pointer is reset to offset 0 before each
 * subclass call, so each can read from the start wherever the other left off. A
 * CannotReadException passes through unchanged, while any other exception is logged and wrapped in
 * one. The file is closed in the finally block, and a failed close is only logged.
 */
package app.tag;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioHeader;
import org.jaudiotagger.audio.exceptions.InvalidAudioFrameException;
import org.jaudiotagger.audio.exceptions.CannotReadException;
import org.jaudiotagger.audio.exceptions.ReadOnlyFileException;
import org.jaudiotagger.logging.ErrorMessage;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.TagException;

public abstract class AudioFileReader {
    /**
     * The per-file read message is written only when this logger allows CONFIG level.
     */
    public static Logger logger = Logger.getLogger("org.jaudiotagger.audio.generic");

    public AudioFile read(File file) throws IOException, CannotReadException, ReadOnlyFileException,
            InvalidAudioFrameException, TagException {
        if (logger.isLoggable(Level.CONFIG)) {
            logger.config(ErrorMessage.GENERAL_READ.getMsg(file.getAbsolutePath()));
        }
        if (!file.canRead()) {
            throw new CannotReadException(ErrorMessage.GENERAL_READ_FAILED_FILE_TOO_SMALL.getMsg(file.getAbsolutePath()));
        }
        // Files of 150 bytes or less are rejected as too small.
        if (file.length() <= 150L) {
            throw new CannotReadException(ErrorMessage.GENERAL_READ_FAILED_FILE_TOO_SMALL.getMsg(file.getAbsolutePath()));
        }
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "r");
            raf.seek(0L);
            AudioHeader header = readHeader(raf);
            raf.seek(0L);
            Tag tag = readTag(raf);
            return new AudioFile(file, header, tag);
        } catch (CannotReadException e) {
            // Rethrown as it is, so it is not caught by the general handler below and wrapped a
            // second time.
            throw e;
        } catch (Exception e) {
            logger.log(Level.SEVERE, ErrorMessage.GENERAL_READ.getMsg(file.getAbsolutePath()), e);
            // The message is the absolute path, a colon and the cause's message, with the cause
            // kept attached.
            throw new CannotReadException(file.getAbsolutePath() + ":" + e.getMessage(), e);
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (Exception e) {
                    logger.log(Level.WARNING,
                            ErrorMessage.GENERAL_READ_FAILED_UNABLE_TO_CLOSE_RANDOM_ACCESS_FILE.getMsg(file.getAbsolutePath()));
                }
            }
        }
    }

    protected abstract AudioHeader readHeader(RandomAccessFile raf) throws IOException, CannotReadException;

    protected abstract Tag readTag(RandomAccessFile raf) throws IOException, CannotReadException;
}
