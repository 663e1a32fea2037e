// Stand-in for Fabric's interface of the same name, so that the mod can be built and run here.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
