// Stand-in for Minecraft's ServerPlayerGameMode (stubs/): a player breaking and placing blocks,
// raising Forge's block events where the game does.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

public class ServerPlayerGameMode {
    private final ServerPlayer player;

    ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    public boolean destroyBlock(BlockPos pos) {
        Level level = player.m_9236_();
        BlockState state = level.m_8055_(pos);
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(state, player));
        return level.m_7731_(pos, Blocks.AIR.m_49966_(), 3);
    }

    /** The player places a block, as using a block item on a face does. */
    public void placeBlock(BlockPos pos, BlockState state) {
        player.m_9236_().m_7731_(pos, state, 3);
        MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(state, player));
    }
}
