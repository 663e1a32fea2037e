// Stand-in for Minecraft 26.1's class of the same name, so that the mod can be built and run here.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Player extends Entity {
    public Player(Vec3 position) {
        super(position);
    }
}
