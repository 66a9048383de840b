// Stand-in for Minecraft 1.20.1's MutableComponent (not the real class): only what Extravagant Delight calls.
package net.minecraft.network.chat;

import java.util.Arrays;

public class MutableComponent implements Component {
    private final String text;
    private final Object[] args;

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    /**
     * Key plus bracketed args, not the translated text.
     */
    @Override
    public String getString() {
        if (args.length == 0) {
            return text;
        }
        Object[] shown = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        return text + Arrays.toString(shown);
    }

    @Override
    public String toString() {
        return getString();
    }
}
