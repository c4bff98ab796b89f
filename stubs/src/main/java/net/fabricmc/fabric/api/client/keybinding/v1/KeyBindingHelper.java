package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_304;

/** Stand-in for Fabric API's key binding helper: keeps the bindings so the host can press them. */
public final class KeyBindingHelper {
    private static final List<class_304> BINDINGS = new ArrayList<>();

    /**
     * Unlike Fabric API, which throws when a binding with the same id is already registered, this
     * stub adds duplicates without a check.
     */
    public static class_304 registerKeyBinding(class_304 binding) {
        BINDINGS.add(binding);
        return binding;
    }

    public static List<class_304> bindings() {
        return Collections.unmodifiableList(BINDINGS);
    }
}
