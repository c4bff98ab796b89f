package net.minecraft;

/** Stand-in for the game's render layers: the two that hitboxes use. */
public final class class_12249 {
    private static final class_1921 FILLED_BOX = new class_1921("filled_box");
    private static final class_1921 LINES = new class_1921("lines");

    public static class_1921 method_76023() {
        return FILLED_BOX;
    }

    public static class_1921 method_76015() {
        return LINES;
    }
}
