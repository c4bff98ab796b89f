package net.minecraft;

/** Stand-in for the game's player entity. */
public class class_1657 extends class_1297 {
    public boolean spectator;

    public class_1657(int id, double x, double y, double z) {
        super(id, x, y, z, 0.6f, 1.8f);
    }

    public boolean method_7325() {
        return spectator;
    }
}
