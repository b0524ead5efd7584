/*
 * Creates the mod's SimpleChannel and, during common setup, registers the packet that carries
 * requirement-builder data from client to server. The channel accepts a peer only when its version
 * string equals AccessDenied.version. Each registration takes the next discriminator from
 * packetNumber, so registration order sets the packet ids.
 */
package fox.mods.access_denied.network;

import fox.mods.access_denied.AccessDenied;
import fox.mods.access_denied.builder.CreateRequirementC2SPacket;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod.EventBusSubscriber(modid = "access_denied", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModNetworking {

    /**
     * Incremented once per registration; both sides must register messages in the same order for
     * the ids to line up.
     */
    public static int packetNumber = 0;
    public static SimpleChannel channel = NetworkRegistry.newSimpleChannel(new ResourceLocation("access_denied", AccessDenied.version),
            ()-> AccessDenied.version,
            AccessDenied.version::equals,
            AccessDenied.version::equals);

    /**
     * Supplies the id itself, so callers only give the codec and handler.
     */
    public static <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder, BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
        channel.registerMessage(packetNumber++, messageType, encoder, decoder, messageConsumer);
    }

    @SubscribeEvent
    public static void requirementPacket(FMLCommonSetupEvent event) {
        addNetworkMessage(CreateRequirementC2SPacket.class, CreateRequirementC2SPacket::encode, CreateRequirementC2SPacket::decode, CreateRequirementC2SPacket::handle);
    }

}
