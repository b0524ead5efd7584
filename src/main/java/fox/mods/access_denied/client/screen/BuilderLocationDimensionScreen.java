/*
 * Collects an optional dimension name for the requirement, stores it in the shared BuilderData and
 * then opens BuilderFreeSlotsScreen. The Next handler clears the warnings. It then stores null
 * when the skip checkbox is ticked, or the typed text when that text is not blank. Blank text
 * leaves the screen open with the blank flag set, and the render method draws that flag as a
 * message above the panel. The value is kept as a plain string with no lookup of a matching
 * dimension.
 */
package fox.mods.access_denied.client.screen;

import fox.mods.access_denied.variables.BuilderData;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public class BuilderLocationDimensionScreen extends Screen {

    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 103;
    private int leftPos;
    private int topPos;

    private EditBox dimensionInput;
    private Button nextButton;
    private Checkbox requirementDisabledCheckbox;
    private boolean showBlankWarning = false;
    private boolean showInvalidWarning = false;

    private static final ResourceLocation BACKGROUND = ResourceLocation.m_135820_("access_denied:textures/gui/builder_dimension.png");
    private static final ResourceLocation SEARCH = ResourceLocation.m_135820_("access_denied:textures/gui/search.png");

    private BuilderData builderData;

    public BuilderLocationDimensionScreen(BuilderData builderData) {
        super(Component.m_237113_("Requirement Builder"));
        this.builderData = builderData;
    }

    private void resetWarnings() {
        this.showBlankWarning = false;
        this.showInvalidWarning = false;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        this.leftPos = (this.f_96543_ - IMAGE_WIDTH) / 2;
        // Centres the panel vertically; for example, a value of 240 in f_96544_ gives (240-103)/2
        // = 68.
        this.topPos = (this.f_96544_ - IMAGE_HEIGHT) / 2;

        // The box's text starts empty; "minecraft:the_end" is only its message and hint.
        this.dimensionInput = new EditBox(this.f_96547_, this.leftPos + 15, this.topPos + 51, 100, 18, Component.m_237113_("minecraft:the_end"));
        this.dimensionInput.m_94199_(8192);
        this.dimensionInput.m_257771_(Component.m_237113_("minecraft:the_end"));
        this.m_142416_(this.dimensionInput);

        this.nextButton = Button.m_253074_(Component.m_237115_("gui.access_denied.button_next"), (btn) -> {
            // Clears both flags first so an old warning disappears once valid input is submitted.
            resetWarnings();
            LocalPlayer player = Minecraft.m_91087_().f_91074_;

            String dimensionString = this.dimensionInput.m_94155_();
            boolean requirementDisabled = this.requirementDisabledCheckbox.m_93840_();
            if (requirementDisabled) {
                // Skipping stores null, and any text stored below is non-blank, so null is the
                // only value that marks a skipped step.
                this.builderData.setLocationDimension(null);
                BuilderFreeSlotsScreen.open(player, this.builderData);
                return;
            }
            // isBlank rejects "" and input made only of spaces; any other text, including
            // surrounding spaces, is stored exactly as typed.
            if (dimensionString.isBlank()) {
                this.showBlankWarning = true;
                return;
            }
            this.builderData.setLocationDimension(dimensionString);
            BuilderFreeSlotsScreen.open(player, this.builderData);
        }).m_252987_(this.leftPos + 65, this.topPos + IMAGE_HEIGHT - 26, 45, 20).m_253136_();

        // Created checked, so Next skips this step until the player unticks it.
        this.requirementDisabledCheckbox = new Checkbox(this.leftPos + 125, this.topPos + 51, 20, 20, Component.m_237115_("gui.access_denied.builder_skip"), true, true);

        this.m_142416_(this.nextButton);
        this.m_142416_(this.dimensionInput);
        this.m_142416_(this.requirementDisabledCheckbox);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // Background
        guiGraphics.m_280163_(BACKGROUND, this.leftPos, this.topPos, 0, 0, IMAGE_WIDTH, IMAGE_HEIGHT, IMAGE_WIDTH, IMAGE_HEIGHT);
        guiGraphics.m_280163_(SEARCH, this.leftPos + 12, this.topPos + 30, 0, 0, 12, 12, 12, 12);

        // Title
        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.builder_location_dimension.title"), this.leftPos + 12, this.topPos + 12, 0x404040, false);
        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.label_what_is_this"), this.leftPos + 28, this.topPos + 32, 0x404040, false);
        // Both warnings share the spot at topPos+4.
        if (this.showInvalidWarning)
            guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.invalid_warning"), this.leftPos + 12, this.topPos + 4, 0xDC143C, false);
        if (this.showBlankWarning)
            guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.empty_warning"), this.leftPos + 12, this.topPos + 4, 0xDC143C, false);

        // Exclusive bounds around the icon: with topPos 68 the tooltip shows for mouseY 98 to 112.
        if (mouseX > this.leftPos + 10 && mouseX < this.leftPos + 27 && mouseY > this.topPos + 29 && mouseY < this.topPos + 45) {
            guiGraphics.m_280557_(this.f_96547_, Component.m_237115_("gui.access_denied.builder_location_dimension.tooltip"), mouseX, mouseY);
        }

        // Runs after the custom drawing so the widgets appear over the background.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    public static void open(Player player, BuilderData builderData) {
        // Only opens the screen when the player's level passes the m_5776_ check.
        if (player.m_9236_().m_5776_()) {
            Minecraft.m_91087_().m_91152_(new BuilderLocationDimensionScreen(builderData));
        }
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
    }
}
