/*
 * Asks for a positive jump count, stores it in the shared BuilderData and then opens
 * BuilderTimesFishedScreen. All the logic sits in the Next handler. It clears both warning flags,
 * then stores 0 when the skip checkbox is ticked, or else parses the text box with parseIntSafe.
 * Non-numeric input sets the blank warning and zero or negative values set the invalid warning. In
 * both cases the screen stays open and the render method shows the matching message.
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

public class BuilderJumpsScreen extends Screen {

    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 103;
    private int leftPos;
    private int topPos;

    private EditBox jumpsInput;
    private Button nextButton;
    private Checkbox requirementDisabledCheckbox;
    private boolean showBlankWarning = false;
    private boolean showInvalidWarning = false;

    private static final ResourceLocation BACKGROUND = ResourceLocation.m_135820_("access_denied:textures/gui/builder_dimension.png");
    private static final ResourceLocation SEARCH = ResourceLocation.m_135820_("access_denied:textures/gui/search.png");

    private BuilderData builderData;

    public BuilderJumpsScreen(BuilderData builderData) {
        super(Component.m_237113_("Requirement Builder"));
        this.builderData = builderData;
    }

    /**
     * Called at the start of every Next click so a message from an earlier attempt disappears once
     * the input is corrected.
     */
    private void resetWarnings() {
        this.showBlankWarning = false;
        this.showInvalidWarning = false;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Centres the panel the same way as the other builder screens: (width - 176) / 2 and
        // (height - 103) / 2.
        this.leftPos = (this.f_96543_ - IMAGE_WIDTH) / 2;
        this.topPos = (this.f_96544_ - IMAGE_HEIGHT) / 2;

        // The box's text starts empty; "300" is only its message and hint, so pressing Next with
        // nothing typed and skip unticked gives the blank warning.
        this.jumpsInput = new EditBox(this.f_96547_, this.leftPos + 41, this.topPos + 51, 60, 18, Component.m_237113_("300"));
        this.jumpsInput.m_94199_(8192);
        this.jumpsInput.m_257771_(Component.m_237113_("300"));
        this.m_142416_(this.jumpsInput);

        this.nextButton = Button.m_253074_(Component.m_237115_("gui.access_denied.button_next"), (btn) -> {
            resetWarnings();
            LocalPlayer player = Minecraft.m_91087_().f_91074_;

            String jumpsString = this.jumpsInput.m_94155_();
            boolean requirementDisabled = this.requirementDisabledCheckbox.m_93840_();
            if (requirementDisabled) {
                // Skipping stores 0, a value the check below never lets through, so a stored 0 can
                // only come from skipping.
                this.builderData.setJumps(0);
                BuilderTimesFishedScreen.open(player, this.builderData);
                return;
            }
            Integer jumps = parseIntSafe(jumpsString);
            // parseIntSafe returns null for empty text, letters, surrounding spaces or values
            // beyond int range such as 3000000000, so each of these shows the blank warning rather
            // than the invalid one.
            if (jumps == null) {
                this.showBlankWarning = true;
                return;
            }
            // Catches input that parses but is not positive, such as "-5" or "0".
            if (jumps <= 0) {
                this.showInvalidWarning = true;
                return;
            }

            this.builderData.setJumps(jumps);
            BuilderTimesFishedScreen.open(player, this.builderData);
        }).m_252987_(this.leftPos + 65, this.topPos + IMAGE_HEIGHT - 26, 45, 20).m_253136_();

        // Created checked, so Next skips this step until the player unticks it.
        this.requirementDisabledCheckbox = new Checkbox(this.leftPos + 105, this.topPos + 51, 20, 20, Component.m_237115_("gui.access_denied.builder_skip"), true, true);

        this.m_142416_(this.nextButton);
        this.m_142416_(this.jumpsInput);
        this.m_142416_(this.requirementDisabledCheckbox);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // Background
        guiGraphics.m_280163_(BACKGROUND, this.leftPos, this.topPos, 0, 0, IMAGE_WIDTH, IMAGE_HEIGHT, IMAGE_WIDTH, IMAGE_HEIGHT);
        guiGraphics.m_280163_(SEARCH, this.leftPos + 12, this.topPos + 30, 0, 0, 12, 12, 12, 12);

        // Title
        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.builder_jumps.title"), this.leftPos + 12, this.topPos + 12, 0x404040, false);
        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.label_what_is_this"), this.leftPos + 28, this.topPos + 32, 0x404040, false);
        // Both warnings draw at topPos+4; resetWarnings and the early returns keep at most one
        // flag set per click.
        if (this.showInvalidWarning)
            guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.invalid_warning"), this.leftPos + 12, this.topPos + 4, 0xDC143C, false);
        if (this.showBlankWarning)
            guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.empty_warning"), this.leftPos + 12, this.topPos + 4, 0xDC143C, false);

        // Exclusive bounds around the icon: with topPos 100 the tooltip shows for mouseY 130 to
        // 144.
        if (mouseX > this.leftPos + 10 && mouseX < this.leftPos + 27 && mouseY > this.topPos + 29 && mouseY < this.topPos + 45) {
            guiGraphics.m_280557_(this.f_96547_, Component.m_237115_("gui.access_denied.builder_jumps.tooltip"), mouseX, mouseY);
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
            Minecraft.m_91087_().m_91152_(new BuilderJumpsScreen(builderData));
        }
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
    }

    /**
     * Wraps Integer.parseInt and turns a NumberFormatException into null. For example, "+42" gives
     * 42 and "12a" gives null.
     */
    private static Integer parseIntSafe(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
