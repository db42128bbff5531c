/*
 * Holds the same seven harvesting settings as SHConfig and stores them as pretty-printed JSON
 * through Gson. The public constructor test-reads an existing file, deletes it silently if reading
 * or parsing fails, then loads. load copies the values from a Gson-built instance, writes the
 * current values when the file is missing, and on a read error deletes the file and saves. Unlike
 * SHConfig, it prints nothing on a reset and has no reload method.
 */
package lanreTo.simple_harvesting;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class ServerConfig {
    public boolean DisableNormalHarvesting = false;
    public boolean HoeUsesEnabled = true;
    public int CropHarvestRadius = 3;
    public int GrassRadius = 2;
    public boolean HandHarvestEnabled = true;
    public boolean HoeHarvestEnabled = true;
    public boolean DisableFieldBreakOnJump = false;

    /**
     * Being transient keeps the path out of the JSON; the instance that Gson builds has a null
     * file and is only used as a source of values.
     */
    private final transient File file;
    private static final Gson gson = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Used by Gson, so that keys missing from a file keep the defaults above.
     */
    private ServerConfig() {
        this.file = null;
    }

    public ServerConfig(File file) {
        this.file = file;
        // Any file that fails the test read is gone before load runs, so load then writes the
        // defaults.
        ensureValidConfigFile();
        load();
    }

    private void ensureValidConfigFile() {
        if (!file.exists()) {
            return;
        }

        try (FileReader reader = new FileReader(file)) {
            // Only success or failure matters here; the parsed instance is discarded.
            gson.fromJson(reader, ServerConfig.class);
        } catch (IOException | JsonSyntaxException e) {
            file.delete();
        }
    }

    public void load() {
        if (!file.exists()) {
            // With no file, the current values are written; on first construction these are the
            // initializer defaults.
            save();
            return;
        }

        try (FileReader reader = new FileReader(file)) {
            // Gson builds this through the no-arg constructor, so keys absent from the file keep
            // their defaults. A null result leaves the current values in place.
            ServerConfig config = gson.fromJson(reader, ServerConfig.class);
            if (config != null) {
                this.DisableNormalHarvesting = config.DisableNormalHarvesting;
                this.HoeUsesEnabled = config.HoeUsesEnabled;
                this.CropHarvestRadius = config.CropHarvestRadius;
                this.GrassRadius = config.GrassRadius;
                this.HandHarvestEnabled = config.HandHarvestEnabled;
                this.HoeHarvestEnabled = config.HoeHarvestEnabled;
                this.DisableFieldBreakOnJump = config.DisableFieldBreakOnJump;
            }
        } catch (IOException | JsonSyntaxException e) {
            // A read error replaces the file with the values this instance holds at that moment.
            file.delete();
            save();
        }
    }

    public void save() {
        try (FileWriter writer = new FileWriter(file)) {
            // Only the seven settings are serialized; the transient file and the static gson are
            // skipped.
            gson.toJson(this, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean hasHoeHarvestEnabled() {
        return HoeHarvestEnabled;
    }
}
