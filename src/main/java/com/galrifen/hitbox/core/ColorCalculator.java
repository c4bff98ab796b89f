/*
 * Computes packed ARGB ints: a rainbow colour whose hue follows the system clock, and any colour
 * with its alpha byte replaced. Both methods are static and stateless.
 */
package com.galrifen.hitbox.core;

import java.awt.Color;

public final class ColorCalculator {
    /** One full turn of the hue, in milliseconds at speed 1. */
    private static final double CYCLE_MS = 3600.0;

    private ColorCalculator() {
    }

    /**
     * An opaque colour of full saturation and brightness whose hue turns with the clock, speed
     * times as fast; offset, in milliseconds, shifts its phase (the caller gives each entity its
     * own).
     */
    public static int getRgbColor(float speed, long offset) {
        // The clock is taken as a double: a float can't hold today's milliseconds finely enough.
        double phase = ((double) System.currentTimeMillis() * speed + offset) % CYCLE_MS;
        return Color.HSBtoRGB((float) (phase / CYCLE_MS), 1f, 1f) | 0xFF000000;
    }

    /** Keeps red, green and blue; the alpha byte becomes alpha (0 to 1) times 255, rounded. */
    public static int applyAlpha(int color, float alpha) {
        // The top byte is cleared before the new alpha goes in; e.g. alpha 0.25 gives round(63.75)
        // = 64, turning 0x12345678 into 0x40345678.
        return (color & 0x00FFFFFF) | (Math.round(alpha * 255) << 24);
    }
}
