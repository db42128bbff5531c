/*
 * Client-side Fabric mod entry point whose initializer does no setup.
 */
package lanreTo.simple_harvesting.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class Simple_harvestingClient implements ClientModInitializer {
	/**
	 * Fabric calls this at client startup; the body is empty.
	 */
	@Override
	public void onInitializeClient() {
	}
}
