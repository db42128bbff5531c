/*
 * Gives Mod Menu a factory that builds ConfigScreen using the parent screen it receives, or
 * returns null when Fabric reports that the modmenu mod is not loaded.
 */
package lanreTo.simple_harvesting.client.ModMenu;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import lanreTo.simple_harvesting.client.ConfigScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public class SimpleHarvestingModMenuConfig implements ModMenuApi {

	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {

		if (FabricLoader.getInstance().isModLoaded("modmenu")) {
			return ConfigScreen::new;
		} else {
			return null;
		}
	}

}
