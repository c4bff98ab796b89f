package me.shedaniel.clothconfig2.gui;

import java.util.List;
import java.util.stream.Stream;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;

/** Stand-in for Cloth Config's screen: its categories and entries, and its Save button. */
public final class ClothConfigScreen extends class_437 {
    public final class_437 parent;
    public final List<ConfigCategory> categories;
    private final Runnable savingRunnable;

    public ClothConfigScreen(class_2561 title, class_437 parent, List<ConfigCategory> categories, Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.categories = categories;
        this.savingRunnable = savingRunnable;
    }

    /** The entry, in a sub-category too, whose label reads so, translated or as its key. */
    public AbstractConfigListEntry<?> entry(String label) {
        return categories.stream()
                .flatMap(category -> category.entries.stream())
                .flatMap(entry -> Stream.concat(Stream.of(entry), entry.children.stream()))
                .filter(entry -> label.equals(entry.label.toString()) || label.equals(entry.label.key))
                .findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no entry " + label));
    }

    /** Save: every entry's save consumer with its value, then the saving runnable, then back to the parent. */
    public void save() {
        // Unlike Cloth Config, where the Save button is disabled while an entry's error supplier
        // reports an error, this stub runs every save consumer without checking for errors.
        categories.forEach(category -> category.entries.forEach(AbstractConfigListEntry::save));
        savingRunnable.run();
        class_310.method_1551().method_1507(parent);
    }
}
