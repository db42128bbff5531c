// Stand-in for Fabric Loader's ClientModInitializer (a plain stand-in of the loader, not the loader).
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
