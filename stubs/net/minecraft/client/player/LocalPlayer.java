// Stand-in for Minecraft 26.1's class of the same name, so that the mod can be built and run here.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class LocalPlayer extends Player {
    public LocalPlayer(Vec3 position) {
        super(position);
    }
}
