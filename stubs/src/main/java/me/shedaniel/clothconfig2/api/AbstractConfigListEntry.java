package me.shedaniel.clothconfig2.api;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.class_2561;

/** Stand-in for Cloth Config's entry: a field holding a value, or a sub-category holding entries. */
public class AbstractConfigListEntry<T> {
    public final class_2561 label;
    public final List<AbstractConfigListEntry<?>> children;
    private final Function<String, T> parser;
    private final Consumer<T> saveConsumer;
    private final Function<T, Optional<class_2561>> errorSupplier;
    private T value;

    /**
     * One concrete class serves every field kind here; Cloth Config's AbstractConfigListEntry is
     * abstract, with a subclass per kind.
     */
    public AbstractConfigListEntry(class_2561 label, T value, Function<String, T> parser, Consumer<T> saveConsumer, Function<T, Optional<class_2561>> errorSupplier) {
        this(label, List.of(), value, parser, saveConsumer, errorSupplier);
    }

    public AbstractConfigListEntry(class_2561 label, List<AbstractConfigListEntry<?>> children) {
        this(label, children, null, null, null, null);
    }

    private AbstractConfigListEntry(class_2561 label, List<AbstractConfigListEntry<?>> children, T value, Function<String, T> parser, Consumer<T> saveConsumer, Function<T, Optional<class_2561>> errorSupplier) {
        this.label = label;
        this.children = children;
        this.value = value;
        this.parser = parser;
        this.saveConsumer = saveConsumer;
        this.errorSupplier = errorSupplier;
    }

    public T getValue() {
        return value;
    }

    /**
     * As a user types it on the screen: text that is no value of this field, or a value its error
     * supplier objects to, is refused with the error and the value stays.
     */
    public Optional<class_2561> setValue(String text) {
        if (parser == null) return Optional.of(class_2561.method_43470("a sub-category holds no value"));
        T parsed;
        try {
            parsed = parser.apply(text);
        } catch (IllegalArgumentException e) {
            return Optional.of(class_2561.method_43470(e.getMessage()));
        }
        Optional<class_2561> error = errorSupplier.apply(parsed);
        // A refused value is dropped here; Cloth Config instead keeps the input, shows the error
        // and blocks saving.
        if (error.isEmpty()) value = parsed;
        return error;
    }

    public void save() {
        children.forEach(AbstractConfigListEntry::save);
        if (parser != null) saveConsumer.accept(value);
    }
}
