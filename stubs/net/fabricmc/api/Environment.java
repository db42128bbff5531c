// Stand-in for Fabric Loader's Environment annotation (a plain stand-in of the loader, not the loader).
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
