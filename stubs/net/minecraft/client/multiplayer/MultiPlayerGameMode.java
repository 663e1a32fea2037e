// Stand-in for Minecraft 26.1's class of the same name, so that the mod can be built and run here.
// It records each attack instead of sending it to a server.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class MultiPlayerGameMode {
    public record Attack(Player attacker, Entity target) {
    }

    public final List<Attack> attacks = new ArrayList<>();

    public void attack(Player attacker, Entity target) {
        attacks.add(new Attack(attacker, target));
    }
}
