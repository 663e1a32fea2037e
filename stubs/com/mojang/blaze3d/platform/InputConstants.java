// Stand-in for Minecraft 26.1's class of the same name, so that the mod can be built and run here.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public enum Type {
        KEYSYM
    }
}
