/*
 * Checks which entities EntitySelector returns, and in what order, for one config whose fields
 * each test changes. Before each test the client gets an empty world, the player at (0, 64, 0) in
 * first person and no crosshair target. Tests then add entities, which are listed back in the
 * order added. The default config is expected to show mobs and invisible entities.
 */
package com.galrifen.hitbox.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.galrifen.hitbox.infrastructure.MinecraftWorldAdapter;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_3966;
import net.minecraft.class_5498;
import net.minecraft.class_638;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The selection rules, through MinecraftWorldAdapter on the stand-in client. */
class EntitySelectorTest {
    private final class_310 client = class_310.method_1551();
    private final EntitySelector selector = new EntitySelector(new MinecraftWorldAdapter());
    private final HitboxConfig config = new HitboxConfig();
    private final class_1657 self = new class_1657(0, 0, 64, 0);

    @BeforeEach
    void world() {
        client.field_1687 = new class_638();
        client.field_1724 = self;
        client.field_1690.perspective = class_5498.FIRST_PERSON;
        client.field_1765 = null;
    }

    private <E extends class_1297> E add(E entity) {
        client.field_1687.entities.add(entity);
        return entity;
    }

    private static class_1297 mob(int id, double x) {
        return new class_1297(id, x, 64, 0, 1, 1);
    }

    private List<Object> select() {
        return selector.getEntitiesToRender(config);
    }

    @Test
    void rangeKeepsAnEntityAtExactlyMaxDistance() {
        config.maxDistance = 10;
        // At x 10 it is exactly 10 from the player, so the limit is inclusive; 10.01 falls
        // outside.
        class_1297 atEdge = add(mob(1, 10));
        add(mob(2, 10.01));
        assertEquals(List.of(atEdge), select());
    }

    @Test
    void ownPlayerIsLeftOutInFirstPersonOnly() {
        // The player's own entity must be in the world for its exclusion to be tested.
        add(self);
        assertEquals(List.of(), select());
        client.field_1690.perspective = class_5498.THIRD_PERSON;
        assertEquals(List.of(self), select());
    }

    @Test
    void mobsNeedShowAllEntitiesButPlayersDoNot() {
        class_1297 mob = add(mob(1, 3));
        class_1657 other = add(new class_1657(2, 0, 64, 3));
        assertEquals(List.of(mob, other), select());
        // Players pass without showAllEntities; only non-player entities need it.
        config.showAllEntities = false;
        assertEquals(List.of(other), select());
    }

    @Test
    void invisibleNeedsShowInvisibleUnlessSpectating() {
        class_1297 ghost = add(mob(1, 3));
        ghost.invisible = true;
        assertEquals(List.of(ghost), select());
        config.showInvisible = false;
        assertEquals(List.of(), select());
        // A spectating player sees the invisible mob even with showInvisible off.
        self.spectator = true;
        assertEquals(List.of(ghost), select());
    }

    @Test
    void crosshairOnlyKeepsTheTarget() {
        add(mob(1, 3));
        class_1297 targeted = add(mob(2, 4));
        config.showOnlyCrosshair = true;
        // Only the crosshair's entity is kept; the mob at x 3 is dropped even though it is in
        // range.
        client.field_1765 = new class_3966(targeted);
        assertEquals(List.of(targeted), select());
    }
}
