// Stand-in for Fabric Loader's ModInitializer (a plain stand-in of the loader, not the loader).
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
