/*
 * Stores tag fields grouped by id and implements the jaudiotagger Tag operations on top of that
 * map. Fields enter through addTagField, which appends to the id's list, or setTagField, which
 * overwrites its first entry. addField and setField first turn a key and text into a field through
 * the subclass's createField. Reading goes through getFieldsById, getFirst and the flattening
 * iterator from getFields, which getFieldCount and toString also walk.
 */
package app.tag;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jaudiotagger.tag.FieldDataInvalidException;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.TagField;

public abstract class AbstractTag implements Tag {
    /**
     * Goes up by one only when a common field starts a new id list; fields added to an existing
     * list leave it unchanged.
     */
    protected int commonFieldCount = 0;
    /**
     * LinkedHashMap keeps ids in the order they were first added, which fixes the order seen by
     * getFields and toString.
     */
    protected Map<String, List<TagField>> fields = new LinkedHashMap<>();

    @Override
    public int getFieldCount() {
        // Walks every field of every list, so the cost grows with the total number of fields, not
        // the number of ids.
        Iterator<TagField> iterator = getFields();
        int count = 0;
        while (iterator.hasNext()) {
            count++;
            iterator.next();
        }
        return count;
    }

    public void addField(FieldKey key, String value) throws FieldDataInvalidException {
        addTagField(createField(key, value));
    }

    public void addTagField(TagField field) {
        if (field == null) {
            return;
        }
        // Fields with the same id pile up: adding two fields with id "X" leaves a list of two
        // under "X".
        List<TagField> list = this.fields.get(field.getId());
        if (list == null) {
            List<TagField> newList = new ArrayList<>();
            newList.add(field);
            this.fields.put(field.getId(), newList);
            if (field.isCommon()) {
                commonFieldCount++;
            }
        } else {
            list.add(field);
        }
    }

    @Override
    public void setField(FieldKey key, String... value) throws FieldDataInvalidException {
        setTagField(createField(key, value));
    }

    public List<TagField> getFieldsById(String id) {
        List<TagField> list = fields.get(id);
        // The stored list comes back live, so callers can change it; for an unknown id a fresh
        // empty list is returned and not put into the map.
        return list == null ? new ArrayList<>() : list;
    }

    public String getFirst(String id) {
        List<TagField> list = getFieldsById(id);
        // The text comes from the field's own toString, so it depends on the concrete field class.
        return list.size() != 0 ? list.get(0).toString() : "";
    }

    // Replaces the first field with the same id, or adds it if there is none.
    public void setTagField(TagField field) {
        if (field == null) {
            return;
        }
        List<TagField> list = this.fields.get(field.getId());
        if (list != null) {
            if (list.isEmpty()) {
                list.add(field);
            } else {
                // Later fields are kept: a list [a, b] set with c becomes [c, b].
                list.set(0, field);
            }
            return;
        }
        List<TagField> newList = new ArrayList<>();
        newList.add(field);
        this.fields.put(field.getId(), newList);
        if (field.isCommon()) {
            commonFieldCount++;
        }
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Tag content:\n");
        Iterator<TagField> iterator = getFields();
        while (iterator.hasNext()) {
            TagField field = iterator.next();
            buffer.append("\t");
            buffer.append(field.getId());
            buffer.append(":");
            buffer.append(field.toString());
            buffer.append("\n");
        }
        // Cuts the final newline; with no fields the result is "Tag content" with no trailing
        // newline.
        return buffer.toString().substring(0, buffer.length() - 1);
    }

    // Iterates over all fields of all ids, list after list.
    @Override
    public Iterator<TagField> getFields() {
        Iterator<Map.Entry<String, List<TagField>>> entryIterator = this.fields.entrySet().iterator();
        return new Iterator<TagField>() {
            // Iterator over the list now being walked; null until the first hasNext or next.
            private Iterator<TagField> current;
            // The iterator that produced the most recent field, so remove deletes from the right
            // list.
            private Iterator<TagField> last;

            private void nextList() {
                if (!entryIterator.hasNext()) {
                    return;
                }
                current = entryIterator.next().getValue().iterator();
            }

            @Override
            public TagField next() {
                // next runs hasNext, which loads the next list that still has fields.
                hasNext();
                last = current;
                return current.next();
            }

            @Override
            public boolean hasNext() {
                // On an empty map current stays null here, so hasNext returns false.
                if (this.current == null) {
                    nextList();
                }
                // Lists that are used up or empty are skipped while further ids remain.
                while (this.current != null && !this.current.hasNext() && entryIterator.hasNext()) {
                    nextList();
                }
                Iterator<TagField> current = this.current;
                return current != null && current.hasNext();
            }

            @Override
            public void remove() {
                // Must follow a call to next, since last is null before that; a list emptied this
                // way stays in the map and is skipped by hasNext.
                last.remove();
            }
        };
    }

    /**
     * Subclasses decide how a key and text become a field; addTagField and setTagField both ignore
     * a null result.
     */
    public abstract TagField createField(FieldKey key, String value) throws FieldDataInvalidException;

    public void deleteField(String id) {
        // Drops the whole list, so every field with this id goes at once.
        this.fields.remove(id);
    }

    @Override
    public boolean isEmpty() {
        // Counts ids, not fields.
        return fields.size() == 0;
    }
}
