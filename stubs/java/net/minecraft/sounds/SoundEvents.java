// Stand-in for Minecraft 1.20.1's SoundEvents (not the real class): only what Extravagant Delight calls.
package net.minecraft.sounds;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11772_ = register("item.bottle.fill_dragonbreath");
    public static final SoundEvent f_11778_ = register("item.bucket.empty");
    public static final SoundEvent f_11781_ = register("item.bucket.fill");
    public static final SoundEvent f_11838_ = register("block.crop.break");
    public static final SoundEvent f_11839_ = register("item.crop.plant");
    public static final SoundEvent f_11911_ = register("entity.generic.drink");
    public static final SoundEvent f_11912_ = register("entity.generic.eat");
    public static final SoundEvent f_11937_ = register("block.fire.extinguish");
    public static final SoundEvent f_11968_ = register("block.honey_block.slide");
    public static final SoundEvent f_11969_ = register("block.honey_block.step");
    public static final SoundEvent f_11970_ = register("item.honey_bottle.drink");
    public static final SoundEvent f_11986_ = register("entity.hostile.hurt");
    public static final SoundEvent f_12011_ = register("block.iron_trapdoor.close");
    public static final SoundEvent f_12012_ = register("block.iron_trapdoor.open");
    public static final SoundEvent f_12457_ = register("block.sweet_berry_bush.pick_berries");
    public static final SoundEvent f_12642_ = register("block.wool.place");
    public static final SoundEvent f_144205_ = register("block.powder_snow.break");
    public static final SoundEvent f_144238_ = register("block.small_dripleaf.break");
    public static final SoundEvent f_144241_ = register("block.small_dripleaf.place");

    private static SoundEvent register(String path) {
        ResourceLocation id = new ResourceLocation("minecraft", path);
        SoundEvent sound = SoundEvent.m_262824_(id);
        BuiltInRegistries.SOUND_EVENT.register(id, sound);
        return sound;
    }
}
