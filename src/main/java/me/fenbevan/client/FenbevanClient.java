/*
 * Bootstraps the client side: on initialization it takes the module manager singleton, registers a
 * Right Shift key binding under its own controls category, and hooks the end of every client tick.
 * Each tick first drains queued presses of that key, opening the module menu when no other screen
 * is showing. It then calls onTick on every enabled module while a player and level exist.
 */
package me.fenbevan.client;

import com.mojang.blaze3d.platform.InputConstants;

import me.fenbevan.client.gui.ClientGui;
import me.fenbevan.client.module.Module;
import me.fenbevan.client.module.ModuleManager;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;

public class FenbevanClient implements ClientModInitializer {

    public static final String MOD_ID = "fenbevan";
    public static final String NAME = "Fenbevan";

    /**
     * Registers a controls category under the mod's namespace so this key binding is grouped
     * separately in the controls screen.
     */
    private static final KeyMapping.Category CATEGORY = KeyMapping.Category.register(
            Identifier.fromNamespaceAndPath(MOD_ID, "category")
    );

    private static KeyMapping openGuiKey;
    private static ModuleManager moduleManager;

    @Override
    public void onInitializeClient() {
        moduleManager = ModuleManager.getInstance();

        // Right Shift is only the default; players can rebind it under the category above.
        openGuiKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.fenbevan.gui",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_RIGHT_SHIFT,
                CATEGORY
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Looping drains every press queued since the last tick; once a screen is showing, the
            // remaining presses are dropped instead of opening another menu.
            while (openGuiKey.consumeClick()) {
                if (client.screen == null) {
                    client.setScreen(new ClientGui());
                }
            }
            
            // Modules are skipped whenever player or level is null, such as on the title screen.
            if (client.player != null && client.level != null) {
                for (Module module : moduleManager.getModules()) {
                    if (module.isEnabled()) {
                        module.onTick();
                    }
                }
            }
        });
    }

    /**
     * Returns null until onInitializeClient has run.
     */
    public static ModuleManager getModuleManager() {
        return moduleManager;
    }
}
