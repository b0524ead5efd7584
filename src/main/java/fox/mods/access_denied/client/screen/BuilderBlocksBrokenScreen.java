/*
 * Handles one step of the requirement builder: it reads a blocks-broken count, writes it into the
 * shared BuilderData and then opens BuilderBlocksPlacedScreen with that same object. The m_7856_
 * body lays out a number box, a skip checkbox and a Next button on a centred 176x103 panel. The
 * Next handler either stores 0 when skip is checked, or parses the text. On bad text it sets one
 * of two warning flags, which the m_88315_ body draws above the panel, and the screen does not
 * move on. Values from earlier steps go forward with the BuilderData instance, which each screen
 * holds and passes along.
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

public class BuilderBlocksBrokenScreen extends Screen {
    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 103;

    private int leftPos;
    private int topPos;

    private EditBox blocksBrokenInput;
    private Button nextButton;
    private Checkbox requirementDisabledCheckbox;

    /**
     * The Next handler sets these and m_88315_ reads them. After a click at most one is true,
     * because resetWarnings clears both and each failure path sets one and returns.
     */
    private boolean showBlankWarning = false;
    private boolean showInvalidWarning = false;

    private static final ResourceLocation BACKGROUND = ResourceLocation.m_135820_("access_denied:textures/gui/builder_dimension.png");
    private static final ResourceLocation SEARCH = ResourceLocation.m_135820_("access_denied:textures/gui/search.png");

    /**
     * Shared with the other builder screens. This screen writes only the blocks-broken value, then
     * hands the same instance to the next screen.
     */
    private BuilderData builderData;

    public BuilderBlocksBrokenScreen(BuilderData builderData) {
        super(Component.m_237113_("Requirement Builder"));
        this.builderData = builderData;
    }

    /**
     * Runs at the start of every Next click. An old warning therefore vanishes once the text is
     * fixed, or is swapped for the other one; both are drawn at the same point.
     */
    private void resetWarnings() {
        showBlankWarning = false;
        showInvalidWarning = false;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Centres the panel using integer division. With f_96543_ = 400 and f_96544_ = 300,
        // leftPos = (400 - 176) / 2 = 112 and topPos = (300 - 103) / 2 = 98. Every widget and text
        // position is an offset from these two.
        this.leftPos = (this.f_96543_ - IMAGE_WIDTH) / 2;
        this.topPos = (this.f_96544_ - IMAGE_HEIGHT) / 2;

        this.blocksBrokenInput = new EditBox(this.f_96547_, leftPos + 41, topPos + 51, 60, 18, Component.m_237113_("67"));
        this.blocksBrokenInput.m_94199_(8192);
        this.blocksBrokenInput.m_257771_(Component.m_237113_("67"));
        this.m_142416_(blocksBrokenInput);

        // The lambda reads requirementDisabledCheckbox when clicked, not when built, so it sees
        // the checkbox assigned a few lines below.
        this.nextButton = Button.m_253074_(Component.m_237115_("gui.access_denied.button_next"), button -> {
            resetWarnings();

            LocalPlayer player = Minecraft.m_91087_().f_91074_;

            String blocksBrokenString = blocksBrokenInput.m_94155_();
            boolean requirementDisabled = requirementDisabledCheckbox.m_93840_();

            // The checkbox overrides the text: when it is checked, the box may be empty or hold
            // letters and 0 is still stored. Typed input can never give 0, so a stored 0 comes
            // only from this path.
            if (requirementDisabled) {
                builderData.setBlocksBroken(0);
                BuilderBlocksPlacedScreen.open(player, builderData);
                return;
            }

            // Empty text, letters, "2.5" and anything above 2147483647 all come back as null. They
            // get the blank-input warning, not the invalid one.
            Integer blocksBroken = parseIntSafe(blocksBrokenString);

            if (blocksBroken == null) {
                showBlankWarning = true;
                return;
            }

            // Values such as "0" or "-5" parse fine but are refused here; 1 and up pass.
            if (blocksBroken <= 0) {
                showInvalidWarning = true;
                return;
            }


            builderData.setBlocksBroken(blocksBroken);
            BuilderBlocksPlacedScreen.open(player, builderData);
        }).m_252987_(leftPos + 65, topPos + IMAGE_HEIGHT - 26, 45, 20).m_253136_();

        // The first true makes the box start checked, so pressing Next without touching it skips
        // this requirement.
        this.requirementDisabledCheckbox = new Checkbox(leftPos + 105, topPos + 51, 20, 20,
                 Component.m_237115_("gui.access_denied.builder_skip"), true, true);

        this.m_142416_(nextButton);
        this.m_142416_(blocksBrokenInput);
        this.m_142416_(requirementDisabledCheckbox);

    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // The panel, icon and labels are drawn first and super is called last, so whatever super
        // draws lands on top.
        guiGraphics.m_280163_(BACKGROUND, leftPos, topPos, 0.0F, 0.0F, IMAGE_WIDTH, IMAGE_HEIGHT, IMAGE_WIDTH, IMAGE_HEIGHT);
        guiGraphics.m_280163_(SEARCH, leftPos + 12, topPos + 30, 0.0F, 0.0F, 12, 12, 12, 12);

        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.builder_blocks_broken.title"), leftPos + 12, topPos + 12, 0x404040, false);
        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.label_what_is_this"), leftPos + 28, topPos + 32, 0x404040, false);


        if (showInvalidWarning) {
            guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.invalid_warning"), leftPos + 12, topPos + 4, 0xDC143C, false);
        }
        if (showBlankWarning) {
            guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.empty_warning"), leftPos + 12, topPos + 4, 0xDC143C, false);
        }

        // The strict bounds give a hover area of leftPos+11..26 by topPos+30..44, just around the
        // 12x12 icon drawn at leftPos+12, topPos+30.
        if (mouseX > leftPos + 10 && mouseX < leftPos + 27 && mouseY > topPos + 29 && mouseY < topPos + 45) {
            guiGraphics.m_280557_(this.f_96547_, Component.m_237115_("gui.access_denied.builder_blocks_broken.tooltip"), mouseX, mouseY);
        }


        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
    }


    @Override
    public boolean m_7043_() {
        return false;
    }
    /**
     * Does nothing unless player.m_9236_().m_5776_() holds. Otherwise it shows a new screen
     * wrapping the given BuilderData, keeping the values earlier steps set.
     */
    public static void open(Player player, BuilderData builderData) {
        if (player.m_9236_().m_5776_()) {
            Minecraft.m_91087_().m_91152_(new BuilderBlocksBrokenScreen(builderData));
        }
    }
    @Override
    public void m_7379_() {
        super.m_7379_();
    }
    /**
     * Turns every NumberFormatException from Integer.parseInt into null, so the handler can treat
     * all unparsable text as one case.
     */
    private static Integer parseIntSafe(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

}
