/*
 * Lets core code fetch and persist a HitboxConfig without knowing where it is stored.
 */
package com.galrifen.hitbox.core.ports;

import com.galrifen.hitbox.core.HitboxConfig;

public interface ConfigPort {
    HitboxConfig getConfig();
    void saveConfig(HitboxConfig config);
}
