package net.minecraft;

/** Stand-in for the game's math helper. */
public final class class_3532 {
    public static double method_16436(double delta, double start, double end) {
        return start + delta * (end - start);
    }
}
