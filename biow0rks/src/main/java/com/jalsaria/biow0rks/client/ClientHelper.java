/*
 * Holds static references to the object from class_310.method_1551, four objects obtained from it
 * and two atlas ids. It offers lookups that fetch a sprite from an atlas and wrap a layer's buffer
 * with a block sprite.
 */
package com.jalsaria.biow0rks.client;

import java.util.function.Function;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1058;
import net.minecraft.class_1059;
import net.minecraft.class_1092;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_776;
import net.minecraft.class_898;
import net.minecraft.class_918;

@Environment(EnvType.CLIENT)
public final class ClientHelper {
    /**
     * These run in order when the class is first used. By then method_1551 must return a non-null
     * object, or class initialization fails at the next line.
     */
    public static final class_310 client = class_310.method_1551();
    public static final class_1092 modelManager = client.method_1554();
    public static final class_918 itemRenderer = client.method_1480();
    public static final class_776 blockRenderer = client.method_1541();
    public static final class_898 entityRenderer = client.method_1561();
    
    public static final class_2960 BLOCK_ATLAS = class_1059.field_5275;
    public static final class_2960 PARTICLE_ATLAS;
    
    public static class_1058 getBlockSprite(class_2960 id)
    {
        return getSprite(BLOCK_ATLAS, id);
    }
    public static class_1058 getSprite(class_2960 atlasTexture, class_2960 id)
    {
        return client.method_1549(atlasTexture).apply(id);
    }
    public static class_4588 getVertexConsumer(class_2960 id,class_4597 vertexConsumers, Function<class_2960,class_1921> layerFactory)
    {
        // The same id picks both the sprite in BLOCK_ATLAS and, through layerFactory, the layer
        // whose buffer gets wrapped.
        return getBlockSprite(id).method_24108(vertexConsumers.getBuffer(layerFactory.apply(id)));
    }
    static
    {
        PARTICLE_ATLAS = class_1059.field_17898;
    }
}
