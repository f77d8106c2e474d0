/*
 * Connects Moshi to Retrofit: for each request or response type Retrofit asks about, it builds a
 * Moshi adapter from the type plus any JSON qualifier annotations, optionally wraps it, and
 * returns the converter that uses it. The three wrapper flags are fixed when the factory is made
 * and shared by every converter it creates.
 */
package app.moshi;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonQualifier;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class MoshiConverterFactory extends Converter.Factory {

    /**
     * Every adapter comes from this instance, so the adapters registered on it decide how each
     * type is written and read.
     */
    private final Moshi moshi;
    private final boolean nullSafe;
    private final boolean lenient;
    private final boolean serializeNulls;

    private MoshiConverterFactory(Moshi moshi, boolean nullSafe, boolean lenient, boolean serializeNulls) {
        this.moshi = moshi;
        this.nullSafe = nullSafe;
        this.lenient = lenient;
        this.serializeNulls = serializeNulls;
    }

    /**
     * The only way to build one in this class; a null Moshi fails at once with the message moshi
     * == null, and all three flags start false.
     */
    public static MoshiConverterFactory create(Moshi moshi) {
        Objects.requireNonNull(moshi, "moshi == null");
        return new MoshiConverterFactory(moshi, false, false, false);
    }

    /**
     * Keeps only annotations whose own type carries the JsonQualifier marker, in declaration order. With
     * none found it returns the shared empty set, so no set is allocated.
     */
    private static Set<? extends Annotation> qualifierAnnotations(Annotation[] annotations) {
        Set<Annotation> result = null;
        for (Annotation annotation : annotations) {
            if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
                if (result == null) result = new LinkedHashSet<>();
                result.add(annotation);
            }
        }
        return result != null ? Collections.unmodifiableSet(result) : Collections.emptySet();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // For a request, qualifiers come from the parameter's annotations, so two parameters of
        // one type can get different adapters.
        JsonAdapter<Object> adapter = moshi.adapter(type, qualifierAnnotations(parameterAnnotations));
        // Each wrapper returns a new adapter around the previous one, applied in the order
        // null-safe, lenient, serialize-nulls.
        if (nullSafe) {
            adapter = adapter.nullSafe();
        }
        if (lenient) {
            adapter = adapter.lenient();
        }
        if (serializeNulls) {
            adapter = adapter.serializeNulls();
        }
        return new JsonRequestBodyConverter<>(adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // For a response, qualifiers come from the method's annotations; the wrapping order
        // matches the request side.
        JsonAdapter<Object> adapter = moshi.adapter(type, qualifierAnnotations(annotations));
        if (nullSafe) {
            adapter = adapter.nullSafe();
        }
        if (lenient) {
            adapter = adapter.lenient();
        }
        if (serializeNulls) {
            adapter = adapter.serializeNulls();
        }
        return new JsonResponseBodyConverter<>(adapter);
    }
}
