/*
 * Runs the common start and then the client start, and checks what the client registers: exactly
 * one key binding, on V with the mod's open_menu id and its main category, plus one end-of-tick
 * listener and one after-entities render listener.
 */
package com.galrifen.hitbox.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.galrifen.hitbox.QuantumHitboxMod;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.class_2960;
import net.minecraft.class_304;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class QuantumHitboxClientTest {
    @Test
    void startRegistersOpenMenuKeyAndListeners() {
        new QuantumHitboxMod().onInitialize();
        new QuantumHitboxClient().onInitializeClient();

        assertEquals(1, KeyBindingHelper.bindings().size());
        class_304 key = KeyBindingHelper.bindings().get(0);
        assertEquals("key.quantum_hitbox.open_menu", key.id);
        assertEquals(GLFW.GLFW_KEY_V, key.key);
        // assertEquals compares the category's id by equality, so a fresh class_2960 built from
        // the same two strings must match.
        assertEquals(class_2960.method_60655("quantum_hitbox", "main"), key.category.id());
        assertEquals(1, ClientTickEvents.END_CLIENT_TICK.listeners().size());
        assertEquals(1, WorldRenderEvents.AFTER_ENTITIES.listeners().size());
    }
}
