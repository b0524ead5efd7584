/*
 * Reads how many blocks are needed for the placed-blocks requirement, stores it in the shared
 * BuilderData and opens BuilderXpLevelScreen with the same object. The panel is centred at 176x103
 * and holds a text box, a skip checkbox and a Next button. The Next lambda does all the checking.
 * A checked box stores 0; otherwise the text must parse to a positive int. Failures only raise a
 * warning flag, which m_88315_ draws over the panel, and the screen stays open.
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

public class BuilderBlocksPlacedScreen extends Screen {
    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 103;

    private int leftPos;
    private int topPos;

    private EditBox blocksPlacedInput;
    private Button nextButton;
    private Checkbox requirementDisabledCheckbox;

    /**
     * Both flags are cleared on every Next click and at most one is set afterwards. Both messages
     * are drawn at topPos + 4, so two at once would overlap.
     */
    private boolean showBlankWarning = false;
    private boolean showInvalidWarning = false;


    private static final ResourceLocation BACKGROUND = ResourceLocation.m_135820_("access_denied:textures/gui/builder_dimension.png");
    private static final ResourceLocation SEARCH = ResourceLocation.m_135820_("access_denied:textures/gui/search.png");

    /**
     * The same instance earlier screens filled in; this one adds only the blocks-placed value
     * before passing it on.
     */
    private BuilderData builderData;

    public BuilderBlocksPlacedScreen(BuilderData builderData) {
        super(Component.m_237113_("Requirement Builder"));
        this.builderData = builderData;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Integer division centres the panel. A 401-pixel f_96543_ gives (401 - 176) / 2 = 112,
        // the half pixel being dropped.
        this.leftPos = (this.f_96543_ - IMAGE_WIDTH) / 2;
        this.topPos = (this.f_96544_ - IMAGE_HEIGHT) / 2;

        this.blocksPlacedInput = new EditBox(this.f_96547_, leftPos + 41, topPos + 51, 60, 18, Component.m_237113_("69"));
        this.blocksPlacedInput.m_94199_(8192);
        this.blocksPlacedInput.m_257771_(Component.m_237113_("69"));
        this.m_142416_(blocksPlacedInput);

        // requirementDisabledCheckbox is still null at this point. The lambda is safe only because
        // it reads the field on click, after the assignment below.
        this.nextButton = Button.m_253074_(Component.m_237115_("gui.access_denied.button_next"), button -> {
            resetWarnings();

            LocalPlayer player = Minecraft.m_91087_().f_91074_;

            String blocksPlacedString = blocksPlacedInput.m_94155_();
            boolean requirementDisabled = requirementDisabledCheckbox.m_93840_();

            // Skip is checked before the text is looked at, so junk in the box does not block
            // skipping. The stored 0 cannot come from typed input, which must be at least 1.
            if (requirementDisabled) {
                builderData.setBlocksPlaced(0);
                BuilderXpLevelScreen.open(player, builderData);
                return;
            }

            // Integer.parseInt fails on "", " 5", "1e3" and values past int range, and each of
            // these becomes null here.
            Integer blocksPlaced = parseIntSafe(blocksPlacedString);

            if (blocksPlaced == null) {
                showBlankWarning = true;
                return;
            }

            // A parsed zero or negative number gets the invalid warning instead of the blank one.
            if (blocksPlaced <= 0) {
                showInvalidWarning = true;
                return;
            }


            builderData.setBlocksPlaced(blocksPlaced);
            BuilderXpLevelScreen.open(player, builderData);
        }).m_252987_(leftPos + 65, topPos + IMAGE_HEIGHT - 26, 45, 20).m_253136_();

        // Passing true first makes the skip box start checked, so the default outcome of Next is
        // to skip this requirement.
        this.requirementDisabledCheckbox = new Checkbox(leftPos + 105, topPos + 51, 20, 20,
                Component.m_237115_("gui.access_denied.builder_skip"), true, true);

        this.m_142416_(nextButton);
        this.m_142416_(blocksPlacedInput);

        this.m_142416_(requirementDisabledCheckbox);
    }


    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // super runs after the custom drawing so its output is not hidden under the background
        // texture.
        guiGraphics.m_280163_(BACKGROUND, leftPos, topPos, 0.0F, 0.0F, IMAGE_WIDTH, IMAGE_HEIGHT, IMAGE_WIDTH, IMAGE_HEIGHT);
        guiGraphics.m_280163_(SEARCH, leftPos + 12, topPos + 30, 0.0F, 0.0F, 12, 12, 12, 12);

        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.builder_blocks_placed.title"), leftPos + 12, topPos + 12, 0x404040, false);
        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.label_what_is_this"), leftPos + 28, topPos + 32, 0x404040, false);


        if (showInvalidWarning) {
            guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.invalid_warning"), leftPos + 12, topPos + 4, 0xDC143C, false);
        }
        if (showBlankWarning) {
            guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.empty_warning"), leftPos + 12, topPos + 4, 0xDC143C, false);
        }

        // The hover box runs from leftPos+11 to leftPos+26 and from topPos+30 to topPos+44,
        // because the comparisons are strict around the 12x12 icon.
        if (mouseX > leftPos + 10 && mouseX < leftPos + 27 && mouseY > topPos + 29 && mouseY < topPos + 45) {
            guiGraphics.m_280557_(this.f_96547_, Component.m_237115_("gui.access_denied.builder_blocks_placed.tooltip"), mouseX, mouseY);
        }



        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
    }


    @Override
    public boolean m_7043_() {
        return false;
    }
    /**
     * Opens a new screen around the given BuilderData only when player.m_9236_().m_5776_() is
     * true; otherwise the call has no effect.
     */
    public static void open(Player player, BuilderData builderData) {
        if (player.m_9236_().m_5776_()) {
            Minecraft.m_91087_().m_91152_(new BuilderBlocksPlacedScreen(builderData));
        }
    }
    @Override
    public void m_7379_() {
        super.m_7379_();
    }
    /**
     * Null stands for any text Integer.parseInt refuses, which keeps the handler to one null
     * check.
     */
    private static Integer parseIntSafe(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Called first in the Next handler so that a warning left by a previous click does not outlive
     * a corrected entry.
     */
    private void resetWarnings() {
        showBlankWarning = false;
        showInvalidWarning = false;
    }

}
