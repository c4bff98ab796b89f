/*
 * Gathers one field's label, value, parser, save callback and error check and hands them to a
 * single list entry.
 */
package me.shedaniel.clothconfig2.impl.builders;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.class_2561;

/** Stand-in for Cloth Config's field builders, one for every kind of field. */
public final class FieldBuilder<T> {
    private final class_2561 label;
    private final T value;
    private final Function<String, T> parser;
    private Consumer<T> saveConsumer = value -> { };
    private Function<T, Optional<class_2561>> errorSupplier = value -> Optional.empty();

    public FieldBuilder(class_2561 label, T value, Function<String, T> parser) {
        this.label = label;
        this.value = value;
        this.parser = parser;
    }

    /** The stand-in screen has no reset button, so the default is not kept. */
    public FieldBuilder<T> setDefaultValue(T defaultValue) {
        return this;
    }

    public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public FieldBuilder<T> setErrorSupplier(Function<T, Optional<class_2561>> errorSupplier) {
        this.errorSupplier = errorSupplier;
        return this;
    }

    public AbstractConfigListEntry<T> build() {
        return new AbstractConfigListEntry<>(label, value, parser, saveConsumer, errorSupplier);
    }
}
