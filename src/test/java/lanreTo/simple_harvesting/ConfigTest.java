/*
 * Checks that SHConfig and ServerConfig, each built from a File, end up with the same seven
 * settings and defaults, and write a missing or unreadable file back with them. It also checks
 * that ServerConfigHolder keeps one ServerConfig object across load, save and reload. Both classes
 * go through the same CONFIGS list of constructors, so each test feeds them identical inputs.
 */
package lanreTo.simple_harvesting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Function;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The config files of both classes, and the holder of the server one. */
class ConfigTest {
    /**
     * Compact Gson output, so the string assertions also fix the order in which the fields
     * serialize. File contents are compared as parsed JSON instead, because the saved file is
     * pretty-printed.
     */
    private static final String DEFAULTS = "{\"DisableNormalHarvesting\":false,\"HoeUsesEnabled\":true,"
            + "\"CropHarvestRadius\":3,\"GrassRadius\":2,\"HandHarvestEnabled\":true,\"HoeHarvestEnabled\":true,"
            + "\"DisableFieldBreakOnJump\":false}";
    private static final List<Function<File, Object>> CONFIGS = List.of(SHConfig::new, ServerConfig::new);
    private static final Gson GSON = new Gson();

    private static JsonElement read(File file) throws Exception {
        return JsonParser.parseString(Files.readString(file.toPath()));
    }

    @Test
    void missingOrBrokenFilesAreWrittenWithTheDefaults(@TempDir File dir) throws Exception {
        File missing = new File(dir, "missing.json");
        File broken = new File(dir, "broken.json");
        for (Function<File, Object> config : CONFIGS) {
            // Deleted on every pass because the previous class's run wrote the file back.
            missing.delete();
            // Rewritten on every pass for the same reason: the previous class replaced the broken
            // text with the defaults.
            Files.writeString(broken.toPath(), "{not json");
            assertEquals(DEFAULTS, GSON.toJson(config.apply(missing)));
            assertEquals(DEFAULTS, GSON.toJson(config.apply(broken)));
            assertEquals(JsonParser.parseString(DEFAULTS), read(missing));
            assertEquals(JsonParser.parseString(DEFAULTS), read(broken));
        }
    }

    @Test
    void aKeyMissingFromTheFileKeepsItsDefault(@TempDir File dir) throws Exception {
        File file = new File(dir, "config.json");
        for (Function<File, Object> config : CONFIGS) {
            Files.writeString(file.toPath(), "{\"GrassRadius\": 4}");
            assertEquals(DEFAULTS.replace("\"GrassRadius\":2", "\"GrassRadius\":4"), GSON.toJson(config.apply(file)));
        }
    }

    @Test
    void serverConfigHolderLoadsSavesAndReloads() throws Exception {
        File file = ServerConfigHolder.SERVER_CONFIG_FILE;
        file.getParentFile().mkdirs();
        file.delete();
        ServerConfigHolder.loadConfig();
        assertEquals(JsonParser.parseString(DEFAULTS), read(file));
        ServerConfig config = ServerConfigHolder.serverConfig;
        config.GrassRadius = 6;
        ServerConfigHolder.saveConfig();
        // Relies on the pretty-printed form with a space after the colon. It edits the saved 6
        // into 8 behind the holder's back.
        Files.writeString(file.toPath(), Files.readString(file.toPath()).replace("\"GrassRadius\": 6", "\"GrassRadius\": 8"));
        ServerConfigHolder.reloadConfig();
        // reloadConfig updates the existing object in place, so a reference taken before the
        // reload sees the new value of 8.
        assertSame(config, ServerConfigHolder.serverConfig);
        assertEquals(8, config.GrassRadius);
    }
}
