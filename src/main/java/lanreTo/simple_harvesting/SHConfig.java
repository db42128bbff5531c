/*
 * Holds the mod's harvesting settings as public fields and keeps them in a pretty-printed JSON
 * file through Gson. The public constructor first test-reads an existing file and deletes it if
 * reading or parsing fails, then calls load. load copies each setting from a Gson-built instance
 * into this one, or writes the current values when no file exists. save writes this instance, and
 * reload simply runs load again.
 */
package lanreTo.simple_harvesting;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class SHConfig {

    public boolean DisableNormalHarvesting = false;
    public boolean HoeUsesEnabled = true;
    public int CropHarvestRadius = 3;
    public int GrassRadius = 2;
    public boolean HandHarvestEnabled = true;
    public boolean HoeHarvestEnabled = true;
    public boolean DisableFieldBreakOnJump = false;

    /**
     * Being transient keeps the path out of the JSON, so every Gson-built instance has a null
     * file; only an instance from the public constructor can load or save.
     */
    private final transient File file;
    private static final Gson gson = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Used by Gson, so that the field initializers above run and keys missing from a file keep their
     * defaults.
     */
    private SHConfig() {
        this.file = null;
    }

    public SHConfig(File file) {
        this.file = file;
        // A file that failed to parse has just been deleted, so load finds it missing and writes
        // the defaults.
        ensureValidConfigFile();
        load();
    }

    private void ensureValidConfigFile() {
        if (!file.exists()) {
            return;
        }

        try (FileReader reader = new FileReader(file)) {
            // The parsed result is thrown away; this call only tests whether the file can be read.
            gson.fromJson(reader, SHConfig.class);
        } catch (IOException | JsonSyntaxException e) {
            System.err.println("Config File resetet: " + file.getAbsolutePath());
            // The result of delete is ignored; if the file stays, load meets the same error and
            // deletes and rewrites it there.
            file.delete();
        }
    }

    public void load() {
        if (!file.exists()) {
            // On first construction these are the field initializer values, so a missing file is
            // created with the defaults.
            save();
            return;
        }
        try (FileReader reader = new FileReader(file)) {
            // Gson builds this instance through the no-arg constructor, so keys missing from the
            // file keep the defaults above.
            SHConfig config = gson.fromJson(reader, SHConfig.class);
            // Gson returns null for an empty file, which leaves the current values unchanged.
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
            System.err.println("Error creating a new config file");
            file.delete();
            // The broken file is replaced with whatever values this instance currently holds.
            save();
        }
    }

    public void save() {
        try (FileWriter writer = new FileWriter(file)) {
            // FileWriter truncates first, and Gson skips the transient file and the static gson,
            // so only the seven settings are written.
            gson.toJson(this, writer);
        } catch (IOException e) {
            // A failed write is only printed; the values in memory still apply.
            e.printStackTrace();
        }
    }

    public void reload() {
        load();
    }

    public boolean hasHoeHarvestEnabled() {
        return HoeHarvestEnabled;
    }

}
