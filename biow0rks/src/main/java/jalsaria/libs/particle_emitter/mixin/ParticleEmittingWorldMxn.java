/*
 * Gives every world its own list of particle emitters. addEmitter appends to it, markAsDead kills
 * by ID, and the injected tick advances live emitters and removes dead ones.
 */
package jalsaria.libs.particle_emitter.mixin;

import jalsaria.libs.particle_emitter.ParticleEmitter;
import jalsaria.libs.particle_emitter.interfaces.ParticleEmittingWorld;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1937.class)
public abstract class ParticleEmittingWorldMxn implements ParticleEmittingWorld {
    private final List<ParticleEmitter> emitters = new ArrayList<>();

    @Override
    public void addEmitter(ParticleEmitter emitter) {
        emitters.add(emitter);
    }

    @Override
    public void markAsDead(long id) {
        for (ParticleEmitter emitter : emitters) {
            // Every emitter with a matching ID is killed, not only the first. Removal waits for
            // the next world tick, so the list is not changed while this loop walks it.
            if (emitter.ID == id) emitter.kill();
        }
    }

    /**
     * Runs once per world tick, on server and client worlds alike: each live emitter ticks, and
     * the dead ones are dropped.
     */
    @Inject(at = @At("HEAD"), method = "method_18471")
    private void tickEmitters(CallbackInfo ci) {
        // An emitter that dies during its own tick is dropped in the same pass.
        emitters.removeIf(emitter -> {
            if (!emitter.isDead()) emitter.tick();
            return emitter.isDead();
        });
    }
}
