package net.minecraft;

/** Stand-in for the game's input util: the key type. */
public final class class_3675 {
    public enum class_307 {
        field_1668
    }
}
