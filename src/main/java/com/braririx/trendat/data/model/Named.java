package com.braririx.trendat.data.model;

import java.util.Objects;

/**
 * An id and a name. Lists from different answers hold different objects for the same item, so two
 * are equal when their ids are.
 */
public abstract class Named {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && Objects.equals(id, ((Named) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
