// Stand-in for Minecraft 1.20.1's Entity (not the real class): only what Extravagant Delight calls.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * An entity cut down to position, motion, a box swept through block shapes and a few flags;
 * Minecraft's poses, passengers, fluid handling and shared synced flags are absent.
 */
public abstract class Entity {
    private static final DamageSources DAMAGE_SOURCES = new DamageSources();
    private final EntityType<?> type;
    private Level level;
    private Vec3 position = new Vec3(0, 0, 0);
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    private AABB bb;
    private float yRot;
    private float xRot;
    private boolean onGround;
    private boolean removed;
    private boolean shiftKeyDown;
    private int remainingFireTicks;
    private int ticksFrozen;
    private UUID uuid = UUID.randomUUID();
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    protected final SynchedEntityData f_19804_;
    public boolean f_19862_;
    public boolean f_19864_;
    public float f_19789_;
    public int f_19797_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19804_ = new SynchedEntityData(this);
        m_8097_();
        m_6034_(0, 0, 0);
    }

    protected void m_8097_() {
    }

    protected void m_7378_(CompoundTag tag) {
    }

    protected void m_7380_(CompoundTag tag) {
    }

    public Packet<ClientGamePacketListener> m_5654_() {
        return null;
    }

    public boolean m_6087_() {
        return false;
    }

    public boolean m_6094_() {
        return false;
    }

    public void m_8119_() {
        f_19797_++;
        // Burning only counts down here, with no damage and no faster countdown for fire-immune
        // entities, unlike Minecraft's base tick.
        if (remainingFireTicks > 0) {
            remainingFireTicks--;
        }
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public RandomSource m_217043_() {
        return f_19796_;
    }

    public DamageSources m_269291_() {
        return DAMAGE_SOURCES;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public boolean m_7307_(Entity other) {
        return false;
    }

    public boolean m_6084_() {
        return !removed;
    }

    public void m_146870_() {
        removed = true;
    }

    public boolean m_213877_() {
        return removed;
    }

    // position and movement

    public void m_6034_(double x, double y, double z) {
        position = new Vec3(x, y, z);
        float w = type.width() / 2.0F;
        bb = new AABB(x - w, y, z - w, x + w, y + type.height(), z + w);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
        m_6034_(x, y, z);
    }

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    public Vec3 m_20182_() {
        return position;
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274561_(position.f_82479_, position.f_82480_, position.f_82481_);
    }

    public double m_20275_(double x, double y, double z) {
        double dx = m_20185_() - x;
        double dy = m_20186_() - y;
        double dz = m_20189_() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public AABB m_20191_() {
        return bb;
    }

    public float m_20192_() {
        return type.height() * 0.85F;
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public Vec3 m_20154_() {
        double pitch = xRot * Math.PI / 180.0;
        double yaw = -yRot * Math.PI / 180.0;
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 v) {
        deltaMovement = v;
    }

    public void m_20334_(double x, double y, double z) {
        deltaMovement = new Vec3(x, y, z);
    }

    public boolean m_20096_() {
        return onGround;
    }

    /** move: sweeps the box through block collision boxes axis by axis (Y, X, Z), then runs the step and inside hooks. */
    public void m_6478_(MoverType mover, Vec3 motion) {
        double dy = sweep(motion.f_82480_, 1);
        // X is always swept before Z here; Minecraft sweeps Z first when the move along Z is
        // larger, and also tries stepping up, which this stub never does.
        double dx = sweep(motion.f_82479_, 0);
        double dz = sweep(motion.f_82481_, 2);
        boolean hitX = dx != motion.f_82479_;
        boolean hitZ = dz != motion.f_82481_;
        boolean hitY = dy != motion.f_82480_;
        f_19862_ = hitX || hitZ;
        onGround = hitY && motion.f_82480_ < 0;
        m_6034_(position.f_82479_ + dx, position.f_82480_ + dy, position.f_82481_ + dz);
        deltaMovement = new Vec3(hitX ? 0 : deltaMovement.f_82479_, hitY ? 0 : deltaMovement.f_82480_, hitZ ? 0 : deltaMovement.f_82481_);
        if (onGround) {
            // Landing clears the fall distance without calling the block's fallOn, so nothing
            // takes fall damage; Minecraft calls fallOn first when the distance is above zero.
            f_19789_ = 0;
            BlockPos below = BlockPos.m_274561_(position.f_82479_, position.f_82480_ - 0.2, position.f_82481_);
            BlockState on = level.m_8055_(below);
            on.m_60734_().m_141947_(level, below, on, this);
        } else if (dy < 0) {
            f_19789_ -= (float) dy;
        }
        checkInsideBlocks();
    }

    private double sweep(double d, int axis) {
        if (d == 0) {
            return 0;
        }
        AABB box = bb;
        AABB moved = offset(box, axis, d);
        int x0 = (int) Math.floor(Math.min(box.f_82288_, moved.f_82288_));
        int y0 = (int) Math.floor(Math.min(box.f_82289_, moved.f_82289_)) - 1;
        int z0 = (int) Math.floor(Math.min(box.f_82290_, moved.f_82290_));
        int x1 = (int) Math.floor(Math.max(box.f_82291_, moved.f_82291_));
        int y1 = (int) Math.floor(Math.max(box.f_82292_, moved.f_82292_));
        int z1 = (int) Math.floor(Math.max(box.f_82293_, moved.f_82293_));
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                for (int z = z0; z <= z1; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    for (AABB part : level.m_8055_(pos).m_60812_(level, pos).m_83299_()) {
                        d = clip(box, part.m_82386_(x, y, z), axis, d);
                    }
                }
            }
        }
        bb = offset(box, axis, d);
        return d;
    }

    /** Shortens the move d along the axis so that box stops at the block box b, when they overlap on the other two axes. */
    private static double clip(AABB box, AABB b, int axis, double d) {
        double[] emin = {box.f_82288_, box.f_82289_, box.f_82290_};
        double[] emax = {box.f_82291_, box.f_82292_, box.f_82293_};
        double[] bmin = {b.f_82288_, b.f_82289_, b.f_82290_};
        double[] bmax = {b.f_82291_, b.f_82292_, b.f_82293_};
        for (int a = 0; a < 3; a++) {
            if (a != axis && (emax[a] <= bmin[a] + 1e-7 || emin[a] >= bmax[a] - 1e-7)) {
                return d;
            }
        }
        if (d > 0 && emax[axis] <= bmin[axis] + 1e-7) {
            return Math.min(d, bmin[axis] - emax[axis]);
        }
        if (d < 0 && emin[axis] >= bmax[axis] - 1e-7) {
            return Math.max(d, bmax[axis] - emin[axis]);
        }
        return d;
    }

    private static AABB offset(AABB b, int axis, double d) {
        return new AABB(b.f_82288_ + (axis == 0 ? d : 0), b.f_82289_ + (axis == 1 ? d : 0), b.f_82290_ + (axis == 2 ? d : 0),
                b.f_82291_ + (axis == 0 ? d : 0), b.f_82292_ + (axis == 1 ? d : 0), b.f_82293_ + (axis == 2 ? d : 0));
    }

    private void checkInsideBlocks() {
        for (int x = (int) Math.floor(bb.f_82288_ + 1e-7); x <= (int) Math.floor(bb.f_82291_ - 1e-7); x++) {
            for (int y = (int) Math.floor(bb.f_82289_ + 1e-7); y <= (int) Math.floor(bb.f_82292_ - 1e-7); y++) {
                for (int z = (int) Math.floor(bb.f_82290_ + 1e-7); z <= (int) Math.floor(bb.f_82293_ - 1e-7); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = level.m_8055_(pos);
                    state.m_60734_().m_7892_(state, level, pos, this);
                }
            }
        }
    }

    // state flags

    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public void m_20260_(boolean down) {
        shiftKeyDown = down;
    }

    public boolean m_6047_() {
        // Crouching just mirrors the shift key here; Minecraft reads it from the crouching pose.
        return shiftKeyDown;
    }

    public void m_20254_(int seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
    }

    public int m_20094_() {
        return remainingFireTicks;
    }

    public int m_146888_() {
        return ticksFrozen;
    }

    public void m_146917_(int ticks) {
        ticksFrozen = ticks;
    }

    // sounds, drops, saving

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        // Always uses the neutral source and still plays for silent entities; Minecraft uses the
        // entity's own sound source and plays nothing when it is silent.
        level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, net.minecraft.sounds.SoundSource.NEUTRAL, volume, pitch);
    }

    public ItemEntity m_19998_(ItemLike item) {
        ItemStack stack = new ItemStack(item);
        if (stack.m_41619_() || level.f_46443_) {
            return null;
        }
        // No pickup delay is set here, unlike Minecraft, which gives the drop its default delay
        // before adding it.
        ItemEntity drop = new ItemEntity(level, m_20185_(), m_20186_(), m_20189_(), stack);
        level.m_7967_(drop);
        return drop;
    }

    public CompoundTag m_20240_(CompoundTag tag) {
        ListTag pos = new ListTag();
        pos.add(DoubleTag.m_128500_(m_20185_()));
        pos.add(DoubleTag.m_128500_(m_20186_()));
        pos.add(DoubleTag.m_128500_(m_20189_()));
        tag.m_128365_("Pos", pos);
        ListTag motion = new ListTag();
        motion.add(DoubleTag.m_128500_(deltaMovement.f_82479_));
        motion.add(DoubleTag.m_128500_(deltaMovement.f_82480_));
        motion.add(DoubleTag.m_128500_(deltaMovement.f_82481_));
        tag.m_128365_("Motion", motion);
        // Saved as a string, where Minecraft stores the UUID as an int array; rotation, fire and
        // fall distance are not saved either.
        tag.m_128359_("UUID", uuid.toString());
        m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        ListTag pos = tag.m_128437_("Pos", 6);
        ListTag motion = tag.m_128437_("Motion", 6);
        m_6034_(pos.m_128772_(0), pos.m_128772_(1), pos.m_128772_(2));
        m_20334_(motion.m_128772_(0), motion.m_128772_(1), motion.m_128772_(2));
        if (tag.m_128441_("UUID")) {
            uuid = UUID.fromString(tag.m_128461_("UUID"));
        }
        m_7378_(tag);
    }
}
