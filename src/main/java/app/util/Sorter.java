/*
 * Sorts array[index..index+count) in place and keeps equal elements in order. Ranges shorter than
 * 8 use insertion sort. Larger ranges are split in halves that are sorted recursively and then
 * merged in place by shifting, with no extra buffer. The merge moves a right-hand element ahead
 * only when the comparator says the left one is strictly greater, which keeps the sort stable.
 */
package app.util;

public final class Sorter {

    private static final int INSERTIONSORT_THRESHOLD = 8;

    public static <E> void sort(E[] array, int index, int count, ElementComparator<E> comparator) {
        if (count > 1) {
            int end = index + count;
            if (count < INSERTIONSORT_THRESHOLD) {
                for (int i = index; i < end; i++) {
                    // Swaps backward and stops at the first pair that is not out of order, so
                    // equal elements never pass each other.
                    for (int j = i; j > index; j--) {
                        if (comparator.compare(array[j - 1], array[j]) > 0) {
                            E temp = array[j];
                            array[j] = array[j - 1];
                            array[j - 1] = temp;
                        } else {
                            break;
                        }
                    }
                }
                return;
            }
            // For example, count 9 gives half 4: a left run of 4 and a right run of 5.
            int half = count >> 1;
            sort(array, index, half, comparator);
            int mid = index + half;
            sort(array, mid, count - half, comparator);

            // In-place merge: shift the left run right whenever the right head is smaller
            E l = array[index];
            E r = array[mid];
            while (true) {
                // The right head is smaller, so the whole left run shifts one slot right and r
                // goes in front of it. Each shift costs the length of the left run.
                if (comparator.compare(l, r) > 0) {
                    int next = index + 1;
                    System.arraycopy(array, index, array, next, mid - index);
                    array[index] = r;
                    mid++;
                    // The merge stops when the right run is used up or no left elements remain.
                    if (mid < end && next < mid) {
                        r = array[mid];
                        index = next;
                    } else {
                        break;
                    }
                } else {
                    index++;
                    if (index < mid) {
                        l = array[index];
                    } else {
                        break;
                    }
                }
            }
        }
    }

    public interface ElementComparator<E> {
        int compare(E a, E b);
    }

}
