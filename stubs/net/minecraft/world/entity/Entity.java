// Stand-in for Minecraft 26.1's class of the same name, so that the mod can be built and run here.
package net.minecraft.world.entity;

import net.minecraft.world.phys.Vec3;

public class Entity {
    private final Vec3 position;
    private float yRot;
    private float xRot;
    private boolean alive = true;

    public Entity(Vec3 position) {
        this.position = position;
    }

    public Vec3 getEyePosition() {
        return new Vec3(position.x, position.y + 1.62, position.z);
    }

    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public float getXRot() { return xRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }

    public float distanceTo(Entity other) {
        return (float) position.subtract(other.position).length();
    }

    public boolean isAlive() { return alive; }

    public void kill() { alive = false; }
}
