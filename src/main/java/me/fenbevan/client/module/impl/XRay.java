package me.fenbevan.client.module.impl;

import java.util.Set;

import me.fenbevan.client.module.Module;
import me.fenbevan.client.module.ModuleCategory;
import me.fenbevan.client.module.options.SliderOption;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public class XRay extends Module {

    private final SliderOption opacity = addSlider("Opacity", 15, 5, 50, 0);

    public static final Set<Identifier> VISIBLE_BLOCKS = Set.of(
        Identifier.withDefaultNamespace("water"),
        Identifier.withDefaultNamespace("lava"),
        Identifier.withDefaultNamespace("diamond_ore"),
        Identifier.withDefaultNamespace("deepslate_diamond_ore"),
        Identifier.withDefaultNamespace("emerald_ore"),
        Identifier.withDefaultNamespace("deepslate_emerald_ore"),
        Identifier.withDefaultNamespace("gold_ore"),
        Identifier.withDefaultNamespace("deepslate_gold_ore"),
        Identifier.withDefaultNamespace("iron_ore"),
        Identifier.withDefaultNamespace("deepslate_iron_ore"),
        Identifier.withDefaultNamespace("coal_ore"),
        Identifier.withDefaultNamespace("deepslate_coal_ore"),
        Identifier.withDefaultNamespace("copper_ore"),
        Identifier.withDefaultNamespace("deepslate_copper_ore"),
        Identifier.withDefaultNamespace("redstone_ore"),
        Identifier.withDefaultNamespace("deepslate_redstone_ore"),
        Identifier.withDefaultNamespace("lapis_ore"),
        Identifier.withDefaultNamespace("deepslate_lapis_ore"),
        Identifier.withDefaultNamespace("nether_gold_ore"),
        Identifier.withDefaultNamespace("nether_quartz_ore"),
        Identifier.withDefaultNamespace("ancient_debris"),
        Identifier.withDefaultNamespace("chest"),
        Identifier.withDefaultNamespace("ender_chest"),
        Identifier.withDefaultNamespace("spawner"),
        Identifier.withDefaultNamespace("obsidian")
    );

    public static XRay INSTANCE;

    public XRay() {
        super("XRay", "See ores through blocks", ModuleCategory.RENDER);
        INSTANCE = this;
    }

    @Override
    public void onTick() {
    }

    public int getOpacityAlpha() {
        return (int) (opacity.getValue() / 100.0 * 255);
    }

    public boolean isVisible(Block block) {
        if (!enabled) return true;
        Identifier id = BuiltInRegistries.BLOCK.getKey(block);
        return VISIBLE_BLOCKS.contains(id);
    }
}
