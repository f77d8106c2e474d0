/*
 * NFD splits an accented letter into its base letter and combining marks, and removing \p{M} drops
 * the marks; null gives an empty string.
 */
package text;

import java.text.Normalizer;

/** Names as the letter index files them: trimmed, with accents taken off ("Émile" is "Emile"). */
public final class TextNormalizer {
    private TextNormalizer() {
    }

    public static String normalize(String text) {
        if (text == null) return "";
        return Normalizer.normalize(text.trim(), Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }
}
