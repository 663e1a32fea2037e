package me.fenbevan.client;

import static org.junit.jupiter.api.Assertions.*;

import me.fenbevan.client.gui.ClientGui;
import me.fenbevan.client.module.Module;
import me.fenbevan.client.module.impl.XRay;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class FenbevanClientTest {
    private final Minecraft mc = Minecraft.getInstance();

    @BeforeAll
    static void load() throws Exception {
        Main.loadMods();
    }

    @BeforeEach
    void world() {
        mc.player = new LocalPlayer(new Vec3(0, 64, 0));
        mc.level = new ClientLevel();
        mc.gameMode = new MultiPlayerGameMode();
        mc.level.players().add(mc.player);
    }

    @AfterEach
    void disableAll() {
        for (Module module : FenbevanClient.getModuleManager().getModules()) {
            if (module.isEnabled()) module.toggle();
        }
    }

    private Player addPlayer(double x, double y, double z) {
        Player player = new Player(new Vec3(x, y, z));
        mc.level.players().add(player);
        return player;
    }

    private Module enable(String name) {
        Module module = FenbevanClient.getModuleManager().getModules().stream()
            .filter(m -> m.getName().equals(name)).findFirst().orElseThrow();
        module.toggle();
        return module;
    }

    @Test
    void rightShiftOpensClientGuiOnce() {
        KeyMapping.click(GLFW.GLFW_KEY_RIGHT_SHIFT);
        mc.tick();
        Screen gui = mc.screen;
        assertInstanceOf(ClientGui.class, gui);

        KeyMapping.click(GLFW.GLFW_KEY_RIGHT_SHIFT);
        mc.tick();
        assertSame(gui, mc.screen);
        mc.setScreen(null);
    }

    @Test
    void enabledModulesTickEachClientTickWhileInAWorld() {
        addPlayer(3, 64, 0);
        LocalPlayer player = mc.player;
        mc.tick();
        assertEquals(0f, player.getYRot());

        enable("AutoAim");
        mc.tick();
        assertEquals(-45f, player.getYRot(), 1e-3);
        mc.tick();
        assertEquals(-67.5f, player.getYRot(), 1e-3);

        mc.player = null;
        mc.tick();
        mc.player = player;
        mc.level = null;
        mc.tick();
        assertEquals(-67.5f, player.getYRot(), 1e-3);
    }

    @Test
    void autoAimTurnsTowardTheNearestLivingPlayerInRangeTheShortWay() {
        addPlayer(1, 64, 0).kill();
        addPlayer(0, 64, 11);
        mc.player.setYRot(170);
        enable("AutoAim");
        mc.tick();
        assertEquals(170f, mc.player.getYRot());

        // At yaw -170, one block lower.
        double yaw = Math.toRadians(-170);
        addPlayer(-Math.sin(yaw) * 3, 63, Math.cos(yaw) * 3);
        mc.tick();
        // Half of the 20 degree gap past 180, not half of the 340 degrees the long way.
        assertEquals(180f, mc.player.getYRot(), 1e-3);
        assertEquals(Math.toDegrees(Math.atan2(1, 3)) / 2, mc.player.getXRot(), 1e-3);
    }

    @Test
    void killauraAttacksTheNearestPlayerInRangeAtMostCpsTimesASecond() throws InterruptedException {
        addPlayer(1, 64, 0).kill();
        Player far = addPlayer(0, 64, 3);
        Player near = addPlayer(2, 64, 0);
        addPlayer(5, 64, 0);

        enable("Killaura");
        mc.tick();
        mc.tick();
        mc.tick();
        assertEquals(1, mc.gameMode.attacks.size());
        assertSame(near, mc.gameMode.attacks.get(0).target());
        assertSame(mc.player, mc.gameMode.attacks.get(0).attacker());

        // 10 CPS: the next attack comes 100 ms later.
        Thread.sleep(110);
        near.kill();
        mc.tick();
        assertEquals(2, mc.gameMode.attacks.size());
        assertSame(far, mc.gameMode.attacks.get(1).target());

        Thread.sleep(110);
        far.kill();
        mc.tick();
        assertEquals(2, mc.gameMode.attacks.size());
    }

    @Test
    void xrayShowsOnlyTheListedBlocksWhileOn() {
        Block diamond = BuiltInRegistries.BLOCK.register(Identifier.withDefaultNamespace("diamond_ore"), new Block());
        Block stone = BuiltInRegistries.BLOCK.register(Identifier.withDefaultNamespace("stone"), new Block());
        XRay xray = XRay.INSTANCE;
        assertTrue(xray.isVisible(diamond));
        assertTrue(xray.isVisible(stone));

        enable("XRay");
        assertTrue(xray.isVisible(diamond));
        assertFalse(xray.isVisible(stone));
        // Opacity 15 % of 255.
        assertEquals(38, xray.getOpacityAlpha());
    }
}
