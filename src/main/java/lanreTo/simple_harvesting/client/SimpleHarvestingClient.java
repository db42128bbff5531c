/*
 * When the client starts, this loads the config, registers a key binding that defaults to H and
 * checks it at the end of every client tick, then registers the mod's command.
 */
package lanreTo.simple_harvesting.client;

import lanreTo.simple_harvesting.client.command.SimpleHarvestingCommand;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class SimpleHarvestingClient implements ClientModInitializer {
    public static class_304 openConfigKey;

    @Override
    public void onInitializeClient() {


        // Load client or server config
        SHConfigHolder.loadConfig();

        openConfigKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.simpleharvesting.config",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_H,
                class_304.class_11900.field_62556
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The loop keeps going while method_1436 returns true, so every queued press is used
            // up in the same tick. A screen opens only when field_1755 is null, and it gets no
            // previous screen to return to.
            while (openConfigKey.method_1436()) {
                if (client.field_1755 == null) {
                    client.method_1507(new ConfigScreen(null));
                }
            }
        });

        SimpleHarvestingCommand.register();

    }
}
