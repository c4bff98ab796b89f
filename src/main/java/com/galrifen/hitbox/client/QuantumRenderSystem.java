/*
 * Draws entity hitboxes into the world after entities render, once init has registered
 * onRenderWorld. On each frame it reads HitboxConfig, asks the EntitySelector which objects to
 * draw, and moves each class_1297's box to its interpolated position relative to the camera. It
 * then picks a static or cycling color and hands the box to the RenderPort as a filled box, an
 * outline, or both, all inside one matrix push and pop. The private helpers build boxes vertex by
 * vertex: six faces through addQuad, or twelve edges through drawEdge.
 */
package com.galrifen.hitbox.client;

import com.galrifen.hitbox.QuantumHitboxMod;
import com.galrifen.hitbox.core.ColorCalculator;
import com.galrifen.hitbox.core.HitboxConfig;
import com.galrifen.hitbox.core.ports.RenderPort;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.class_12249;
import net.minecraft.class_1297;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class QuantumRenderSystem {
    
    public static void init() {
        // Each call registers another listener; QuantumHitboxClient calls it once.
        WorldRenderEvents.AFTER_ENTITIES.register(QuantumRenderSystem::onRenderWorld);
    }

    private static void onRenderWorld(WorldRenderContext context) {
        class_310 client = class_310.method_1551();

        // Exits before the config or the selector is touched when client.field_1687 is null.
        if (client.field_1687 == null) return;

        HitboxConfig config = QuantumHitboxMod.getConfig();
        if (!config.enabled) return;

        // The list holds Object; the loop below draws only class_1297 instances and passes over
        // anything else.
        List<Object> toRender = QuantumHitboxMod.getEntitySelector().getEntitiesToRender(config);

        // All early returns come before the push at method_22903, so a skipped frame leaves the
        // matrix stack as it was.
        if (toRender.isEmpty()) return;


        class_4184 camera = client.field_1773.method_19418();
        class_243 camPos = camera.method_71156();
        if (camPos == null) return;

        class_4597 vertexConsumers = context.consumers();
        // Without this fallback, a null from context.consumers() would fail at the first
        // method_73477 call in the loop.
        if (vertexConsumers == null) vertexConsumers = client.method_22940().method_23000();

        class_4587 matrices = context.matrices();
        matrices.method_22903(); // Push Matrix

        // Read once per frame, so every entity in this pass uses the same tickDelta.
        float tickDelta = client.method_61966().method_60637(true);
        RenderPort renderPort = QuantumHitboxMod.getRenderPort();

        for (Object obj : toRender) {
            if (obj instanceof class_1297 entity) {
                // Shift the current bounding box to the interpolated position, relative to the camera
                class_243 currentPos = new class_243(entity.method_23317(), entity.method_23318(), entity.method_23321());
                class_243 lerpedPos = new class_243(
                        class_3532.method_16436(tickDelta, entity.field_6038, entity.method_23317()),
                        class_3532.method_16436(tickDelta, entity.field_5971, entity.method_23318()),
                        class_3532.method_16436(tickDelta, entity.field_5989, entity.method_23321())
                );

                // offset is lerpedPos minus the current position, so the live bounding box is
                // moved rather than rebuilt; subtracting camPos then makes the coordinates
                // camera-relative. Example: box minX 101.0, offset 0 and camera x 100.0 give minX
                // 1.0.
                class_243 offset = lerpedPos.method_1020(currentPos);
                class_238 boundingBox = entity.method_5829().method_997(offset).method_989(-camPos.field_1352, -camPos.field_1351, -camPos.field_1350);

                // In RGB mode only the alpha byte of staticColor is kept, scaled to 0–1, so alpha
                // 0x80 gives 128/255, about 0.502. Multiplying method_5628() by 100L makes the
                // product a long, so it cannot overflow int, and each entity passes its own second
                // argument to getRgbColor.
                int color = config.rgbEnabled ?
                        ColorCalculator.applyAlpha(
                                ColorCalculator.getRgbColor(config.rgbSpeed, entity.method_5628() * 100L),
                                ((config.staticColor >> 24) & 0xFF) / 255.0f
                        ) : config.staticColor;

                // BOTH passes this test and the next, so the box is drawn twice, each time through
                // a separate consumer from method_73477 with a different class_12249 value.
                if (config.renderMode == HitboxConfig.RenderMode.FILL || config.renderMode == HitboxConfig.RenderMode.BOTH) {
                    class_4588 vc = vertexConsumers.method_73477(class_12249.method_76023());
                    renderPort.drawFilledBox(matrices, vc, boundingBox.field_1323, boundingBox.field_1322, boundingBox.field_1321, boundingBox.field_1320, boundingBox.field_1325, boundingBox.field_1324, color);
                }

                if (config.renderMode == HitboxConfig.RenderMode.OUTLINE || config.renderMode == HitboxConfig.RenderMode.BOTH) {
                    class_4588 vc = vertexConsumers.method_73477(class_12249.method_76015());
                    renderPort.drawOutlineBox(matrices, vc, boundingBox.field_1323, boundingBox.field_1322, boundingBox.field_1321, boundingBox.field_1320, boundingBox.field_1325, boundingBox.field_1324, color, 4.0f);
                }
            }
        }
        matrices.method_22909(); // Pop Matrix
    }

    /**
     * Unpacks the ARGB int into 0–1 floats (0x80FF0000 gives a 0.502, r 1, g 0, b 0), casts the
     * box bounds to float and emits six faces, each with an axis normal pointing out of the box.
     */
    private static void drawFilledBox(class_4587 ms, class_4588 vc, class_238 box, int color) {
        Matrix4f pos = ms.method_23760().method_23761();
        Matrix3f norm = ms.method_23760().method_23762();
        float a = ((color >> 24) & 0xFF) / 255.0f;
        float r = ((color >> 16) & 0xFF) / 255.0f;
        float g = ((color >> 8) & 0xFF) / 255.0f;
        float b = (color & 0xFF) / 255.0f;

        float min_x = (float) box.field_1323; float min_y = (float) box.field_1322; float min_z = (float) box.field_1321;
        float max_x = (float) box.field_1320; float max_y = (float) box.field_1325; float max_z = (float) box.field_1324;

        // Bottom
        addQuad(vc, pos, norm, min_x, min_y, min_z, max_x, min_y, max_z, r, g, b, a, 0, -1, 0);
        // Top
        addQuad(vc, pos, norm, min_x, max_y, max_z, max_x, max_y, min_z, r, g, b, a, 0, 1, 0);
        // Front
        addQuad(vc, pos, norm, min_x, min_y, min_z, max_x, max_y, min_z, r, g, b, a, 0, 0, -1);
        // Back
        addQuad(vc, pos, norm, max_x, min_y, max_z, min_x, max_y, max_z, r, g, b, a, 0, 0, 1);
        // Left
        addQuad(vc, pos, norm, min_x, min_y, max_z, min_x, max_y, min_z, r, g, b, a, -1, 0, 0);
        // Right
        addQuad(vc, pos, norm, max_x, min_y, min_z, max_x, max_y, max_z, r, g, b, a, 1, 0, 0);
    }

    /**
     * Emits four corners from two opposite corners of an axis-aligned face. For the bottom face y1
     * equals y2, so xb is x2 and xd is x1, giving (minX,minY,minZ), (maxX,minY,minZ),
     * (maxX,minY,maxZ), (minX,minY,maxZ). For the front face y differs, giving (minX,minY,minZ),
     * (minX,maxY,minZ), (maxX,maxY,minZ), (maxX,minY,minZ). All four corners share n.
     */
    private static void addQuad(class_4588 vc, Matrix4f pos, Matrix3f norm,
                                float x1, float y1, float z1,
                                float x2, float y2, float z2,
                                float r, float g, float b, float a,
                                float nx, float ny, float nz) {
        Vector3f n = new Vector3f(nx, ny, nz).mul(norm);
        // A bottom or top face has y1 == y2, so its second and fourth corners step in x, not y.
        float xb = y1 == y2 ? x2 : x1, xd = y1 == y2 ? x1 : x2;

        vc.method_22918(pos, x1, y1, z1).method_22915(r, g, b, a).method_22914(n.x(), n.y(), n.z());
        vc.method_22918(pos, xb, y2, z1).method_22915(r, g, b, a).method_22914(n.x(), n.y(), n.z());
        vc.method_22918(pos, x2, y2, z2).method_22915(r, g, b, a).method_22914(n.x(), n.y(), n.z());
        vc.method_22918(pos, xd, y1, z2).method_22915(r, g, b, a).method_22914(n.x(), n.y(), n.z());
    }

    /**
     * Draws the twelve box edges as separate two-vertex segments: four around the bottom, four
     * around the top and four pillars, so each corner position is emitted three times.
     */
    private static void drawOutlineBox(class_4587 ms, class_4588 vc, class_238 box, int color) {
        Matrix4f pos = ms.method_23760().method_23761();
        Matrix3f norm = ms.method_23760().method_23762();
        float a = ((color >> 24) & 0xFF) / 255.0f;
        float r = ((color >> 16) & 0xFF) / 255.0f;
        float g = ((color >> 8) & 0xFF) / 255.0f;
        float b = (color & 0xFF) / 255.0f;
        
        float min_x = (float) box.field_1323; float min_y = (float) box.field_1322; float min_z = (float) box.field_1321;
        float max_x = (float) box.field_1320; float max_y = (float) box.field_1325; float max_z = (float) box.field_1324;

        // Bottom
        drawEdge(vc, pos, norm, min_x, min_y, min_z, max_x, min_y, min_z, r, g, b, a);
        drawEdge(vc, pos, norm, max_x, min_y, min_z, max_x, min_y, max_z, r, g, b, a);
        drawEdge(vc, pos, norm, max_x, min_y, max_z, min_x, min_y, max_z, r, g, b, a);
        drawEdge(vc, pos, norm, min_x, min_y, max_z, min_x, min_y, min_z, r, g, b, a);
        
        // Top
        drawEdge(vc, pos, norm, min_x, max_y, min_z, max_x, max_y, min_z, r, g, b, a);
        drawEdge(vc, pos, norm, max_x, max_y, min_z, max_x, max_y, max_z, r, g, b, a);
        drawEdge(vc, pos, norm, max_x, max_y, max_z, min_x, max_y, max_z, r, g, b, a);
        drawEdge(vc, pos, norm, min_x, max_y, max_z, min_x, max_y, min_z, r, g, b, a);
        
        // Pillars
        drawEdge(vc, pos, norm, min_x, min_y, min_z, min_x, max_y, min_z, r, g, b, a);
        drawEdge(vc, pos, norm, max_x, min_y, min_z, max_x, max_y, min_z, r, g, b, a);
        drawEdge(vc, pos, norm, max_x, min_y, max_z, max_x, max_y, max_z, r, g, b, a);
        drawEdge(vc, pos, norm, min_x, min_y, max_z, min_x, max_y, max_z, r, g, b, a);
    }

    /**
     * Example: an edge from (0,0,0) to (2,0,0) has direction (2,0,0), which is normalized to
     * (1,0,0) and then transformed by norm. Both vertices carry that same value and the same 4.0f
     * passed to method_75298.
     */
    private static void drawEdge(class_4588 vc, Matrix4f pos, Matrix3f norm, 
                                 float x1, float y1, float z1, float x2, float y2, float z2, 
                                 float r, float g, float b, float a) {
        // The lines pipeline reads the normal as the edge's direction.
        Vector3f n = new Vector3f(x2 - x1, y2 - y1, z2 - z1).normalize().mul(norm);
        vc.method_22918(pos, x1, y1, z1).method_22915(r, g, b, a).method_22914(n.x(), n.y(), n.z()).method_75298(4.0f);
        vc.method_22918(pos, x2, y2, z2).method_22915(r, g, b, a).method_22914(n.x(), n.y(), n.z()).method_75298(4.0f);
    }
}
