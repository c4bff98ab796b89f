package net.minecraft;

/** Stand-in for the game's render tick counter: the progress into the tick, 0 to 1, set by the host. */
public class class_9779 {
    public float progress = 1f;

    public float method_60637(boolean ignoreFreeze) {
        return progress;
    }
}
