/*
 * Builder step that collects a list of FTB quest IDs. The Add button checks the text field,
 * appends the value to this screen's quests list and clears the field. The Next button either
 * stores an empty list when the skip checkbox is ticked, or, if at least one ID was added, stores
 * the quests list in the shared BuilderData and opens BuilderJumpsScreen. The status flags set by
 * Add decide which single message m_88315_ draws above the panel each frame.
 */
package fox.mods.access_denied.client.screen;

import fox.mods.access_denied.variables.BuilderData;

import java.util.ArrayList;
import java.util.List;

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

public class BuilderFtbQuestsIdsScreen extends Screen {

    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 103;
    private int leftPos;
    private int topPos;
    private EditBox questsInput;

    private Button addButton;
    private Button nextButton;

    private Checkbox requirementDisabledCheckbox;
    /**
     * This list lives only as long as this screen instance. Its IDs reach BuilderData only when
     * Next is pressed with the checkbox unticked.
     */
    private List<String> quests = new ArrayList<>();
    private boolean showBlankWarning = false;
    private boolean showExistingWarning = false;
    /**
     * Add clears showSuccess and showExistingWarning first and sets showBlankWarning from the
     * blank check. So after any Add press, at most one of the three flags is true.
     */
    private boolean showSuccess = false;
    private static final ResourceLocation BACKGROUND = ResourceLocation.m_135820_("access_denied:textures/gui/builder_dimension.png");
    private static final ResourceLocation SEARCH = ResourceLocation.m_135820_("access_denied:textures/gui/search.png");
    private int item_width = 160;
    private BuilderData builderData;

    public BuilderFtbQuestsIdsScreen(BuilderData builderData) {
        super(Component.m_237113_("Requirement Builder"));
        this.builderData = builderData;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Centers the panel: a width of 480 gives (480 - 176) / 2 = 152.
        leftPos = (this.f_96543_ - IMAGE_WIDTH) / 2;
        topPos = (this.f_96544_ - IMAGE_HEIGHT) / 2;

        // The field is 160 pixels wide and starts at leftPos + 5, so it ends at 165 of the panel's
        // 176 pixels.
        questsInput = new EditBox(
                this.f_96547_,
                leftPos + 5,
                topPos + 51,
                item_width,
                18,
                Component.m_237113_("45DA6327FB2ED56F")
        );

        questsInput.m_94199_(8192);
        questsInput.m_257771_(Component.m_237113_("45DA6327FB2ED56F"));
        m_142416_(questsInput);

        this.nextButton = Button.m_253074_(Component.m_237115_("gui.access_denied.button_next"), (button) -> {

                    LocalPlayer player = Minecraft.m_91087_().f_91074_;

                    // The checkbox is assigned below this handler; that works because the lambda
                    // only runs on a click, after m_7856_ completes.
                    boolean requirementDisabled = requirementDisabledCheckbox.m_93840_();
                    // Ticking skip discards any IDs already added and stores a new empty list
                    // instead.
                    if (requirementDisabled) {
                        builderData.setFtbQuestIds(new ArrayList<>());
                        BuilderJumpsScreen.open(player, builderData);
                        return;
                    }


                    // With nothing added, Next returns without any message. The user has to add an
                    // ID or tick skip to move on.
                    if (quests == null || quests.isEmpty()) {


                        return;
                    }


                    // The same list object held by this screen is stored in BuilderData.
                    builderData.setFtbQuestIds(quests);

                    BuilderJumpsScreen.open(player, builderData);

                })
                .m_252987_(leftPos + 65, topPos + IMAGE_HEIGHT - 26, 45, 20) // Bottom center
                .m_253136_();

        addButton = Button.m_253074_(Component.m_237115_("gui.access_denied.builder_itemskey_add"), (button) -> {
                    String questsInputValue = questsInput.m_94155_();
                    this.showSuccess = false;
                    this.showExistingWarning = false;

                    // isBlank treats whitespace-only input such as "   " as empty. The blank
                    // warning stays until the next Add press with non-blank text.
                    if (questsInputValue.isBlank()) {
                        this.showBlankWarning = true;
                        return;
                    }
                    this.showBlankWarning = false;

                    // Duplicates are checked by exact string equality, so "abc", "ABC" and " abc"
                    // count as three different IDs.
                    if (quests.contains(questsInputValue)) {
                        this.showExistingWarning = true;
                        return;
                    }

                    quests.add(questsInputValue);
                    this.showSuccess = true;

                    // Clearing the field after a successful add lets the next ID be typed straight
                    // away. The green message stays until the next Add press.
                    questsInput.m_94144_("");

                })
                .m_252987_(leftPos + 13, topPos + IMAGE_HEIGHT - 26, 30, 18)
                .m_253136_();

        // The first true starts the checkbox ticked, so added IDs are only used if the user
        // unticks it before pressing Next.
        requirementDisabledCheckbox = new Checkbox(leftPos + 115, topPos + IMAGE_HEIGHT - 26, 20, 20,Component.m_237115_("gui.access_denied.builder_skip"),true,true);


        // Add widgets to the screen
        this.m_142416_(nextButton);
        this.m_142416_(addButton);
        this.m_142416_(questsInput);
        this.m_142416_(requirementDisabledCheckbox);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {

        guiGraphics.m_280163_(BACKGROUND, leftPos, topPos, 0, 0, IMAGE_WIDTH, IMAGE_HEIGHT, IMAGE_WIDTH, IMAGE_HEIGHT);
        guiGraphics.m_280163_(SEARCH,leftPos + 12, topPos + 30, 0,0,12,12,12,12);
        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.builder_ftb_quests.title"), leftPos + 12, topPos + 12, 0x404040, false);
        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.label_what_is_this"), leftPos + 28, topPos + 32, 0x404040, false);
        if (this.showBlankWarning) {
            guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.empty_warning"), leftPos + 12, topPos + 4, 0xDC143C, false);
        }
        if (this.showExistingWarning) {
            guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.existing_warning"), leftPos + 12, topPos + 4, 0xDC143C, false);
        }
        if (this.showSuccess) {
            guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.success"), leftPos + 12, topPos + 4, 0x32CD32, false);
        }

        // The hover area surrounds the 12x12 icon drawn at leftPos + 12, topPos + 30; the bounds
        // are exclusive.
        if (mouseX > leftPos + 10 && mouseX < leftPos + 27 && mouseY > topPos + 29 && mouseY < topPos + 45) {
            guiGraphics.m_280557_(f_96547_,
                    Component.m_237115_("gui.access_denied.builder_ftb_quests.tooltip"),
                    mouseX, mouseY);
        }
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    public static void open(Player player, BuilderData builderData) {
        if (player.m_9236_().m_5776_()) {
            Minecraft.m_91087_().m_91152_(new BuilderFtbQuestsIdsScreen(builderData));
        }
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
    }
    private static Integer parseIntSafe(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
