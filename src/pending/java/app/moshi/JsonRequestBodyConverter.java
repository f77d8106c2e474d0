package app.moshi;

import ch.p_2;

import java.io.EOFException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import xn.f_2;

/**
 * Serialises a value to a JSON request body through an in-memory buffer.
 */
final class JsonRequestBodyConverter<T> implements f_2<T, RequestBody> {
    /**
     * Every request body is labelled as UTF-8 JSON.
     */
    private static final MediaType mediaType = MediaType.get("application/json; charset=UTF-8");

    private final ch.f_2<T> adapter;

    JsonRequestBodyConverter(ch.f_2<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public RequestBody a(T value) throws EOFException {
        Buffer buffer = new Buffer();
        p_2 writer = p_2.y(buffer);
        adapter.h(writer, value);
        // The whole document is buffered before the body is built, so its size is known up front.
        return RequestBody.create(mediaType, buffer.readByteString());
    }
}
