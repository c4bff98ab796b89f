/*
 * On the first getConfig call it reads the JSON file named after the mod id in the Fabric config
 * folder, falling back to defaults, and from then on hands out that same object. saveConfig swaps
 * in the given object and writes it as pretty-printed JSON, creating the folder if needed. I/O and
 * parse failures are logged, not thrown.
 */
package com.galrifen.hitbox.infrastructure;

import com.galrifen.hitbox.QuantumHitboxMod;
import com.galrifen.hitbox.core.HitboxConfig;
import com.galrifen.hitbox.core.ports.ConfigPort;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Keeps one HitboxConfig for the whole run, read once from the config folder, so every frame and
 * every screen share the same object.
 */
public class MinecraftConfigAdapter implements ConfigPort {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final Path file = FabricLoader.getInstance().getConfigDir().resolve(QuantumHitboxMod.MOD_ID + ".json");
    private HitboxConfig config;

    @Override
    public HitboxConfig getConfig() {
        // No copy is made, so a caller that changes the returned object's fields changes what
        // every later reader sees.
        if (config == null) config = load();
        return config;
    }

    /** No file, or one that can't be read or parsed, gives the defaults. */
    private HitboxConfig load() {
        if (Files.notExists(file)) return new HitboxConfig();
        try (Reader reader = Files.newBufferedReader(file)) {
            HitboxConfig loaded = GSON.fromJson(reader, HitboxConfig.class);
            // An empty file parses to null.
            if (loaded != null) return loaded;
        } catch (IOException | JsonParseException e) {
            QuantumHitboxMod.LOGGER.error("Could not read {}, using the defaults", file, e);
        }
        return new HitboxConfig();
    }

    @Override
    public void saveConfig(HitboxConfig config) {
        // Set before writing, so if the write fails the running game still uses the new settings
        // while the file keeps the old ones.
        this.config = config;
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(config));
        } catch (IOException e) {
            QuantumHitboxMod.LOGGER.error("Could not write {}", file, e);
        }
    }
}
