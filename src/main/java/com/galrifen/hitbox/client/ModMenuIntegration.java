/*
 * Gives Mod Menu a factory that builds a Cloth Config screen over the HitboxConfig returned by
 * QuantumHitboxMod.getConfig. Each entry starts from that object's current field value and writes
 * back into the same object through its save consumer. The saving runnable then passes the object
 * to QuantumHitboxMod.saveConfig. The packed staticColor int is split into four 0–255 sliders,
 * each of which rewrites its own channel through updateColor and leaves the other three as stored.
 */
package com.galrifen.hitbox.client;

import com.galrifen.hitbox.QuantumHitboxMod;
import com.galrifen.hitbox.core.HitboxConfig;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.Optional;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;

import net.minecraft.class_2561;

public class ModMenuIntegration implements ModMenuApi {
    /**
     * Binds HitboxConfig to a Cloth Config GUI.
     */
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Each call of the returned factory fetches the config again, so each screen opens on what
        // getConfig returns at that moment.
        return parent -> {
            HitboxConfig config = QuantumHitboxMod.getConfig();
            
            ConfigBuilder builder = ConfigBuilder.create()
                    .setParentScreen(parent)
                    .setTitle(class_2561.method_43471("title.quantum_hitbox.config"));

            ConfigEntryBuilder entryBuilder = builder.entryBuilder();

            // General Category
            ConfigCategory general = builder.getOrCreateCategory(class_2561.method_43471("category.quantum_hitbox.general"));
            
            general.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43471("option.quantum_hitbox.enabled"), config.enabled)
                    .setDefaultValue(true)
                    .setSaveConsumer(newValue -> config.enabled = newValue)
                    .build());
            
            // No range is set on this field, so any float the user types, zero or negative
            // included, is written to maxDistance.
            general.addEntry(entryBuilder.startFloatField(class_2561.method_43471("option.quantum_hitbox.maxDistance"), config.maxDistance)
                    .setDefaultValue(64.0f)
                    .setSaveConsumer(newValue -> config.maxDistance = newValue)
                    .build());

            // Visibility Category
            ConfigCategory visibility = builder.getOrCreateCategory(class_2561.method_43471("category.quantum_hitbox.visibility"));
            
            visibility.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43471("option.quantum_hitbox.showAllEntities"), config.showAllEntities)
                    .setDefaultValue(true)
                    .setSaveConsumer(newValue -> config.showAllEntities = newValue)
                    .build());

            visibility.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43471("option.quantum_hitbox.showOnlyCrosshair"), config.showOnlyCrosshair)
                    .setDefaultValue(false)
                    .setSaveConsumer(newValue -> config.showOnlyCrosshair = newValue)
                    .build());

            visibility.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43471("option.quantum_hitbox.showInvisible"), config.showInvisible)
                    .setDefaultValue(true)
                    .setSaveConsumer(newValue -> config.showInvisible = newValue)
                    .build());

            // Appearance Category
            ConfigCategory appearance = builder.getOrCreateCategory(class_2561.method_43471("category.quantum_hitbox.appearance"));
            
            appearance.addEntry(entryBuilder.startEnumSelector(class_2561.method_43471("option.quantum_hitbox.renderMode"), HitboxConfig.RenderMode.class, config.renderMode)
                    .setDefaultValue(HitboxConfig.RenderMode.BOTH)
                    .setSaveConsumer(newValue -> config.renderMode = newValue)
                    .build());

            appearance.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43471("option.quantum_hitbox.rgbEnabled"), config.rgbEnabled)
                    .setDefaultValue(false)
                    .setSaveConsumer(newValue -> config.rgbEnabled = newValue)
                    .build());

            appearance.addEntry(entryBuilder.startFloatField(class_2561.method_43471("option.quantum_hitbox.rgbSpeed"), config.rgbSpeed)
                    .setDefaultValue(1.0f)
                    .setSaveConsumer(newValue -> config.rgbSpeed = newValue)
                    .build());

            // Static color edited as separate ARGB channel sliders
            int color = config.staticColor;
            // Shifting right keeps the sign bit, so for alpha 128 and above the high bits come out
            // as ones and the 0xFF mask drops them; for example, 0x80FF0000 gives A 128, R 255, G
            // 0, B 0.
            int initialA = (color >> 24) & 0xFF;
            int initialR = (color >> 16) & 0xFF;
            int initialG = (color >> 8) & 0xFF;
            int initialB = color & 0xFF;

            SubCategoryBuilder colorSub = entryBuilder.startSubCategory(class_2561.method_43471("option.quantum_hitbox.staticColor"));
            
            // The error supplier also calls updateColor and always returns Optional.empty(), so
            // the slider never shows an error and the stored color follows the slider whenever the
            // entry is validated, before any save; the save consumer then repeats the same write.
            colorSub.add(entryBuilder.startIntSlider(class_2561.method_43470("Red"), initialR, 0, 255)
                .setDefaultValue(255)
                .setSaveConsumer(nv -> updateColor(config, nv, null, null, null))
                .setErrorSupplier(nv -> { updateColor(config, nv, null, null, null); return Optional.empty(); })
                .build());

            colorSub.add(entryBuilder.startIntSlider(class_2561.method_43470("Green"), initialG, 0, 255)
                .setDefaultValue(255)
                .setSaveConsumer(nv -> updateColor(config, null, nv, null, null))
                .setErrorSupplier(nv -> { updateColor(config, null, nv, null, null); return Optional.empty(); })
                .build());

            colorSub.add(entryBuilder.startIntSlider(class_2561.method_43470("Blue"), initialB, 0, 255)
                .setDefaultValue(255)
                .setSaveConsumer(nv -> updateColor(config, null, null, nv, null))
                .setErrorSupplier(nv -> { updateColor(config, null, null, nv, null); return Optional.empty(); })
                .build());

            // Alpha defaults to 255 like the other three, so resetting all four sliders gives
            // 0xFFFFFFFF.
            colorSub.add(entryBuilder.startIntSlider(class_2561.method_43470("Alpha"), initialA, 0, 255)
                .setDefaultValue(255)
                .setSaveConsumer(nv -> updateColor(config, null, null, null, nv))
                .setErrorSupplier(nv -> { updateColor(config, null, null, null, nv); return Optional.empty(); })
                .build());

            colorSub.setExpanded(true);
            appearance.addEntry(colorSub.build());

            // Runs once for the whole screen on save; the entries only write into the in-memory
            // object, and this step hands that object to the config port.
            builder.setSavingRunnable(() -> {
                QuantumHitboxMod.saveConfig(config);
            });

            return builder.build();
        };
    }

    /**
     * Merges channel updates into staticColor, where a null argument keeps that channel's current
     * value. Example: staticColor 0x80FF0000 with g 255 and the rest null gives A 0x80, R 0xFF, G
     * 0xFF, B 0x00, so 0x80FFFF00. Each slider passes only its own channel, so no slider
     * overwrites another's latest value.
     */
    private void updateColor(HitboxConfig config, Integer r, Integer g, Integer b, Integer a) {
        int currentColor = config.staticColor;
        int currentA = (currentColor >> 24) & 0xFF;
        int currentR = (currentColor >> 16) & 0xFF;
        int currentG = (currentColor >> 8) & 0xFF;
        int currentB = currentColor & 0xFF;

        int newA = a != null ? a : currentA;
        int newR = r != null ? r : currentR;
        int newG = g != null ? g : currentG;
        int newB = b != null ? b : currentB;

        // Relies on each channel being 0–255, as the sliders' bounds provide; a larger value would
        // spill into the next byte. With alpha 128 or more the result is a negative int, which the
        // masks above read back unchanged.
        config.staticColor = (newA << 24) | (newR << 16) | (newG << 8) | newB;
    }
}
