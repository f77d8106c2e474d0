/*
 * Wraps a byte array of waveform samples, holding the caller's array itself.
 */
package panel;

public class WaveformData {
    public byte[] samples;

    public WaveformData(byte[] samples) {
        this.samples = samples;
    }
}
