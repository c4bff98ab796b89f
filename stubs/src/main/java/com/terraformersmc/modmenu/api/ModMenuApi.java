package com.terraformersmc.modmenu.api;

/** Stand-in for Mod Menu's entrypoint: its config button opens the screen this factory makes. */
public interface ModMenuApi {
    /**
     * Abstract here; Mod Menu makes it a default method whose factory returns null.
     */
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
