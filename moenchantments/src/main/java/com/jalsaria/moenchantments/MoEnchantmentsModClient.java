/*
 * Client-side Fabric entry point whose initialization hook performs no work.
 */
package com.jalsaria.moenchantments;

import net.fabricmc.api.ClientModInitializer;

public class MoEnchantmentsModClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
    }
}
