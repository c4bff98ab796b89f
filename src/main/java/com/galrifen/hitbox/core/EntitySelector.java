/*
 * Filters the entities a WorldPort reports near the player down to those a HitboxConfig says
 * should get hitboxes. Every world query goes through the injected port, so these selection rules
 * do not depend on game classes.
 */
package com.galrifen.hitbox.core;

import com.galrifen.hitbox.core.ports.WorldPort;

import java.util.ArrayList;
import java.util.List;

public class EntitySelector {

    private final WorldPort worldPort;

    public EntitySelector(WorldPort worldPort) {
        this.worldPort = worldPort;
    }

    /**
     * Returns a new list on every call; a disabled config returns an empty list without querying
     * the world.
     */
    public List<Object> getEntitiesToRender(HitboxConfig config) {
        List<Object> toRender = new ArrayList<>();
        if (!config.enabled) return toRender;

        for (Object entity : worldPort.getEntitiesInRange(config.maxDistance)) {
            boolean isPlayer = worldPort.isPlayer(entity);
            
            // Don't render self in first-person
            if (entity.equals(worldPort.getPlayer()) && worldPort.isFirstPerson()) {
                continue;
            }
            
            // Players pass whatever showAllEntities says; any other entity needs it set.
            if (isPlayer || config.showAllEntities) {
                boolean isVisible = worldPort.isVisible(entity);
                
                // INVISIBLE TOGGLE LOGIC
                if (!isVisible && !config.showInvisible) {
                    continue;
                }
                
                // Only entities that isTargeted accepts are kept here, so the list is empty when
                // nothing is targeted.
                if (config.showOnlyCrosshair) {
                    if (worldPort.isTargeted(entity)) {
                        toRender.add(entity);
                    }
                } else {
                    toRender.add(entity);
                }
            }
        }
        return toRender;
    }
}
