package me.fenbevan.client.module;

import java.util.List;
import java.util.stream.Collectors;

import me.fenbevan.client.module.impl.AutoAim;
import me.fenbevan.client.module.impl.Killaura;
import me.fenbevan.client.module.impl.XRay;

public class ModuleManager {
    private static ModuleManager instance;

    private final List<Module> modules = List.of(new AutoAim(), new Killaura(), new XRay());

    public static ModuleManager getInstance() {
        if (instance == null) instance = new ModuleManager();
        return instance;
    }

    public List<Module> getModules() { return modules; }

    public List<Module> getByCategory(ModuleCategory category) {
        return modules.stream().filter(m -> m.getCategory() == category).collect(Collectors.toList());
    }
}
