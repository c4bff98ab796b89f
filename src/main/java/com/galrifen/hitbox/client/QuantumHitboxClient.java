/*
 * Registers the menu key binding when the client starts, checks it at the end of each client tick
 * to open the config screen, and installs the world render hook.
 */
package com.galrifen.hitbox.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;

import org.lwjgl.glfw.GLFW;

public class QuantumHitboxClient implements ClientModInitializer {
	private static class_304 openMenuKey;

	@Override
	public void onInitializeClient() {
		openMenuKey = KeyBindingHelper.registerKeyBinding(KeyBindingCompatibility.create(
			"key.quantum_hitbox.open_menu",
			GLFW.GLFW_KEY_V,
			"category.quantum_hitbox.keys"
		));

		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// A while loop, so each true result of method_1436 within one tick opens a newly built
			// screen, with client.field_1755 as its parent.
			while (openMenuKey.method_1436()) {
				client.method_1507(new ModMenuIntegration().getModConfigScreenFactory().create(client.field_1755));
			}
		});

		QuantumRenderSystem.init();
	}
}
