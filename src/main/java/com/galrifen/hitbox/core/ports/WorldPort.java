package com.galrifen.hitbox.core.ports;

/**
 * Entities are typed as Object so core code needs no game types.
 */
public interface WorldPort {
    boolean isTargeted(Object entity);
    boolean isVisible(Object entity);
    double getDistanceToPlayer(Object entity);
    Iterable<Object> getEntitiesInRange(double range);
    Object getPlayer();
    boolean isPlayer(Object entity);
    
    // To check if we are in first-person
    boolean isFirstPerson();
}
