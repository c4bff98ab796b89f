/*
 * Checks alpha replacement for three alpha values, and that the rainbow colour is opaque and moves
 * with its offset.
 */
package com.galrifen.hitbox.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

class ColorCalculatorTest {
    @Test
    void applyAlphaKeepsColourAndGivesBackTheAlphaByte() {
        for (int alpha : new int[] {0, 64, 255}) {
            int color = ColorCalculator.applyAlpha(0x12345678, alpha / 255.0f);
            assertEquals(0x345678, color & 0xFFFFFF);
            assertEquals(alpha, (color >> 24) & 0xFF);
        }
    }

    @Test
    void rgbColourIsOpaqueAndTheOffsetShiftsIt() {
        int start = ColorCalculator.getRgbColor(1f, 0);
        int halfCycleOn = ColorCalculator.getRgbColor(1f, 1800);
        assertEquals(0xFF, start >>> 24);
        assertEquals(0xFF, halfCycleOn >>> 24);
        // 1800 ms is half the 3600 ms cycle, so the two hues lie about half a turn apart and the
        // colours differ.
        assertNotEquals(start, halfCycleOn);
    }
}
