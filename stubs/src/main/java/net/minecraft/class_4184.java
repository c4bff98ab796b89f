package net.minecraft;

/** Stand-in for the game's camera: a position the host sets. */
public class class_4184 {
    public class_243 pos = new class_243(0, 0, 0);

    public class_243 method_71156() {
        return pos;
    }
}
