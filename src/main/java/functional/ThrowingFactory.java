package functional;

/**
 * A factory of values.
 */
public interface ThrowingFactory<T, E extends Throwable> {
    /**
     * Returns a value T.
     */
    T create() throws E;
}
