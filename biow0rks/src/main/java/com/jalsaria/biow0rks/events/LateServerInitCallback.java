package com.jalsaria.biow0rks.events;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;

/**
 * Fired by PostInitServerMxn once MinecraftServer.main has returned.
 */
public interface LateServerInitCallback {
    /**
     * EVENT keeps its listeners in registration order, and its invoker calls onPostInit on each of
     * them in turn. With no listeners registered, the invoker does nothing.
     */
    Event<LateServerInitCallback> EVENT = EventFactory.createArrayBacked(LateServerInitCallback.class,
            listeners -> () -> {
                for (LateServerInitCallback listener : listeners) {
                    listener.onPostInit();
                }
            });

    void onPostInit();
}
