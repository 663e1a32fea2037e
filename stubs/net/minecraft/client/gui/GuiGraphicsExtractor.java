// Stand-in for Minecraft 26.1's class of the same name, so that the mod can be built and run here.
// It paints onto an image instead of the game's renderer.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.Deque;

public class GuiGraphicsExtractor {
    private final Graphics2D graphics;
    private final Deque<Rectangle> scissors = new ArrayDeque<>();

    public GuiGraphicsExtractor(BufferedImage image) {
        this.graphics = image.createGraphics();
    }

    // Colors are ARGB; the corners are inclusive at the top left and exclusive at the bottom right.
    public void fill(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    // Draws the text with its top at y; a shadow is a black copy one pixel down and right.
    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        graphics.setFont(font.awtFont);
        int baseline = y + graphics.getFontMetrics().getAscent();
        if (shadow) {
            graphics.setColor(new Color(color & 0xFF000000, true));
            graphics.drawString(text, x + 1, baseline + 1);
        }
        graphics.setColor(new Color(color, true));
        graphics.drawString(text, x, baseline);
    }

    // Pushes the rectangle, cut to the one below it, and clips drawing to it until the matching
    // disableScissor pops it.
    public void enableScissor(int x1, int y1, int x2, int y2) {
        Rectangle clip = new Rectangle(x1, y1, x2 - x1, y2 - y1);
        if (!scissors.isEmpty()) clip = clip.intersection(scissors.peek());
        scissors.push(clip);
        graphics.setClip(clip);
    }

    public void disableScissor() {
        scissors.pop();
        graphics.setClip(scissors.peek());
    }
}
