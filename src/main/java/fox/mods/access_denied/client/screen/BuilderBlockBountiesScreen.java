/*
 * Builder step that collects block bounties as pairs of a block id and a positive amount. Add
 * validates both inputs and stores each pair in a map that is created on first use. Next saves the
 * map into the shared BuilderData and always opens the location biome screen. A skip checkbox,
 * ticked by default, makes Next store an empty map instead. Add sets four status flags, and render
 * draws whichever one is set on each frame.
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

public class BuilderBlockBountiesScreen extends Screen {
    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 103;

    private int leftPos;
    private int topPos;

    private EditBox blockInput;
    private EditBox amountInput;
    private Button addButton;
    private Button nextButton;
    private Checkbox requirementDisabledCheckbox;

    /**
     * Stays null until the first Add whose block text is not blank. Next treats null and empty the
     * same way.
     */
    private Map<String, Integer> blockBounties = null;

    private boolean showBlankWarning = false;
    private boolean showExistingWarning = false;
    private boolean showSuccess = false;
    /**
     * Add clears the success, duplicate and invalid flags at the start of each press and then sets
     * or clears the blank flag. After any press at most one flag is true, which matters because
     * all four draw at topPos + 4.
     */
    private boolean showInvalidWarning = false;
    
    private static final ResourceLocation BACKGROUND = ResourceLocation.m_135820_("access_denied:textures/gui/builder_dimension.png");
    private static final ResourceLocation SEARCH = ResourceLocation.m_135820_("access_denied:textures/gui/search.png");

    /**
     * The block box width also positions the amount box and the Add button. The amount box starts
     * at leftPos + 10 + 75 + 5 = leftPos + 90 and ends at leftPos + 115. Add starts at leftPos +
     * 10 + 75 + 35 = leftPos + 120.
     */
    private int item_width = 75;

    private BuilderData builderData;

    public BuilderBlockBountiesScreen(BuilderData builderData) {
        super(Component.m_237113_("Requirement Builder"));
        this.builderData = builderData;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        leftPos = (f_96543_ - IMAGE_WIDTH) / 2;
        topPos = (f_96544_ - IMAGE_HEIGHT) / 2;

        int input1pos = leftPos + 10;

        blockInput = new EditBox(this.f_96547_, input1pos, topPos + 51, item_width, 18, Component.m_237113_("minecraft:dirt"));
        blockInput.m_94199_(8192);
        blockInput.m_257771_(Component.m_237113_("minecraft:dirt"));
        this.m_142416_(blockInput);

        amountInput = new EditBox(this.f_96547_, input1pos + item_width + 5, topPos + 51, 25, 18, Component.m_237113_("200"));
        amountInput.m_94199_(8192);
        amountInput.m_257771_(Component.m_237113_("200"));
        this.m_142416_(amountInput);

        nextButton = Button.m_253074_(Component.m_237115_("gui.access_denied.button_next"), (button) -> {
            LocalPlayer player = Minecraft.m_91087_().f_91074_;

            boolean requirementDisabled = requirementDisabledCheckbox.m_93840_();

            // Skipping replaces any entries already added with an empty map and always advances.
            if (requirementDisabled) {
                builderData.setBlockBounties(new HashMap<>());
                
                BuilderLocationBiomeScreen.open(player, builderData);
                return;
            }

            // With skip unticked and no entry added, pressing Next does nothing and shows no
            // warning.
            if (blockBounties == null || blockBounties.isEmpty()) {
                return;
            }

            builderData.setBlockBounties(blockBounties);
            
            BuilderLocationBiomeScreen.open(player, builderData);
        }).m_252987_(leftPos + 65, topPos + IMAGE_HEIGHT - 26, 45, 20).m_253136_();

        // Checks run in this order: block text blank, block already present, amount blank, amount
        // not an int, amount not positive. Because the duplicate check comes first, a repeated
        // block reports the duplicate warning even when its amount is also bad.
        addButton = Button.m_253074_(Component.m_237115_("gui.access_denied.builder_itemskey_add"), (button) -> {
            String blockRegistryName = blockInput.m_94155_();
            showSuccess = false;
            showExistingWarning = false;
            showInvalidWarning = false;

            if (blockRegistryName.isBlank()) {
                showBlankWarning = true;
                return;
            } else {
                showBlankWarning = false;
            }

            // The map is created only after the blank check, so a first press with a blank block
            // leaves it null.
            if (blockBounties == null) {
                blockBounties = new HashMap<>();
            }

            // A block id can hold only one amount, so a second amount for the same block is
            // rejected rather than replacing the first.
            if (blockBounties.containsKey(blockRegistryName)) {
                showExistingWarning = true;
                return;
            }

            // A blank amount reuses the blank warning, not the invalid one.
            if (amountInput.m_94155_().isBlank()) {
                showBlankWarning = true;
                return;
            }
            
            // Returns null for text that is not an int, such as "abc" or "3000000000", which is
            // beyond the int range. Integer.parseInt accepts a leading sign, so "+5" parses to 5.
            Integer amount = parseIntSafe(amountInput.m_94155_());

            if (amount == null) {
                showInvalidWarning = true;
                return;
            } 

            // Zero and negative amounts are rejected. For example, "-5" parses to -5 and fails
            // here, so it is never stored.
            if (amount <= 0) {
                showInvalidWarning = true;
                return;
            } 

            // On success both boxes are cleared, ready for the next pair.
            blockBounties.put(blockRegistryName, amount);
            showSuccess = true;
            blockInput.m_94144_("");
            amountInput.m_94144_("");
        }).m_252987_(input1pos + item_width + 15 + 20, topPos + 51, 30, 18).m_253136_();

        // Starts ticked, so pressing Next straight away skips block bounties.
        requirementDisabledCheckbox = new Checkbox(leftPos + 115, topPos + IMAGE_HEIGHT - 26, 20, 20, Component.m_237115_("gui.access_denied.builder_skip"), true);

        this.m_142416_(nextButton);
        this.m_142416_(addButton);
        this.m_142416_(amountInput);
        this.m_142416_(blockInput);
        this.m_142416_(requirementDisabledCheckbox);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        guiGraphics.m_280163_(BACKGROUND, leftPos, topPos, 0.0F, 0.0F, IMAGE_WIDTH, IMAGE_HEIGHT, IMAGE_WIDTH, IMAGE_HEIGHT);

        guiGraphics.m_280163_(SEARCH, leftPos + 12, topPos + 30, 0.0F, 0.0F, 12, 12, 12, 12);
        guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.access_denied.builder_block_bounties.title"), leftPos + 12, topPos + 12, 0x404040, false);
        guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.access_denied.label_what_is_this"), leftPos + 28, topPos + 32, 0x404040, false);

        if (showBlankWarning) {
            guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.access_denied.empty_warning"), leftPos + 12, topPos + 4, 0xDC143C, false);
        } 

        if (showExistingWarning) {
            guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.access_denied.existing_warning"), leftPos + 12, topPos + 4, 0xDC143C, false);
        } 

        if (showSuccess) {
            guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.access_denied.success"), leftPos + 12, topPos + 4, 0x32CD32, false);
        }

        if (showInvalidWarning) {
            guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.access_denied.invalid_warning"), leftPos + 12, topPos + 4, 0xDC143C, false);
        }

        // The tooltip has two lines. The second is drawn 18 pixels below the first so they do not
        // overlap.
        if (mouseX > leftPos + 10 && mouseX < leftPos + 27 && mouseY > topPos + 29 && mouseY < topPos + 45) {
            guiGraphics.m_280557_(f_96547_, Component.m_237115_("gui.access_denied.builder_block_bounties.tooltip_1"), mouseX, mouseY);
            guiGraphics.m_280557_(f_96547_, Component.m_237115_("gui.access_denied.builder_block_bounties.tooltip_2"), mouseX, mouseY + 18);
        }

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * Opens only on the client-side level, so a call with a server-side player does nothing.
     */
    public static void open(Player player, BuilderData builderData) {
        if (player.m_9236_().m_5776_()) {
            Minecraft.m_91087_().m_91152_(new BuilderBlockBountiesScreen(builderData));
        }
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
    }

    /**
     * Used by Add to turn a NumberFormatException into null. Add then shows the invalid warning
     * instead of throwing.
     */
    private static Integer parseIntSafe(String string) {
        try {
            return Integer.parseInt(string);
        } catch (NumberFormatException exception) {
            return null;
        }
    }
}
