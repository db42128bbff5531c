/*
 * Keeps the client's SHConfig and ServerConfig as static state and sends load, save and reload
 * calls to one of them based on Fabric's environment type: ServerConfig in a dedicated-server
 * environment, SHConfig otherwise. Each load path creates the object from its file on first use
 * and calls load() on it after that. The client path also points Simple_harvesting.CONFIG at that
 * same SHConfig, so changes made in place show up there. The two getters instead choose between
 * the configs through isOnServer, and return false while the chosen one is null.
 */
package lanreTo.simple_harvesting.client;

import lanreTo.simple_harvesting.SHConfig;
import lanreTo.simple_harvesting.ServerConfig;
import lanreTo.simple_harvesting.Simple_harvesting;

import java.io.File;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class SHConfigHolder {
    public static SHConfig config;
    public static ServerConfig serverConfig;
    /**
     * CONFIG_FILE resolves under the directory held in field_1697. SERVER_CONFIG_FILE uses the
     * relative path "serverconfigs", so it resolves against the working directory.
     */
    public static final File CONFIG_FILE = new File(class_310.method_1551().field_1697, "config/simple_harvesting.json");
    public static final File SERVER_CONFIG_FILE = new File(new File("serverconfigs"), "simple_harvesting-server.json");

    public static void loadConfig() {
        if (isDedicatedServer()) {
            if (serverConfig == null) {
                serverConfig = new ServerConfig(SERVER_CONFIG_FILE);
            } else {
                serverConfig.load();
            }
        } else {
            if (config == null) {
                config = new SHConfig(CONFIG_FILE);
            } else {
                config.load();
            }
            Simple_harvesting.CONFIG = config;
        }
    }

    public static void saveConfig() {
        if (isDedicatedServer()) {
            if (serverConfig != null) {
                serverConfig.save();
            }
        } else {
            if (config != null) {
                config.save();
            }
        }
    }

    /**
     * Does the same as reloadConfigWithoutMessage, then queues a green chat message that is sent
     * only if field_1724 is non-null when the task runs.
     */
    public static void reloadConfig() {
        if (isDedicatedServer()) {
            if (serverConfig != null) {
                serverConfig.load();
            } else {
                serverConfig = new ServerConfig(SERVER_CONFIG_FILE);
            }
        } else {
            if (config != null) {
                config.load();
            } else {
                config = new SHConfig(CONFIG_FILE);
            }
            Simple_harvesting.CONFIG = config;

            class_310.method_1551().execute(() -> {
                if (class_310.method_1551().field_1724 != null) {
                    class_310.method_1551().field_1724.method_7353(class_2561.method_43470("§aSimple Harvesting config reloaded!"), false);
                }
            });
        }
    }

    public static void reloadConfigWithoutMessage() {
        if (isDedicatedServer()) {
            if (serverConfig != null) {
                serverConfig.load();
            } else {
                serverConfig = new ServerConfig(SERVER_CONFIG_FILE);
            }
        } else {
            if (config != null) {
                config.load();
            } else {
                config = new SHConfig(CONFIG_FILE);
            }
            Simple_harvesting.CONFIG = config;
        }
    }

    public static boolean isFieldBreakOnJumpDisabled() {
        if (isOnServer()) {
            return serverConfig != null && serverConfig.DisableFieldBreakOnJump;
        } else {
            return config != null && config.DisableFieldBreakOnJump;
        }
    }

    public static boolean isHoeUsesEnabled() {
        if (isOnServer()) {
            return serverConfig != null && serverConfig.HoeUsesEnabled;
        } else {
            return config != null && config.HoeUsesEnabled;
        }
    }

    /**
     * Returns true when method_1558 returns non-null. ConfigScreen uses this to refuse editing.
     */
    public static boolean isOnServer() {
        return class_310.method_1551().method_1558() != null;
    }

    private static boolean isDedicatedServer() {
        // Asks Fabric Loader for the process's environment type, which decides which config the
        // load, save and reload methods use.
        return FabricLoader.getInstance().getEnvironmentType() == EnvType.SERVER;
    }
}
