/*
 * Adds a client-only hook at the very start of class_2344's method_9554 and cancels the call
 * whenever SHConfigHolder reports the setting on, so none of that method's own body runs. When the
 * setting is off the hook returns without touching the callback, and the original method continues
 * as if the hook were absent.
 */
package lanreTo.simple_harvesting.mixin;

import lanreTo.simple_harvesting.client.SHConfigHolder;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2344;
import net.minecraft.class_2680;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Keeps farmland from being trampled into dirt while DisableFieldBreakOnJump is set.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_2344.class)
public class FarmlandBlockMixin {
    /**
     * The handler's parameters mirror method_9554's arguments in order, followed by the
     * CallbackInfo. cancellable = true is what allows ci.cancel() to stop the target method.
     */
    @Inject(method = "method_9554", at = @At("HEAD"), cancellable = true)
    private void simple_harvesting$keepFarmland(class_1937 world, class_2680 state, class_2338 pos, class_1297 entity,
                                                double fallDistance, CallbackInfo ci) {
        // The setting is read on every call, so a change from the command or the screen applies at
        // once. ClientTest shows this by toggling the setting between two calls.
        if (SHConfigHolder.isFieldBreakOnJumpDisabled()) {
            ci.cancel();
        }
    }
}
