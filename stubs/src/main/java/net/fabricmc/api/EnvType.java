// Stand-in for Fabric Loader's EnvType (Fabric Loader is not served).
package net.fabricmc.api;

public enum EnvType {
    CLIENT, SERVER
}
