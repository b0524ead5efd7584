/*
 * Builder step that asks for a free-slot count. The Next button either records 0 when the skip
 * checkbox is ticked, or parses the text field as an integer, stores it in the shared BuilderData
 * and opens BuilderDateScreen. Invalid input keeps the screen open and sets one of two warning
 * flags. m_88315_ reads those flags each frame to draw a red message above the panel. All
 * positions come from leftPos and topPos, which are set in m_7856_.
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

public class BuilderFreeSlotsScreen extends Screen {

    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 103;
    private int leftPos;
    private int topPos;
    private EditBox freeSlotsInput;
    private Button nextButton;
    private Checkbox requirementDisabledCheckbox;
    /**
     * resetWarnings clears both flags at the start of every Next press, so at most one of them is
     * true after a press.
     */
    private boolean showBlankWarning = false;
    private boolean showInvalidWarning = false;
    private static final ResourceLocation BACKGROUND = ResourceLocation.m_135820_("access_denied:textures/gui/builder_dimension.png");
    private static final ResourceLocation SEARCH = ResourceLocation.m_135820_("access_denied:textures/gui/search.png");
    private BuilderData builderData;

    public BuilderFreeSlotsScreen(BuilderData builderData) {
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

        // Centers the panel: a height of 240 gives (240 - 103) / 2 = 68, because integer division
        // drops the half.
        leftPos = (this.f_96543_ - IMAGE_WIDTH) / 2;
        topPos = (this.f_96544_ - IMAGE_HEIGHT) / 2;

        freeSlotsInput = new EditBox(
                this.f_96547_,
                leftPos + 41,
                topPos + 51,
                60,
                18,
                Component.m_237113_("36")
        );


        freeSlotsInput.m_94199_(8192);
        freeSlotsInput.m_257771_(Component.m_237113_("36"));
        m_142416_(freeSlotsInput);

        // The handler reads requirementDisabledCheckbox, which is only assigned further down. This
        // works because the lambda runs on a click, after m_7856_ has finished.
        this.nextButton = Button.m_253074_(Component.m_237115_("gui.access_denied.button_next"), (button) -> {
                    resetWarnings();
                    LocalPlayer player = Minecraft.m_91087_().f_91074_;

                    String freeSlotsString = freeSlotsInput.m_94155_();
                    boolean requirementDisabled = requirementDisabledCheckbox.m_93840_();
                    // When skipping, the text is ignored entirely, even if it is blank or not a
                    // number.
                    if (requirementDisabled) {
                        builderData.setFreeSlots(0);
                        BuilderDateScreen.open(player, builderData);
                        return;
                    }
                    // Integer.parseInt accepts an optional sign followed by digits. "36" gives 36
                    // and "-3" gives -3, while "", " 36" and "3.5" all give null.
                    Integer freeSlots = parseIntSafe(freeSlotsString);


                    // Null covers both empty and unparsable text, so "abc" shows the empty warning
                    // rather than the invalid one.
                    if (freeSlots == null) {
                        showBlankWarning = true;
                        return;
                    }

                    // Zero and negative counts are rejected: "0" and "-3" both set the invalid
                    // warning.
                    if (freeSlots <= 0) {
                        showInvalidWarning = true;
                        return;
                    }


                    builderData.setFreeSlots(freeSlots);

                    BuilderDateScreen.open(player, builderData);


                })
                .m_252987_(leftPos + 65, topPos + IMAGE_HEIGHT - 26, 45, 20) // Bottom center
                .m_253136_();

        // The first true starts the checkbox ticked, so pressing Next without changing anything
        // skips this requirement with 0.
        requirementDisabledCheckbox = new Checkbox(leftPos + 105, topPos + 51, 20, 20,Component.m_237115_("gui.access_denied.builder_skip"),true,true);


        // Add widgets to the screen
        this.m_142416_(nextButton);
        this.m_142416_(freeSlotsInput);
        this.m_142416_(requirementDisabledCheckbox);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {

        guiGraphics.m_280163_(BACKGROUND, leftPos, topPos, 0, 0, IMAGE_WIDTH, IMAGE_HEIGHT, IMAGE_WIDTH, IMAGE_HEIGHT);
        guiGraphics.m_280163_(SEARCH,leftPos + 12, topPos + 30, 0,0,12,12,12,12);
        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.builder_free_slots.title"), leftPos + 12, topPos + 12, 0x404040, false);
        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.label_what_is_this"), leftPos + 28, topPos + 32, 0x404040, false);
        // Both warnings are drawn at the same spot; the Next handler never sets both at once.
        if (this.showInvalidWarning) {
            guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.invalid_warning"), leftPos + 12, topPos + 4, 0xDC143C, false);
        }
        if (this.showBlankWarning) {
            guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.empty_warning"), leftPos + 12, topPos + 4, 0xDC143C, false);
        }


        // The hover area is an open interval around the 12x12 icon drawn at leftPos + 12, topPos +
        // 30, with a little margin. For example, mouseX = leftPos + 10 counts as outside.
        if (mouseX > leftPos + 10 && mouseX < leftPos + 27 && mouseY > topPos + 29 && mouseY < topPos + 45) {
            guiGraphics.m_280557_(f_96547_,
                    Component.m_237115_("gui.access_denied.builder_free_slots.tooltip_1"),
                    mouseX, mouseY);
            // The second tooltip line is drawn 18 pixels lower, by a separate tooltip call.
            guiGraphics.m_280557_(f_96547_,
                    Component.m_237115_("gui.access_denied.builder_free_slots.tooltip_2"),
                    mouseX, mouseY + 18);
        }
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    public static void open(Player player, BuilderData builderData) {
        if (player.m_9236_().m_5776_()) {
            Minecraft.m_91087_().m_91152_(new BuilderFreeSlotsScreen(builderData));
        }
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
    }
    /**
     * Returns null instead of throwing when Integer.parseInt rejects the text. This includes
     * values beyond the int range, such as "3000000000".
     */
    private static Integer parseIntSafe(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
