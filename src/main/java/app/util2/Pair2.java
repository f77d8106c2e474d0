/*
 * Mutable holder for two values of one type, filled through set and compared against androidx Pair
 * objects.
 */
package app.util2;

import androidx.core.util.Pair;

public class Pair2<T> {
    T first;
    T second;

    public Pair2() {
    }

    public void set(T a, T b) {
        this.first = a;
        this.second = b;
    }

    // Equal to any Pair holding the same two values.
    public boolean equals(Object o2) {
        if (o2 instanceof Pair) {
            Pair<?, ?> pair = (Pair<?, ?>) o2;
            return equalsNullable(pair.first, this.first) && equalsNullable(pair.second, this.second);
        }
        return false;
    }

    private static boolean equalsNullable(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public int hashCode() {
        T t1 = this.first;
        int result1 = t1 == null ? 0 : t1.hashCode();
        T t2 = this.second;
        // XOR of the two hashes with null counted as 0, so swapped values collide, and two equal
        // values hash to 0.
        return result1 ^ (t2 != null ? t2.hashCode() : 0);
    }

    public String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
