// Stand-in for Minecraft 26.1's class of the same name, so that the mod can be built and run here.
package net.minecraft.client.gui;

public class Font {
    final java.awt.Font awtFont = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 10);
}
