/*
 * Boots a client-side host with neither Curios nor FTB Quests loaded and checks the mod falls
 * back. Quest ids in a file pass unchecked, an item in a Curios ring slot does not count as
 * carried, and the requirement builder goes past its quest step.
 */
package fox.mods.access_denied;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fox.mods.access_denied.client.screen.BuilderAdvancementsScreen;
import fox.mods.access_denied.client.screen.BuilderJumpsScreen;
import fox.mods.access_denied.variables.BuilderData;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

/** The host loads neither Curios nor FTB Quests: the mod runs as before. */
class WithoutIntegrationsTest {
    private static MinecraftServer server;

    @BeforeAll
    static void boot() throws Exception {
        // The End file lists quest ids, one of them not hex; with FTB Quests absent it must still
        // let Steve in.
        TestHost.requirementFiles(
                "nether.json", "{\"dimension\": \"minecraft:the_nether\", \"itemsKey\": {\"minecraft:diamond\": true}}",
                "end.json", "{\"dimension\": \"minecraft:the_end\", \"ftbQuestIds\": [\"1A2B\", \"not hex\"]}");
        server = TestHost.boot(Dist.CLIENT, List.of(), "Steve");
    }

    @Test
    void questRequirementsPassAndWornItemsDoNotCount() {
        assertFalse(CommonClass.ftbQuests);
        assertFalse(CommonClass.curios);
        ServerPlayer steve = server.m_6846_().m_11255_("Steve");

        assertNotNull(steve.changeDimension(server.getLevel(Level.END)));

        // The Curios API still answers here, but with CommonClass.curios false a diamond in the
        // ring slot is not counted.
        IDynamicStackHandler ring = CuriosApi.getCuriosInventory(steve).orElseThrow().getStacksHandler("ring").orElseThrow().getStacks();
        ring.setStackInSlot(0, new ItemStack(Items.DIAMOND));
        // The nether wants a diamond marked true; the ring's diamond does not meet it and stays
        // where it is.
        assertNull(steve.changeDimension(server.getLevel(Level.NETHER)));
        assertEquals(Items.DIAMOND, ring.getStackInSlot(0).m_41720_());
        // The latest message holds the refusal.
        String message = steve.messages().get(steve.messages().size() - 1);
        assertTrue(message.contains("Carry these items: Diamond\n"), message);
    }

    @Test
    void builderSkipsTheQuestStep() {
        Minecraft minecraft = Minecraft.startClient("Steve", 4);
        minecraft.m_91152_(new BuilderAdvancementsScreen(new BuilderData()));
        minecraft.click(240, 170); // Next, skip box ticked
        // Next leads straight to the jumps screen.
        assertInstanceOf(BuilderJumpsScreen.class, minecraft.screen());
    }
}
