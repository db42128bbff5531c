/*
 * Registers a command tree rooted at "simple_harvesting" that lets a player reload, reset, or
 * change single fields of the shared config in SHConfigHolder. Each handler writes to
 * SHConfigHolder.config directly, calls saveConfig, and reports back to the command source.
 * Handlers return 1 on success and 0 when they refuse. The five boolean setters share one guard,
 * which blocks only when SHConfigHolder.isOnServer() is true and method_9259(2) on the source
 * fails. Nothing is added until register() is called, which hooks the tree into Fabric's command
 * registration event.
 */
package lanreTo.simple_harvesting.client.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import lanreTo.simple_harvesting.client.SHConfigHolder;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_7157;

/**
 * The annotation restricts this class to the client environment, so only client-side setup code
 * may reference it.
 */
@Environment(EnvType.CLIENT)
public class SimpleHarvestingCommand {
/**
 * The lambda does not run here; it runs each time the event fires and builds the tree then. Each
 * call to register() adds another listener.
 */
public static void register() { CommandRegistrationCallback.EVENT.register((
				CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess,
				class_2170.class_5364 environment) -> {

			// Brigadier's then() attaches child nodes, which gives three branches: "reload",
			// "reset" and "set". Under "set" there is one branch per config field, each ending in
			// a "value" argument whose executes() handler does the work.
			dispatcher.register(class_2170.method_9247("simple_harvesting")
					.then(class_2170.method_9247("reload")
							.executes(context -> {
								// Reload is the only branch that does not call saveConfig
								// afterwards, and it has no permission check.
								SHConfigHolder
										.reloadConfig();
								context.getSource()
										.method_9226(
												() -> class_2561
														.method_43470(
																"§aSimple Harvesting config reloaded!"),
												false);
								// A result of 1 tells Brigadier the command succeeded.
								return 1;
							}))
					.then(class_2170.method_9247("reset")
							.executes(context -> {
								// Reset config to default values
								SHConfigHolder.config.CropHarvestRadius = 3;
								// Both radius defaults are written before the permission test, so
								// they are reset even for a caller who fails it.
								SHConfigHolder.config.GrassRadius = 2;
								// This is the setters' guard inverted: the toggles reset when not
								// on a server or when method_9259(2) passes. Example: on a server,
								// a caller failing method_9259(2) gets CropHarvestRadius 3 and
								// GrassRadius 2, while the five toggles keep their current values.
								// The command still saves, reports the reset and returns 1.
								if (!SHConfigHolder
										.isOnServer()
										|| context.getSource()
												.method_9259(
														2)) {
									SHConfigHolder.config.HoeUsesEnabled = true;
									SHConfigHolder.config.HandHarvestEnabled = true;
									SHConfigHolder.config.HoeHarvestEnabled = true;
									SHConfigHolder.config.DisableNormalHarvesting = false;
									SHConfigHolder.config.DisableFieldBreakOnJump = false;
								}
								// Saving runs whether or not the toggle block ran, so a partial
								// reset is persisted too.
								SHConfigHolder
										.saveConfig();
								context.getSource()
										.method_9226(
												() -> class_2561
														.method_43470(
																"§cSimple Harvesting config reset to default values!"),
												false);
								return 1;
							}))
					.then(class_2170.method_9247("set")
							.then(class_2170.method_9247("CropHarvestRadius")
									.then(class_2170.method_9244("value", IntegerArgumentType.integer(0))
											.executes(context -> {
												// IntegerArgumentType.integer(0) makes Brigadier
												// reject negative input before this handler runs, so
												// value is at least 0. There is no upper bound, so
												// any large radius is stored as given.
												int value = IntegerArgumentType
														.getInteger(context,
																"value");
												// The field is assigned before saveConfig so the
												// saved state includes it. Because value is
												// effectively final, the message supplier below can
												// capture it.
												SHConfigHolder.config.CropHarvestRadius = value;
												SHConfigHolder
														.saveConfig();
												context.getSource()
														.method_9226(
																() -> class_2561
																		.method_43470(
																				"§aCrop harvest radius set to "
																						+ value),
																false);
												return 1;
											})))
							.then(class_2170.method_9247("GrassRadius")
									.then(class_2170.method_9244("value", IntegerArgumentType.integer(0))
											.executes(context -> {
												// The same lower bound of 0 applies, and like
												// CropHarvestRadius this setter has no permission
												// check.
												int value = IntegerArgumentType
														.getInteger(context,
																"value");
												SHConfigHolder.config.GrassRadius = value;
												SHConfigHolder
														.saveConfig();
												context.getSource()
														.method_9226(
																() -> class_2561
																		.method_43470(
																				"§aGrass radius set to "
																						+ value),
																false);
												return 1;
											})))
							.then(class_2170.method_9247("HoeUsesEnabled")
									.then(class_2170.method_9244("value", BoolArgumentType.bool())
											.executes(context -> {
												// On refusal nothing is changed or saved;
												// method_9213 delivers the notice, and returning 0
												// reports failure to Brigadier.
												if (SHConfigHolder
														.isOnServer()
														&& !context.getSource()
																.method_9259(
																		2)) {
													context.getSource()
															.method_9213(
																	class_2561
																			.method_43470(
																					"§cYou must be an operator to change this setting on a server!"));
													return 0;
												}
												// The argument is read only after the guard passes,
												// so a refused call never touches the config.
												boolean value = BoolArgumentType
														.getBool(context,
																"value");
												SHConfigHolder.config.HoeUsesEnabled = value;
												SHConfigHolder
														.saveConfig();
												context.getSource()
														.method_9226(
																() -> class_2561
																		.method_43470(
																				"§aHoe uses enabled set to "
																						+ value),
																false);
												return 1;
											})))
							.then(class_2170.method_9247("HandHarvestEnabled")
									.then(class_2170.method_9244("value", BoolArgumentType.bool())
											.executes(context -> {
												// The guard, refusal message and 0 result match the
												// HoeUsesEnabled branch exactly.
												if (SHConfigHolder
														.isOnServer()
														&& !context.getSource()
																.method_9259(
																		2)) {
													context.getSource()
															.method_9213(class_2561
																	.method_43470(
																			"§cYou must be an operator to change this setting on a server!"));
													return 0;
												}
												boolean value = BoolArgumentType
														.getBool(context,
																"value");
												// The order is assign, save, then confirm, so the
												// confirmation is sent only after saveConfig has
												// been called with the new value.
												SHConfigHolder.config.HandHarvestEnabled = value;
												SHConfigHolder
														.saveConfig();
												context.getSource()
														.method_9226(
																() -> class_2561
																		.method_43470(
																				"§aHand harvest enabled set to "
																						+ value),
																false);
												return 1;
											})))
							.then(class_2170.method_9247("HoeHarvestEnabled")
									.then(class_2170.method_9244("value", BoolArgumentType.bool())
											.executes(context -> {
												// This check has the same condition and effect as
												// the two toggle guards above.
												if (SHConfigHolder
														.isOnServer()
														&& !context.getSource()
																.method_9259(
																		2)) {
													context.getSource()
															.method_9213(class_2561
																	.method_43470(
																			"§cYou must be an operator to change this setting on a server!"));
													return 0;
												}
												boolean value = BoolArgumentType
														.getBool(context,
																"value");
												SHConfigHolder.config.HoeHarvestEnabled = value;
												SHConfigHolder
														.saveConfig();
												context.getSource()
														.method_9226(
																() -> class_2561
																		.method_43470(
																				"§aHoe harvest enabled set to "
																						+ value),
																false);
												return 1;
											})))
							.then(class_2170.method_9247("DisableNormalHarvesting")
									.then(class_2170.method_9244("value", BoolArgumentType.bool())
											.executes(context -> {
												// This uses the same gate as HoeUsesEnabled. All
												// five toggles are checked, and the radii accept
												// any caller.
												if (SHConfigHolder
														.isOnServer()
														&& !context.getSource()
																.method_9259(
																		2)) {
													// The source receives this notice, and the
													// DisableNormalHarvesting field stays as it was.
													context.getSource()
															.method_9213(class_2561
																	.method_43470(
																			"§cYou must be an operator to change this setting on a server!"));
													return 0;
												}
												boolean value = BoolArgumentType
														.getBool(context,
																"value");
												SHConfigHolder.config.DisableNormalHarvesting = value;
												SHConfigHolder
														.saveConfig();
												context.getSource()
														.method_9226(
																() -> class_2561
																		.method_43470(
																				"§aDisable normal harvesting set to "
																						+ value),
																false);
												return 1;
											})))
							.then(class_2170.method_9247("DisableFieldBreakOnJump")
									.then(class_2170.method_9244("value", BoolArgumentType.bool())
											.executes(context -> {
												// The last toggle uses the same guard, which makes
												// five guarded setters against two unguarded radius
												// setters.
												if (SHConfigHolder
														.isOnServer()
														&& !context.getSource()
																.method_9259(
																		2)) {
													context.getSource()
															.method_9213(class_2561
																	.method_43470(
																			"§cYou must be an operator to change this setting on a server!"));
													return 0;
												}
												boolean value = BoolArgumentType
														.getBool(context,
																"value");
												// As in every setter, the new value is stored and
												// saved before the confirmation, and the handler
												// returns 1.
												SHConfigHolder.config.DisableFieldBreakOnJump = value;
												SHConfigHolder
														.saveConfig();
												context.getSource()
														.method_9226(
																() -> class_2561
																		.method_43470(
																				"§aDisable field break on jump set to "
																						+ value),
																false);
												return 1;
											})))));
		});
	}
}
