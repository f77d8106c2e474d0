/*
 * Turns a Tag into a ByteBuffer; convert is convertWithPadding with zero padding.
 */
package app.tag;

import java.nio.ByteBuffer;

import org.jaudiotagger.tag.Tag;

public abstract class AbstractTagCreator {
    public ByteBuffer convert(Tag tag) {
        return convertWithPadding(tag, 0);
    }

    public abstract ByteBuffer convertWithPadding(Tag tag, int padding);
}
