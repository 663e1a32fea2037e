// Stand-in for the game's side: loads the mod as Fabric Loader does, then plays a short session
// through the stand-ins. Arguments: [PNG path] [near player's distance] [far player's distance].
package net.minecraft.client.main;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.lwjgl.glfw.GLFW;

public class Main {
    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        File png = new File(args.length > 0 ? args[0] : "target/menu.png");
        double near = args.length > 1 ? Double.parseDouble(args[1]) : 3;
        double far = args.length > 2 ? Double.parseDouble(args[2]) : 8;

        loadMods();

        // As the server would: the local player and two others, the near one a block higher.
        Minecraft mc = Minecraft.getInstance();
        mc.player = new LocalPlayer(new Vec3(0, 64, 0));
        mc.level = new ClientLevel();
        mc.gameMode = new MultiPlayerGameMode();
        mc.level.players().add(mc.player);
        mc.level.players().add(new Player(new Vec3(near, 65, 0)));
        mc.level.players().add(new Player(new Vec3(0, 64, far)));

        KeyMapping.click(GLFW.GLFW_KEY_RIGHT_SHIFT);
        mc.tick();
        System.out.println("Right Shift opened " + mc.screen.getClass().getSimpleName());

        // 13 frames open the panel fully; half a second at 60 fps also lets the highlight settle.
        BufferedImage frame = null;
        for (int i = 0; i < 30; i++) {
            frame = new BufferedImage(mc.screen.width, mc.screen.height, BufferedImage.TYPE_INT_RGB);
            mc.screen.extractRenderState(new GuiGraphicsExtractor(frame), 0, 0, 1f);
            Thread.sleep(16);
        }
        png.getAbsoluteFile().getParentFile().mkdirs();
        ImageIO.write(frame, "png", png);
        System.out.println("Saved the open menu to " + png);

        // The rows of the open panel at 960x540: AutoAim at y 134 to 166, Killaura below it.
        for (int y : new int[] {182, 150}) {
            mc.screen.mouseClicked(new MouseButtonEvent(420, y, 0), false);
            mc.screen.mouseReleased(new MouseButtonEvent(420, y, 0));
        }
        mc.screen.keyPressed(new KeyEvent(GLFW.GLFW_KEY_ESCAPE));

        System.out.printf("Before: yaw %.1f, pitch %.1f%n", mc.player.getYRot(), mc.player.getXRot());
        for (int i = 0; i < 5; i++) {
            mc.tick();
            Thread.sleep(50);
        }
        System.out.printf("After:  yaw %.1f, pitch %.1f%n", mc.player.getYRot(), mc.player.getXRot());
        for (MultiPlayerGameMode.Attack attack : mc.gameMode.attacks) {
            System.out.printf("Attacked the player %.1f blocks away%n", attack.target().distanceTo(attack.attacker()));
        }
    }

    // Creates each class named in entrypoints.client of fabric.mod.json and initialises it.
    public static void loadMods() throws Exception {
        try (Reader reader = new InputStreamReader(
                Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
            for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                Class<?> type = Class.forName(entrypoint.getAsString());
                ((ClientModInitializer) type.getDeclaredConstructor().newInstance()).onInitializeClient();
            }
        }
    }
}
