// Stand-in for Fabric Loader's FabricLoader (a plain stand-in of the loader, not the loader): the
// host says which mods are loaded and which side this is.
package net.fabricmc.loader.api;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.api.EnvType;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public final Set<String> loadedMods = new HashSet<>();
    public EnvType environmentType = EnvType.CLIENT;

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public boolean isModLoaded(String id) {
        return loadedMods.contains(id);
    }

    public EnvType getEnvironmentType() {
        return environmentType;
    }
}
