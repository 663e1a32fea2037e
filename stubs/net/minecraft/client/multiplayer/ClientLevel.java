// Stand-in for Minecraft 26.1's class of the same name, so that the mod can be built and run here.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;

public class ClientLevel {
    private final List<Player> players = new ArrayList<>();

    // The players in the level, the local one among them; the host adds to it.
    public List<Player> players() { return players; }
}
