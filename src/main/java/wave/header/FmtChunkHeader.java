package wave.header;

/**
 * This class contains the header of a fmt chunk within a RIFF-WAVE file.
 */

public class FmtChunkHeader{

    private boolean valid = false;

    private int audioFormat;
    private int numChannels;
    private int sampleRate;
    private int byteRate;
    private int blockAlign;
    private int bitsPerSample;
    private int dataChunkSize;
    private int extensionSize;

    /**
     * Creates a new instance of fmt chunk header.
     * @param bytes the raw bytes of the file to read the header from
     */
    public FmtChunkHeader(byte[] bytes){
        // Only the first three bytes are compared, so the fourth byte of the id is never checked.
        // An array shorter than three bytes throws IndexOutOfBoundsException here.
        String chunkIdString = new String(bytes,0,3);
        // Little-endian 16-bit value at bytes 8 and 9: bytes FE FF give 255*256+254 = 65534.
        audioFormat = unsignedByte(bytes[9])*256+unsignedByte(bytes[8]);

        // valid if the chunk id is "fmt" and the audio format is 1 or 65534
        if (chunkIdString.equals("fmt") && (audioFormat == 1 || audioFormat == 65534)){
            numChannels = bytes[10];

            // Little-endian 32-bit value: bytes 44 AC 00 00 give 172*256+68 = 44100.
            sampleRate = unsignedByte(bytes[15]) * 256 * 256 * 256
                        + unsignedByte(bytes[14]) * 256 * 256
                        + unsignedByte(bytes[13]) * 256
                        + unsignedByte(bytes[12]);

            byteRate = unsignedByte(bytes[19]) * 256 * 256 * 256
                        + unsignedByte(bytes[18]) * 256 * 256
                        + unsignedByte(bytes[17]) * 256
                        + unsignedByte(bytes[16]);

            blockAlign = unsignedByte(bytes[21])*256+unsignedByte(bytes[20]);

            // When this check fails, bitsPerSample, dataChunkSize and extensionSize stay 0. Only
            // this branch reads as far as byte 33.
            if (audioFormat == 65534 && unsignedByte(bytes[24]) == 22){

                bitsPerSample = unsignedByte(bytes[26]);

                dataChunkSize = unsignedByte(bytes[31]) * 256 * 256 * 256
                        + unsignedByte(bytes[30]) * 256 * 256
                        + unsignedByte(bytes[29]) * 256
                        + unsignedByte(bytes[28]);

                extensionSize = unsignedByte(bytes[33])*256+unsignedByte(bytes[32]);

            }
            valid = true;
        }

    }

    /**
     * Returns the byte value as unsigned int.
     */
    private int unsignedByte(int b){
        // Java bytes are signed: (byte)0xAC is -84, and masking it gives 172.
        return b & 0xFF;
    }

    /* Getters */
    public int getBlockAlign(){
        return blockAlign;
    }

    public int getByteRate(){
        return byteRate;
    }

    public int getNumChannels(){
        return numChannels;
    }

    public int getSampleRate(){
        return sampleRate;
    }

    /* Methods */
    public boolean isValid(){
        return valid;
    }

    /**
     * Returns a String telling whether the header is valid.
     */
    @Override
    public String toString(){
        return "RIFF-WAVE Header:" +
                "\nIs valid?: " + valid;
    }

}
