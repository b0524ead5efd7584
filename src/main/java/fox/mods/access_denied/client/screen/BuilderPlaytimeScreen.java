/*
 * Asks for a positive playtime value, stores it in the shared BuilderData, and opens
 * BuilderItemsKeyScreen. Unlike the kill-count screens, it tests for blank text before parsing, so
 * an empty box and malformed text show different messages. Each Next click resets both flags, then
 * either stores 0 when requirementDisabled is true, or stores the value, or sets exactly one flag
 * and stays. m_88315_ draws the panel, the flagged message and a hover tooltip.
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

public class BuilderPlaytimeScreen extends Screen {

    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 103;

    private int leftPos;
    private int topPos;

    private EditBox playTimeInput;

    private Button nextButton;

    private Checkbox requirementDisabledCheckbox;

    /**
     * Set for text that does not parse, or for a parsed value of zero or less.
     */
    private boolean showInvalidWarning = false;

    /**
     * Set only when the box text is blank; the kill-count screens reuse their blank flag for parse
     * failures as well.
     */
    private boolean showBlankWarning = false;

    private static final ResourceLocation BACKGROUND = ResourceLocation.m_135820_("access_denied:textures/gui/builder_dimension.png");

    private static final ResourceLocation SEARCH = ResourceLocation.m_135820_("access_denied:textures/gui/search.png");

    /**
     * Carries earlier answers forward; this screen sets only the playtime before passing it to
     * BuilderItemsKeyScreen.
     */
    private BuilderData builderData;

    public BuilderPlaytimeScreen(BuilderData builderData) {
        super(Component.m_237113_("Requirement Builder"));
        this.builderData = builderData;
    }

    private void resetWarnings() {
        showBlankWarning = false;
        showInvalidWarning = false;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        this.leftPos = (this.f_96543_ - IMAGE_WIDTH) / 2;
        // Centres the panel, e.g. f_96544_ of 260 gives (260 - 103) / 2 = 78.
        this.topPos = (this.f_96544_ - IMAGE_HEIGHT) / 2;
        // Initialize the EditBox

       playTimeInput = new EditBox(this.f_96547_, this.leftPos + 41, this.topPos + 51, 60, 18, Component.m_237113_("7500")); // Input box
       playTimeInput.m_94199_(8192);
       playTimeInput.m_257771_(Component.m_237113_("7500"));
        this.m_142416_(playTimeInput); // Add the input to the screen

        nextButton = Button.m_253074_(Component.m_237115_("gui.access_denied.button_next"), button -> {
            // Clears the previous result so a stale message does not stay after this click.
            resetWarnings();

            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            String playTimeString = this.playTimeInput.m_94155_();
            boolean requirementDisabled = requirementDisabledCheckbox.m_93840_();

            // Skipping stores 0 and ignores the box, even if its text is invalid.
            if (requirementDisabled) {
                builderData.setPlayTime(0);
                BuilderItemsKeyScreen.open(player, builderData);
                return;
            }

            // Blank text includes whitespace only, so "   " shows the empty warning. " 7500" is
            // not blank, so it reaches the parse, fails there, and shows the invalid warning.
            if (playTimeString.isBlank()) {
                showBlankWarning = true;
                return;
            }

            // Validate integer input
            Integer playTime = parseIntSafe(playTimeString);
            // Null means the text is non-numeric or outside int range, such as "7500s" or
            // "3000000000".
            if (playTime == null) {
                showInvalidWarning = true;
                return;
            }

            // Positive amount check
            if (playTime <= 0) {
                showInvalidWarning = true;
                return;
            }

            // Only values of 1 or more get here, e.g. "7500" stores 7500.
            builderData.setPlayTime(playTime);
            BuilderItemsKeyScreen.open(player, builderData);
        }).m_252987_(this.leftPos + 65, this.topPos + IMAGE_HEIGHT - 26, 45, 20).m_253136_();

        requirementDisabledCheckbox = new Checkbox(this.leftPos + 105, this.topPos + 51, 20, 20, Component.m_237115_("gui.access_denied.builder_skip"),
                true, true);

        this.m_142416_(nextButton);
        this.m_142416_(playTimeInput);
        this.m_142416_(requirementDisabledCheckbox);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        guiGraphics.m_280163_(BACKGROUND, leftPos, topPos, 0.0F, 0.0F, IMAGE_WIDTH, IMAGE_HEIGHT, IMAGE_WIDTH, IMAGE_HEIGHT);
        guiGraphics.m_280163_(SEARCH, this.leftPos + 12, this.topPos + 30, 0.0F, 0.0F, 12, 12, 12, 12);

        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.builder_playtime.title"), leftPos + 12, topPos + 12, 4210752, false);

        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.label_what_is_this"), leftPos + 28, topPos + 32, 4210752, false);


        // Both messages are drawn at topPos + 4; only one flag can be set after a click, so they
        // never overlap.
        if (showInvalidWarning) {
            guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.invalid_warning"), leftPos + 12,
                    topPos + 4, 14423100, false);
        }

        if (showBlankWarning) {
            guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.empty_warning"), leftPos + 12,
                    topPos + 4, 14423100, false);
        }

        // The hover box is strict on all sides, e.g. with topPos 78 it covers mouseY 108 to 122.
        if (mouseX > this.leftPos + 10 && mouseX < this.leftPos + 27 && mouseY > this.topPos + 29 && mouseY < this.topPos + 45)
            guiGraphics.m_280557_(this.f_96547_, Component.m_237115_("gui.access_denied.builder_playtime.tooltip"), mouseX, mouseY);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * Creates and shows the screen only when player.m_9236_().m_5776_() is true.
     */
    public static void open(Player player, BuilderData builderData) {
        if (player.m_9236_().m_5776_())
            Minecraft.m_91087_().m_91152_(new BuilderPlaytimeScreen(builderData));
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
    }

    /**
     * Converts Integer.parseInt's NumberFormatException into null so the Next handler can tell a
     * bad parse apart from a valid number.
     */
    private static Integer parseIntSafe(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
