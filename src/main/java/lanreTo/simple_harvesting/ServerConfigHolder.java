/*
 * Keeps a single static ServerConfig for a fixed relative path. Both loadConfig and reloadConfig
 * create it on the first call and reload it on later calls. saveConfig does nothing until one of
 * them has run.
 */
package lanreTo.simple_harvesting;

import java.io.File;

public class ServerConfigHolder {
    public static ServerConfig serverConfig;
    /**
     * The relative path resolves against the process's working directory.
     */
    public static final File SERVER_CONFIG_FILE = new File("config/simple_harvesting_server.json");

    public static void loadConfig() {
        if (serverConfig == null) {
            serverConfig = new ServerConfig(SERVER_CONFIG_FILE);
        } else {
            serverConfig.load();
        }
    }

    public static void saveConfig() {
        if (serverConfig != null) {
            serverConfig.save();
        }
    }

    public static void reloadConfig() {
        if (serverConfig != null) {
            serverConfig.load();
        } else {
            serverConfig = new ServerConfig(SERVER_CONFIG_FILE);
        }
    }
}
