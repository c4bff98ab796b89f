package net.minecraft;

/** Stand-in for the game's camera perspective. */
public enum class_5498 {
    /**
     * This stub has one third-person value, where the game has two: back and front.
     */
    FIRST_PERSON, THIRD_PERSON;

    public boolean method_31034() {
        return this == FIRST_PERSON;
    }
}
