/*
 * Stand-in for the maker's promotion/rate library (net.fenvaro.android.xmlparser), which can't be
 * had: only the members this program calls. Its gift list is always empty, so this callback is
 * never called.
 */
package net.fenvaro.android.xmlparser;

import java.util.ArrayList;

public interface GiftCallback {
    boolean onGiftsLoaded(ArrayList<GiftItem> gifts);
}
