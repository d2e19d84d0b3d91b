/*
 * Event for code that must run once the client exists. Calling onPostInit on EVENT.invoker() runs
 * every listener registered so far, in the order they were registered.
 */
package com.jalsaria.biow0rks.events;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;

/**
 * Fired by PostInitClientMxn when the client has been constructed.
 */
public interface LateClientInitCallback {
    Event<LateClientInitCallback> EVENT = EventFactory.createArrayBacked(LateClientInitCallback.class,
            listeners -> () -> {
                for (LateClientInitCallback listener : listeners) {
                    listener.onPostInit();
                }
            });

    void onPostInit();
}
