package app.moshi;

import ch.j_2;
import ch.s_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import xn.f_2;
import xn.u_2;

/**
 * Converter factory that builds request and response converters from one adapter source. create
 * always turns all three flags off, so the adapter wrapping steps never run for instances made
 * there.
 */
public final class MoshiConverterFactory extends f_2.a_2 {

    private final s_2 moshi;
    private final boolean nullSafe;
    private final boolean lenient;
    private final boolean serializeNulls;

    private MoshiConverterFactory(s_2 moshi, boolean nullSafe, boolean lenient, boolean serializeNulls) {
        this.moshi = moshi;
        this.nullSafe = nullSafe;
        this.lenient = lenient;
        this.serializeNulls = serializeNulls;
    }

    public static MoshiConverterFactory create(s_2 moshi) {
        Objects.requireNonNull(moshi, "moshi == null");
        return new MoshiConverterFactory(moshi, false, false, false);
    }

    /**
     * Keeps only annotations whose own type carries the j_2 marker, in declaration order. With
     * none found it returns the shared empty set, so no set is allocated.
     */
    private static Set<? extends Annotation> qualifierAnnotations(Annotation[] annotations) {
        Set<Annotation> result = null;
        for (Annotation annotation : annotations) {
            if (annotation.annotationType().isAnnotationPresent(j_2.class)) {
                if (result == null) result = new LinkedHashSet<>();
                result.add(annotation);
            }
        }
        return result != null ? Collections.unmodifiableSet(result) : Collections.emptySet();
    }

    @Override
    public f_2<?, RequestBody> c(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, u_2 retrofit) {
        // Request and response paths wrap the adapter in the same order; keep both in step if the
        // order changes.
        ch.f_2<Object> adapter = moshi.e(type, qualifierAnnotations(parameterAnnotations));
        if (nullSafe) {
            adapter = adapter.d();
        }
        if (lenient) {
            adapter = adapter.a();
        }
        if (serializeNulls) {
            adapter = adapter.f();
        }
        return new JsonRequestBodyConverter<>(adapter);
    }

    @Override
    public f_2<ResponseBody, ?> d(Type type, Annotation[] annotations, u_2 retrofit) {
        ch.f_2<Object> adapter = moshi.e(type, qualifierAnnotations(annotations));
        if (nullSafe) {
            adapter = adapter.d();
        }
        if (lenient) {
            adapter = adapter.a();
        }
        if (serializeNulls) {
            adapter = adapter.f();
        }
        return new JsonResponseBodyConverter<>(adapter);
    }
}
