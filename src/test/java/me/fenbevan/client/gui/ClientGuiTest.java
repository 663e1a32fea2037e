package me.fenbevan.client.gui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;

import me.fenbevan.client.FenbevanClient;
import me.fenbevan.client.module.Module;
import me.fenbevan.client.module.options.SliderOption;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

// The open panel at 960x540: categories at x 202 to 318, Combat at y 136 to 168 and Render at 172
// to 204; module rows from x 326 to 754, the first at y 134 to 166, then 32 each. An expanded
// module's options follow its row, 24 each, with the slider track at x 396 to 700.
class ClientGuiTest {
    private final Minecraft mc = Minecraft.getInstance();
    private final Module autoAim = module("AutoAim");
    private final Module killaura = module("Killaura");
    private ClientGui gui;

    @BeforeAll
    static void load() throws Exception {
        Main.loadMods();
    }

    @BeforeEach
    void open() {
        KeyMapping.click(GLFW.GLFW_KEY_RIGHT_SHIFT);
        mc.tick();
        gui = (ClientGui) mc.screen;
    }

    @AfterEach
    void close() {
        mc.setScreen(null);
        for (Module module : FenbevanClient.getModuleManager().getModules()) {
            if (module.isEnabled()) module.toggle();
        }
    }

    private static Module module(String name) {
        return FenbevanClient.getModuleManager().getModules().stream()
            .filter(m -> m.getName().equals(name)).findFirst().orElseThrow();
    }

    private void tick(int times) {
        for (int i = 0; i < times; i++) mc.tick();
    }

    private void frame() {
        gui.extractRenderState(new GuiGraphicsExtractor(new BufferedImage(gui.width, gui.height, BufferedImage.TYPE_INT_RGB)), 0, 0, 1f);
    }

    private void click(double x, double y, int button) {
        gui.mouseClicked(new MouseButtonEvent(x, y, button), false);
        gui.mouseReleased(new MouseButtonEvent(x, y, button));
        frame();
    }

    @Test
    void clicksAreSwallowedUntilThePanelIsHalfOpen() {
        gui.mouseClicked(new MouseButtonEvent(420, 160, 0), false);
        assertFalse(autoAim.isEnabled());
        tick(6);
        gui.mouseClicked(new MouseButtonEvent(420, 160, 0), false);
        assertFalse(autoAim.isEnabled());

        tick(1);
        gui.mouseClicked(new MouseButtonEvent(420, 160, 0), false);
        assertTrue(autoAim.isEnabled());
    }

    @Test
    void leftClickTogglesAndCategoryClickSwitchesTheList() {
        tick(13);
        click(420, 150, 0);
        click(420, 182, 0);
        assertTrue(autoAim.isEnabled());
        assertTrue(killaura.isEnabled());
        click(420, 150, 0);
        assertFalse(autoAim.isEnabled());

        click(260, 188, 0);
        click(420, 150, 0);
        assertFalse(autoAim.isEnabled());
        assertTrue(module("XRay").isEnabled());
    }

    @Test
    void aFrameWithAnEnabledModuleLeavesNoScissorBehind() {
        tick(13);
        click(420, 150, 0);
        BufferedImage image = new BufferedImage(gui.width, gui.height, BufferedImage.TYPE_INT_RGB);
        GuiGraphicsExtractor g = new GuiGraphicsExtractor(image);
        gui.extractRenderState(g, 0, 0, 1f);
        g.fill(0, 0, 10, 10, 0xFFFFFFFF);
        assertEquals(0xFFFFFFFF, image.getRGB(5, 5));
    }

    @Test
    void rightClickExpandsOptionsAndEscapeCollapsesBeforeClosing() {
        tick(13);
        click(420, 150, 1);
        assertEquals(1f, autoAim.expandProgress);
        assertFalse(autoAim.isEnabled());
        click(420, 150, 1);
        assertEquals(0f, autoAim.expandProgress);

        click(420, 150, 1);
        gui.keyPressed(new KeyEvent(GLFW.GLFW_KEY_ESCAPE));
        frame();
        assertEquals(0f, autoAim.expandProgress);
        assertSame(gui, mc.screen);
        gui.keyPressed(new KeyEvent(GLFW.GLFW_KEY_ESCAPE));
        assertNull(mc.screen);
    }

    @Test
    void sliderClickRoundsAndDragFollowsUntilRelease() {
        tick(13);
        click(420, 150, 1);
        SliderOption speed = (SliderOption) autoAim.getOptions().get(0);

        // 54 of 304 px along 1 to 20 is 4.375, which rounds to one decimal.
        gui.mouseClicked(new MouseButtonEvent(450, 178, 0), false);
        assertEquals(4.4, speed.getValue(), 1e-9);
        gui.mouseMoved(900, 178);
        assertEquals(20.0, speed.getValue());
        gui.mouseMoved(0, 178);
        assertEquals(1.0, speed.getValue());

        gui.mouseReleased(new MouseButtonEvent(0, 178, 0));
        gui.mouseMoved(900, 178);
        assertEquals(1.0, speed.getValue());
    }

    @Test
    void scrollingStopsAtTheFirstRow() {
        tick(13);
        gui.mouseScrolled(420, 150, 0, 1);
        gui.mouseScrolled(420, 150, 0, 1);
        click(420, 140, 0);
        assertTrue(autoAim.isEnabled());
    }
}
