/*
 * Parses a response body into a value with the given Moshi adapter, rejecting anything after the
 * first JSON value and closing the body whether parsing succeeds or fails.
 */
package app.moshi;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import java.io.IOException;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.ByteString;

import retrofit2.Converter;

final class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private static final ByteString utf8Bom = ByteString.decodeHex("EFBBBF");

    private final JsonAdapter<T> adapter;

    JsonResponseBodyConverter(JsonAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        BufferedSource source = value.source();
        try {
            // A leading UTF-8 byte order mark would not parse as JSON, so it is skipped when the
            // first three bytes match it.
            if (source.rangeEquals(0, utf8Bom)) {
                source.skip(utf8Bom.size());
            }
            JsonReader reader = JsonReader.of(source);
            T result = adapter.fromJson(reader);
            // Trailing content after one complete value, such as a second object, fails here
            // instead of being silently ignored.
            if (reader.peek() != JsonReader.Token.END_DOCUMENT) {
                throw new JsonDataException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            value.close();
        }
    }
}
