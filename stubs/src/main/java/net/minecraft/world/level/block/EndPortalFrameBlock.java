// Stand-in for Minecraft's EndPortalFrameBlock (stubs/): a frame facing a way, with or without an eye.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class EndPortalFrameBlock extends Block {
    /** FACING */
    public static final DirectionProperty f_53042_ = new DirectionProperty("facing");
    /** HAS_EYE */
    public static final BooleanProperty f_53043_ = new BooleanProperty("eye");

    public EndPortalFrameBlock() {
        super(true);
        registerDefaultState(Map.of(f_53042_, Direction.NORTH, f_53043_, false));
    }
}
