/*
 * Builds an in-game settings screen whose two sliders and five Boolean toggles write straight into
 * the shared SHConfigHolder.config object, with Back, Apply and Reset buttons along the bottom
 * edge. Edits stay in memory until Apply saves and then reloads, or until Reset writes the default
 * values and saves them. When SHConfigHolder.isOnServer() is true, the constructor queues a chat
 * notice and a return to the previous screen, and method_25426 builds nothing. Otherwise
 * method_25426 quietly reloads the config before calling buildScreen, so the widgets start from
 * the stored values rather than from edits that were never applied.
 */
package lanreTo.simple_harvesting.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5676;

@Environment(EnvType.CLIENT)
public class ConfigScreen extends class_437 {
    /**
     * The screen to go back to. It may be null, because SimpleHarvestingClient passes null, and
     * both the Back button and the server redirect hand it to method_1507.
     */
    private final class_437 previous;

    public ConfigScreen(class_437 previous) {
        super(class_2561.method_43470("Simple Harvesting Config"));
        this.previous = previous;

        if (SHConfigHolder.isOnServer()) {
            // The work is queued with execute so that the chat message and the screen switch run
            // as a later task, not while this constructor is still running.
            class_310.method_1551().execute(() -> {
                class_310.method_1551().field_1724.method_7353(
                        class_2561.method_43470("§cThe config screen is disabled on servers!"), false);
                class_310.method_1551().method_1507(previous);
            });
        }
    }

    @Override
    protected void method_25426() {
        // Matches the constructor's check: no widgets are built, and the queued task replaces this
        // screen.
        if (SHConfigHolder.isOnServer()) {
            return;
        }

        // Reloading here throws away values left by an earlier visit that were never applied, and
        // it re-points Simple_harvesting.CONFIG without posting a chat message.
        SHConfigHolder.reloadConfigWithoutMessage();

        buildScreen();
    }

    private void buildScreen() {
        // Reset calls buildScreen again, so it starts with method_037067 before every widget is
        // added once more.
        method_37067();

        int startY = 40;
        int spacing = 25;
        int extraSpacing = 10;

        // There are two 200-wide columns with a 10-pixel gutter between them. For a width of 854,
        // the left column spans 222 to 422 and the right column starts at 432.
        int leftX = this.field_22789 / 2 - 205;
        int rightX = this.field_22789 / 2 + 5;

        // The slider's field_22753 runs from 0 to 1 and maps to a radius from 0 to 15. A stored
        // radius of 3 starts the slider at 0.2, and the (int) cast truncates, so 0.5 gives 7.
        class_357 cropSlider = new class_357(leftX, startY, 200, 20,
                class_2561.method_43470("Crop Harvest Radius: " + SHConfigHolder.config.CropHarvestRadius),
                SHConfigHolder.config.CropHarvestRadius / 15.0) {
            @Override
            protected void method_25346() {
                // The label uses the same truncated value that the next override stores, so the
                // text always matches the saved radius.
                method_25355(class_2561.method_43470("Crop Harvest Radius: " + (int) (field_22753 * 15.0)));
            }

            @Override
            protected void method_25344() {
                SHConfigHolder.config.CropHarvestRadius = (int) (field_22753 * 15.0);
            }
        };
        method_37063(cropSlider);

        class_357 grassSlider = new class_357(leftX, startY + spacing, 200, 20,
                class_2561.method_43470("Grass Radius: " + SHConfigHolder.config.GrassRadius),
                SHConfigHolder.config.GrassRadius / 15.0) {
            @Override
            protected void method_25346() {
                method_25355(class_2561.method_43470("Grass Radius: " + (int) (field_22753 * 15.0)));
            }

            @Override
            protected void method_25344() {
                SHConfigHolder.config.GrassRadius = (int) (field_22753 * 15.0);
            }
        };
        method_37063(grassSlider);

        // startY moves two rows down to 90, and extraSpacing adds 10 more, which puts the two
        // toggles at y=100 and y=125.
        startY += spacing * 2;

        // Each toggle's callback writes its new Boolean straight into the config. Nothing reaches
        // storage until Apply or Reset.
        class_5676<Boolean> handHarvestButton = class_5676.method_32613(SHConfigHolder.config.HandHarvestEnabled)
                .method_32617(leftX, startY + extraSpacing, 200, 20,
                        class_2561.method_43470("Hand Harvest Enabled"), (button, value) -> {
                            SHConfigHolder.config.HandHarvestEnabled = value;
                        });
        method_37063(handHarvestButton);

        class_5676<Boolean> hoeHarvestButton = class_5676.method_32613(SHConfigHolder.config.HoeHarvestEnabled)
                .method_32617(leftX, startY + spacing + extraSpacing, 200, 20,
                        class_2561.method_43470("Hoe Harvest Enabled"), (button, value) -> {
                            SHConfigHolder.config.HoeHarvestEnabled = value;
                        });
        method_37063(hoeHarvestButton);

        // The right column starts again at y=40, so Hoe Uses sits at 40 and Disable Field Break at
        // 65. rightY then becomes 90, placing Disable Normal Harvesting at 100, level with Hand
        // Harvest.
        int rightY = 40;

        class_5676<Boolean> hoeUsesButton = class_5676.method_32613(SHConfigHolder.config.HoeUsesEnabled)
                .method_32617(rightX, rightY, 200, 20, class_2561.method_43470("Hoe Uses Enabled"), (button, value) -> {
                    SHConfigHolder.config.HoeUsesEnabled = value;
                });
        method_37063(hoeUsesButton);

        class_5676<Boolean> disableFieldBreakOnJumpButton = class_5676.method_32613(SHConfigHolder.config.DisableFieldBreakOnJump)
                .method_32617(rightX, rightY + spacing, 200, 20,
                        class_2561.method_43470("Disable Field Break On Jump"), (button, value) -> {
                            SHConfigHolder.config.DisableFieldBreakOnJump = value;
                        });
        method_37063(disableFieldBreakOnJumpButton);

        rightY += spacing * 2;

        class_5676<Boolean> disableHarvestButton = class_5676.method_32613(SHConfigHolder.config.DisableNormalHarvesting)
                .method_32617(rightX, rightY + extraSpacing, 200, 20, class_2561.method_43470("Disable Normal Harvesting"), (button, value) -> {
                    SHConfigHolder.config.DisableNormalHarvesting = value;
                });
        method_37063(disableHarvestButton);

        // The three 98-wide buttons sit 27 pixels above the bottom edge. Back starts at width/2 -
        // 151, Apply at width/2 - 49 and Reset at width/2 + 53, which leaves 4-pixel gaps between
        // them.
        int buttonWidth = 98;
        int gap = 4;

        method_37063(class_4185.method_46430(
                        class_2561.method_43470("Back"),
                        button -> field_22787.method_1507(previous)
                ).method_46434(this.field_22789 / 2 - buttonWidth * 3 / 2 - gap, this.field_22790 - 27, buttonWidth, 20)
                .method_46431());

        method_37063(class_4185.method_46430(
                        class_2561.method_43470("Apply"),
                        button -> {
                            // Saving comes before the reload so the reload reads back the values
                            // just written, then posts its chat confirmation.
                            SHConfigHolder.saveConfig();
                            SHConfigHolder.reloadConfig();
                        }
                ).method_46434(this.field_22789 / 2 - buttonWidth / 2, this.field_22790 - 27, buttonWidth, 20)
                .method_46431());

        method_37063(class_4185.method_46430(
                        class_2561.method_43470("Reset"),
                        button -> {

                            // Reset changes the same object that the load methods assign to
                            // Simple_harvesting.CONFIG, so the mod sees the defaults without a
                            // reload.
                            SHConfigHolder.config.CropHarvestRadius = 3;
                            SHConfigHolder.config.GrassRadius = 2;
                            SHConfigHolder.config.HoeUsesEnabled = true;
                            SHConfigHolder.config.HandHarvestEnabled = true;
                            SHConfigHolder.config.HoeHarvestEnabled = true;
                            SHConfigHolder.config.DisableNormalHarvesting = false;
                            SHConfigHolder.config.DisableFieldBreakOnJump = false;

                            SHConfigHolder.saveConfig();

                            // The message is skipped when field_1724 is null.
                            if (field_22787.field_1724 != null) {
                                field_22787.field_1724.method_7353(class_2561.method_43470("§cSimple Harvesting config reset to default values!"), false);
                            }

                            // The widgets were given their starting values when they were created,
                            // so they are rebuilt to show the defaults.
                            buildScreen();
                        }
                ).method_46434(this.field_22789 / 2 + buttonWidth / 2 + gap, this.field_22790 - 27, buttonWidth, 20)
                .method_46431());
    }
}
