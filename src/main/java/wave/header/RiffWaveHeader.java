package wave.header;

/**
 * This class contains the header of a RIFF Wave file.
 */

public class RiffWaveHeader{

    private boolean valid = false;

    /**
     * Creates a new instance of header.
     * @param bytes the raw bytes of the file to read the header from
     */
    public RiffWaveHeader(byte[] bytes){
        // Needs at least 12 bytes, or this throws IndexOutOfBoundsException. Bytes 4 to 7 are
        // never read. Decoding uses the platform default charset.
        String chunkIdString = new String(bytes,0,4);
        String formatString = new String(bytes,8,4);

        /**
         * Checks if valid
         * (i.e. has key word RIFF at chunkId position and WAVE header at format position).
         */
        if (chunkIdString.equals("RIFF") && formatString.equals("WAVE")){
            valid = true;
        }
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
