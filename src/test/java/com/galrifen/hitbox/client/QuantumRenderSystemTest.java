/*
 * Renders frames by firing the after-entities listener that client start registered, then checks
 * the vertices each render layer collected. Before each test the config is reset and a fixed scene
 * is rebuilt: the player in first person, one moved mob, the camera at (1, 65, 1) and tick
 * progress 0.5.
 */
package com.galrifen.hitbox.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galrifen.hitbox.QuantumHitboxMod;
import com.galrifen.hitbox.core.HitboxConfig;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.class_12249;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5498;
import net.minecraft.class_638;

import org.joml.Vector3f;
import org.joml.Vector4f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class QuantumRenderSystemTest {
    private static final class_1921 FILLED = class_12249.method_76023();
    private static final class_1921 LINES = class_12249.method_76015();
    private final class_310 client = class_310.method_1551();
    private final class_4597.class_4598 consumers = new class_4597.class_4598();
    private HitboxConfig config;

    @BeforeAll
    static void start() {
        new QuantumHitboxMod().onInitialize();
        new QuantumHitboxClient().onInitializeClient();
    }

    /** The player in first person, and a 0.5 by 1 mob that moved from (2, 64, 0) to (4, 66, 2). */
    @BeforeEach
    void world() {
        // Undoes earlier tests' edits; config is the object the renderer reads, so tests just
        // change its fields before calling frame().
        QuantumHitboxMod.saveConfig(new HitboxConfig());
        config = QuantumHitboxMod.getConfig();
        class_1297 mob = new class_1297(1, 2, 64, 0, 0.5f, 1f);
        // moveTo keeps (2, 64, 0) as the previous position, which the progress set below blends
        // with the new one.
        mob.moveTo(4, 66, 2);
        client.field_1724 = new class_1657(0, 0, 64, 0);
        client.field_1687 = new class_638();
        client.field_1687.entities.addAll(List.of(client.field_1724, mob));
        // First person leaves the player's own box out, so every vertex checked belongs to the
        // mob.
        client.field_1690.perspective = class_5498.FIRST_PERSON;
        client.field_1773.method_19418().pos = new class_243(1, 65, 1);
        client.method_61966().progress = 0.5f;
    }

    private void frame() {
        WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(new WorldRenderContext(consumers, new class_4587()));
    }

    private List<class_4588.Vertex> drawn(class_1921 layer) {
        // A layer that was never requested gives an empty list, not null.
        return consumers.layers.getOrDefault(layer, new class_4588()).vertices;
    }

    @Test
    void drawsAllSixFacesAndTheEdgesOfTheMobAtItsInterpolatedPosition() {
        config.staticColor = 0x80FF0000;
        frame();

        // Halfway from (2, 64, 0) to (4, 66, 2) is (3, 65, 1); less the camera, the box spans these.
        float[][] bounds = {{1.75f, 2.25f}, {0f, 1f}, {-0.25f, 0.25f}};
        // 0x80FF0000 is alpha 128 and pure red.
        Vector4f color = new Vector4f(1f, 0f, 0f, 128 / 255f);
        List<class_4588.Vertex> filled = drawn(FILLED);
        // Six quads of four vertices; centre (3, 65, 1) less camera (1, 65, 1) is (2, 0, 0), so x
        // spans 2 ± 0.25, z spans 0 ± 0.25 and y runs 0 to 1.
        assertEquals(24, filled.size());
        Set<String> faces = new HashSet<>();
        for (int quad = 0; quad < 24; quad += 4) {
            List<class_4588.Vertex> face = filled.subList(quad, quad + 4);
            assertEquals(4, face.stream().map(v -> v.position).distinct().count());
            for (int axis = 0; axis < 3; axis++) {
                Set<Float> values = new HashSet<>();
                for (class_4588.Vertex v : face) {
                    float c = v.position.get(axis);
                    assertTrue(c == bounds[axis][0] || c == bounds[axis][1], v.position + " is no corner");
                    assertEquals(color, v.color);
                    values.add(c);
                }
                // A face lies in one plane of the box.
                if (values.size() == 1) faces.add(axis + ":" + values);
            }
        }
        // Six distinct axis-and-plane pairs: every face drawn once, none twice.
        assertEquals(6, faces.size());

        List<class_4588.Vertex> lines = drawn(LINES);
        // Twelve edges, two vertices each.
        assertEquals(24, lines.size());
        for (int i = 0; i < 24; i++) {
            class_4588.Vertex v = lines.get(i);
            assertEquals(4f, v.lineWidth);
            assertEquals(color, v.color);
            // The lines pipeline reads the normal as the direction of the edge, start to end.
            int start = i - i % 2;
            // Vertices pair into edges; e.g. i = 5 gives start 4, so vertices 4 and 5 must both
            // carry the unit vector from vertex 4 to vertex 5.
            Vector3f dir = lines.get(start + 1).position.sub(lines.get(start).position, new Vector3f()).normalize();
            assertTrue(dir.equals(v.normal, 1e-6f), v.normal + " is not " + dir);
        }
    }

    @Test
    void fillAndOutlineModesEachFillOneLayer() {
        config.renderMode = HitboxConfig.RenderMode.FILL;
        frame();
        assertEquals(Set.of(FILLED), consumers.layers.keySet());
        // Otherwise the filled layer from the first frame would still be in the map.
        consumers.layers.clear();
        config.renderMode = HitboxConfig.RenderMode.OUTLINE;
        frame();
        assertEquals(Set.of(LINES), consumers.layers.keySet());
    }

    @Test
    void rgbModeKeepsTheAlphaOfTheStaticColor() {
        config.rgbEnabled = true;
        // Alpha byte 0x40 is 64 and must survive even though the hue replaces the white.
        config.staticColor = 0x40FFFFFF;
        frame();
        Vector4f color = drawn(FILLED).get(0).color;
        assertEquals(64 / 255f, color.w);
        // Full saturation: not the static white.
        assertEquals(0f, Math.min(color.x, Math.min(color.y, color.z)));
    }

    @Test
    void disabledOrNothingInRangeDrawsNothing() {
        config.enabled = false;
        frame();
        config.enabled = true;
        // 1 is below the mob's distance from both the player and the camera; layers accumulate, so
        // the one empty check after both frames covers both.
        config.maxDistance = 1;
        frame();
        assertTrue(consumers.layers.isEmpty());
    }
}
