// Stand-in for Minecraft 26.1's type of the same name, so that the mod can be built and run here.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button) {
}
