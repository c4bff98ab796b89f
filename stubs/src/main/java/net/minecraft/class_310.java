package net.minecraft;

/**
 * Stand-in for the game's client (Minecraft 1.21.11), not the game: one instance holding the
 * world, local player, crosshair target, options, camera and open screen that the host sets.
 */
public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_638 field_1687;
    public class_1657 field_1724;
    public class_239 field_1765;
    public final class_315 field_1690 = new class_315();
    public final class_757 field_1773 = new class_757();
    public class_437 field_1755;
    private final class_4599 buffers = new class_4599();
    private final class_9779 tickCounter = new class_9779();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    /**
     * This stub only sets the field, where the game also tells the old screen it is removed and
     * sets up the new one.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
    }

    public class_4599 method_22940() {
        return buffers;
    }

    public class_9779 method_61966() {
        return tickCounter;
    }
}
