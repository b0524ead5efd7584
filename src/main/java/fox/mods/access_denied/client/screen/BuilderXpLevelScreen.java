/*
 * Collects the experience level a requirement needs, stores it in the shared BuilderData and then
 * opens BuilderPlayerKillsScreen. m_7856_ places a text field, a skip checkbox and a Next button
 * on a centred 176×103 panel. Only the Next handler writes to builderData, and it sets a warning
 * flag instead of proceeding when the input fails validation. m_88315_ turns those flags into a
 * red line above the title on every frame, and the next click clears them through resetWarnings.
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

/**
 * Screen for inputting the xpLevel in the Requirement Builder.
 */
public class BuilderXpLevelScreen extends Screen {

    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 103;

    private int leftPos;
    private int topPos;

    private EditBox xpLevelInput;
    private Button nextButton;
    private Checkbox requirementDisabledCheckbox;

    /**
     * True after a click whose text Integer.parseInt could not read, including an empty field.
     */
    private boolean showBlankWarning = false;
    /**
     * True after a click whose text parsed to a number less than 1.
     */
    private boolean showInvalidWarning = false;

    // Sprites
    private static final ResourceLocation BACKGROUND = ResourceLocation.m_135820_("access_denied:textures/gui/builder_dimension.png");
    private static final ResourceLocation SEARCH = ResourceLocation.m_135820_("access_denied:textures/gui/search.png");

    private BuilderData builderData;

    public BuilderXpLevelScreen(BuilderData builderData) {
        super(Component.m_237113_("Requirement Builder"));
        this.builderData = builderData;
    }

    /**
     * Clears both flags so that a warning from an earlier click does not linger after a later one.
     */
    private void resetWarnings() {
        showBlankWarning = false;
        showInvalidWarning = false;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();


        // Centres the panel; with an f_96544_ of 240, topPos is (240 - 103) / 2 = 68 after integer
        // division.
        leftPos = (this.f_96543_ - IMAGE_WIDTH) / 2;
        topPos = (this.f_96544_ - IMAGE_HEIGHT) / 2;

        // XP level input
        xpLevelInput = new EditBox(this.f_96547_, leftPos + 41, topPos + 51, 60, 18, Component.m_237113_("30"));
        // Input longer than an int can hold, such as 3000000000, fails parsing and ends in the
        // blank warning.
        xpLevelInput.m_94199_(8192);
        xpLevelInput.m_257771_(Component.m_237113_("30"));
        this.m_142416_(xpLevelInput);

        // Next button
        nextButton = Button.m_253074_(
                Component.m_237115_("gui.access_denied.button_next"),
                button -> {
                    resetWarnings();
                    LocalPlayer player = Minecraft.m_91087_().f_91074_;
                    String xpLevelString = xpLevelInput.m_94155_();
                    // The checkbox starts selected (its sixth constructor argument is true), and
                    // while it is ticked the typed text is never checked.
                    boolean requirementDisabled = requirementDisabledCheckbox.m_93840_();
                    if (requirementDisabled) {
                        // A skipped level is saved as 0, a value the typed path cannot produce
                        // because the check below rejects anything below 1.
                        builderData.setXpLevel(0);
                        BuilderPlayerKillsScreen.open(player, builderData);
                        return;
                    }
                    // For example, "30" gives 30 and the screen proceeds, "0" gives 0 and the
                    // invalid warning, and "" or "3.5" give null and the blank warning.
                    Integer xpLevel = parseIntSafe(xpLevelString);
                    if (xpLevel == null) {
                        showBlankWarning = true;
                        return;
                    }
                    if (xpLevel <= 0) {
                        showInvalidWarning = true;
                        return;
                    }
                    // Reached only with xpLevel of at least 1; the value is stored before the next
                    // screen opens so that screen sees it.
                    builderData.setXpLevel(xpLevel);
                    BuilderPlayerKillsScreen.open(player, builderData);
                }
        ).m_252987_(leftPos + 65, topPos + IMAGE_HEIGHT - 26, 45, 20).m_253136_();

        // Requirement disabled checkbox
        requirementDisabledCheckbox = new Checkbox(leftPos + 105, topPos + 51, 20, 20,
                Component.m_237115_("gui.access_denied.builder_skip"), true, true);

        this.m_142416_(nextButton);
        this.m_142416_(xpLevelInput);
        this.m_142416_(requirementDisabledCheckbox);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        guiGraphics.m_280163_(BACKGROUND, leftPos, topPos, 0, 0, IMAGE_WIDTH, IMAGE_HEIGHT, IMAGE_WIDTH, IMAGE_HEIGHT);
        guiGraphics.m_280163_(SEARCH, leftPos + 12, topPos + 30, 0, 0, 12, 12, 12, 12);
        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.builder_xp_level.title"), leftPos + 12, topPos + 12, 0x404040, false);
        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.label_what_is_this"), leftPos + 28, topPos + 32, 0x404040, false);

        // Invalid and blank warnings share one position; only one can be set after any single
        // click.
        if (showInvalidWarning) {
            guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.invalid_warning"), leftPos + 12, topPos + 4, 0xdc143c, false);
        }

        if (showBlankWarning) {
            guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.empty_warning"), leftPos + 12, topPos + 4, 0xdc143c, false);
        }

        // Hovering the icon region (strictly between x +10 and +27 and y +29 and +45) shows the
        // single tooltip line.
        if (mouseX > leftPos + 10 && mouseX < leftPos + 27
                && mouseY > topPos + 29 && mouseY < topPos + 45) {
            guiGraphics.m_280557_(this.f_96547_, Component.m_237115_("gui.access_denied.builder_xp_level.tooltip"), mouseX, mouseY);
        }

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * Builds the screen only when m_5776_ on the player's level returns true.
     */
    public static void open(Player player, BuilderData builderData) {
        if (player.m_9236_().m_5776_()) {
            Minecraft.m_91087_().m_91152_(new BuilderXpLevelScreen(builderData));
        }
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
    }

    /**
     * Catches only NumberFormatException, which Integer.parseInt throws for null, empty,
     * signed-only or out-of-range text, and returns null for all of them.
     */
    private static Integer parseIntSafe(String string) {
        try {
            return Integer.parseInt(string);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
