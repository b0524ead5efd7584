/*
 * Shows the first panel of the requirement builder: a 176×103 background, a 136×45 title image and
 * a single start button that opens BuilderDimensionScreen. m_7856_ centres the panel and builds
 * the button. m_88315_ draws both textures relative to the same leftPos and topPos before calling
 * super. No BuilderData exists at this step, so open takes only the player.
 */
package fox.mods.access_denied.client.screen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public class BuilderStartScreen extends Screen {

    private final int imageWidth = 176;
    private final int imageHeight = 103;

    private Button start_button;

    private int leftPos;
    private int topPos;

    private static final ResourceLocation BACKGROUND = ResourceLocation.m_135820_("access_denied:textures/gui/builder_start.png");
    private static final ResourceLocation TITLE = ResourceLocation.m_135820_("access_denied:textures/gui/requirements_builder_gui_icon.png");

    public BuilderStartScreen() {
        super(Component.m_237113_("Requirement Builder"));
    }


    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        guiGraphics.m_280163_(BACKGROUND, leftPos, topPos, 0, 0, imageWidth, imageHeight, imageWidth, imageHeight);
        // The title sits at (17, 11) inside the panel; 17 + 136 = 153 keeps it within the 176-wide
        // background.
        guiGraphics.m_280163_(TITLE, leftPos+17, topPos + 11, 0, 0, 136, 45, 136, 45);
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
        // leftPos and topPos are set only here, so m_88315_ depends on m_7856_ having run first.
        leftPos = (this.f_96543_ - imageWidth) / 2;
        topPos = (this.f_96544_ - imageHeight) / 2;

        start_button = Button.m_253074_(
                Component.m_237115_("gui.access_denied.builder_start.button_start"),
                button -> {
                    // Starts the builder flow; BuilderDimensionScreen.open receives the local
                    // player but no data.
                    BuilderDimensionScreen.open(Minecraft.m_91087_().f_91074_);
                }
        ).m_252987_(leftPos + 60, topPos + 57, 50, 20).m_253136_();

        this.m_142416_(start_button);
    }

    /**
     * Opens only when m_5776_ on the player's level returns true.
     */
    public static void open(Player player) {
        if (player.m_9236_().m_5776_()) {
            Minecraft.m_91087_().m_91152_(new BuilderStartScreen());
        }
    }
}
