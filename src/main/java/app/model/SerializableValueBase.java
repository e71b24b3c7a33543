package app.model;

import java.io.Serializable;

public abstract class SerializableValueBase implements Serializable {
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Requires the exact same class, so a subclass instance never equals a base or sibling
        // instance.
        if (other == null || getClass() != other.getClass()) return false;

        // There are no values to compare, so any two instances of the same class are equal
        return true;
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }
}
