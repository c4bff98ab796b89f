/*
 * Declares filled and outlined box drawing, taking the matrix stack and vertex consumer as untyped
 * Object arguments.
 */
package com.galrifen.hitbox.core.ports;

public interface RenderPort {
    void drawFilledBox(Object matrixStack, Object vertexConsumer, double x1, double y1, double z1, double x2, double y2, double z2, int color);
    void drawOutlineBox(Object matrixStack, Object vertexConsumer, double x1, double y1, double z1, double x2, double y2, double z2, int color, float thickness);
}
