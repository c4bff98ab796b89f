/*
 * Mutable settings that EntitySelector reads through its public fields on every call, so a change
 * takes effect on the next selection.
 */
package com.galrifen.hitbox.core;

public class HitboxConfig {
    public boolean enabled = true;
    public boolean showAllEntities = true;
    public boolean showOnlyCrosshair = false;
    public boolean showInvisible = true; // Toggle for invisible players/entities
    /**
     * Passed as the range to WorldPort.getEntitiesInRange.
     */
    public float maxDistance = 64.0f;
    
    public RenderMode renderMode = RenderMode.BOTH;
    
    // RGB Settings
    public boolean rgbEnabled = false;
    public float rgbSpeed = 1.0f;
    public int staticColor = 0xFFFFFFFF; // Default White

    public enum RenderMode {
        OUTLINE,
        FILL,
        BOTH
    }
}
