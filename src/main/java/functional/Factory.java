package functional;

/**
 * A factory of values.
 */
public interface Factory<T> {
    /**
     * Returns a value T.
     * @return the newly created T value 
     */
    T create();
}
