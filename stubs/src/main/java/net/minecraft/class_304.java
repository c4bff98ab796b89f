package net.minecraft;

/** Stand-in for the game's key binding: counts the presses the host makes until they are taken. */
public class class_304 {
    public final String id;
    public final int key;
    public final class_11900 category;
    private int presses;

    /**
     * The key type is ignored here, where the game's binding keeps it with the key code.
     */
    public class_304(String id, class_3675.class_307 type, int key, class_11900 category) {
        this.id = id;
        this.key = key;
        this.category = category;
    }

    public void press() {
        presses++;
    }

    public boolean method_1436() {
        if (presses == 0) return false;
        presses--;
        return true;
    }

    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
