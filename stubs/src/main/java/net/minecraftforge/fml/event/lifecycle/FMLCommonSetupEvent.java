// Stand-in for Forge's FMLCommonSetupEvent (stubs/): posted on the mod bus once mods are constructed.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
}
