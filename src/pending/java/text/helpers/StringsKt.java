/*
 * Gathers string and character-sequence operations into one final class of static methods, each of
 * which passes all its arguments, in order and unchanged, to a helper class and returns that
 * helper's result as is. Most calls go to StringsImpl or StringsMisc; parsing, indenting, builder,
 * appendable and first-character calls go to their own helpers. No state is kept, so calls may
 * come in any order, and what happens on null, empty or out-of-range input is decided by the
 * helpers.
 */
package text.helpers;

import functions.ElementTransform;
import ranges.IntRange;
import java.io.IOException;
import java.util.List;

/**
 * Extends StringsBase, so its static members can also be reached through this class; firstChar
 * below names StringsBase directly.
 */
public final class StringsKt extends StringsBase {
        
    public static boolean contains(CharSequence charSequence, CharSequence other, boolean ignoreCase){
        return StringsImpl.contains(charSequence, other, ignoreCase);
    }

    /**
     * The mask and o arguments are never read here, only passed through, so their meaning is set
     * by StringsImpl.
     */
    public static boolean containsChar(CharSequence charSequence, char c, boolean ignoreCase, int mask, Object o) {
        return StringsImpl.containsChar(charSequence, c, ignoreCase, mask, o);
    }

    public static String substringBeforeChar(String string, char delimiter, String missingDelimiterValue, int mask, Object o) {
        return StringsImpl.substringBeforeChar(string, delimiter, missingDelimiterValue, mask, o);
    }

    public static boolean containsString(CharSequence charSequence, CharSequence other, boolean ignoreCase, int mask, Object o){
        return StringsImpl.containsString(charSequence, other, ignoreCase, mask, o);
    }

    public static String substringBeforeString(String string, String delimiter, String missingDelimiterValue, int mask, Object o){
        return StringsImpl.substringBeforeString(string, delimiter, missingDelimiterValue, mask, o);
    }

    /**
     * Unlike the variants that carry mask and o, this one takes only the three values and hands
     * them to StringsImpl.
     */
    public static String replaceAfter(String string, String delimiter, String replacement){
        return StringsImpl.replaceAfter(string, delimiter, replacement);
    }

    public static boolean endsWithChar(CharSequence charSequence, char c, boolean ignoreCase, int mask, Object o){
        return StringsImpl.endsWithChar(charSequence, c, ignoreCase, mask, o);
    }

    public static String replaceBefore(String string, String delimiter, String replacement, int mask, Object o){
        return StringsImpl.replaceBefore(string, delimiter, replacement, mask, o);
    }

    /**
     * Takes and returns CharSequence rather than String, so callers needing a String must convert
     * the result themselves.
     */
    public static CharSequence trim(CharSequence charSequence){
        return StringsImpl.trim(charSequence);
    }

    /**
     * The IntRange comes straight from StringsImpl; this method builds no range of its own.
     */
    public static IntRange indices(CharSequence charSequence){
        return StringsImpl.indices(charSequence);
    }

    public static int getLastIndex(CharSequence charSequence){
        return StringsImpl.getLastIndex(charSequence);
    }

    /**
     * Calls the superclass StringsBase instead of StringsImpl.
     */
    public static char firstChar(CharSequence string){
        return StringsBase.firstChar(string);
    }

    /**
     * startIndex is not checked or clamped here; any handling of a negative or too-large start
     * comes from StringsImpl.
     */
    public static int indexOfChar(CharSequence charSequence, char c, int startIndex, boolean ignoreCase, int mask, Object o){
        return StringsImpl.indexOfChar(charSequence, c, startIndex, ignoreCase, mask, o);
    }

    public static int indexOfString(CharSequence charSequence, String string, int startIndex, boolean ignoreCase, int mask, Object o){
        return StringsImpl.indexOfString(charSequence, string, startIndex, ignoreCase, mask, o);
    }

    public static int lastIndexOfChar(CharSequence charSequence, char c, int startIndex, boolean ignoreCase, int mask, Object o){
        return StringsImpl.lastIndexOfChar(charSequence, c, startIndex, ignoreCase, mask, o);
    }

    public static int lastIndexOfString(CharSequence charSequence, String string, int startIndex, boolean ignoreCase, int mask, Object o){
        return StringsImpl.lastIndexOfString(charSequence, string, startIndex, ignoreCase, mask, o);
    }

    public static String padStart(String string, int length, char padChar){
        return StringsImpl.padStart(string, length, padChar);
    }

    /**
     * Declares IOException because appending to an Appendable can throw it; the exception is not
     * caught here and reaches the caller.
     */
    public static void appendElement(Appendable appendable, Object element, ElementTransform transform) throws IOException{
        AppendableHelpers.appendElement(appendable, element, transform);
    }

    public static String removeSuffix(String string, CharSequence charSequence){
        return StringsImpl.removeSuffix(string, charSequence);
    }

    /**
     * Handled by IndentHelpers rather than StringsImpl.
     */
    public static String trimIndent(String string){
        return IndentHelpers.trimIndent(string);
    }
    
    /**
     * The varargs form lets a caller pass no elements, which reaches BuilderHelpers as an empty
     * array; the StringBuilder returned is whatever the helper returns.
     */
    public static StringBuilder appendElements(StringBuilder stringBuilder, String... elements){
        return BuilderHelpers.appendElements(stringBuilder, elements);
    }
    
    /**
     * The boxed Float return type allows null, so unboxing the result without a null check can
     * throw NullPointerException.
     */
    public static Float toFloatOrNull(String s){
        return FloatParsing.toFloatOrNull(s);
    }
    
    /**
     * Boxed Integer result, so the same null check is needed before unboxing.
     */
    public static Integer toIntOrNull(String s){
        return IntParsing.toIntOrNull(s);
    }
    
    /**
     * radix is forwarded unchanged, so IntParsing decides which radix values it accepts.
     */
    public static Integer toIntOrNullRadix(String s, int radix){
        return IntParsing.toIntOrNullRadix(s, radix);
    }
    
    /**
     * Returns a raw List, so the element type is not checked at compile time and callers must
     * cast; limit, mask and o go to StringsImpl untouched.
     */
    public static List splitChars(CharSequence charSequence, char[] delimiters, boolean ignoreCase, int limit, int mask, Object o){
        return StringsImpl.splitChars(charSequence, delimiters, ignoreCase, limit, mask, o);
    }
    
    /**
     * Boxed Long result, so check for null before unboxing.
     */
    public static Long toLongOrNull(String s){
        return IntParsing.toLongOrNull(s);
    }
    
    /**
     * Same raw List result as splitChars, but with String delimiters instead of chars.
     */
    public static List splitStrings(CharSequence charSequence, String[] delimiters, boolean ignoreCase, int limit, int mask, Object o){
        return StringsImpl.splitStrings(charSequence, delimiters, ignoreCase, limit, mask, o);
    }
    
    /**
     * The ignoreCase flag is forwarded, so whether case counts depends on what the caller passes
     * and how StringsMisc applies it.
     */
    public static int compareToIgnoreCase(String string, String other, boolean ignoreCase){
        return StringsMisc.compareToIgnoreCase(string, other, ignoreCase);
    }
    
    public static boolean startsWithDefault(String string, String prefix, boolean ignoreCase, int mask, Object o){
        return StringsMisc.startsWithDefault(string, prefix, ignoreCase, mask, o);
    }
    
    /**
     * The second String, named suffix here, becomes the second argument of StringsMisc.startsWith.
     */
    public static boolean startsWith(String string, String suffix, boolean ignoreCase){
        return StringsMisc.startsWith(string, suffix, ignoreCase);
    }
    
    /**
     * Goes to StringsImpl, whereas the String-based startsWith variants go to StringsMisc.
     */
    public static boolean startsWithChar(CharSequence charSequence, char c, boolean ignoreCase, int mask, Object o){
        return StringsImpl.startsWithChar(charSequence, c, ignoreCase, mask, o);
    }
    
    public static boolean isBlank(CharSequence charSequence){
        return StringsMisc.isBlank(charSequence);
    }
    
    /**
     * n reaches StringsMisc unchanged, so negative n or n beyond the length is handled there.
     */
    public static String takeLast(CharSequence charSequence, int n){
        return StringsMisc.takeLast(charSequence, n);
    } 
    
    /**
     * Takes no mask or o; the fallback value returned when the delimiter is absent is chosen by
     * StringsImpl.
     */
    public static String substringBeforeLastChar(String string, char delimiter, String missingDelimiterValue){
        return StringsImpl.substringBeforeLastChar(string, delimiter, missingDelimiterValue);
    }
    
    public static String substringBeforeLast(String string, String delimiter, String missingDelimiterValue){
        return StringsImpl.substringBeforeLast(string, delimiter, missingDelimiterValue);
    }
    
    public static String substringAfterChar(String string, char delimiter, String missingDelimiterValue, int mask, Object o){
        return StringsImpl.substringAfterChar(string, delimiter, missingDelimiterValue, mask, o);
    }
    
    /**
     * Character and string replacement both go to StringsMisc, not StringsImpl.
     */
    public static String replaceChar(String string, char oldChar, char newChar, boolean ignoreCase, int mask, Object o){
        return StringsMisc.replaceChar(string, oldChar, newChar, ignoreCase, mask, o);
    }
    
    public static String substringAfterString(String string, String delimiter, String missingDelimiterValue, int mask, Object o){
        return StringsImpl.substringAfterString(string, delimiter, missingDelimiterValue, mask, o);
    }
    
    public static String replaceString(String string, String oldValue, String newValue, boolean ignoreCase, int mask, Object o){
        return StringsMisc.replaceString(string, oldValue, newValue, ignoreCase, mask, o);
    }
    
    /**
     * Three-argument form of substringAfterChar without mask and o.
     */
    public static String substringAfterCharNoDefault(String string, char delimiter, String missingDelimiterValue){
        return StringsImpl.substringAfterCharNoDefault(string, delimiter, missingDelimiterValue);
    }
    
    public static boolean endsWith(String string, String suffix, boolean ignoreCase){
        return StringsMisc.endsWith(string, suffix, ignoreCase);
    }
    
    public static String substringAfterLast(String string, String delimiter, String missingDelimiterValue){
        return StringsImpl.substringAfterLast(string, delimiter, missingDelimiterValue);
    }
    
    /**
     * Carries mask and o, unlike endsWith above, and both go to StringsMisc.
     */
    public static boolean endsWithDefault(String string, String suffix, boolean ignoreCase, int mask, Object o){
        return StringsMisc.endsWithDefault(string, suffix, ignoreCase, mask, o);
    }
    
    public static String substringAfterLastChar(String string, char delimiter, String missingDelimiterValue, int mask, Object o){
        return StringsImpl.substringAfterLastChar(string, delimiter, missingDelimiterValue, mask, o);
    }
    
    /**
     * String-delimiter form of substringAfterLastChar, also forwarded to StringsImpl with mask and
     * o.
     */
    public static String substringAfterLastString(String string, String delimiter, String missingDelimiterValue, int mask, Object o){
        return StringsImpl.substringAfterLastString(string, delimiter, missingDelimiterValue, mask, o);
    }
}
