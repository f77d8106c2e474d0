package app.util2;

import app.keyframe.Callback;

import java.util.List;

/**
 * Implementers receive both the changed item and the current selection.
 */
public interface SelectionListener {
    void onSelectionChanged(SelectionItem item, int position, List<SelectionItem> items, SelectionItem selection);
    <T> void notifyChanged(T content, Callback<T> callback);
}
