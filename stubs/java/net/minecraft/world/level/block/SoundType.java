// Stand-in for Minecraft 1.20.1's SoundType (not the real class): a block's volume, pitch and place sound.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

/**
 * Keeps only a volume, pitch and place sound, while vanilla's SoundType also carries break, step,
 * hit and fall sounds.
 */
public class SoundType {
    public static final SoundType STONE = new SoundType(1.0F, 1.0F, "block.stone.place");
    /** GRASS */
    public static final SoundType f_56740_ = new SoundType(1.0F, 1.0F, "block.grass.place");
    /** SWEET_BERRY_BUSH */
    public static final SoundType f_56758_ = new SoundType(1.0F, 1.0F, "block.sweet_berry_bush.place");
    /** HARD_CROP */
    public static final SoundType f_56760_ = new SoundType(1.0F, 1.0F, "block.wood.place");

    private final float volume;
    private final float pitch;
    private final SoundEvent placeSound;

    public SoundType(float volume, float pitch, String placeSound) {
        this.volume = volume;
        this.pitch = pitch;
        this.placeSound = SoundEvent.m_262824_(new ResourceLocation("minecraft", placeSound));
    }

    /** getVolume */
    public float m_56773_() {
        return volume;
    }

    /** getPitch */
    public float m_56774_() {
        return pitch;
    }

    /** getPlaceSound */
    public SoundEvent m_56777_() {
        return placeSound;
    }
}
