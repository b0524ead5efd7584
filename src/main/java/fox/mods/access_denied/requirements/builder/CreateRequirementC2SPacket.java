/*
 * Carries the requirement-builder state as one BuilderData across the network. encode writes every
 * field into a FriendlyByteBuf in a fixed order, and decode reads them back in that same order
 * into a fresh BuilderData. The two methods must change together: a field added, removed or moved
 * in only one of them shifts every later field.
 */
package fox.mods.access_denied.requirements.builder;

import fox.mods.access_denied.variables.BuilderData;

import net.minecraft.network.FriendlyByteBuf;

public record CreateRequirementC2SPacket(BuilderData data) {

    public static void encode(FriendlyByteBuf buf, CreateRequirementC2SPacket packet) {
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
        // Item keys map to booleans, while the effect, mob-bounty and block-bounty maps map to
        // ints; each value writer's type must match the reader used at the same position in
        // decode.
        buf.m_236831_(d.getItemsKey(), (b, k) -> b.m_130070_(k), FriendlyByteBuf::writeBoolean);
        buf.m_236831_(d.getEffects(),  (b, k) -> b.m_130070_(k), FriendlyByteBuf::writeInt);
        // Health is the only float field; decode reads it with readFloat at the same position.
        buf.writeFloat(d.getHealth());
        buf.writeInt(d.getDeaths());
        buf.writeInt(d.getChance());
        // Advancements and quest IDs are lists written with a single element writer, unlike the
        // maps above, which take one writer for keys and one for values.
        buf.m_236828_(d.getAdvancements(), (b, adv) -> b.m_130070_(adv));
        buf.m_236828_(d.getFtbQuestIds(), (b, s) -> b.m_130070_(s));
        buf.writeInt(d.getJumps());
        buf.writeInt(d.getTimesFished());
        buf.m_236831_(d.getMobBounties(), (b, k) -> b.m_130070_(k), FriendlyByteBuf::writeInt);
        buf.m_236831_(d.getBlockBounties(), (b, k) -> b.m_130070_(k), FriendlyByteBuf::writeInt);
        buf.m_130070_(d.getLocationBiome());
        buf.m_130070_(d.getLocationDimension());
        buf.writeInt(d.getFreeSlots());
        buf.m_130070_(d.getDate());
    }

    public static CreateRequirementC2SPacket decode(FriendlyByteBuf buf){
        BuilderData data = new BuilderData();

        // The buffer holds no field names, so these reads must follow encode's order exactly; any
        // mismatch misreads every value after it.
        data.setDimension(buf.m_130277_());
        data.setDisabled(buf.readBoolean());
        data.setPortalAction(buf.readInt());
        data.setBlocksBroken(buf.readInt());
        data.setBlocksPlaced(buf.readInt());
        data.setXpLevel(buf.readInt());
        data.setPlayerKills(buf.readInt());
        data.setMobKills(buf.readInt());
        data.setPlayTime(buf.readInt());
        data.setItemsKey(buf.m_236847_(b -> b.m_130277_(), FriendlyByteBuf::readBoolean));
        data.setEffects(buf.m_236847_(b -> b.m_130277_(), FriendlyByteBuf::readInt));
        data.setHealth(buf.readFloat());
        data.setDeaths(buf.readInt());
        data.setChance(buf.readInt());
        data.setAdvancements(buf.m_236845_(b -> b.m_130277_()));
        data.setFtbQuestIds(buf.m_236845_(b -> b.m_130277_()));
        data.setJumps(buf.readInt());
        data.setTimesFished(buf.readInt());
        data.setMobBounties(buf.m_236847_(b -> b.m_130277_(), FriendlyByteBuf::readInt));
        data.setBlockBounties(buf.m_236847_(b -> b.m_130277_(), FriendlyByteBuf::readInt));
        data.setLocationBiome(buf.m_130277_());
        data.setLocationDimension(buf.m_130277_());
        data.setFreeSlots(buf.readInt());
        data.setDate(buf.m_130277_());

        return new CreateRequirementC2SPacket(data);
    }
}
