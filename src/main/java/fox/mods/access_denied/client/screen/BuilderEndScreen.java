/*
 * Final step of the requirement builder: it draws a fixed panel with one finish button. Pressing
 * the button fills any null fields of the accumulated BuilderData with empty defaults and drops
 * null or empty entries. It then sends the data through Services.PACKETS, calls m_6915_ on the
 * local player, reloads dimension requirements and shows a green confirmation. leftPos and topPos
 * are computed in m_7856_ and used by both the drawing and the button layout, so m_7856_ must run
 * before m_88315_ relies on them.
 */
package fox.mods.access_denied.client.screen;

import fox.mods.access_denied.platform.Services;
import fox.mods.access_denied.requirements.DimensionRequirementsLoader;
import fox.mods.access_denied.variables.BuilderData;

import java.util.ArrayList;
import java.util.HashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public class BuilderEndScreen extends Screen {

    /**
     * Panel size in pixels. It is also passed as the texture size when drawing BACKGROUND, so the
     * whole image maps onto the panel.
     */
    private final int imageWidth = 176;
    private final int imageHeight = 103;
    private Button finish_button;
    private int leftPos;
    private int topPos;
    private static final ResourceLocation BACKGROUND = ResourceLocation.m_135820_("access_denied:textures/gui/builder_start.png");
    private static final ResourceLocation TITLE = ResourceLocation.m_135820_("access_denied:textures/gui/requirements_builder_gui_icon.png");
    private BuilderData builderData;
    public BuilderEndScreen(BuilderData builderData) {
        super(Component.m_237113_("Requirement Builder"));
        this.builderData = builderData;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // BACKGROUND is drawn first so that TITLE and the widgets drawn by super appear on top of
        // it.
        guiGraphics.m_280163_(BACKGROUND, leftPos, topPos, 0, 0, imageWidth, imageHeight, imageWidth, imageHeight);
        guiGraphics.m_280163_(TITLE, leftPos +17, topPos + 11, 0, 0, 136, 45, 136, 45);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
    }

    @Override
    public void m_7856_() {
        super.m_7856_();
        // Centers the panel: a width of 480 gives (480 - 176) / 2 = 152.
        leftPos = (this.f_96543_ - imageWidth ) / 2;
        topPos = (this.f_96544_ - imageHeight) / 2;
        finish_button = Button.m_253074_(Component.m_237115_("gui.access_denied.builder_end.button_finish"), button -> {

            // sanitize runs before sending, so the packet carries empty strings, maps and lists
            // instead of nulls.
            sanitize(builderData);
            Services.PACKETS.sendCreateRequirement(builderData);

            // After the packet is sent, the client calls m_6915_ on the local player and reloads
            // requirements locally, then shows a green "Requirements Created!" message.
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            player.m_6915_();
            DimensionRequirementsLoader.loadRequirements();

            player.m_5661_(Component.m_237113_("Requirements Created!").m_130940_(ChatFormatting.GREEN),true);
        })
                .m_252987_(leftPos + 60, topPos + 57, 50, 20)
                .m_253136_();


        this.m_142416_(finish_button);
    }



    public static void open(Player player, BuilderData builderData) {
        // The screen is switched only when the player's m_9236_().m_5776_() check is true;
        // otherwise the call does nothing.
        if (player.m_9236_().m_5776_()) {
            Minecraft.m_91087_().m_91152_(new BuilderEndScreen(builderData));
        }
    }

    /**
     * Rewrites the given object in place. Null strings become empty, and null maps and lists
     * become new empty ones, so the removeIf calls below never run on a null collection.
     */
    private void sanitize(BuilderData data) {
        if (data == null) {
            data = new BuilderData();
        }

        if (data.getDimension() == null) {
            data.setDimension("");
        }

        if (data.getLocationBiome() == null) {
            data.setLocationBiome("");
        }

        if (data.getLocationDimension() == null) {
            data.setLocationDimension("");
        }

        if (data.getItemsKey() == null) {
            data.setItemsKey(new HashMap<>());
        }

        if (data.getEffects() == null) {
            data.setEffects(new HashMap<>());
        }

        if (data.getMobBounties() == null) {
            data.setMobBounties(new HashMap<>());
        }

        if (data.getBlockBounties() == null) {
            data.setBlockBounties(new HashMap<>());
        }

        if (data.getAdvancements() == null) {
            data.setAdvancements(new ArrayList<>());
        }

        if (data.getFtbQuestIds() == null) {
            data.setFtbQuestIds(new ArrayList<>());
        }

        if (data.getDate() == null) {
            data.setDate("");
        }

        // NaN, infinite or negative health becomes 0. For example, -5 and positive infinity both
        // end up as 0, while 0 and 12.5 stay as they are.
        if (Float.isNaN(data.getHealth()) || Float.isInfinite(data.getHealth()) || data.getHealth() < 0) {
            data.setHealth(0);
        }

        // Map entries whose key is null are removed; values are not checked.
        data.getItemsKey().entrySet().removeIf(entry -> entry.getKey() == null);
        data.getEffects().entrySet().removeIf(entry -> entry.getKey() == null);
        data.getMobBounties().entrySet().removeIf(entry -> entry.getKey() == null);
        data.getBlockBounties().entrySet().removeIf(entry -> entry.getKey() == null);

        // Null and empty strings are removed from the lists. A blank string such as " " is kept,
        // because isEmpty only checks the length.
        data.getAdvancements().removeIf(adv -> adv == null || adv.isEmpty());
        data.getFtbQuestIds().removeIf(ftb -> ftb == null || ftb.isEmpty());


    }


}
