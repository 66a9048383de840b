/*
 * Falling grapefruit entity that comes down under its own simple gravity. On the server it turns
 * back into a grapefruit item, with a sound, when it lands, hits a wall or touches another entity,
 * and it hurts that entity by 2. Each tick raises a spawn counter, pulls the velocity down and
 * moves the entity. checkCollisions then waits out the first 10 ticks before testing ground, wall
 * contact and nearby entities in that order, and onImpact ends the entity. The counter and a
 * synced damage value are written to and read from saved data, so a reloaded grapefruit keeps its
 * age.
 */
package net.sellalio.extravagantdelight.core.registry.entity;

import net.sellalio.extravagantdelight.core.registry.item.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.NetworkHooks;

public class GrapefruitEntity extends Entity {
    /**
     * Synced integer that starts at 0 and is only stored and restored with saved data under
     * "Damage".
     */
    private static final EntityDataAccessor<Integer> DAMAGE = SynchedEntityData.m_135353_(GrapefruitEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Ticks lived, counted on each side that ticks the entity; saved as "SpawnTicks" so the
     * 10-tick grace does not restart after a reload.
     */
    private int ticksSinceSpawn = 0;
    
    public GrapefruitEntity(EntityType<? extends GrapefruitEntity> type, Level world) {
        super(type, world);
    }

    /**
     * Builds a grapefruit of the registered type at the given point; the caller still has to add
     * it to the world, and ModEntities must be registered first or the registry object has no type
     * to give.
     */
    public static GrapefruitEntity create(Level world, double x, double y, double z) {
        GrapefruitEntity entity = new GrapefruitEntity(ModEntities.GRAPEFRUIT.get(), world);
        entity.m_6034_(x, y, z);
        return entity;
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(DAMAGE, 0);
    }

    @Override
    protected void m_7378_(CompoundTag compound) {
        this.f_19804_.m_135381_(DAMAGE, compound.m_128451_("Damage"));
        this.ticksSinceSpawn = compound.m_128451_("SpawnTicks");
    }

    @Override
    protected void m_7380_(CompoundTag compound) {
        compound.m_128405_("Damage", this.f_19804_.m_135370_(DAMAGE));
        compound.m_128405_("SpawnTicks", this.ticksSinceSpawn);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // Uses Forge's spawn packet so clients can build this modded entity type.
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        ticksSinceSpawn++;
        
        // 简单重力
        this.m_20256_(this.m_20184_().m_82520_(0.0, -0.05, 0.0));
        // Moves by the velocity just lowered by 0.05, so from rest the fall speed builds by 0.05 a
        // tick: 0.05, 0.10, 0.15 blocks over the first three ticks.
        this.m_6478_(MoverType.SELF, this.m_20184_());

        // Only the server checks impacts, so the hurt, the item drop and the removal happen once
        // there and not again on the client.
        if (!this.m_9236_().f_46443_) {
            checkCollisions();
        }
    }

    /**
     * True when a block with a collision shape sits right below and the entity is near that
     * block's top, or when the engine marks it on ground; && binds before ||.
     */
    private boolean isOnGround() {
        BlockPos pos = this.m_20183_();
        BlockState belowState = this.m_9236_().m_8055_(pos.m_7495_());
        boolean hasSolidBelow = !belowState.m_60795_() && 
                               !belowState.m_60812_(this.m_9236_(), pos.m_7495_()).m_83281_();
        // Counts as grounded within 0.1 of the block floor, e.g. Y 64.05 standing on block row 64
        // gives 0.05, or when the last move landed it on anything, a slab or farmland included.
        boolean isCloseToGround = this.m_20186_() - pos.m_123342_() < 0.1;
        return hasSolidBelow && isCloseToGround || this.m_20096_();
    }

    private void checkCollisions() {
        // 刚生成 0.5 秒内不撞落在脚下
        if (ticksSinceSpawn < 10) return;
        
        // Landing or touching a wall ends the grapefruit before any entity is checked, so it hurts
        // nothing in that tick.
        if (isOnGround() || this.f_19862_) {
            onImpact();
            return;
        }
        
        double hitRadius = 0.2;
        // Grows the 0.5-wide box by 0.2 on each side, so it reaches 0.9 wide.
        AABB hitBox = this.m_20191_().m_82400_(hitRadius);
        
        for (Entity entity : this.m_9236_().m_45933_(this, hitBox)) {
            // Items, other grapefruits and arrows are passed over; the first other entity found
            // takes 2 damage and ends the grapefruit, so one fruit hurts at most one entity.
            if (entity != this && 
                !(entity instanceof ItemEntity) && 
                !(entity instanceof GrapefruitEntity) &&
                !(entity instanceof AbstractArrow)) {
                entity.m_6469_(this.m_269291_().m_268989_(), 2.0f);
                onImpact();
                return;
            }
        }
    }

    /**
     * Plays the sound, drops one grapefruit item at the entity and removes it; only
     * checkCollisions calls it, on the server.
     */
    private void onImpact() {
        this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_144238_, SoundSource.BLOCKS, 1.0f, 1.0f);
        this.m_19998_(ModItems.GRAPEFRUIT.get());
        this.m_146870_();
    }

    /**
     * Returns false here and in the push check below.
     */
    @Override
    public boolean m_6087_() {
        return false;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }
}
