package me.fenbevan.client.module;

public enum ModuleCategory {
    COMBAT("Combat"),
    RENDER("Render");

    private final String displayName;

    ModuleCategory(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() { return displayName; }
}
