/*
 * Sets up the mod on start by creating one adapter for each core port and an EntitySelector over
 * the world adapter, then holds them in static fields. Other classes reach the config, the render
 * adapter and the selector only through the static accessors below, so each of those calls depends
 * on onInitialize having run first.
 */
package com.galrifen.hitbox;

import com.galrifen.hitbox.core.EntitySelector;
import com.galrifen.hitbox.core.HitboxConfig;
import com.galrifen.hitbox.core.ports.ConfigPort;
import com.galrifen.hitbox.core.ports.RenderPort;
import com.galrifen.hitbox.core.ports.WorldPort;
import com.galrifen.hitbox.infrastructure.MinecraftConfigAdapter;
import com.galrifen.hitbox.infrastructure.MinecraftRenderAdapter;
import com.galrifen.hitbox.infrastructure.MinecraftWorldAdapter;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QuantumHitboxMod implements ModInitializer {
	public static final String MOD_ID = "quantum_hitbox";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * Set only in onInitialize. Until it runs, getConfig and saveConfig throw NullPointerException
	 * and getEntitySelector and getRenderPort return null.
	 */
	private static WorldPort worldPort;
	private static ConfigPort configPort;
	private static RenderPort renderPort;
	private static EntitySelector entitySelector;

	@Override
	public void onInitialize() {
		LOGGER.info("Quantum Hitbox Initializing...");
		
		// Wire the core to the Minecraft adapters through its ports
		worldPort = new MinecraftWorldAdapter();
		configPort = new MinecraftConfigAdapter();
		renderPort = new MinecraftRenderAdapter();
		// Built after worldPort is assigned because the constructor receives that field's value;
		// swapping the two lines would pass null.
		entitySelector = new EntitySelector(worldPort);
	}

	public static HitboxConfig getConfig() {
		return configPort.getConfig();
	}

	public static void saveConfig(HitboxConfig config) {
		configPort.saveConfig(config);
	}

	public static RenderPort getRenderPort() {
		return renderPort;
	}

	public static EntitySelector getEntitySelector() {
		return entitySelector;
	}
}
