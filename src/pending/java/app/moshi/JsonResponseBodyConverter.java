package app.moshi;

import ch.h_2;
import ch.k_2;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.ByteString;

import xn.f_2;

/**
 * Parses a JSON response body into a value and always closes the body.
 */
final class JsonResponseBodyConverter<T> implements f_2<ResponseBody, T> {
    /**
     * A UTF-8 byte order mark is skipped before parsing.
     */
    private static final ByteString utf8Bom = ByteString.decodeHex("EFBBBF");

    private final ch.f_2<T> adapter;

    JsonResponseBodyConverter(ch.f_2<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T a(ResponseBody value) {
        BufferedSource source = value.source();
        try {
            if (source.rangeEquals(0, utf8Bom)) {
                source.skip(utf8Bom.size());
            }
            k_2 reader = k_2.O(source);
            T result = adapter.b(reader);
            // Trailing content after the first value is rejected instead of silently ignored.
            if (reader.Q() != k_2.b_2.END_DOCUMENT) {
                throw new h_2("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            value.close();
        }
    }
}
