package functional;

/**
 * A converter for values of type I to values of type O.
 */
public interface Transformer<I, O> {
    /**
     * Converts a single input; the interface itself sets no rule about null.
     */
    O apply(I input);
}
