/*
 * Collects entries in order and wraps them with the label in one entry.
 */
package me.shedaniel.clothconfig2.impl.builders;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.class_2561;

/** Stand-in for Cloth Config's sub-category builder. */
public final class SubCategoryBuilder {
    private final class_2561 label;
    private final List<AbstractConfigListEntry<?>> entries = new ArrayList<>();

    public SubCategoryBuilder(class_2561 label) {
        this.label = label;
    }

    public boolean add(AbstractConfigListEntry<?> entry) {
        return entries.add(entry);
    }

    /** The stand-in screen always lists a sub-category's entries. */
    public SubCategoryBuilder setExpanded(boolean expanded) {
        return this;
    }

    public AbstractConfigListEntry<Object> build() {
        return new AbstractConfigListEntry<>(label, entries);
    }
}
