/*
 * Exercises the config path end to end. Pressing V and ticking opens the config screen over the
 * current one, entries are edited as typed text, and saving returns to the parent screen. Saving
 * also updates the mod's config and writes a file that a fresh adapter reads back identically. A
 * second test checks that a missing or unparsable file gives the defaults.
 */
package com.galrifen.hitbox.infrastructure;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galrifen.hitbox.QuantumHitboxMod;
import com.galrifen.hitbox.client.QuantumHitboxClient;
import com.galrifen.hitbox.core.HitboxConfig;
import com.google.gson.Gson;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MinecraftConfigAdapterTest {
    /**
     * The adapter's path, the mod id plus .json; these tests delete and overwrite it.
     */
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("quantum_hitbox.json");
    private static final Gson GSON = new Gson();

    @BeforeAll
    static void start() {
        new QuantumHitboxMod().onInitialize();
        new QuantumHitboxClient().onInitializeClient();
    }

    @Test
    void vKeyOpensTheScreenWhoseSaveChangesTheConfigAndItsFile() {
        QuantumHitboxMod.saveConfig(new HitboxConfig());
        class_310 client = class_310.method_1551();
        class_437 before = new class_437(class_2561.method_43470("Game Menu"));
        client.method_1507(before);

        // The press only takes effect once the end-of-tick listener runs, which is where the
        // screen opens.
        KeyBindingHelper.bindings().get(0).press();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        ClothConfigScreen screen = assertInstanceOf(ClothConfigScreen.class, client.field_1755);
        assertSame(before, screen.parent);

        // An empty result means the text was accepted.
        assertTrue(screen.entry("option.quantum_hitbox.maxDistance").setValue("32").isEmpty());
        assertTrue(screen.entry("option.quantum_hitbox.renderMode").setValue("FILL").isEmpty());
        assertTrue(screen.entry("Red").setValue("128").isEmpty());
        assertTrue(screen.entry("Alpha").setValue("64").isEmpty());
        screen.save();

        assertSame(before, client.field_1755);
        HitboxConfig config = QuantumHitboxMod.getConfig();
        assertEquals(32f, config.maxDistance);
        assertEquals(HitboxConfig.RenderMode.FILL, config.renderMode);
        // 0x4080FFFF is alpha 0x40 = 64 and red 0x80 = 128 from the two entries, with green and
        // blue at 0xFF.
        assertEquals(0x4080FFFF, config.staticColor);
        // A new adapter reads the written file, so matching JSON shows that the save reached disk.
        assertEquals(GSON.toJson(config), GSON.toJson(new MinecraftConfigAdapter().getConfig()));
    }

    @Test
    void missingOrBrokenFileGivesTheDefaults() throws IOException {
        String defaults = GSON.toJson(new HitboxConfig());
        Files.deleteIfExists(FILE);
        assertEquals(defaults, GSON.toJson(new MinecraftConfigAdapter().getConfig()));
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, "{ not json");
        // Unparsable JSON is logged, and the defaults come back rather than an exception.
        assertEquals(defaults, GSON.toJson(new MinecraftConfigAdapter().getConfig()));
    }
}
