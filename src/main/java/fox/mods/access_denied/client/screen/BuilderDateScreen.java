/*
 * Reads a date and time from six separate boxes, checks that together they form a real calendar
 * moment, and stores it in the shared BuilderData as one padded text before opening
 * BuilderEndScreen. If the skip checkbox is checked, the date is stored as null instead. The
 * m_7856_ body places the boxes in one row. Their x positions are sums of item_width and a 3-pixel
 * gap, and the checkbox moves down beside Next. The Next lambda runs three gates in order: the
 * checkbox, parsing of every box, then calendar validation. A failure at the second or third gate
 * raises a flag that the m_88315_ body shows above the panel.
 */
package fox.mods.access_denied.client.screen;

import fox.mods.access_denied.variables.BuilderData;

import java.time.DateTimeException;
import java.time.LocalDateTime;
import java.time.temporal.ChronoField;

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

public class BuilderDateScreen extends Screen {
    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 103;

    private int leftPos;
    private int topPos;

    private EditBox dayInput;
    private EditBox monthInput;
    private EditBox yearInput;
    private EditBox hourInput;
    private EditBox minuteInput;
    private EditBox secondInput;

    private Button nextButton;

    private Checkbox requirementDisabledCheckbox;

    /**
     * All four messages are drawn at topPos + 4. The Next handler clears the blank and invalid
     * flags and then sets at most one of them.
     */
    private boolean showBlankWarning = false;
    private boolean showExistingWarning = false;
    private boolean showSuccess = false;
    private boolean showInvalidWarning = false;


    private static final ResourceLocation BACKGROUND = ResourceLocation.m_135820_("access_denied:textures/gui/builder_dimension.png");
    private static final ResourceLocation SEARCH = ResourceLocation.m_135820_("access_denied:textures/gui/search.png");

    /**
     * Width of each two-digit box. The year box is twice as wide, and every x offset in the layout
     * is built from this width and space.
     */
    private int item_width = 20;

    /**
     * Filled in by the earlier builder screens; this one writes only the date before handing the
     * object to BuilderEndScreen.
     */
    private BuilderData builderData;

    public BuilderDateScreen(BuilderData builderData) {
        super(Component.m_237113_("Requirement Builder"));
        this.builderData = builderData;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        this.leftPos = (this.f_96543_ - IMAGE_WIDTH) / 2;
        // Same centring as the other steps. For example, f_96543_ = 400 gives leftPos = (400 -
        // 176) / 2 = 112.
        this.topPos = (this.f_96544_ - IMAGE_HEIGHT) / 2;

        // With item_width 20 and space 3, the boxes start at leftPos + 5, 28, 51 (year, 40 wide),
        // 97, 120 and 143, and the last ends at leftPos + 163, inside the 176-wide panel. The gap
        // after the year box is 6 rather than 3.
        int input1pos = leftPos + 5;
        int space = 3;

        this.dayInput = new EditBox(this.f_96547_, input1pos, topPos + 51, item_width, 18, Component.m_237113_("14"));
        this.dayInput.m_94199_(2);
        this.dayInput.m_257771_(Component.m_237113_("14"));
        this.m_142416_(dayInput);

        this.monthInput = new EditBox(this.f_96547_, input1pos + space + item_width, topPos + 51, item_width, 18, Component.m_237113_("04"));
        this.monthInput.m_94199_(2);
        this.monthInput.m_257771_(Component.m_237113_("04"));
        this.m_142416_(monthInput);

        this.yearInput = new EditBox(this.f_96547_, input1pos + space + space +  item_width + item_width, topPos + 51, item_width * 2, 18, Component.m_237113_("2026"));
        this.yearInput.m_94199_(4);
        this.yearInput.m_257771_(Component.m_237113_("2026"));
        this.m_142416_(yearInput);

        this.hourInput = new EditBox(this.f_96547_,input1pos + space + space + space + space + item_width + item_width + item_width * 2, topPos + 51, item_width, 18, Component.m_237113_("16"));
        this.hourInput.m_94199_(2);
        this.hourInput.m_257771_(Component.m_237113_("16"));
        this.m_142416_(hourInput);

        this.minuteInput = new EditBox(this.f_96547_, input1pos + space + space + space + space + space + item_width + item_width * 2 + item_width + item_width, topPos + 51, item_width, 18, Component.m_237113_("30"));
        this.minuteInput.m_94199_(2);
        this.minuteInput.m_257771_(Component.m_237113_("30"));
        this.m_142416_(minuteInput);

        this.secondInput = new EditBox(this.f_96547_, input1pos + space + space + space + space + space + space + item_width * 2 + item_width + item_width + item_width + item_width, topPos + 51, item_width, 18, Component.m_237113_("48"));
        this.secondInput.m_94199_(2);
        this.secondInput.m_257771_(Component.m_237113_("48"));
        this.m_142416_(secondInput);


        // The lambda reads the checkbox and all six boxes at click time, so the checkbox field
        // assigned after this statement is already set by then.
        this.nextButton = Button.m_253074_(Component.m_237115_("gui.access_denied.button_next"), button -> {
            // Both warnings are cleared first, so only the outcome of this click is shown.
            showBlankWarning = false;
            showInvalidWarning = false;
            LocalPlayer player = Minecraft.m_91087_().f_91074_;

            boolean requirementDisabled = requirementDisabledCheckbox.m_93840_();

            // Skip is tested before any box is read, so half-filled or garbled boxes never block
            // it. The date becomes null, not a text.
            if (requirementDisabled) {
                builderData.setDate(null);
                BuilderEndScreen.open(player, builderData);
                return;
            }

            String dayString = dayInput.m_94155_();
            String monthString = monthInput.m_94155_();
            String yearString = yearInput.m_94155_();
            String hourString = hourInput.m_94155_();
            String minuteString = minuteInput.m_94155_();
            String secondString = secondInput.m_94155_();

            // Each box is parsed on its own. Leading zeros are fine ("04" gives 4), and a minus
            // sign parses too, which leaves values like "-1" for the range checks below.
            Integer day = parseIntSafe(dayString);
            Integer month = parseIntSafe(monthString);
            Integer year = parseIntSafe(yearString);
            Integer hour = parseIntSafe(hourString);
            Integer minute = parseIntSafe(minuteString);
            Integer second = parseIntSafe(secondString);

            // One unparsable field, empty included, rejects the whole date.
            if (day == null || month == null || year == null || hour == null || minute == null || second == null) {
                showBlankWarning = true;
                return;
            }

            // A date that cannot be (month 13, day 40, hour 99, year 0) is refused too: DateUtils
            // could not read it back.
            try {
                // YEAR_OF_ERA allows only 1 to 999,999,999. Year 0 or a negative year is therefore
                // caught here, since LocalDateTime.of alone accepts them.
                ChronoField.YEAR_OF_ERA.checkValidValue(year);
                // The result is thrown away; this call exists to throw. It rejects a day past the
                // month's length, such as day 31 in a 30-day month or day 29 of month 2 outside a
                // leap year, as well as hours above 23 and minutes or seconds above 59.
                LocalDateTime.of(year, month, day, hour, minute, second);
            } catch (DateTimeException e) {
                showInvalidWarning = true;
                return;
            }

            // Padded to the "dd/MM/yyyy-HH/mm/ss" shape DateUtils parses: day 7, month 3 give "07/03/".
            String date = String.format("%02d/%02d/%04d-%02d/%02d/%02d", day, month, year, hour, minute, second);
            builderData.setDate(date);
            BuilderEndScreen.open(player, builderData);
        }).m_252987_(leftPos + 65, topPos + IMAGE_HEIGHT - 26, 45, 20).m_253136_();

        // Moved to the bottom row beside Next, because the six boxes take up the whole input row.
        this.requirementDisabledCheckbox = new Checkbox(leftPos + 115, topPos + IMAGE_HEIGHT - 26, 20, 20,
                Component.m_237115_("gui.access_denied.builder_skip"), true, true);

        // Each box was registered as it was built, so only the button and checkbox remain to add.
        this.m_142416_(nextButton);
        this.m_142416_(requirementDisabledCheckbox);
    }


    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        guiGraphics.m_280163_(BACKGROUND, leftPos, topPos, 0.0F, 0.0F, IMAGE_WIDTH, IMAGE_HEIGHT, IMAGE_WIDTH, IMAGE_HEIGHT);
        guiGraphics.m_280163_(SEARCH, leftPos + 12, topPos + 30, 0.0F, 0.0F, 12, 12, 12, 12);

        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.builder_date.title"), leftPos + 12, topPos + 12, 0x404040, false);
        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.label_what_is_this"), leftPos + 28, topPos + 32, 0x404040, false);


        // The four messages overlap at the same spot. With the handler setting one flag at most,
        // only one of its two messages appears.
        if (showBlankWarning) {
            guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.empty_warning"), leftPos + 12, topPos + 4, 0xDC143C, false);
        }
        if (showExistingWarning) {
            guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.existing_warning"), leftPos + 12, topPos + 4, 0xDC143C, false);
        }
        if (showSuccess) {
            guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.success"), leftPos + 12, topPos + 4, 0x32CD32, false);
        }
        if (showInvalidWarning) {
            guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.invalid_warning"), leftPos + 12, topPos + 4, 0xDC143C, false);
        }

        // Same hover area as the icon region in the other steps. The second tooltip line is drawn
        // 18 pixels lower so the two lines do not overlap.
        if (mouseX > leftPos + 10 && mouseX < leftPos + 27 && mouseY > topPos + 29 && mouseY < topPos + 45) {
            guiGraphics.m_280557_(this.f_96547_, Component.m_237115_("gui.access_denied.builder_date.tooltip_1"), mouseX, mouseY);
            guiGraphics.m_280557_(this.f_96547_, Component.m_237115_("gui.access_denied.builder_date.tooltip_2"), mouseX, mouseY + 18);
        }


        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
    }


    @Override
    public boolean m_7043_() {
        return false;
    }
    /**
     * Shows a new date screen around the given BuilderData only when player.m_9236_().m_5776_() is
     * true; otherwise nothing happens.
     */
    public static void open(Player player, BuilderData builderData) {
        if (player.m_9236_().m_5776_()) {
            Minecraft.m_91087_().m_91152_(new BuilderDateScreen(builderData));
        }
    }
    @Override
    public void m_7379_() {
        super.m_7379_();
    }
    /**
     * Returns null for any text Integer.parseInt rejects, including "" and values past int range.
     * One null among the six values then triggers the blank warning.
     */
    private static Integer parseIntSafe(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

}
