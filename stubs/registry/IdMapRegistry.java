package registry;

import java.util.HashMap;
import java.util.NoSuchElementException;

/**
 * Stand-in for the base of the PDF plugin's handle registries: the open items by id in
 * {@code entries}; {@code lookup} fails on an id that is not there.
 */
public abstract class IdMapRegistry {
    public final Object entries = new HashMap<String, Object>();

    // The int the subclass passes is not used here.
    public IdMapRegistry(int unused) {
    }

    public final Object lookup(String id) {
        Object item = ((HashMap<?, ?>) entries).get(id);
        if (item == null) {
            throw new NoSuchElementException("No item with id " + id);
        }
        return item;
    }
}
