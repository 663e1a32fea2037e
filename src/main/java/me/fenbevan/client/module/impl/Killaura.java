package me.fenbevan.client.module.impl;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import me.fenbevan.client.module.Module;
import me.fenbevan.client.module.ModuleCategory;
import me.fenbevan.client.module.options.SliderOption;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;

public class Killaura extends Module {

    private final SliderOption range = addSlider("Range", 4, 1, 6, 1);
    private final SliderOption cps = addSlider("CPS", 10, 1, 20, 0);
    private long lastAttack = 0;

    public Killaura() {
        super("Killaura", "Auto-attacks nearby players", ModuleCategory.COMBAT);
    }

    @Override
    public void onEnable() {
        lastAttack = 0;
    }

    @Override
    public void onTick() {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null || mc.level == null) return;

        long now = System.currentTimeMillis();
        long delay = 1000 / (long) cps.getValue().doubleValue();
        if (now - lastAttack < delay) return;

        List<Player> targets = mc.level.players().stream()
            .filter(p -> p != player && p.isAlive() && p.distanceTo(player) <= range.getValue())
            .sorted(Comparator.comparingDouble(p -> p.distanceTo(player)))
            .collect(Collectors.toList());

        if (!targets.isEmpty()) {
            mc.gameMode.attack(player, targets.get(0));
            lastAttack = now;
        }
    }
}
