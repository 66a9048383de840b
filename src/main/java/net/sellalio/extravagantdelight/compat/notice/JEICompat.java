/*
 * When JEI is loaded, setup forces the named plugin class to load and initialize through
 * Class.forName. A missing class is ignored, but linkage or initializer errors still propagate.
 */
package net.sellalio.extravagantdelight.compat.notice;

import net.minecraftforge.fml.ModList;

/**
 * 通知JEI框架在这里边有个到处JEI插件文件的地方。
 * */
public class JEICompat {
    public static void setup() {
        if (ModList.get().isLoaded("jei")) {
            try {
                Class.forName("net.sellalio.extravagantdelight.compat.ExtravagantDelightJEIPlugin");
            } catch (ClassNotFoundException e) {
                // JEI未加载或插件不可用
            }
        }
    }
}
