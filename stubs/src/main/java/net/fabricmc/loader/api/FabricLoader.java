// Stand-in for Fabric Loader's FabricLoader (Fabric Loader is not served): a development
// environment is one started with -Dfabric.development=true, as with the real loader.
package net.fabricmc.loader.api;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return new FabricLoader() {};
    }

    default boolean isDevelopmentEnvironment() {
        return Boolean.getBoolean("fabric.development");
    }
}
