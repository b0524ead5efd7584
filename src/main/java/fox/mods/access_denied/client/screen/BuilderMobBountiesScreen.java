/*
 * Collects mob bounty entries as a map from entity name text to a positive count, then stores the
 * map in the shared BuilderData and opens BuilderBlockBountiesScreen. The add button checks the
 * two text boxes in a fixed order, adds one entry per distinct name, and sets one of four message
 * flags. m_88315_ reads those flags to draw a line of text at the top of the panel. The Next
 * button either stores an empty map when requirementDisabled is true, or does nothing until at
 * least one entry has been added.
 */
package fox.mods.access_denied.client.screen;

import fox.mods.access_denied.variables.BuilderData;

import java.util.HashMap;
import java.util.Map;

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

public class BuilderMobBountiesScreen extends Screen {

    /**
     * Panel size in pixels, used both to centre the panel and as the texture dimensions when
     * BACKGROUND is drawn.
     */
    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 103;

    private int leftPos;
    private int topPos;

    // Define the EditBoxes and Buttons
    private EditBox mobInput;    // Input for the mob registry name
    private EditBox amountInput;
    private Button addButton;
    private Button nextButton;

    private Checkbox requirementDisabledCheckbox;

    /**
     * Stays null until the first add click that gets past the blank-name check. After that it can
     * exist but stay empty if a later check fails, which is why Next tests both null and isEmpty.
     */
    private Map<String, Integer> mobBounties = null;

    // Warning booleans
    private boolean showBlankWarning = false;
    private boolean showExistingWarning = false;
    private boolean showSuccess = false; // For success message
    private boolean showInvalidWarning = false; // For invalid amount message

    private static final ResourceLocation BACKGROUND = ResourceLocation.m_135820_("access_denied:textures/gui/builder_dimension.png");

    private static final ResourceLocation SEARCH = ResourceLocation.m_135820_("access_denied:textures/gui/search.png");
    /**
     * Width of mobInput; the x positions of amountInput and addButton are both offset by it, so
     * changing it moves both. With 100, amountInput starts at leftPos + 110 and addButton at
     * leftPos + 135.
     */
    private int item_width = 100;

    /**
     * Shared by the chain of builder screens; this screen writes only the mob bounty map into it
     * before passing the same object on.
     */
    private BuilderData builderData;

    public BuilderMobBountiesScreen(BuilderData builderData) {
        super(Component.m_237113_("Requirement Builder"));
        this.builderData = builderData;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Centres the panel by halving what is left of f_96543_ after the panel width, e.g. 400
        // gives (400 - 176) / 2 = 112.
        this.leftPos = (this.f_96543_ - IMAGE_WIDTH) / 2;
        this.topPos = (this.f_96544_ - IMAGE_HEIGHT) / 2;
        // Initialize the EditBoxes

        mobInput = new EditBox(this.f_96547_, this.leftPos + 5, this.topPos + 51, item_width, 18, Component.m_237113_("minecraft:cow")); // Input box
        mobInput.m_94199_(8192);
        mobInput.m_257771_(Component.m_237113_("minecraft:cow"));
        this.m_142416_(mobInput); // Add the input to the screen

        this.amountInput = new EditBox(this.f_96547_, this.leftPos + 5 + item_width + 5, this.topPos + 51, 20, 18, Component.m_237113_("45"));
        this.amountInput.m_94199_(8192);
        this.amountInput.m_257771_(Component.m_237113_("45"));
        this.m_142416_(amountInput);

        // Initialize the Button
        nextButton = Button.m_253074_(Component.m_237115_("gui.access_denied.button_next"), button -> {
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            boolean requirementDisabled = requirementDisabledCheckbox.m_93840_();

            // When requirementDisabled is true, any entries already added are ignored and an empty
            // map is stored instead.
            if (requirementDisabled) {
                builderData.setMobBounties(new HashMap<>());
                BuilderBlockBountiesScreen.open(player, builderData);
            } else {
                // Returns silently without setting any flag, so the player gets no message for
                // pressing Next with nothing added.
                if (mobBounties == null || mobBounties.isEmpty()) {
                    return;
                }

                // Passes this screen's own map object, not a new one, to setMobBounties.
                builderData.setMobBounties(mobBounties);
                BuilderBlockBountiesScreen.open(player, builderData);
            }
        }).m_252987_(this.leftPos + 65, this.topPos + IMAGE_HEIGHT - 26, 45, 20).m_253136_();

        // Button to add mob to the list
        addButton = Button.m_253074_(Component.m_237115_("gui.access_denied.builder_itemskey_add"), (b) -> {
            // The name is used exactly as typed with no trimming or case change, so "
            // minecraft:cow" and "minecraft:cow" become separate keys.
            String mobRegistryName = mobInput.m_94155_();
            // The success, invalid and existing flags are cleared on every click. The blank flag
            // stays set until its own check passes. All four messages draw at topPos + 4.
            showSuccess = false; // Reset success message
            showInvalidWarning = false;
            showExistingWarning = false;

            // Validation
            if (mobRegistryName.isBlank()) {
                showBlankWarning = true;
                return;
            }

            showBlankWarning = false; // Clear blank warning

            if (mobBounties == null) {
                mobBounties = new HashMap<>();
            }

            // The duplicate check runs before the amount is read, so re-entering an existing name
            // shows the existing warning even when the amount is also bad.
            if (mobBounties.containsKey(mobRegistryName)) {
                showExistingWarning = true;
                return;
            }

            // Reuses the blank flag for an empty amount, so an empty name and an empty amount
            // produce the same message.
            if (amountInput.m_94155_().isBlank()) {
                showBlankWarning = true;
                return;
            }

            // Validate integer input
            Integer amount = parseIntSafe(amountInput.m_94155_());
            // Null here covers text such as "abc", "4.5" or a number beyond the int range.
            if (amount == null) {
                showInvalidWarning = true;
                return;
            }

            // Positive amount check
            if (amount <= 0) {
                showInvalidWarning = true;
                return;
            }

            mobBounties.put(mobRegistryName, amount);
            showSuccess = true;

            // Clear input boxes
            mobInput.m_94144_("");
            amountInput.m_94144_("");
        }).m_252987_(this.leftPos + 5 + item_width + 10 + 20, this.topPos + 51, 30, 18).m_253136_();

        requirementDisabledCheckbox = new Checkbox(this.leftPos + 115, this.topPos + IMAGE_HEIGHT - 26, 20, 20, Component.m_237115_("gui.access_denied.builder_skip"),
                true, true);

        this.m_142416_(nextButton);
        this.m_142416_(addButton);
        this.m_142416_(amountInput);
        this.m_142416_(mobInput);
        this.m_142416_(requirementDisabledCheckbox);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        guiGraphics.m_280163_(BACKGROUND, leftPos, topPos, 0.0F, 0.0F, IMAGE_WIDTH, IMAGE_HEIGHT, IMAGE_WIDTH, IMAGE_HEIGHT);
        guiGraphics.m_280163_(SEARCH, this.leftPos + 12, this.topPos + 30, 0.0F, 0.0F, 12, 12, 12, 12);

        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.builder_mob_bounties.title"), leftPos + 12, topPos + 12, 4210752, false);

        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.label_what_is_this"), leftPos + 28, topPos + 32, 4210752, false);


        // All four flags draw at the same spot, in this order, so any text drawn later would cover
        // earlier text.
        if (showBlankWarning) {
            guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.empty_warning"), leftPos + 12,
                    topPos + 4, 14423100, false);
        }

        if (showExistingWarning) {
            guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.existing_warning"), leftPos + 12,
                    topPos + 4, 14423100, false);
        }

        if (showSuccess) { // Display success message
            guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.success"), leftPos + 12,
                    topPos + 4, 3329330, false); // Green color
        }

        if (showInvalidWarning) {
            guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.invalid_warning"), leftPos + 12,
                    topPos + 4, 14423100, false);
        }

        // The hover area is a strict box around the SEARCH icon. With leftPos 112 it covers mouseX
        // 123 to 138, and the second tooltip line is drawn 18 pixels lower.
        if (mouseX > this.leftPos + 10 && mouseX < this.leftPos + 27 && mouseY > this.topPos + 29 && mouseY < this.topPos + 45) {
            guiGraphics.m_280557_(this.f_96547_, Component.m_237115_("gui.access_denied.builder_mob_bounties.tooltip_1"), mouseX, mouseY);
            guiGraphics.m_280557_(this.f_96547_, Component.m_237115_("gui.access_denied.builder_mob_bounties.tooltip_2"), mouseX, mouseY + 18);
        }

        // Called after the panel and messages, so anything it draws lands over them.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * Builds and shows the screen only when player.m_9236_().m_5776_() is true; otherwise the call
     * does nothing.
     */
    public static void open(Player player, BuilderData builderData) {
        if (player.m_9236_().m_5776_())
            Minecraft.m_91087_().m_91152_(new BuilderMobBountiesScreen(builderData));
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
    }

    /**
     * Turns Integer.parseInt's NumberFormatException into null, so callers test for null.
     * Surrounding spaces, decimals and out-of-range values give null, while a leading "+" is
     * accepted.
     */
    private static Integer parseIntSafe(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
