package me.fenbevan.client.module.options;

public class BoolOption extends Option<Boolean> {
    public BoolOption(String name, boolean defaultValue) {
        super(name, defaultValue);
    }

    public void toggle() {
        setValue(!getValue());
    }
}
