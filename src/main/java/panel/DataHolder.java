/*
 * Mutable wrapper that exposes one byte array through a public field.
 */
package panel;

public class DataHolder {
    public byte[] data;

    public DataHolder(byte[] data) {
        this.data = data;
    }
}
