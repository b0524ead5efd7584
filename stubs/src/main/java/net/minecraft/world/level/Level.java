// Stand-in for Minecraft's Level (stubs/): a dimension's blocks by position and its entities. The
// stand-in world is flat: stone below y 64 unless set otherwise, air elsewhere; one biome a level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;

public abstract class Level {
    public static final ResourceKey<Registry<Level>> DIMENSION_REGISTRY = ResourceKey.createRegistryKey(new ResourceLocation("dimension"));
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.m_135785_(DIMENSION_REGISTRY, new ResourceLocation("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.m_135785_(DIMENSION_REGISTRY, new ResourceLocation("the_nether"));
    public static final ResourceKey<Level> END = ResourceKey.m_135785_(DIMENSION_REGISTRY, new ResourceLocation("the_end"));
    public static final int FLOOR_Y = 64;

    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    private final RegistryAccess registryAccess = new RegistryAccess(Biome.REGISTRY, DimensionType.REGISTRY);
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private Holder<Biome> biome;

    protected Level(ResourceKey<Level> dimension, boolean clientSide, Holder<Biome> biome) {
        this.dimension = dimension;
        this.clientSide = clientSide;
        this.biome = biome;
    }

    /** dimension */
    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    /** isClientSide */
    public boolean m_5776_() {
        return clientSide;
    }

    /** registryAccess */
    public RegistryAccess m_9598_() {
        return registryAccess;
    }

    public MinecraftServer getServer() {
        return null;
    }

    /** getBlockState */
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        if (state != null) return state;
        return (pos.m_123342_() < FLOOR_Y ? Blocks.STONE : Blocks.AIR).m_49966_();
    }

    /** setBlock */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // Every call stores the state and returns true, and flags are ignored; the game returns
        // false when the position is outside the build height or the state is unchanged, and uses
        // flags for neighbour updates and client sync.
        blocks.put(pos, state);
        return true;
    }

    /** destroyBlock: air in its place; false when it was air already */
    public boolean m_46961_(BlockPos pos, boolean dropBlock) {
        // dropBlock is ignored, so nothing drops, unlike the game, which drops the block's loot
        // when it is true.
        if (m_8055_(pos).m_60713_(Blocks.AIR)) return false;
        return m_7731_(pos, Blocks.AIR.m_49966_(), 3);
    }

    /** addFreshEntity */
    public boolean m_7967_(Entity entity) {
        return entities.add(entity);
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    public List<Entity> getEntities() {
        return entities;
    }

    /** getBiome */
    public Holder<Biome> m_204166_(BlockPos pos) {
        return biome;
    }

    public void setBiome(Holder<Biome> biome) {
        this.biome = biome;
    }
}
