/*
 * Mixin that fires LateServerInitCallback's listeners through the event's invoker whenever
 * MinecraftServer's static main method returns.
 */
package com.jalsaria.biow0rks.mixin;

import com.jalsaria.biow0rks.events.LateServerInitCallback;

import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MinecraftServer.class)
public abstract class PostInitServerMxn {
    @Inject(at = @At("RETURN"), method = "main")
    private static void postInit(CallbackInfo ci) {
        // Injected at main's return points, so listeners run only after main has done its own
        // work.
        LateServerInitCallback.EVENT.invoker().onPostInit();
    }

}
