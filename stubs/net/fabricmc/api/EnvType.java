// Stand-in for Fabric Loader's EnvType (a plain stand-in of the loader, not the loader).
package net.fabricmc.api;

public enum EnvType {
    CLIENT, SERVER
}
