package me.fenbevan.client.module;

import java.util.ArrayList;
import java.util.List;

import me.fenbevan.client.module.options.Option;
import me.fenbevan.client.module.options.SliderOption;

public abstract class Module {
    private final String name;
    private final String description;
    private final ModuleCategory category;
    private final List<Option<?>> options = new ArrayList<>();
    protected boolean enabled = false;

    // Animation state that ClientGui eases each frame.
    public float enableProgress = 0f;
    public float expandProgress = 0f;

    public Module(String name, String description, ModuleCategory category) {
        this.name = name;
        this.description = description;
        this.category = category;
    }

    public String getName() { return name; }
    public ModuleCategory getCategory() { return category; }
    public boolean isEnabled() { return enabled; }
    public List<Option<?>> getOptions() { return options; }

    public void toggle() {
        enabled = !enabled;
        if (enabled) onEnable();
    }

    public void onEnable() {
    }

    public abstract void onTick();

    // Called from field initialisers, so the options keep the order in which they are declared.
    protected SliderOption addSlider(String name, double value, double min, double max, int decimals) {
        SliderOption slider = new SliderOption(name, value, min, max, decimals);
        options.add(slider);
        return slider;
    }
}
