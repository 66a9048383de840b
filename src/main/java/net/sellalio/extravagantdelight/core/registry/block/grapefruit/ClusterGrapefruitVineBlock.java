/*
 * Defines a grapefruit vine stage that hangs off grapefruit leaves and is picked either by a
 * player using it or by an arrow hitting it. Both routes run harvest on the server side only.
 * Harvest throws three grapefruit entities away from the attachment side, drops one experience
 * orb, plays a sound and swaps the block for a flourishing vine with the same FACING. Placement,
 * survival and neighbour updates all treat FACING as the direction of the supporting leaves block,
 * and the vine breaks once that block stops being grapefruit leaves.
 */
package net.sellalio.extravagantdelight.core.registry.block.grapefruit;

import net.sellalio.extravagantdelight.core.registry.block.ModBlocks;
import net.sellalio.extravagantdelight.core.registry.entity.GrapefruitEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Cluster Grapefruit Vine Block - A grapefruit vine that produces 3 grapefruits when harvested.
 * Part of the grapefruit growth stage progression.
 */
public class ClusterGrapefruitVineBlock extends Block {

    /**
     * The direction the vine is attached to.
     */
    public static final DirectionProperty FACING = DirectionProperty.m_156003_("facing");

    public ClusterGrapefruitVineBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // New vines default to facing NORTH; placement replaces this with the side the leaves are
        // on.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // The outline is a 2-pixel slab against the supporting side; UP puts it at the top of the
        // cell for ceiling vines, and the default case covers DOWN at the floor.
        return switch (state.m_61143_(FACING)) {
            case NORTH -> Block.m_49796_(0.0, 0.0, 0.0, 16.0, 16.0, 2.0);
            case SOUTH -> Block.m_49796_(0.0, 0.0, 14.0, 16.0, 16.0, 16.0);
            case EAST -> Block.m_49796_(14.0, 0.0, 0.0, 16.0, 16.0, 16.0);
            case WEST -> Block.m_49796_(0.0, 0.0, 0.0, 2.0, 16.0, 16.0);
            case UP -> Block.m_49796_(0.0, 14.0, 0.0, 16.0, 16.0, 16.0);
            default -> Block.m_49796_(0.0, 0.0, 0.0, 16.0, 2.0, 16.0);
        };
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
                                     Player player, InteractionHand hand, BlockHitResult hit) {
        // Harvest runs only when the level is not client-side, which is what makes the ServerLevel
        // cast hold; the client just returns the result.
        if (!level.m_5776_()) {
            harvest((ServerLevel) level, pos, state);
        }
        return InteractionResult.m_19078_(level.m_5776_());
    }

    @Override
    public void m_5581_(Level level, BlockState state, BlockHitResult hit, Projectile projectile) {
        // Only arrows pick the vine; the base behaviour below runs for every projectile, arrows
        // included.
        if (!level.m_5776_() && projectile instanceof AbstractArrow) {
            harvest((ServerLevel) level, hit.m_82425_(), state);
        }
        super.m_5581_(level, state, hit, projectile);
    }

    /**
     * Works entirely from pos and overwrites the block there at the end, so the same cluster
     * cannot be picked a second time.
     */
    private void harvest(ServerLevel level, BlockPos pos, BlockState state) {
        Direction facing = state.m_61143_(FACING);

        // Spawn 3 grapefruits scattered from the blossom position
        for (int i = 0; i < 3; i++) {
            // All grapefruits spawn at the same point near the block center
            double spawnX = pos.m_123341_() + 0.5;
            double spawnY = pos.m_123342_() + 0.3;
            double spawnZ = pos.m_123343_() + 0.5;

            // Velocity based on attachment direction with scatter
            double vx, vy, vz;
            // For ceiling vines, with random draws r in [0,1), each fruit gets sideways speed
            // (r-0.5)*0.1, so within ±0.05, and falls at 0.15 to 0.25.
            if (facing == Direction.UP) {
                // Attached to ceiling - fall down with scatter
                vx = (level.f_46441_.m_188500_() - 0.5) * 0.1;
                vz = (level.f_46441_.m_188500_() - 0.5) * 0.1;
                vy = -0.15 - level.f_46441_.m_188500_() * 0.1;
            } else {
                // Attached to wall - scatter outward and upward with variation
                Direction outDir = facing.m_122424_();
                // Wall vines throw fruit away from the leaves at 0.15, with sideways scatter
                // within ±0.075 and lift of 0.25 to 0.4; for example, facing NORTH gives outDir
                // SOUTH, so vz = 0.15 and vx carries the scatter.
                double baseSpeed = 0.15;
                double scatter = (level.f_46441_.m_188500_() - 0.5) * 0.15;
                vy = 0.25 + level.f_46441_.m_188500_() * 0.15;

                switch (outDir) {
                    case NORTH -> { vx = scatter; vz = -baseSpeed; }
                    case SOUTH -> { vx = scatter; vz = baseSpeed; }
                    case EAST -> { vx = baseSpeed; vz = scatter; }
                    case WEST -> { vx = -baseSpeed; vz = scatter; }
                    // Reached by a DOWN-facing vine, whose outDir is UP, so its fruit only rises.
                    default -> { vx = 0; vz = 0; }
                }
            }

            GrapefruitEntity grapefruit = GrapefruitEntity.create(level, spawnX, spawnY, spawnZ);

            // A null from create skips just this fruit; the loop, the orb and the block swap still
            // go ahead.
            if (grapefruit != null) {
                grapefruit.m_20334_(vx, vy, vz);
                level.m_7967_(grapefruit);
            }
        }

        // Spawn an experience orb (3-7 XP)
        int xpAmount = 3 + level.f_46441_.m_188503_(5);
        // One orb per harvest, centred in the block, however many fruit were actually created.
        level.m_7967_(new ExperienceOrb(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, xpAmount));

        // Play harvest sound
        level.m_5594_(null, pos, SoundEvents.f_12457_, SoundSource.BLOCKS, 1.0f, 1.0f);

        // Transform back to flourishing grapefruit vine with same facing
        level.m_46597_(pos, ModBlocks.FLOURISHING_GRAPEFRUIT_VINE.get()
                .m_49966_().m_61124_(FlourishingGrapefruitVineBlock.FACING, facing));
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader world, BlockPos pos) {
        Direction facing = state.m_61143_(FACING);
        BlockPos leafPos = pos.m_121945_(facing);
        // The block one step toward FACING must be grapefruit leaves, or the vine cannot stay.
        if (!world.m_8055_(leafPos).m_60713_(ModBlocks.GRAPEFRUIT_LEAVES.get())) {
            return false;
        }

        // At least one of the other five neighbours must also fail the m_60795_ test; the leaves
        // side is skipped, so the leaves alone do not satisfy this.
        for (Direction dir : Direction.values()) {
            if (dir != facing) {
                BlockPos checkPos = pos.m_121945_(dir);
                if (!world.m_8055_(checkPos).m_60795_()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        Direction clickedFace = context.m_43719_();
        BlockPos pos = context.m_8083_();
        Level level = context.m_43725_();

        // Clicks on a top face are refused, so vines never sit on a block's upper side; a click on
        // a bottom face gives FACING UP, the ceiling case used by harvest.
        if (clickedFace == Direction.UP) {
            return null;
        }

        // The clicked block, on the far side of the clicked face, must be grapefruit leaves; FACING
        // then points back at it.
        if (level.m_8055_(pos.m_121945_(clickedFace.m_122424_())).m_60713_(ModBlocks.GRAPEFRUIT_LEAVES.get())) {
            return this.m_49966_().m_61124_(FACING, clickedFace.m_122424_());
        }

        return null;
    }

    @Override
    public void m_6861_(BlockState state, Level world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        // Only a change at the leaves position matters: when that block is no longer grapefruit
        // leaves, the vine removes itself, on the non-client side only.
        if (!world.f_46443_) {
            Direction facing = state.m_61143_(FACING);
            BlockPos leafPos = pos.m_121945_(facing);
            if (fromPos.equals(leafPos) && !world.m_8055_(leafPos).m_60713_(ModBlocks.GRAPEFRUIT_LEAVES.get())) {
                world.m_46961_(pos, true);
            }
        }
    }
}
