/*
 * Reacts to an entity meeting a portal. shouldLog throttles events per player and dimension
 * through a shared cooldown map, which is the only state kept between calls. breakPortal clears
 * portal-tagged blocks and randomly empties nearby frames. pushBack moves the entity backward
 * along its horizontal view to the nearest spot that findSafeTeleportPos accepts. That search
 * tests each candidate with isSafePosition and isAdjacentToPortal.
 */
package fox.mods.access_denied.utils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EndPortalFrameBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class PortalUtils {

    /**
     * Holds the last accepted counter value per player UUID, then per dimension string; only
     * shouldLog writes it.
     */
    private static final Map<UUID, Map<String, Integer>> cooldowns = new HashMap<>();
    /**
     * This is the minimum gap between two accepted shouldLog calls for the same player and
     * dimension.
     */
    private static final int TICKS = 100;

    public static boolean shouldLog(ServerPlayer player, String dimension) {

        int now = player.f_8924_.m_129921_();

        UUID id = player.m_20148_();

        Map<String, Integer> perDim = cooldowns.computeIfAbsent(id, k -> new HashMap<>());

        // Defaulting to -TICKS lets the first call pass whenever now is zero or more, since now -
        // (-100) is at least 100.
        int last = perDim.getOrDefault(dimension, -TICKS);

        // Example: last 500 and now 550 gives 50, so the call returns false and stores nothing;
        // now 600 gives 100, so it returns true and stores 600.
        if ((now - last) >= TICKS) {
            perDim.put(dimension, now);
            return true;
        }

        return false;

    }

    public static void breakPortal(Entity e) {
        BlockPos ePos = e.m_20183_();
        Level level = e.m_9236_();
        Random random = new Random();

        // First pass - remove portals
        for (int x = -5; x <= 5; x++) {
            for (int y = -5; y <= 5; y++) {
                for (int z = -5; z <= 5; z++) {
                    // Offsets from -5 to 5 on each axis scan an 11x11x11 cube, 1331 positions,
                    // centred on the entity's block.
                    BlockPos checkPos = ePos.m_7918_(x, y, z);
                    BlockState blockState = level.m_8055_(checkPos);

                    if (blockState.m_204336_(BlockTags.f_13075_)) {
                        level.m_46961_(checkPos, false);
                    }
                }
            }
        }

        // Second pass - handle end portal frames
        for (int x = -5; x <= 5; x++) {
            for (int y = -5; y <= 5; y++) {
                for (int z = -5; z <= 5; z++) {
                    BlockPos checkPos = ePos.m_7918_(x, y, z);
                    BlockState blockState = level.m_8055_(checkPos);

                    // Check for end portal frames
                    if (blockState.m_60713_(Blocks.f_50258_) &&
                            blockState.m_61143_(EndPortalFrameBlock.f_53043_) &&
                            random.nextBoolean()) {  // 50% chance to remove eye

                        // Create new frame state with eye removed but same facing
                        BlockState newState = Blocks.f_50258_.m_49966_()
                                .m_61124_(EndPortalFrameBlock.f_53042_,
                                        blockState.m_61143_(EndPortalFrameBlock.f_53042_))
                                .m_61124_(EndPortalFrameBlock.f_53043_, false);

                        // Place the new frame state
                        level.m_7731_(checkPos, newState, 3);

                        // For the item drop, create a new instance of the item stack
                        ItemEntity eye = new ItemEntity(level,
                                checkPos.m_123341_() + 0.5,
                                checkPos.m_123342_() + 1,
                                checkPos.m_123343_() + 0.5,
                                new ItemStack(Items.f_42545_));

                        // Velocity is zeroed and m_20242_ is given true before the item is added,
                        // so it starts at rest at the block centre, one block above the frame.
                        eye.m_20334_(0, 0, 0);
                        eye.m_20242_(true);
                        level.m_7967_(eye);
                    }
                }
            }
        }
    }

    public static void pushBack(Entity entity) {
        // Get entity's look direction (horizontal only)
        Vec3 lookVec = entity.m_20154_();
        // Only the X and Z parts of the view are kept and rescaled, so pitch does not shorten the
        // push unless the view has no horizontal part.
        Vec3 horizontalLook = new Vec3(lookVec.f_82479_, 0, lookVec.f_82481_).m_82541_();

        // Calculate push distance based on speed
        double speed = entity.m_20184_().m_165924_();
        // Example: a speed of 0.1 gives 2.0, which is raised to the 3.0 minimum; a speed of 0.5
        // gives 10.0.
        double pushDistance = Math.max(3.0, speed * 20.0);

        // Calculate target push position
        Vec3 pushBack = entity.m_20182_().m_82546_(horizontalLook.m_82490_(pushDistance));

        Level level = entity.m_9236_();


        // Find the safest position to teleport to
        BlockPos safePos = findSafeTeleportPos(level, pushBack, entity.m_20182_());

        // Final teleport and velocity reset
        if (safePos != null) {
            // A null result leaves the entity's place and motion untouched.
            entity.m_20256_(Vec3.f_82478_);
            // The destination is the block's centre in X and Z, at the block's lower face in Y.
            entity.m_6021_(safePos.m_123341_() + 0.5, safePos.m_123342_(), safePos.m_123343_() + 0.5);
            if (entity instanceof ServerPlayer serverPlayer) {
                serverPlayer.m_9243_();
            }
            entity.m_20091_();
        }
    }

    private static BlockPos findSafeTeleportPos(Level level, Vec3 target, Vec3 origin) {
        // Phase one returns the first safe block among targetPos and the two above it, so a spot
        // at the target's column wins over anything nearer sideways.
        BlockPos targetPos = BlockPos.m_274446_(target);

        // Quick check for safe spot upward from target
        for (int dy = 0; dy <= 2; dy++) {
            BlockPos candidate = targetPos.m_6630_(dy);
            if (isSafePosition(level, candidate)) {
                return candidate;
            }
        }

        // Search in a box around target
        int radius = 4;
        int yRadius = 2; // Focused vertical search range
        // Offsets of ±4 in X and Z and ±2 in Y give 9 x 5 x 9 = 405 candidates, targetPos
        // included.
        List<BlockPos> candidates = new ArrayList<>();

        for (int x = -radius; x <= radius; x++) {
            for (int y = -yRadius; y <= yRadius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos candidate = targetPos.m_7918_(x, y, z);
                    candidates.add(candidate);
                }
            }
        }

        // Sort candidates by distance to target
        candidates.sort(Comparator.comparingDouble(pos ->
                pos.m_123331_(targetPos)));

        // Find first safe position
        for (BlockPos candidate : candidates) {
            // List.sort is stable, so candidates at equal distance keep their build order: lowest
            // x first, then y, then z.
            if (isSafePosition(level, candidate)) {
                return candidate;
            }
        }

        // The method returns null when no column or box position passes, and pushBack then skips
        // the move.
        return null;
    }

    private static boolean isSafePosition(Level level, BlockPos pos) {
        // Strict safety checks
        BlockState feet = level.m_8055_(pos);
        // The space checked is two blocks tall, pos and the block above it, resting on the block
        // below.
        BlockState head = level.m_8055_(pos.m_7494_());
        BlockState floor = level.m_8055_(pos.m_7495_());

        // Every clause must hold; a portal-tagged block beside the feet fails the position even
        // when feet and head are clear.
        return !feet.m_280555_() &&     // Feet space not solid
                !head.m_280555_() &&     // Head space not solid
                floor.m_280296_() &&     // Solid floor
                !feet.m_204336_(BlockTags.f_13075_) &&  // Not portal space
                !head.m_204336_(BlockTags.f_13075_) &&  // Head not portal space
                !isAdjacentToPortal(level, pos);         // Not next to portal
    }

    private static boolean isAdjacentToPortal(Level level, BlockPos pos) {
        // Only the six neighbours of the feet block are tested; blocks beside the head are not.
        for (Direction direction : Direction.values()) {
            BlockPos neighbour = pos.m_121945_(direction);
            if (level.m_8055_(neighbour).m_204336_(BlockTags.f_13075_)) {
                return true;
            }
        }
        return false;
    }


}
