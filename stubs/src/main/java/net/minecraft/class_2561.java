package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game's text: shows its translation where one is loaded, else its key. */
public final class class_2561 {
    /** Filled by the host from the mod's lang file. */
    public static final Map<String, String> TRANSLATIONS = new HashMap<>();

    /** The translation key, or the literal text. */
    public final String key;
    private final boolean translatable;

    private class_2561(String key, boolean translatable) {
        this.key = key;
        this.translatable = translatable;
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key, true);
    }

    public static class_2561 method_43470(String literal) {
        return new class_2561(literal, false);
    }

    @Override
    public String toString() {
        return translatable ? TRANSLATIONS.getOrDefault(key, key) : key;
    }
}
