// Stand-in for Mod Menu's ModMenuApi (a plain stand-in of Mod Menu, not Mod Menu).
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
