/*
 * Checks the two buttons the mod adds to the pause menu, and the dimension list one of them opens,
 * by clicking a 480x270 client at fixed coordinates. Operators see both icons and can reach the
 * builder. A level 0 player sees only the list icon, and a click on the builder's spot does
 * nothing. The list test reads the drawn rows and clicks one at a computed position.
 */
package fox.mods.access_denied;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fox.mods.access_denied.client.screen.BuilderStartScreen;
import fox.mods.access_denied.client.screen.DimensionsRequirementsScreen;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 8 and 9: the pause-menu buttons and the requirement list, clicked on a 480x270 window. */
class ClientScreensTest {
    // ScreenInit: y = 270 / 4 + 98 = 165; list button x 240 - 126, builder button x 240 + 106; 20x20.
    private static final int LIST_X = 124, BUILDER_X = 356, BUTTONS_Y = 175;
    /**
     * The drawn textures are compared against these two to tell which buttons exist.
     */
    private static final ResourceLocation LIST_ICON = new ResourceLocation("access_denied", "textures/gui/button_icon.png");
    private static final ResourceLocation BUILDER_ICON = new ResourceLocation("access_denied", "textures/gui/requirements_builder_icon.png");

    @BeforeAll
    static void boot() throws Exception {
        TestHost.requirementFiles();
        TestHost.boot(Dist.CLIENT, List.of(), "Steve");
    }

    /**
     * Each call starts a fresh client for Steve at the given level and opens the pause menu.
     */
    private static Minecraft pausedClient(int permissionLevel) {
        Minecraft mc = Minecraft.startClient("Steve", permissionLevel);
        mc.pauseGame(false);
        assertInstanceOf(PauseScreen.class, mc.screen());
        return mc;
    }

    @Test
    void pauseMenuShowsTheBuilderButtonToOperatorsOnly() {
        Minecraft op = pausedClient(4);
        List<ResourceLocation> drawn = op.render().textures();
        assertTrue(drawn.containsAll(List.of(LIST_ICON, BUILDER_ICON)), drawn.toString());
        op.click(BUILDER_X, BUTTONS_Y);
        assertInstanceOf(BuilderStartScreen.class, op.screen());

        Minecraft player = pausedClient(0);
        drawn = player.render().textures();
        // Exact equality: for a plain player the list icon must be the only texture drawn.
        assertEquals(List.of(LIST_ICON), drawn);
        player.click(BUILDER_X, BUTTONS_Y);
        assertInstanceOf(PauseScreen.class, player.screen());
        player.click(LIST_X, BUTTONS_Y);
        assertInstanceOf(DimensionsRequirementsScreen.class, player.screen());
    }

    @Test
    void listShowsPlayableDimensionsAndAClickShowsComingSoon() {
        Minecraft mc = pausedClient(0);
        mc.click(LIST_X, BUTTONS_Y);
        assertInstanceOf(DimensionsRequirementsScreen.class, mc.screen());
        List<String> rows = mc.render().texts();
        assertEquals(List.of("Overworld", "The Nether", "The End"), rows);

        // Rows start at y 270 / 6 + 4 = 49, 40 apart; each 200x20 button sits 2 px below the row top.
        int nether = rows.indexOf("The Nether");
        // The Nether is row 1, so y = 49 + 40 * 1 + 12 = 101, where 12 is the 2 px gap plus half
        // the 20 px button height.
        mc.click(240, 49 + 40 * nether + 12);
        // The click closes the screen and posts the message to the client player.
        assertNull(mc.screen());
        assertEquals(List.of("Coming soon!"), mc.f_91074_.messages());
    }
}
