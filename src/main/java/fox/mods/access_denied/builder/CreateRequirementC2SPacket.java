/*
 * Client-to-server message that carries one finished BuilderData from the builder screens. encode
 * and decode write and read the fields in the same fixed order. handle runs on the server thread
 * and checks the sender's permission level. It then writes the requirement through
 * RequirementFactory and reloads all requirements with DimensionRequirementsLoader.
 */
package fox.mods.access_denied.builder;

import fox.mods.access_denied.requirements.DimensionRequirementsLoader;
import fox.mods.access_denied.requirements.builder.RequirementFactory;
import fox.mods.access_denied.variables.BuilderData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record CreateRequirementC2SPacket(BuilderData data) {

    /**
     * The write order here is the wire format. decode reads each field back in exactly this order,
     * so adding, removing or reordering a field in only one of the two methods shifts every later
     * read onto the wrong bytes.
     */
    public static void encode(CreateRequirementC2SPacket packet, FriendlyByteBuf buf) {
        BuilderData d = packet.data();

        buf.m_130070_(d.getDimension());

        buf.writeBoolean(d.isDisabled());

        buf.writeInt(d.getPortalAction());

        buf.writeInt(d.getBlocksBroken());
        buf.writeInt(d.getBlocksPlaced());
        buf.writeInt(d.getXpLevel());
        buf.writeInt(d.getPlayerKills());
        buf.writeInt(d.getMobKills());
        buf.writeInt(d.getPlayTime());

        // Maps are written as an entry count followed by key/value pairs. Item keys carry a
        // boolean per key, while effects, mob bounties and block bounties carry an int per key.
        buf.m_236831_(
                d.getItemsKey(),
                (b, k) -> b.m_130070_(k),
                (b, v) -> b.writeBoolean(v)
        );

        buf.m_236831_(
                d.getEffects(),
                (b, k) -> b.m_130070_(k),
                (b, v) -> b.writeInt(v)
        );

        // Health is the only float in the format, so decode must use readFloat at this same
        // position.
        buf.writeFloat(d.getHealth());

        buf.writeInt(d.getDeaths());
        buf.writeInt(d.getChance());

        // Lists are written as a count followed by each string. Advancements come before quest
        // ids, and decode expects the same order.
        buf.m_236828_(d.getAdvancements(), (b, s) -> b.m_130070_(s));
        buf.m_236828_(d.getFtbQuestIds(), (b, s) -> b.m_130070_(s));

        buf.writeInt(d.getJumps());
        buf.writeInt(d.getTimesFished());

        buf.m_236831_(
                d.getMobBounties(),
                (b, k) -> b.m_130070_(k),
                (b, v) -> b.writeInt(v)
        );

        buf.m_236831_(
                d.getBlockBounties(),
                (b, k) -> b.m_130070_(k),
                (b, v) -> b.writeInt(v)
        );

        buf.m_130070_(d.getLocationBiome());
        buf.m_130070_(d.getLocationDimension());

        buf.writeInt(d.getFreeSlots());

        // The date is the last field, and decode reads it last.
        buf.m_130070_(d.getDate());
    }

    /**
     * Builds a fresh BuilderData and fills it through its setters in exactly the order encode
     * wrote the fields. The map and list reads build new collections from the buffer contents.
     */
    public static CreateRequirementC2SPacket decode(FriendlyByteBuf buf) {
        BuilderData data = new BuilderData();

        data.setDimension(buf.m_130277_());

        data.setDisabled(buf.readBoolean());

        data.setPortalAction(buf.readInt());

        data.setBlocksBroken(buf.readInt());
        data.setBlocksPlaced(buf.readInt());
        data.setXpLevel(buf.readInt());
        data.setPlayerKills(buf.readInt());
        data.setMobKills(buf.readInt());
        data.setPlayTime(buf.readInt());

        data.setItemsKey(buf.m_236847_(
                FriendlyByteBuf::m_130277_,
                FriendlyByteBuf::readBoolean
        ));

        data.setEffects(buf.m_236847_(
                FriendlyByteBuf::m_130277_,
                FriendlyByteBuf::readInt
        ));

        data.setHealth(buf.readFloat());

        data.setDeaths(buf.readInt());
        data.setChance(buf.readInt());

        data.setAdvancements(buf.m_236845_(
                FriendlyByteBuf::m_130277_
        ));

        data.setFtbQuestIds(buf.m_236845_(
                FriendlyByteBuf::m_130277_
        ));

        data.setJumps(buf.readInt());
        data.setTimesFished(buf.readInt());

        data.setMobBounties(buf.m_236847_(
                FriendlyByteBuf::m_130277_,
                FriendlyByteBuf::readInt
        ));

        data.setBlockBounties(buf.m_236847_(
                FriendlyByteBuf::m_130277_,
                FriendlyByteBuf::readInt
        ));

        data.setLocationBiome(buf.m_130277_());
        data.setLocationDimension(buf.m_130277_());

        data.setFreeSlots(buf.readInt());

        data.setDate(buf.m_130277_());

        return new CreateRequirementC2SPacket(data);
    }

    /**
     * The work is queued with enqueueWork so the permission check, file write and reload run on
     * the server thread, not the network thread. The packet is marked handled at once, even if the
     * queued check later rejects the sender.
     */
    public static void handle(CreateRequirementC2SPacket message, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            // Only operators may write requirements, as only they are offered the builder.
            if (!context.getSender().m_20310_(4)) return;
            // Creation must come before the reload. Swapping the two calls would reload without
            // the new requirement.
            RequirementFactory.create(message.data);
            // The new file is enforced at once: the server loads it once it is written.
            DimensionRequirementsLoader.loadRequirements();
        });
        context.setPacketHandled(true);
    }
}
