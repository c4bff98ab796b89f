package net.minecraft;

/** Stand-in for the game's screen: a title. */
public class class_437 {
    public final class_2561 title;

    public class_437(class_2561 title) {
        this.title = title;
    }
}
