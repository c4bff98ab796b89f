package net.fabricmc.loader.api;

import java.nio.file.Path;

/** Stand-in for Fabric Loader: the stand-in game's folder is run/, as in a development run. */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        // This stub resolves the path against the working directory, where Fabric Loader resolves
        // it against the game directory.
        return Path.of("run", "config").toAbsolutePath();
    }
}
