/*
 * Starts the builder chain: each instance owns a new BuilderData and takes a dimension name from
 * one text input. On Next, the name is stored in lower case and the object is passed to
 * BuilderDisabledScreen.open. Empty input sets showBlankWarning instead, and m_88315_ then draws
 * that warning in red above the panel on each frame.
 */
package fox.mods.access_denied.client.screen;

import fox.mods.access_denied.variables.BuilderData;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public class BuilderDimensionScreen extends Screen {
    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 103;
    private int leftPos;
    private int topPos;
    private EditBox dimensionInput;
    private Button nextButton;
    private boolean showBlankWarning = false;

    private static final ResourceLocation BACKGROUND = ResourceLocation.m_135820_(
            "access_denied:textures/gui/builder_dimension.png"
    );
    private static final ResourceLocation SEARCH = ResourceLocation.m_135820_(
            "access_denied:textures/gui/search.png"
    );

    /**
     * Each instance starts its own BuilderData; the later screens receive this same object through
     * their open methods and fill in further fields.
     */
    private BuilderData builderData = new BuilderData();
    public BuilderDimensionScreen() {
        super(Component.m_237113_("Requirement Builder"));

    }
    @Override
    protected void m_7856_() {
        super.m_7856_();

        // With f_96543_ of 320, leftPos is (320 - 176) / 2 = 72. Integer division drops an odd
        // remainder, so 321 also gives 72.
        this.leftPos = (this.f_96543_ - IMAGE_WIDTH) / 2;
        this.topPos = (this.f_96544_ - IMAGE_HEIGHT) / 2;
        dimensionInput = new EditBox(
                this.f_96547_,
                leftPos + 28,
                topPos + 51,
                120,
                18,
                Component.m_237115_("gui.access_denied.builder_dimension.dimension")
        );
        dimensionInput.m_94199_(8192);
        dimensionInput.m_257771_(Component.m_237115_("gui.access_denied.builder_dimension.dimension"));
        m_142416_(dimensionInput);

        // Next button
        this.nextButton = Button.m_253074_(Component.m_237115_("gui.access_denied.button_next"), button -> {
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            // Only an empty string is refused, so text made only of spaces passes the check.
            // Lower-casing then stores "Minecraft:The_Nether" as "minecraft:the_nether".
            String dimensionSelected = dimensionInput.m_94155_();

            // Validate input
            if (dimensionSelected.isEmpty()) {
                showBlankWarning = true;
                return;
            }

            // Save dimension and proceed
            builderData.setDimension(dimensionSelected.toLowerCase());
            BuilderDisabledScreen.open(player, builderData);
        }).m_252987_(this.leftPos + 65, this.topPos + IMAGE_HEIGHT - 26, 45, 20).m_253136_();

        m_142416_(this.nextButton);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.m_280163_(BACKGROUND, this.leftPos, this.topPos, 0, 0, IMAGE_WIDTH, IMAGE_HEIGHT, IMAGE_WIDTH, IMAGE_HEIGHT);
        guiGraphics.m_280163_(SEARCH, this.leftPos + 12, this.topPos + 30, 0, 0, 12, 12, 12, 12);

        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.builder_dimension.title"), this.leftPos + 12, this.topPos + 12, 0x404040, false);
        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.label_what_is_this"), this.leftPos + 28, this.topPos + 32, 0x404040, false);

        if (showBlankWarning) {
            guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.empty_warning"), this.leftPos + 12, this.topPos + 4, 0xDC143C, false);
        }
        // Uses the same hover box as the other builder screens: strictly inside x leftPos + 11..26
        // and y topPos + 30..44, over the SEARCH icon.
        if (mouseX > this.leftPos + 10 && mouseX < this.leftPos + 10 + 17 && mouseY > this.topPos + 29 && mouseY < this.topPos + 29 + 16) {
            guiGraphics.m_280557_(this.f_96547_, Component.m_237115_("gui.access_denied.builder_dimension.tooltip"), mouseX, mouseY);
        }

        // The parent draws after the background and labels above, so whatever it paints appears on
        // top of them.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * Takes no BuilderData because this screen makes a fresh one. It acts only when
     * player.m_9236_().m_5776_() is true.
     */
    public static void open(Player player) {
        if (player.m_9236_().m_5776_()) {
            Minecraft.m_91087_().m_91152_(new BuilderDimensionScreen());
        }
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
    }
}
