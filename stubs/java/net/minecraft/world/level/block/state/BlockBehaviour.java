// Stand-in for Minecraft 1.20.1's BlockBehaviour (not the real class): block properties, the SRG hooks the mod overrides, and block state queries.
package net.minecraft.world.level.block.state;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagTable;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Block and state queries run the block's hooks anew on every call, while vanilla caches shape and
 * solidity results per state, so a hook whose answer changes shows it here at once.
 */
public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    /** getShape: the outline, full cube by default. */
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83144_();
    }

    /** getCollisionShape: the outline unless the block has no collision. */
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The caller's context is passed on to the outline hook; vanilla's default asks the
        // state's shape with an empty context instead.
        return properties.hasCollision ? m_5940_(state, level, pos, context) : Shapes.m_83040_();
    }

    /** canSurvive */
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        return true;
    }

    /** updateShape: the state to keep after a neighbour in the given direction changed. */
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level,
                              BlockPos pos, BlockPos neighborPos) {
        return state;
    }

    /** neighborChanged */
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
    }

    /** onPlace */
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
    }

    /** onRemove */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
    }

    /** use */
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand,
                                     BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** randomTick */
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    /** onProjectileHit */
    public void m_5581_(Level level, BlockState state, BlockHitResult hit, Projectile projectile) {
    }

    /** entityInside */
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
    }

    public static class Properties {
        boolean hasCollision = true;
        boolean canOcclude = true;
        boolean isRandomlyTicking;
        boolean isAir;
        boolean replaceable;
        SoundType soundType = SoundType.STONE;

        /** of */
        public static Properties m_284310_() {
            return new Properties();
        }

        /** copy: the same settings as another block. */
        public static Properties m_60926_(BlockBehaviour block) {
            // Copies only the six fields this stub keeps; vanilla's copy also carries hardness,
            // resistance, map colour, light level and more.
            Properties from = block.properties;
            Properties p = new Properties();
            p.hasCollision = from.hasCollision;
            p.canOcclude = from.canOcclude;
            p.isRandomlyTicking = from.isRandomlyTicking;
            p.isAir = from.isAir;
            p.replaceable = from.replaceable;
            p.soundType = from.soundType;
            return p;
        }

        /** noCollission */
        public Properties m_60910_() {
            hasCollision = false;
            canOcclude = false;
            return this;
        }

        /** noOcclusion */
        public Properties m_60955_() {
            canOcclude = false;
            return this;
        }

        /** randomTicks */
        public Properties m_60977_() {
            isRandomlyTicking = true;
            return this;
        }

        /** sound */
        public Properties m_60918_(SoundType sound) {
            soundType = sound;
            return this;
        }

        /** strength: no mining or explosions here, so it is not kept. */
        public Properties m_60978_(float strength) {
            return this;
        }

        /** pushReaction: no pistons here, so it is not kept. */
        public Properties m_278166_(PushReaction reaction) {
            return this;
        }

        /** Host: an air block (no shape, replaceable). */
        public Properties air() {
            isAir = true;
            replaceable = true;
            return m_60910_();
        }

        public boolean isRandomlyTicking() {
            return isRandomlyTicking;
        }

        public SoundType soundType() {
            return soundType;
        }
    }

    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) {
            super(owner, values);
        }

        /** getBlock */
        public Block m_60734_() {
            return owner;
        }

        /** is(Block) */
        public boolean m_60713_(Block block) {
            return owner == block;
        }

        /** is(TagKey): membership read from the loaded tag data by the block's registry id. */
        public boolean m_204336_(TagKey<Block> tag) {
            return TagTable.contains(tag, BuiltInRegistries.f_256975_.m_7981_(owner));
        }

        /** isAir */
        public boolean m_60795_() {
            return owner.properties.isAir;
        }

        /** canSurvive */
        public boolean m_60710_(LevelReader level, BlockPos pos) {
            return owner.m_7898_((BlockState) this, level, pos);
        }

        /** getShape */
        public VoxelShape m_60808_(BlockGetter level, BlockPos pos) {
            return owner.m_5940_((BlockState) this, level, pos, CollisionContext.m_82749_());
        }

        /** getCollisionShape */
        public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
            return owner.m_5939_((BlockState) this, level, pos, CollisionContext.m_82749_());
        }

        /** isCollisionShapeFullBlock */
        public boolean m_60838_(BlockGetter level, BlockPos pos) {
            return Shapes.isFullBlock(m_60812_(level, pos));
        }

        /** isSolidRender: an opaque full cube. */
        public boolean m_60804_(BlockGetter level, BlockPos pos) {
            return owner.properties.canOcclude && Shapes.isFullBlock(m_60808_(level, pos));
        }

        /** isFaceSturdy: the collision shape covers the whole face. */
        public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) {
            return Shapes.coversFace(m_60812_(level, pos), face);
        }

        /** isSolid: has collision reaching most of the cube across, or its full height. */
        public boolean m_280296_() {
            VoxelShape shape = owner.m_5939_((BlockState) this, null, new BlockPos(0, 0, 0), CollisionContext.m_82749_());
            if (shape.m_83281_()) return false;
            var b = shape.m_83215_();
            return (b.f_82291_ - b.f_82288_ >= 0.75 && b.f_82293_ - b.f_82290_ >= 0.75) || b.f_82292_ - b.f_82289_ >= 1.0;
        }

        /** canBeReplaced() */
        public boolean m_247087_() {
            return owner.properties.replaceable;
        }

        /** canBeReplaced(context) */
        public boolean m_60629_(BlockPlaceContext context) {
            // The context is ignored; vanilla also refuses when the item being placed is this
            // block's own item, so a replaceable block is not replaced by more of itself.
            return m_247087_();
        }
    }
}
