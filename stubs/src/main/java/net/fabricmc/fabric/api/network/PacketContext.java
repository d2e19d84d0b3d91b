// Stand-in for Fabric API's v0 PacketContext (Fabric API is not served).
package net.fabricmc.fabric.api.network;

import java.util.concurrent.Executor;

public interface PacketContext {
    Executor getTaskQueue();
}
