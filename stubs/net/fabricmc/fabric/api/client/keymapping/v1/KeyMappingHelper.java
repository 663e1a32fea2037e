// Stand-in for Fabric API's class of the same name, so that the mod can be built and run here.
package net.fabricmc.fabric.api.client.keymapping.v1;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
    // Makes the mapping reachable by key presses.
    public static KeyMapping registerKeyMapping(KeyMapping mapping) {
        KeyMapping.REGISTERED.add(mapping);
        return mapping;
    }
}
