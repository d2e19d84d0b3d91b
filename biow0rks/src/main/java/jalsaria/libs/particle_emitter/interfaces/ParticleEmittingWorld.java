/*
 * Declares how a world registers particle emitters and marks something dead by a numeric id.
 */
package jalsaria.libs.particle_emitter.interfaces;

import jalsaria.libs.particle_emitter.ParticleEmitter;

public interface ParticleEmittingWorld {
    void addEmitter(ParticleEmitter emitter);
    void markAsDead(long id);
}
