/*
 * Passes character checks straight to CharHelpers and returns each result unchanged.
 */
package text.helpers;

public final class CharsKt extends CharsBase {

    public static int toUnsignedChar(int i) {
        return CharHelpers.toUnsignedChar(i);
    }

    public static boolean isWhitespaceChar(char c){
         return CharHelpers.isWhitespaceChar(c);
    }
}
