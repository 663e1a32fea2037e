// Stand-in for Minecraft 26.1's class of the same name, so that the mod can be built and run here.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.resources.Identifier;

public class KeyMapping {
    public static final List<KeyMapping> REGISTERED = new ArrayList<>();

    private final int key;
    private int clickCount = 0;

    public KeyMapping(String name, InputConstants.Type type, int key, Category category) {
        this.key = key;
    }

    // Counts one press on each registered mapping bound to the key, as the game does on key input.
    public static void click(int key) {
        for (KeyMapping mapping : REGISTERED) {
            if (mapping.key == key) mapping.clickCount++;
        }
    }

    // Takes one counted press at a time.
    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public record Category(Identifier id) {
        public static Category register(Identifier id) {
            return new Category(id);
        }
    }
}
