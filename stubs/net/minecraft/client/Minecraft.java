// Stand-in for Minecraft 26.1's class of the same name, so that the mod can be built and run here.
// It holds what the mod reads and a client tick; the game itself is not here.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    // The GUI size of a 1920x1080 window at GUI scale 2.
    private static final int GUI_WIDTH = 960;
    private static final int GUI_HEIGHT = 540;

    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer player;
    public ClientLevel level;
    public MultiPlayerGameMode gameMode;
    public Screen screen;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    // Null closes the open screen.
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(GUI_WIDTH, GUI_HEIGHT);
    }

    public void tick() {
        if (screen != null) screen.tick();
        ClientTickEvents.END_CLIENT_TICK.invoke(this);
    }
}
