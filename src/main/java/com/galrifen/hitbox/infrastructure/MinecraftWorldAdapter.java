/*
 * Answers WorldPort queries from the client object fetched once when the adapter is built. Its
 * fields are read at each call, so answers follow the current world. Entities arrive as Object, so
 * methods check their type with instanceof first.
 */
package com.galrifen.hitbox.infrastructure;

import com.galrifen.hitbox.core.ports.WorldPort;

import java.util.ArrayList;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_3966;

public class MinecraftWorldAdapter implements WorldPort {
    private final class_310 client = class_310.method_1551();

    @Override
    public boolean isTargeted(Object entity) {
        // True only when field_1765 is a class_3966 whose method_17782 result equals the argument;
        // any other value, null included, gives false.
        if (client.field_1765 instanceof class_3966 entityHit) {
            return entityHit.method_17782().equals(entity);
        }
        return false;
    }

    @Override
    public boolean isVisible(Object entity) {
        // A non-class_1297 object counts as visible; a class_1297 is hidden by method_5767 unless
        // field_1724.method_7325() is true.
        if (entity instanceof class_1297 minecraftEntity) {
            return !minecraftEntity.method_5767() || client.field_1724.method_7325();
        }
        return true;
    }

    @Override
    public double getDistanceToPlayer(Object entity) {
        if (entity instanceof class_1297 minecraftEntity && client.field_1724 != null) {
            return client.field_1724.method_5739(minecraftEntity);
        }
        // Objects that are not class_1297, or a null field_1724, fall outside any smaller range in
        // getEntitiesInRange.
        return Double.MAX_VALUE;
    }

    @Override
    public Iterable<Object> getEntitiesInRange(double range) {
        if (client.field_1687 == null) return new ArrayList<>();
        
        // With range 64, an entity at distance 70 is dropped and one at exactly 64 is kept.
        return StreamSupport.stream(client.field_1687.method_18112().spliterator(), false)
                .filter(e -> getDistanceToPlayer(e) <= range)
                .collect(Collectors.toList());
    }

    @Override
    public Object getPlayer() {
        return client.field_1724;
    }

    @Override
    public boolean isPlayer(Object entity) {
        return entity instanceof class_1657;
    }

    @Override
    public boolean isFirstPerson() {
        return client.field_1690.method_31044().method_31034();
    }
}
