package me.fenbevan.client.module.options;

import java.util.Locale;

public class SliderOption extends Option<Double> {
    private final double min;
    private final double max;
    private final int decimals;

    public SliderOption(String name, double value, double min, double max, int decimals) {
        super(name, value);
        this.min = min;
        this.max = max;
        this.decimals = decimals;
    }

    public double getMin() { return min; }
    public double getMax() { return max; }
    public int getDecimals() { return decimals; }

    // The value with as many digits after the point as the slider steps by, e.g. "4.0" or "10".
    public String getDisplayValue() {
        return String.format(Locale.ROOT, "%." + decimals + "f", getValue());
    }
}
