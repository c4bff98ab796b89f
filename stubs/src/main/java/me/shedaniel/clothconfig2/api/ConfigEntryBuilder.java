package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.impl.builders.FieldBuilder;
import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;
import net.minecraft.class_2561;

/** Stand-in for Cloth Config's entry builder: each kind of field says which typed text it takes. */
public final class ConfigEntryBuilder {
    public FieldBuilder<Boolean> startBooleanToggle(class_2561 label, boolean value) {
        return new FieldBuilder<>(label, value, text -> switch (text) {
            case "true" -> true;
            case "false" -> false;
            default -> throw new IllegalArgumentException("not true or false: " + text);
        });
    }

    public FieldBuilder<Float> startFloatField(class_2561 label, float value) {
        return new FieldBuilder<>(label, value, Float::parseFloat);
    }

    public <T extends Enum<T>> FieldBuilder<T> startEnumSelector(class_2561 label, Class<T> type, T value) {
        return new FieldBuilder<>(label, value, text -> Enum.valueOf(type, text));
    }

    public FieldBuilder<Integer> startIntSlider(class_2561 label, int value, int min, int max) {
        return new FieldBuilder<>(label, value, text -> {
            int parsed = Integer.parseInt(text);
            // Out-of-range text is refused here; Cloth Config's slider cannot be moved past min or
            // max.
            if (parsed < min || parsed > max) throw new IllegalArgumentException("not between " + min + " and " + max + ": " + text);
            return parsed;
        });
    }

    public SubCategoryBuilder startSubCategory(class_2561 label) {
        return new SubCategoryBuilder(label);
    }
}
