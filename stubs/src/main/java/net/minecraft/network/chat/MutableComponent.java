// Stand-in for Minecraft's MutableComponent: literal or translatable text with siblings and a colour.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent append(String sibling) {
        return append(Component.literal(sibling));
    }

    public MutableComponent withColor(int rgb) {
        style = new Style(TextColor.fromRgb(rgb));
        return this;
    }

    @Override
    public Style getStyle() {
        return style;
    }

    @Override
    public String getString() {
        StringBuilder result = new StringBuilder();
        if (args == null) {
            result.append(text);
        } else {
            Object[] resolved = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                resolved[i] = args[i] instanceof Component component ? component.getString() : args[i];
            }
            // Uses String.format, so any Java specifier works and a mismatch throws; Minecraft
            // accepts only %s and %n$s and shows the raw text on error.
            result.append(String.format(Language.getInstance().getOrDefault(text), resolved));
        }
        for (Component sibling : siblings) {
            result.append(sibling.getString());
        }
        return result.toString();
    }
}
