// Stand-in for Minecraft 26.1's class of the same name, so that the mod can be built and run here.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class Registry<T> {
    private final Map<T, Identifier> keys = new HashMap<>();

    public T register(Identifier id, T value) {
        keys.put(value, id);
        return value;
    }

    // The identifier the value was registered under, or null.
    public Identifier getKey(T value) {
        return keys.get(value);
    }
}
