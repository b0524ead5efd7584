/*
 * Reads a chance value as a whole number, stores it in the shared BuilderData and opens
 * BuilderAdvancementsScreen with that object. It uses the same centred 176x103 panel with a text
 * box, skip checkbox and Next button as the other builder steps. The Next lambda stores 0 for a
 * skipped requirement, or parses the text and accepts only 1 to 99. Rejected input sets a warning
 * flag, which the m_88315_ body draws, and the screen stays where it is.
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

public class BuilderChanceScreen extends Screen {
    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 103;

    private int leftPos;
    private int topPos;

    private EditBox chanceInput;
    private Button nextButton;
    private Checkbox requirementDisabledCheckbox;

    /**
     * Drawn at the same point above the title. The Next handler clears both before deciding, then
     * sets at most one.
     */
    private boolean showBlankWarning = false;
    private boolean showInvalidWarning = false;


    private static final ResourceLocation BACKGROUND = ResourceLocation.m_135820_("access_denied:textures/gui/builder_dimension.png");
    private static final ResourceLocation SEARCH = ResourceLocation.m_135820_("access_denied:textures/gui/search.png");

    /**
     * Shared across the builder steps; this screen writes only the chance field and forwards the
     * same object.
     */
    private BuilderData builderData;

    public BuilderChanceScreen(BuilderData builderData) {
        super(Component.m_237113_("Requirement Builder"));
        this.builderData = builderData;
    }

    /**
     * Clears both flags so each click shows only its own outcome.
     */
    private void resetWarnings() {
        showBlankWarning = false;
        showInvalidWarning = false;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // For f_96543_ = 320 and f_96544_ = 240, the panel sits at leftPos = (320 - 176) / 2 = 72
        // and topPos = (240 - 103) / 2 = 68.
        this.leftPos = (this.f_96543_ - IMAGE_WIDTH) / 2;
        this.topPos = (this.f_96544_ - IMAGE_HEIGHT) / 2;

        this.chanceInput = new EditBox(this.f_96547_, leftPos + 41, topPos + 51, 60, 18, Component.m_237113_("50"));
        this.chanceInput.m_94199_(8192);
        this.chanceInput.m_257771_(Component.m_237113_("50"));
        this.m_142416_(chanceInput);

        // The lambda captures this screen, not the checkbox, so reading
        // requirementDisabledCheckbox at click time sees the instance assigned after the button is
        // built.
        this.nextButton = Button.m_253074_(Component.m_237115_("gui.access_denied.button_next"), button -> {
            resetWarnings();

            LocalPlayer player = Minecraft.m_91087_().f_91074_;

            String chanceString = chanceInput.m_94155_();
            boolean requirementDisabled = requirementDisabledCheckbox.m_93840_();

            // When skip is checked the text is never parsed, and 0 is stored. Typed input cannot
            // give 0, so that value marks a skipped chance.
            if (requirementDisabled) {
                builderData.setChance(0);
                BuilderAdvancementsScreen.open(player, builderData);
                return;
            }

            // Empty, non-numeric, fractional and out-of-int-range text all yield null and so the
            // blank-input warning.
            Integer chance = parseIntSafe(chanceString);

            if (chance == null) {
                showBlankWarning = true;
                return;
            }

            // Both ends are excluded. "0" and "100" are refused, "1" and "99" are accepted, and
            // "-7" parses but fails here.
            if (chance <= 0 || chance >= 100) {
                showInvalidWarning = true;
                return;
            }


            builderData.setChance(chance);
            BuilderAdvancementsScreen.open(player, builderData);
        }).m_252987_(leftPos + 65, topPos + IMAGE_HEIGHT - 26, 45, 20).m_253136_();

        // The first true starts the box checked, so a bare press of Next skips the chance.
        this.requirementDisabledCheckbox = new Checkbox(leftPos + 105, topPos + 51, 20, 20,
                Component.m_237115_("gui.access_denied.builder_skip"), true, true);

        this.m_142416_(nextButton);
        this.m_142416_(chanceInput);
        this.m_142416_(requirementDisabledCheckbox);
    }


    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // Background and icon are drawn before super, whose drawing comes last and sits on top.
        guiGraphics.m_280163_(BACKGROUND, leftPos, topPos, 0.0F, 0.0F, IMAGE_WIDTH, IMAGE_HEIGHT, IMAGE_WIDTH, IMAGE_HEIGHT);
        guiGraphics.m_280163_(SEARCH, leftPos + 12, topPos + 30, 0.0F, 0.0F, 12, 12, 12, 12);

        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.builder_chance.title"), leftPos + 12, topPos + 12, 0x404040, false);
        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.label_what_is_this"), leftPos + 28, topPos + 32, 0x404040, false);


        if (showInvalidWarning) {
            guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.invalid_warning"), leftPos + 12, topPos + 4, 0xDC143C, false);
        }
        if (showBlankWarning) {
            guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.empty_warning"), leftPos + 12, topPos + 4, 0xDC143C, false);
        }

        // The strict comparisons give a hover area of leftPos+11..26 by topPos+30..44, surrounding
        // the icon drawn at leftPos+12, topPos+30.
        if (mouseX > leftPos + 10 && mouseX < leftPos + 27 && mouseY > topPos + 29 && mouseY < topPos + 45) {
            guiGraphics.m_280557_(this.f_96547_, Component.m_237115_("gui.access_denied.builder_chance.tooltip"), mouseX, mouseY);
        }



        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
    }


    @Override
    public boolean m_7043_() {
        return false;
    }
    /**
     * No-op unless player.m_9236_().m_5776_() is true. Otherwise it opens a new screen holding the
     * passed BuilderData, so earlier answers carry over.
     */
    public static void open(Player player, BuilderData builderData) {
        if (player.m_9236_().m_5776_()) {
            Minecraft.m_91087_().m_91152_(new BuilderChanceScreen(builderData));
        }
    }
    @Override
    public void m_7379_() {
        super.m_7379_();
    }
    /**
     * Maps any NumberFormatException to null, so overflow and bad characters are handled as if the
     * box were blank.
     */
    private static Integer parseIntSafe(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

}
