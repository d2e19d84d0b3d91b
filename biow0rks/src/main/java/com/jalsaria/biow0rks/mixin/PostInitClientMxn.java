/*
 * Hooks the return of class_310's constructor to fire LateClientInitCallback.EVENT. Its registered
 * listeners then run onPostInit once that object has finished constructing.
 */
package com.jalsaria.biow0rks.mixin;

import com.jalsaria.biow0rks.events.LateClientInitCallback;

import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_310.class)
public abstract class PostInitClientMxn {

    @Inject(at = @At("RETURN"), method="<init>")
    public void postInitClient(CallbackInfo ci)
    {
        LateClientInitCallback.EVENT.invoker().onPostInit();
    }
}
