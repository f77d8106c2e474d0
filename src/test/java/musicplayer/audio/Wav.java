/*
 * Writes a mono 16-bit PCM WAV of a 440 Hz sine at 8000 Hz for the requested length, giving the
 * tests a decodable song file. It returns the same File so callers can pass it on directly.
 */
package musicplayer.audio;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Writes short PCM WAV files for the tests. */
final class Wav {
    private Wav() {
    }

    static File write(File file, int millis) throws IOException {
        // samples = 8000 * millis / 1000 in int, so 30000 ms gives 240000 samples; 8000 * millis
        // stays within int only up to 268435 ms.
        int rate = 8000, samples = rate * millis / 1000;
        ByteBuffer pcm = ByteBuffer.allocate(samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < samples; i++) pcm.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / rate)));
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // A 44-byte header, all little-endian: RIFF size 36 + data bytes, fmt size 16, format 1
        // (PCM), 1 channel, byte rate rate * 2, block align 2, 16 bits per sample, then the data
        // size.
        header.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes()).put("fmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(samples * 2);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            out.write(pcm.array());
        }
        return file;
    }
}
