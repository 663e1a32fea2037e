package me.fenbevan.client.module.impl;

import java.util.Comparator;

import me.fenbevan.client.module.Module;
import me.fenbevan.client.module.ModuleCategory;
import me.fenbevan.client.module.options.SliderOption;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.Vec3;

public class AutoAim extends Module {

    private final SliderOption speed = addSlider("Speed", 5, 1, 20, 1);
    private final SliderOption range = addSlider("Range", 10, 5, 50, 1);

    public AutoAim() {
        super("AutoAim", "Automatically aim at the nearest player", ModuleCategory.COMBAT);
    }

    @Override
    public void onTick() {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null || mc.level == null) return;

        mc.level.players().stream()
            .filter(p -> p != player && p.isAlive() && p.distanceTo(player) <= range.getValue())
            .min(Comparator.comparingDouble(p -> p.distanceTo(player)))
            .ifPresent(target -> {
                Vec3 eyePos = player.getEyePosition();
                Vec3 targetPos = target.getEyePosition();
                Vec3 dir = targetPos.subtract(eyePos);
                double dist = dir.length();
                if (dist < 0.1) return;

                float targetYaw = (float) Math.toDegrees(Math.atan2(-dir.x, dir.z));
                float targetPitch = (float) Math.toDegrees(Math.atan2(-dir.y, Math.sqrt(dir.x * dir.x + dir.z * dir.z)));
                targetPitch = Math.max(-90, Math.min(90, targetPitch));

                float currentYaw = player.getYRot();
                float currentPitch = player.getXRot();

                float spd = (float) speed.getValue().doubleValue() / 10f;
                float newYaw = lerpAngle(currentYaw, targetYaw, spd);
                float newPitch = lerpAngle(currentPitch, targetPitch, spd);

                player.setYRot(newYaw);
                player.setXRot(newPitch);
            });
    }

    // Moves towards the target angle along the shortest way round, wrapped to [-180, 180)
    private float lerpAngle(float from, float to, float t) {
        float diff = ((to - from) % 360 + 540) % 360 - 180;
        return from + diff * Math.min(1, t);
    }
}
