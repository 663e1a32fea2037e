/*
 * Draws and drives the module menu: a centered rounded panel with a category sidebar on the left
 * and a scrollable list of that category's modules on the right. Each frame, extractRenderState
 * recomputes the scaled panel geometry, eases the highlight and per-module animations, and draws
 * the rows. The mouse handlers rebuild the same geometry from getScaleW and getScaleH, so hit
 * areas line up with what was drawn. Left-click toggles a module, right-click expands its options,
 * and a slider is set on click and then follows mouseMoved until release. Animation state lives
 * partly in this screen and partly in each Module's enableProgress and expandProgress fields.
 */
package me.fenbevan.client.gui;

import java.util.List;

import me.fenbevan.client.module.Module;
import me.fenbevan.client.module.ModuleCategory;
import me.fenbevan.client.module.ModuleManager;
import me.fenbevan.client.module.options.BoolOption;
import me.fenbevan.client.module.options.Option;
import me.fenbevan.client.module.options.SliderOption;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public class ClientGui extends Screen {
    /**
     * Panel size at full scale; the opening animation draws the panel at 90% to 100% of these.
     */
    private static final int PANEL_W = 560;
    private static final int PANEL_H = 360;
    private static final int SIDEBAR_W = 120;
    private static final int MODULE_H = 32;
    private static final int OPTION_H = 24;
    private static final int HEADER_H = 36;
    private static final int CORNER_R = 10;
    private static final int PAD = 6;
    /**
     * Vertical pitch between category entries; each entry's hit box is MODULE_H tall, which leaves
     * a 4px gap.
     */
    private static final int CAT_SLOT_H = 36;

    /**
     * Colors are ARGB, with the top byte as alpha.
     */
    private static final int COL_PANEL = 0xF0141E30;
    private static final int COL_SIDEBAR = 0xE80E1520;
    private static final int COL_CAT_HOVER = 0x660D3A5C;
    private static final int COL_MOD = 0xBB182840;
    private static final int COL_MOD_HOVER = 0xCC1E3454;
    private static final int COL_MOD_ON = 0xCC0B3D28;
    private static final int COL_MOD_ON_HVR = 0xCC104A32;
    private static final int COL_GREEN = 0xFF43B581;
    private static final int COL_GREEN_BRIGHT = 0xFF56D694;
    private static final int COL_GREEN_DARK = 0xFF2D8A5E;
    private static final int COL_GREEN_ACCENT = 0xFF3A9E70;
    private static final int COL_TEXT = 0xFFD8DEE9;
    private static final int COL_TEXT_DIM = 0xFF6C7480;
    private static final int COL_SLIDER_BG = 0xFF222E3E;
    private static final int COL_SLIDER_FG = 0xBB43B581;
    private static final int COL_TOGGLE_ON = 0xFF43B581;
    private static final int COL_TOGGLE_OFF = 0xFF3A4050;
    private static final int COL_DOT = 0xFFE8ECF0;
    private static final int COL_OVERLAY = 0x800A0E18;
    private static final int COL_SEP = 0x18FFFFFF;

    /**
     * Easing rates for a module's enable fill, scaled by the render delta; a disable settles
     * faster than an enable.
     */
    private static final float ENABLE_SPEED = 0.15f;
    private static final float DISABLE_SPEED = 0.4f;
    /**
     * Rate per second for the category highlight; multiplying it by the elapsed seconds gives the
     * fraction of the gap closed per frame.
     */
    private static final float CATEGORY_LERP = 10f;

    /**
     * Index into ModuleCategory.values(); rendering and the mouse handlers both depend on that
     * order.
     */
    private int selectedCategory = 0;
    private float categorySlidePos = 0;
    /**
     * Zero means no frame has been drawn yet, so the first frame assumes a step of about 60 fps.
     */
    private long lastRenderNano = 0;
    /**
     * At most one module is expanded at a time; it is cleared on a category change, on Escape, or
     * on a right-click outside the list.
     */
    private Module expandedModule = null;
    private boolean isOpening = false;
    private float openingAnimation = 0f;
    /**
     * The slider being dragged; a click on its track sets it, and any mouse release clears it.
     */
    private SliderOption draggingSlider = null;
    /**
     * Pixels the module list is shifted up; mouseScrolled keeps it within range.
     */
    private float scrollOffset = 0;

    /**
     * Unscaled panel origin set in init; panelY gives the category highlight its starting
     * position.
     */
    private int panelX, panelY;

    public ClientGui() {
        super(Component.empty());
    }

    @Override
    protected void init() {
        panelX = (this.width - PANEL_W) / 2;
        panelY = (this.height - PANEL_H) / 2;
        isOpening = true;
        openingAnimation = 0f;
        // Starting the highlight on the selected slot keeps it from sliding in from y=0 on the
        // first frame.
        categorySlidePos = getCatY(selectedCategory);
    }

    /**
     * Y of a category entry: below the header, PAD plus 4 pixels down, then CAT_SLOT_H per index;
     * index 2 lands 6+4+72=82 pixels below the header.
     */
    private int getCatY(int index) {
        int sy = panelY + HEADER_H;
        return sy + PAD + 4 + index * CAT_SLOT_H;
    }

    @Override
    public void tick() {
        // The opening animation advances by 0.08 here each tick and also each frame in
        // extractRenderState, so it finishes after at most 13 steps of either kind.
        if (isOpening) {
            openingAnimation = Math.min(1f, openingAnimation + 0.08f);
            if (openingAnimation >= 1f) isOpening = false;
        }
    }

    /**
     * Scale runs from 0.9 to 1.0 with openingAnimation: the width goes from 504 to 560 and the
     * height from 324 to 360.
     */
    private int getScaleW() { return (int) (PANEL_W * (0.9f + 0.1f * openingAnimation)); }
    private int getScaleH() { return (int) (PANEL_H * (0.9f + 0.1f * openingAnimation)); }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float delta) {
        super.extractRenderState(g, mouseX, mouseY, delta);

        if (isOpening) {
            openingAnimation = Math.min(1f, openingAnimation + 0.08f);
        }
        if (openingAnimation >= 1f) isOpening = false;

        int sw = getScaleW(), sh = getScaleH();
        int sx = (this.width - sw) / 2, sy = (this.height - sh) / 2;

        g.fill(0, 0, this.width, this.height, COL_OVERLAY);
        fillRoundedRect(g, sx, sy, sw, sh, CORNER_R, COL_PANEL);

        // The sine of the clock, mapped to 0..1, pulses the title between the dark and bright
        // greens, one cycle about every 3.14 seconds.
        float logoPhase = (float) Math.sin(System.currentTimeMillis() * 0.002) * 0.5f + 0.5f;
        int logoCol = lerpColor(COL_GREEN_DARK, COL_GREEN_BRIGHT, logoPhase);
        g.text(font, "Fenbevan", sx + 14, sy + 11, logoCol, true);

        int sbY = sy + HEADER_H, sbH = sh - HEADER_H;
        fillRoundedRect(g, sx, sbY, SIDEBAR_W, sbH, CORNER_R, COL_SIDEBAR);

        ModuleCategory[] cats = ModuleCategory.values();
        // Target row for the highlight, computed with the same formula as the entries below so
        // that it comes to rest exactly on one.
        int targetCatY = sbY + PAD + 4 + selectedCategory * CAT_SLOT_H;
        long now = System.nanoTime();
        float dt = (lastRenderNano == 0) ? 0.016f : (now - lastRenderNano) / 1_000_000_000f;
        lastRenderNano = now; dt = Math.min(dt, 0.1f);
        // At 60 fps dt is about 0.0167, so each frame closes about 17% of the remaining gap; the
        // snap below ends the tail once it is within half a pixel.
        categorySlidePos += (targetCatY - categorySlidePos) * Math.min(1f, dt * CATEGORY_LERP);
        if (Math.abs(categorySlidePos - targetCatY) < 0.5f) categorySlidePos = targetCatY;
        fillRoundedRect(g, sx + 3, (int) categorySlidePos, SIDEBAR_W - 6, MODULE_H, 6, COL_GREEN_ACCENT);

        for (int i = 0; i < cats.length; i++) {
            int cy = sbY + PAD + 4 + i * CAT_SLOT_H;
            boolean sel = i == selectedCategory;
            boolean hov = inRect(mouseX, mouseY, sx + 2, cy, SIDEBAR_W - 4, MODULE_H);
            // The selected entry gets no hover shading because the green highlight already covers
            // it.
            if (!sel && hov) fillRoundedRect(g, sx + 3, cy, SIDEBAR_W - 6, MODULE_H, 6, COL_CAT_HOVER);
            int tc = sel ? 0xFFFFFFFF : COL_TEXT_DIM;
            g.text(font, cats[i].getDisplayName(), sx + 14, cy + 9, tc, false);
        }

        int ctX = sx + SIDEBAR_W, ctY = sbY;
        int ctW = sw - SIDEBAR_W, ctH = sbH;
        g.fill(ctX, ctY, ctX + ctW, ctY + ctH, 0xF00E1520);
        // Everything up to the matching disableScissor at the end is clipped to the content area,
        // which hides rows scrolled above or below it.
        g.enableScissor(ctX, ctY, ctX + ctW, ctY + ctH);

        List<Module> modules = ModuleManager.getInstance().getByCategory(cats[selectedCategory]);
        int my = ctY + PAD + 2 - (int) scrollOffset;

        for (Module mod : modules) {
            // Progress moves toward 1 or 0 by a fraction of the gap scaled by delta, and it is
            // snapped once within 0.005 so it settles exactly.
            float speed = mod.isEnabled() ? ENABLE_SPEED : DISABLE_SPEED;
            float target = mod.isEnabled() ? 1f : 0f;
            mod.enableProgress += (target - mod.enableProgress) * Math.min(1f, delta * speed);
            if (Math.abs(mod.enableProgress - target) < 0.005f) mod.enableProgress = target;

            boolean exp = mod == expandedModule;
            // Only the expanded module that has options opens; every other module eases back to 0.
            float targetExpand = (exp && !mod.getOptions().isEmpty()) ? 1f : 0f;
            mod.expandProgress += (targetExpand - mod.expandProgress) * Math.min(1f, delta * 8f);
            if (Math.abs(mod.expandProgress - targetExpand) < 0.005f) mod.expandProgress = targetExpand;

            // Row height grows with expandProgress: with 3 options the extra space is 3*24+6=78,
            // so a half-open row is 32+39=71 pixels tall.
            int optionSpace = mod.getOptions().size() * OPTION_H + PAD;
            int modH = MODULE_H + (int) (optionSpace * Math.min(1f, mod.expandProgress));

            // Rows entirely outside the visible area, with a 20px margin, are not drawn, but my
            // still advances so later rows keep their positions.
            if (my + modH <= ctY - 20 || my >= ctY + ctH + 20) { my += modH; continue; }

            boolean hov = inRect(mouseX, mouseY, ctX + PAD, my, ctW - PAD * 2, MODULE_H);
            int activeColor = mod.isEnabled() ? COL_MOD_ON : COL_MOD;
            fillRoundedRect(g, ctX + PAD, my, ctW - PAD * 2, MODULE_H, 6, activeColor);

            if (mod.enableProgress > 0.01f) {
                int fillW = (int) ((ctW - PAD * 2) * mod.enableProgress);
                // Clips the green fill to the enableProgress fraction of the row width. Popping it
                // returns to the content-area scissor, so later rows stay clipped to the panel.
                g.enableScissor(ctX + PAD, my, ctX + PAD + fillW, my + MODULE_H);
                fillRoundedRect(g, ctX + PAD, my, ctW - PAD * 2, MODULE_H, 6, COL_GREEN_DARK);
                g.disableScissor();
            }

            g.text(font, mod.getName(), ctX + 18, my + 10, COL_TEXT, false);

            // Toggle switch near the right edge; its dot slides 8px, from tx+2 when off to tx+10
            // when fully on.
            int tx = ctX + ctW - 34, ty = my + 10;
            fillRoundedRect(g, tx, ty, 20, 12, 6, mod.isEnabled() ? COL_TOGGLE_ON : COL_TOGGLE_OFF);
            int dx = (int) (tx + 2 + 8f * mod.enableProgress);
            fillRoundedRect(g, dx, ty + 2, 8, 8, 4, COL_DOT);

            if (!mod.getOptions().isEmpty()) {
                int ix = ctX + ctW - 50;
                // The sign flips at the halfway point of the expand animation, while its color
                // blends continuously.
                String chevron = mod.expandProgress > 0.5f ? "-" : "+";
                int chevCol = lerpColor(COL_TEXT_DIM, COL_GREEN, mod.expandProgress);
                g.text(font, chevron, ix, my + 10, chevCol, false);
            }

            // Option rows sit OPTION_H apart under the module row, each with its label on the left
            // and a control drawn according to its type.
            if (mod.expandProgress > 0.005f && !mod.getOptions().isEmpty()) {
                int oy = my + MODULE_H + 2;
                for (Option<?> opt : mod.getOptions()) {
                    fillRoundedRect(g, ctX + PAD + 4, oy, ctW - PAD * 2 - 8, OPTION_H - 2, 4, 0x20182840);
                    g.text(font, opt.getName(), ctX + 26, oy + 5, COL_TEXT_DIM, false);

                    if (opt instanceof SliderOption slider) {
                        renderSlider(g, slider, ctX + 76, oy + 3, ctW - 136);
                    } else if (opt instanceof BoolOption bo) {
                        // A bool switch changes position at once; only the module toggle is
                        // animated.
                        int bx = ctX + ctW - 52, by = oy + 3;
                        fillRoundedRect(g, bx, by, 28, 14, 7, bo.getValue() ? COL_TOGGLE_ON : COL_TOGGLE_OFF);
                        int ddx = bo.getValue() ? bx + 14 : bx + 2;
                        fillRoundedRect(g, ddx, by + 2, 10, 10, 5, COL_DOT);
                    }
                    oy += OPTION_H;
                }
            }
            my += modH;
        }

        g.disableScissor();
    }

    private void renderSlider(GuiGraphicsExtractor g, SliderOption slider, int x, int y, int w) {
        // Fraction of the range the value covers, clamped so that out-of-range values still draw
        // inside the track.
        float prog = (float) ((slider.getValue() - slider.getMin()) / (slider.getMax() - slider.getMin()));
        prog = Math.max(0, Math.min(1, prog));
        fillRoundedRect(g, x, y + 5, w, 8, 4, COL_SLIDER_BG);
        // The fill is at least 8px wide so the thumb never hangs off the left end; for example,
        // range 0..10, value 2.5 and width 200 give a fill of 50 and a thumb at x+45, centered on
        // the end of the fill.
        int fillW = Math.max(8, (int) (w * prog));
        fillRoundedRect(g, x, y + 5, fillW, 8, 4, COL_SLIDER_FG);
        int thumbX = x + fillW - 5;
        fillRoundedRect(g, thumbX, y, 10, 18, 5, COL_DOT);
        g.text(font, slider.getDisplayValue(), x + w + 8, y + 3, COL_TEXT, false);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        double mx = event.x(), my = event.y();
        int button = event.button();
        // super gets the click first and its result is ignored; clicks are then consumed until the
        // panel is half open, so nothing is hit while the geometry is still growing.
        super.mouseClicked(event, doubleClick);
        if (openingAnimation < 0.5f) return true;
        int sw = getScaleW(), sh = getScaleH();
        int sx = (this.width - sw) / 2, sy = (this.height - sh) / 2;
        int sbY = sy + HEADER_H;

        ModuleCategory[] cats = ModuleCategory.values();
        // Category hit boxes repeat the render formula; choosing a category collapses any expanded
        // module and resets the scroll.
        for (int i = 0; i < cats.length; i++) {
            int cy = sbY + PAD + 4 + i * CAT_SLOT_H;
            if (inRect(mx, my, sx + 2, cy, SIDEBAR_W - 4, MODULE_H)) {
                selectedCategory = i; expandedModule = null; scrollOffset = 0; return true;
            }
        }

        int ctX = sx + SIDEBAR_W, ctY = sbY, ctW = sw - SIDEBAR_W, ctH = sh - HEADER_H;
        // Outside the content area, a right-click collapses the open module before the click is
        // passed on.
        if (mx < ctX || mx > ctX + ctW || my < ctY || my > ctY + ctH) { 
            if (button == 1) expandedModule = null;
            return super.mouseClicked(event, doubleClick); 
        }

        List<Module> modules = ModuleManager.getInstance().getByCategory(cats[selectedCategory]);
        int modY = ctY + PAD + 2 - (int) scrollOffset;

        // Row positions are accumulated with the same height formula used for rendering, from each
        // module's current expandProgress.
        for (Module mod : modules) {
            boolean exp = mod == expandedModule;
            int optionSpace = mod.getOptions().size() * OPTION_H + PAD;
            int modH = MODULE_H + (int) (optionSpace * Math.min(1f, mod.expandProgress));

            // A left-click anywhere on the header row toggles the module; a right-click opens or
            // closes its options and does nothing for a module without options.
            if (my >= modY && my <= modY + MODULE_H && mx >= ctX + PAD && mx <= ctX + ctW - PAD) {
                if (button == 0) {
                    mod.toggle();
                    return true;
                } else if (button == 1 && !mod.getOptions().isEmpty()) {
                    expandedModule = exp ? null : mod;
                    return true;
                }
            }

            // Option hits are checked only for the expanded module; a click anywhere on an option
            // row is consumed, but a slider changes only when the click lands on its track.
            if (exp && !mod.getOptions().isEmpty()) {
                int oy = modY + MODULE_H + 2;
                for (Option<?> opt : mod.getOptions()) {
                    if (my >= oy && my <= oy + OPTION_H && mx >= ctX + PAD && mx <= ctX + ctW - PAD) {
                        if (opt instanceof SliderOption slider) {
                            int sliderX = ctX + 76, sliderW = ctW - 136;
                            if (mx >= sliderX && mx <= sliderX + sliderW) {
                                applySliderValue(slider, mx, sliderX, sliderW);
                                // Starting the drag here lets mouseMoved keep updating this slider
                                // until the button is released.
                                draggingSlider = slider;
                            }
                        } else if (opt instanceof BoolOption bo) {
                            bo.toggle();
                        }
                        return true;
                    }
                    oy += OPTION_H;
                }
            }
            modY += modH;
        }
        return super.mouseClicked(event, doubleClick);
    }

    /**
     * A release of any button ends a slider drag.
     */
    @Override
    public boolean mouseReleased(MouseButtonEvent event) { draggingSlider = null; return super.mouseReleased(event); }

    @Override
    public void mouseMoved(double mx, double my) {
        super.mouseMoved(mx, my);
        // The geometry is recomputed on each move from the current scale, using the same track
        // offsets as the click handler and the renderer.
        if (draggingSlider != null) {
            int sw = getScaleW(); int sx = (this.width - sw) / 2;
            int ctX = sx + SIDEBAR_W; int ctW = sw - SIDEBAR_W;
            applySliderValue(draggingSlider, mx, ctX + 76, ctW - 136);
        }
    }

    private void applySliderValue(SliderOption slider, double mx, int sx, int sw) {
        // Maps the cursor to a value and rounds it to the slider's decimals: range 0..5 with one
        // decimal, a 200px track and the cursor 73px in give 0.365, then 1.825, then 18.25 steps,
        // which round to 1.8.
        float prog = (float) Math.max(0, Math.min(1, (mx - sx) / sw));
        double val = slider.getMin() + (slider.getMax() - slider.getMin()) * prog;
        double step = Math.pow(10, -slider.getDecimals());
        val = Math.round(val / step) * step;
        // Clamping again after rounding respects bounds that are not multiples of the step: a max
        // of 4.97 with one decimal would round to 5.0 and is pulled back to 4.97.
        val = Math.max(slider.getMin(), Math.min(slider.getMax(), val));
        slider.setValue(val);
    }

    @Override
    public boolean mouseScrolled(double mx, double my, double horiz, double vert) {
        // Each wheel notch moves the list 20 pixels; scrolling up lowers the offset.
        scrollOffset -= vert * 20;
        // The list height is the padding plus every row at its current expansion; twelve collapsed
        // modules give 14+12*32=398, so with a 324px visible area the offset stops at 74.
        int listH = PAD * 2 + 2;
        for (Module mod : ModuleManager.getInstance().getByCategory(ModuleCategory.values()[selectedCategory])) {
            listH += MODULE_H + (int) ((mod.getOptions().size() * OPTION_H + PAD) * Math.min(1f, mod.expandProgress));
        }
        // Scrolling up stops at the first row, and scrolling down stops once the last row reaches
        // the bottom of the list.
        scrollOffset = Math.max(0, Math.min(scrollOffset, listH - (getScaleH() - HEADER_H)));
        return true;
    }

    @Override
    public boolean keyPressed(KeyEvent event) { 
        // The first Escape press collapses the expanded module, and a later press reaches super
        // and closes the screen.
        if (event.key() == GLFW.GLFW_KEY_ESCAPE && expandedModule != null) {
            expandedModule = null; 
            return true; 
        }
        return super.keyPressed(event); 
    }

    /**
     * Returning false leaves the game running behind the menu.
     */
    @Override
    public boolean isPauseScreen() { return false; }

    /**
     * Draws a rounded rectangle from a center column, two side strips and one-pixel rows for the
     * corners; the radius is clamped to half the smaller side, and a non-positive radius or size
     * falls back to a plain fill.
     */
    private static void fillRoundedRect(GuiGraphicsExtractor g, int x, int y, int w, int h, int r, int color) {
        if (r <= 0 || w <= 0 || h <= 0) { g.fill(x, y, x + w, y + h, color); return; }
        r = Math.min(r, Math.min(w / 2, h / 2));
        g.fill(x + r, y, x + w - r, y + h, color);
        g.fill(x, y + r, x + r, y + h - r, color);
        g.fill(x + w - r, y + r, x + w, y + h - r, color);
        // For row i of the top and bottom r rows, dx is the circle's horizontal reach; with r=6,
        // i=0 gives 0 and i=3 gives sqrt(27), truncated to 5, widening each row toward the middle.
        for (int i = 0; i < r; i++) {
            int dx = (int) Math.sqrt(r * r - (r - i) * (r - i));
            g.fill(x + r - dx, y + i, x + w - r + dx + 1, y + i + 1, color);
            g.fill(x + r - dx, y + h - 1 - i, x + w - r + dx + 1, y + h - i, color);
        }
    }

    /**
     * Bounds are inclusive on both sides, so a box of width w accepts w+1 whole pixel columns.
     */
    private static boolean inRect(double mx, double my, int x, int y, int w, int h) {
        return mx >= x && mx <= x + w && my >= y && my <= y + h;
    }

    /**
     * Blends each channel linearly, alpha included, and truncates the result; between 0xFF2D8A5E
     * and 0xFF56D694 at t=0.5 the red channel is 45+41*0.5=65.5, stored as 65.
     */
    private static int lerpColor(int a, int b, float t) {
        t = Math.max(0, Math.min(1, t));
        int ar = (a >> 16) & 0xFF, ag = (a >> 8) & 0xFF, ab = a & 0xFF, aa = (a >> 24) & 0xFF;
        int br = (b >> 16) & 0xFF, bg = (b >> 8) & 0xFF, bb = b & 0xFF, ba = (b >> 24) & 0xFF;
        int r = (int) (ar + (br - ar) * t), g = (int) (ag + (bg - ag) * t);
        int bl = (int) (ab + (bb - ab) * t), al = (int) (aa + (ba - aa) * t);
        return (al << 24) | (r << 16) | (g << 8) | bl;
    }
}
