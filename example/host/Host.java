// Example host: does the part of Minecraft with Fabric Loader over the stand-ins in stubs/. It loads
// the mod from fabric.mod.json, runs its entrypoints and plays typed actions through the handlers,
// the command and the screens that the mod registered. Not part of the mod jar.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.terraformersmc.modmenu.api.ModMenuApi;

import lanreTo.simple_harvesting.Simple_harvesting;
import lanreTo.simple_harvesting.client.SimpleHarvestingClient;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;

public class Host {
    /**
     * Printed by run whenever an action throws a RuntimeException, so a mistyped line shows the
     * grammar instead of ending the session.
     */
    static final String USAGE = "actions: place X Y Z BLOCK [AGE] | hold hoe|nothing|stick | use X Y Z [sneak]"
            + " | use-offhand X Y Z | attack X Y Z | creative|op|server on|off | /COMMAND | key"
            + " | click LABEL | slide LABEL VALUE | modmenu | datagen | show";
    /**
     * The mod's own fabric.mod.json, read once from the classpath. Its "entrypoints" object names
     * the classes that entrypoints() instantiates.
     */
    static final JsonObject MOD = JsonParser.parseReader(new InputStreamReader(
            Host.class.getResourceAsStream("/fabric.mod.json"))).getAsJsonObject();
    /**
     * Maps names to blocks, filled in the static block from every public field of class_2246 plus
     * the short aliases. NAMES is the reverse map that describe() uses.
     */
    static final Map<String, class_2248> BLOCKS = new HashMap<>();
    static final Map<class_2248, String> NAMES = new HashMap<>();
    /**
     * Shared by every Host and by the tests. Commands reach it only through the single
     * registration event fired in the static block, so they are registered once per JVM.
     */
    public static final CommandDispatcher<class_2168> DISPATCHER = new CommandDispatcher<>();
    public static final ModMenuApi MOD_MENU;
    public static final DataGeneratorEntrypoint DATAGEN;

    static {
        try {
            // Reads the fields reflectively and takes each one's value with get(null), since they
            // are static. The key is the field's own name, so "place" accepts both raw names and
            // aliases.
            for (Field field : class_2246.class.getFields()) {
                BLOCKS.put(field.getName(), (class_2248) field.get(null));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // Short names for the action grammar, each mapped to the field it reuses.
        String[][] aliases = {{"air", "field_10124"}, {"wheat", "field_10293"}, {"cocoa", "field_10302"},
                {"wart", "field_9974"}, {"cane", "field_10424"}, {"bamboo", "field_10211"}, {"kelp", "field_9993"},
                {"grass", "field_10479"}, {"berries", "field_16999"}};
        // NAMES is built from the field names first so that the alias loop below can overwrite an
        // entry. As a result, describe prints "wheat {age=7}" rather than the field name.
        BLOCKS.forEach((name, block) -> NAMES.put(block, name));
        for (String[] alias : aliases) {
            BLOCKS.put(alias[0], BLOCKS.get(alias[1]));
            NAMES.put(BLOCKS.get(alias[1]), alias[0]);
        }
        // Like the loader: the config folder exists, Mod Menu is loaded, main runs before client.
        new File("config").mkdirs();
        FabricLoader.getInstance().loadedMods.add("modmenu");
        entrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        entrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        // Fired after both entrypoint groups have run, because their initializers are what attach
        // listeners to this event. Firing it earlier would leave DISPATCHER empty.
        CommandRegistrationCallback.EVENT.invoker().register(DISPATCHER, new class_7157(), class_2170.class_5364.field_25419);
        // Only the first class listed under each key is kept. That instance is the one "modmenu"
        // and "datagen" call every time.
        MOD_MENU = entrypoints("modmenu", ModMenuApi.class).get(0);
        DATAGEN = entrypoints("fabric-datagen", DataGeneratorEntrypoint.class).get(0);
    }

    public final class_310 client = class_310.method_1551();
    public final class_3218 world = new class_3218();
    public final class_1657 player = new class_1657();
    /**
     * Given to each command source that command() builds. "op on" sets it to 2, which ClientTest
     * treats as operator level, and "op off" sets it to 0.
     */
    public int permissionLevel;
    /**
     * Index of the first chat message in player.messages not yet printed. run advances it, so each
     * message appears exactly once across runs.
     */
    private int messagesShown;

    /** A fresh world and player on the client, off any server, with no screen open. */
    public Host() {
        // Binds the client to this Host's player, so messages that client code sends the player
        // show up in run's "chat:" output.
        client.field_1724 = player;
        client.field_1755 = null;
        client.serverEntry = null;
    }

    /**
     * Reads stdin line by line and skips blank lines and lines starting with "#". Each remaining
     * line is echoed with "> " before it runs, so the output reads as a transcript.
     */
    public static void main(String[] args) throws Exception {
        Host host = new Host();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) {
                System.out.println("> " + line);
                host.run(line);
            }
        }
    }

    /**
     * Instantiates, in the file's order, each class named under the key through its public
     * no-argument constructor. A reflective failure is rethrown as IllegalStateException, which
     * during static initialisation surfaces as ExceptionInInitializerError.
     */
    static <T> List<T> entrypoints(String key, Class<T> type) {
        List<T> instances = new ArrayList<>();
        for (JsonElement name : MOD.getAsJsonObject("entrypoints").getAsJsonArray(key)) {
            try {
                instances.add(type.cast(Class.forName(name.getAsString()).getConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return instances;
    }

    /** Runs one action, then one client tick, and prints what came back. */
    public void run(String line) {
        // words[0] selects the action, and rest is the text after it, which holds multi-word
        // labels. For example, "click Hand Harvest" gives rest "Hand Harvest".
        String[] words = line.split("\\s+");
        String rest = line.substring(words[0].length()).trim();
        try {
            // The slash is checked on the whole line, so "/simple_harvesting reset" goes to the
            // dispatcher with the slash removed.
            if (line.startsWith("/")) {
                command(line.substring(1));
            } else {
                act(words, rest);
            }
        } catch (RuntimeException e) {
            System.out.println(USAGE);
        }
        // The tick runs even after a failed action. It is what lets a "key" press counted by act()
        // open the screen within the same run, as ClientTest expects.
        client.method_1574();
        for (; messagesShown < player.messages.size(); messagesShown++) {
            System.out.println("chat: " + player.messages.get(messagesShown));
        }
    }

    private void act(String[] words, String rest) {
        switch (words[0]) {
            case "place" -> {
                class_2248 block = BLOCKS.get(words[4]);
                class_2680 state = block.method_9564();
                if (words.length > 5) {
                    // Searches the block's state properties for the one named "age" and sets it to
                    // the parsed number. For "place 0 0 0 wheat 7" this gives age=7. A block
                    // without that property makes orElseThrow fail, and run prints the usage.
                    class_2758 age = (class_2758) block.method_9595().method_11659().stream()
                            .filter(property -> property.method_11899().equals("age")).findFirst().orElseThrow();
                    state = state.method_11657(age, Integer.parseInt(words[5]));
                }
                world.method_8652(pos(words), state, 3);
            }
            case "hold" -> player.mainHand = switch (words[1]) {
                case "hoe" -> new class_1799(new class_1794(), 5);
                case "stick" -> new class_1799(new class_1792(), 0);
                case "nothing" -> class_1799.field_8037;
                default -> throw new IllegalArgumentException(words[1]);
            };
            case "use", "use-offhand" -> {
                // The sneak flag applies only to this one interaction and is cleared afterwards,
                // so later uses are not sneaking. The returned result is printed.
                player.sneaking = words.length > 4 && words[4].equals("sneak");
                // "use" maps to field_5808 and "use-offhand" to field_5810. Host's attack and
                // HarvestTest's helpers also pass field_5808.
                class_1268 hand = words[0].equals("use") ? class_1268.field_5808 : class_1268.field_5810;
                System.out.println(UseBlockCallback.EVENT.invoker().interact(player, world, hand, new class_3965(pos(words))));
                player.sneaking = false;
            }
            case "attack" -> System.out.println(AttackBlockCallback.EVENT.invoker()
                    .interact(player, world, class_1268.field_5808, pos(words), class_2350.field_11036));
            case "creative" -> player.creative = on(words[1]);
            case "op" -> permissionLevel = on(words[1]) ? 2 : 0;
            // Only whether the value is null matters. Any non-null text marks the client as joined
            // to a server.
            case "server" -> client.serverEntry = on(words[1]) ? "a multiplayer server" : null;
            case "key" -> SimpleHarvestingClient.openConfigKey.field_1661++;
            case "click" -> widget(rest).method_25348(0, 0);
            // The label is everything before the last space, and the value is the last word. For
            // example, "slide Crop 0.5" finds the widget starting "Crop" and sets 0.5. A widget
            // that is not a class_357 fails the cast and run prints the usage.
            case "slide" -> ((class_357) widget(rest.substring(0, rest.lastIndexOf(' '))))
                    .method_25347(Double.parseDouble(words[words.length - 1]));
            case "modmenu" -> {
                // An empty screen titled "Mod Menu" is opened first and passed as the parent, so
                // Back on the config screen returns to it.
                class_437 modMenuScreen = new class_437(class_2561.method_43470("Mod Menu")) { };
                client.method_1507(modMenuScreen);
                client.method_1507(MOD_MENU.getModConfigScreenFactory().create(modMenuScreen));
            }
            case "datagen" -> {
                // A fresh generator each time, so the printed count covers only this run of the
                // data entrypoint.
                FabricDataGenerator generator = new FabricDataGenerator();
                DATAGEN.onInitializeDataGenerator(generator);
                System.out.println("packs created: " + generator.packs.size());
            }
            case "show" -> show();
            default -> throw new IllegalArgumentException(words[0]);
        }
    }

    private void command(String input) {
        class_2168 source = new class_2168(permissionLevel);
        try {
            DISPATCHER.execute(input, source);
        } catch (CommandSyntaxException e) {
            source.messages.add(e.getMessage());
        }
        source.messages.forEach(message -> System.out.println("command: " + message));
    }

    private void show() {
        // Blocks are listed sorted by x, then y, then z, so output is stable whatever order the
        // world map keeps.
        world.blocks.entrySet().stream()
                .sorted(Map.Entry.comparingByKey((a, b) -> a.x() != b.x() ? a.x() - b.x()
                        : a.y() != b.y() ? a.y() - b.y() : a.z() - b.z()))
                .forEach(entry -> System.out.println("block " + entry.getKey().x() + " " + entry.getKey().y() + " "
                        + entry.getKey().z() + ": " + describe(entry.getValue())));
        System.out.println("drops: " + world.drops.stream().map(Host::describe).toList());
        class_1799 held = player.mainHand;
        System.out.println("held: " + (held.method_7960() ? "nothing" : held.method_7909() instanceof class_1794
                ? "hoe, damage " + held.method_7919() + " of " + held.method_7936() : "stick"));
        class_437 screen = client.field_1755;
        System.out.println("screen: " + (screen == null ? "none" : screen.title.method_10851() + " "
                + screen.children.stream().map(widget -> widget.method_25369().method_10851()).toList()));
        System.out.println("config: " + new Gson().toJson(Simple_harvesting.CONFIG));
    }

    /** The block's name and its property values, as in "wheat {age=7}". */
    public static String describe(class_2680 state) {
        return NAMES.get(state.method_26204()) + " " + state;
    }

    private class_339 widget(String label) {
        // Returns the first child of the open screen whose label starts with the given text, so a
        // prefix such as "Back" is enough. With no screen open or no match this throws, and run
        // prints the usage.
        return client.field_1755.children.stream()
                .filter(widget -> widget.method_25369().method_10851().startsWith(label)).findFirst().orElseThrow();
    }

    private static class_2338 pos(String[] words) {
        return new class_2338(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
    }

    /**
     * Accepts only the exact words "on" and "off". Anything else throws, so a typo shows the usage
     * instead of silently meaning off.
     */
    private static boolean on(String word) {
        if (!word.equals("on") && !word.equals("off")) {
            throw new IllegalArgumentException(word);
        }
        return word.equals("on");
    }
}
