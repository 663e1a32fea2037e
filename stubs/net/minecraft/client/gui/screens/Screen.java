// Stand-in for Minecraft 26.1's class of the same name, so that the mod can be built and run here.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public abstract class Screen {
    public int width;
    public int height;
    protected final Font font = new Font();

    protected Screen(Component title) {
    }

    public final void init(int width, int height) {
        this.width = width;
        this.height = height;
        init();
    }

    protected void init() {
    }

    public void tick() {
    }

    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float delta) {
    }

    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) { return false; }

    public boolean mouseReleased(MouseButtonEvent event) { return false; }

    public void mouseMoved(double mouseX, double mouseY) {
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double horizontal, double vertical) { return false; }

    // Escape closes the screen.
    public boolean keyPressed(KeyEvent event) {
        if (event.key() != GLFW.GLFW_KEY_ESCAPE) return false;
        Minecraft.getInstance().setScreen(null);
        return true;
    }

    public boolean isPauseScreen() { return true; }
}
