/*
 * Collects a death count for a BuilderData passed in from an earlier screen, then hands the same
 * object to BuilderChanceScreen. m_7856_ places a text input, a checkbox and a Next button
 * relative to a 176×103 panel. The button's handler stores 0 when the checkbox is ticked, or
 * parses the input and stores a positive count. A failed check sets one of two warning flags
 * instead, and m_88315_ reads those flags on each draw to paint a red message above the panel.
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

public class BuilderDeathsScreen extends Screen {
    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 103;
    private int leftPos;
    private int topPos;
    private EditBox deathsInput;
    private Button nextButton;
    private Checkbox requirementDisabledCheckbox;
    /**
     * Both warnings are drawn at the same spot, topPos + 4. resetWarnings runs at the start of
     * every Next press, so at most one of them is true at a time.
     */
    private boolean showBlankWarning = false;
    private boolean showInvalidWarning = false;

    private static final ResourceLocation BACKGROUND = ResourceLocation.m_135820_(
            "access_denied:textures/gui/builder_dimension.png"
    );
    private static final ResourceLocation SEARCH = ResourceLocation.m_135820_(
            "access_denied:textures/gui/search.png"
    );

    private BuilderData builderData ;

    public BuilderDeathsScreen(BuilderData builderData) {
        super(Component.m_237113_("Requirement Builder"));
        this.builderData=builderData;
    }
    private void resetWarnings() {
        showBlankWarning = false;
        showInvalidWarning = false;
    }
    @Override
    protected void m_7856_() {
        super.m_7856_();
        // leftPos and topPos are half of what f_96543_ and f_96544_ leave after the panel size.
        // For example, 400 and 250 give (400 - 176) / 2 = 112 and (250 - 103) / 2 = 73. Every
        // widget and drawing below is offset from these two values.
        this.leftPos = (this.f_96543_ - IMAGE_WIDTH) / 2;
        this.topPos = (this.f_96544_ - IMAGE_HEIGHT) / 2;


        // Input field for the deaths count
        deathsInput = new EditBox(this.f_96547_, leftPos + 41, topPos + 51, 60, 18, Component.m_237113_("3"));
        deathsInput.m_94199_(8192);
        deathsInput.m_257771_(Component.m_237113_("3"));
        m_142416_(deathsInput);

        // Next button
        this.nextButton = Button.m_253074_(Component.m_237115_("gui.access_denied.button_next"), button -> {
            resetWarnings();
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            String deathsString = deathsInput.m_94155_();
            // The handler reads requirementDisabledCheckbox only when the button is pressed, which
            // is after this method has assigned it further down, so building the button first does
            // not leave the checkbox null here.
            boolean requirementDisabled = requirementDisabledCheckbox.m_93840_();

            // The checkbox starts ticked, so unless the player unticks it, Next ignores whatever
            // was typed and stores 0.
            if (requirementDisabled) {
                // Set deaths to 0 and proceed
                builderData.setDeaths(0);
                BuilderChanceScreen.open(player, builderData);
                return;
            }

            // Validate input
            Integer deaths = parseIntSafe(deathsString);
            // parseIntSafe returns null for any text Integer.parseInt rejects. So "", "abc", " 3"
            // and "3000000000" all end here and show the blank warning, not the invalid one.
            if (deaths == null) {
                showBlankWarning = true;
                return;
            }
            // Zero and negative values such as "-2" parse but are refused, so any count stored on
            // this path is at least 1; for example, "5" stores 5.
            if(deaths<=0){
                showInvalidWarning=true;
                return;
            }

            // Set deaths and proceed
            builderData.setDeaths(deaths);
            BuilderChanceScreen.open(player, builderData);
        }).m_252987_(this.leftPos + 65, this.topPos + IMAGE_HEIGHT - 26, 45, 20).m_253136_();

        // Requirement disabled checkbox
        requirementDisabledCheckbox = new Checkbox(
                this.leftPos + 105,
                this.topPos + 51,
                20,
                20,
                Component.m_237115_("gui.access_denied.builder_skip"),
                true,  // selected
                true   // showLabel
        );
        m_142416_(this.nextButton);
        m_142416_(this.deathsInput);

        m_142416_(this.requirementDisabledCheckbox);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.m_280163_(BACKGROUND, this.leftPos, this.topPos, 0, 0, IMAGE_WIDTH, IMAGE_HEIGHT, IMAGE_WIDTH, IMAGE_HEIGHT);
        guiGraphics.m_280163_(SEARCH, this.leftPos + 12, this.topPos + 30, 0, 0, 12, 12, 12, 12);

        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.builder_deaths.title"), this.leftPos + 12, this.topPos + 12, 0x404040, false);
        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.label_what_is_this"), this.leftPos + 28, this.topPos + 32, 0x404040, false);

        if (showInvalidWarning) {
            guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.invalid_warning"), this.leftPos + 12, this.topPos + 4, 0xDC143C, false);
        }

        if (showBlankWarning) {
            guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.empty_warning"), this.leftPos + 12, this.topPos + 4, 0xDC143C, false);
        }
        // The tooltip shows while the pointer is strictly inside x from leftPos + 11 to leftPos +
        // 26 and y from topPos + 30 to topPos + 44. That box surrounds the 12×12 SEARCH icon drawn
        // at (leftPos + 12, topPos + 30).
        if (mouseX > this.leftPos + 10 && mouseX < this.leftPos + 10 + 17 && mouseY > this.topPos + 29 && mouseY < this.topPos + 29 + 16) {
            guiGraphics.m_280557_(this.f_96547_, Component.m_237115_("gui.access_denied.builder_deaths.tooltip"), mouseX, mouseY);
        }

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * Does nothing unless player.m_9236_().m_5776_() is true; otherwise the current screen is left
     * as it is.
     */
    public static void open(Player player, BuilderData builderData) {
        if (player.m_9236_().m_5776_()) {
            Minecraft.m_91087_().m_91152_(new BuilderDeathsScreen(builderData));
        }
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
    }
    /**
     * Turns Integer.parseInt's NumberFormatException into null, so the caller tests for null
     * instead of catching the exception.
     */
    private static Integer parseIntSafe(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
