/*
 * Lets the player build a map from typed item registry names to a consume flag, one entry per Add
 * click, and then puts it into the shared BuilderData before opening BuilderEffectsScreen. The
 * text box and consume checkbox feed the Add handler. That handler creates itemsKey on first use
 * and sets one of three message flags, which the render method reads to show a warning or success
 * line. The Next handler stores an empty map when the skip checkbox is ticked. Otherwise it stores
 * the collected map, and it does nothing while no entry exists.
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

public class BuilderItemsKeyScreen extends Screen {

    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 103;
    private int leftPos;
    private int topPos;

    private EditBox itemInput;
    private Checkbox consumeItem;
    private Button addButton;
    private Button nextButton;
    private Checkbox requirementDisabledCheckbox;

    /**
     * Null until the first accepted Add click. Keys are the text exactly as typed, and values are
     * the consume checkbox state at that click. Next treats null and empty alike.
     */
    private Map<String, Boolean> itemsKey = null;
    /**
     * Each Add click clears the existing and success flags first, and clears the blank flag once
     * the input passes the blank check, so at most one of the three is set after any click.
     */
    private boolean showBlankWarning = false;
    private boolean showExistingWarning = false;
    private boolean showSuccess = false;

    private static final ResourceLocation BACKGROUND = ResourceLocation.m_135820_("access_denied:textures/gui/builder_dimension.png");
    private static final ResourceLocation SEARCH = ResourceLocation.m_135820_("access_denied:textures/gui/search.png");

    /**
     * Also places the consume checkbox at leftPos+110 and the Add button at leftPos+135
     * (5+100+10+20).
     */
    private int item_width = 100;

    private BuilderData builderData;

    public BuilderItemsKeyScreen(BuilderData builderData) {
        super(Component.m_237113_("Requirement Builder"));
        this.builderData = builderData;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Centres the 176x103 panel; for example, a value of 480 in f_96543_ gives leftPos
        // (480-176)/2 = 152.
        this.leftPos = (this.f_96543_ - IMAGE_WIDTH) / 2;
        this.topPos = (this.f_96544_ - IMAGE_HEIGHT) / 2;

        this.itemInput = new EditBox(this.f_96547_, this.leftPos + 5, this.topPos + 51, item_width, 18, Component.m_237113_("minecraft:diamond"));
        this.itemInput.m_94199_(8192);
        this.itemInput.m_257771_(Component.m_237113_("minecraft:diamond"));
        this.m_142416_(this.itemInput);

        // Starts ticked (the first boolean argument), so new entries get true unless the player
        // unticks it before pressing Add.
        this.consumeItem = new Checkbox(this.leftPos + 5 + item_width + 5, this.topPos + 51, 20, 20, Component.m_237113_(""), true, true);

        // The handler reads requirementDisabledCheckbox when clicked; that field is assigned
        // further down this method, which works because the lambda only runs on a click, after
        // setup has finished.
        this.nextButton = Button.m_253074_(Component.m_237115_("gui.access_denied.button_next"), (btn) -> {
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            boolean requirementDisabled = this.requirementDisabledCheckbox.m_93840_();
            if (requirementDisabled) {
                this.builderData.setItemsKey(new HashMap<>());
                BuilderEffectsScreen.open(player, this.builderData);
                return;
            }
            // Without the skip box ticked, Next stays on this screen and shows no message until at
            // least one item has been added.
            if (this.itemsKey == null || this.itemsKey.isEmpty()) {
                return;
            }
            // Hands this screen's own map object to BuilderData rather than building a new one.
            this.builderData.setItemsKey(itemsKey);
            BuilderEffectsScreen.open(player, this.builderData);
        }).m_252987_(this.leftPos + 65, this.topPos + IMAGE_HEIGHT - 26, 45, 20).m_253136_();

        this.addButton = Button.m_253074_(Component.m_237115_("gui.access_denied.builder_itemskey_add"), (btn) -> {
            String itemRegistryName = this.itemInput.m_94155_();
            this.showSuccess = false;
            this.showExistingWarning = false;
            // isBlank also rejects input made only of spaces, such as "   ".
            if (itemRegistryName.isBlank()) {
                this.showBlankWarning = true;
                return;
            }
            this.showBlankWarning = false;
            if (this.itemsKey == null) {
                this.itemsKey = new HashMap<>();
            }
            // Keys are compared untrimmed, so "minecraft:diamond" and " minecraft:diamond" count
            // as two different entries.
            if (this.itemsKey.containsKey(itemRegistryName)) {
                this.showExistingWarning = true;
                return;
            }
            this.itemsKey.put(itemRegistryName, this.consumeItem.m_93840_());
            this.showSuccess = true;
            // Empties the box for the next name; the success line stays visible until the next Add
            // click.
            this.itemInput.m_94144_("");
        }).m_252987_(this.leftPos + 5 + item_width + 10 + 20, this.topPos + 51, 30, 18).m_253136_();

        // Created checked, so pressing Next straight away skips this step and stores an empty map.
        this.requirementDisabledCheckbox = new Checkbox(this.leftPos + 115, this.topPos + IMAGE_HEIGHT - 26, 20, 20, Component.m_237115_("gui.access_denied.builder_skip"), true, true);


        this.m_142416_(this.nextButton);
        this.m_142416_(this.addButton);
        this.m_142416_(this.consumeItem);
        this.m_142416_(this.itemInput);
        this.m_142416_(this.requirementDisabledCheckbox);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // Background
        guiGraphics.m_280163_(BACKGROUND, this.leftPos, this.topPos, 0, 0, IMAGE_WIDTH, IMAGE_HEIGHT, IMAGE_WIDTH, IMAGE_HEIGHT);
        // Draws the 12x12 icon at offset 12,30; the tooltip hover box tested below surrounds it.
        guiGraphics.m_280163_(SEARCH, this.leftPos + 12, this.topPos + 30, 0, 0, 12, 12, 12, 12);

        // Title
        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.builder_itemskey.title"), this.leftPos + 12, this.topPos + 12, 0x404040, false);
        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.label_what_is_this"), this.leftPos + 28, this.topPos + 32, 0x404040, false);
        // All three messages share the spot at topPos+4; because the Add handler keeps at most one
        // flag set, they never overlap.
        if (this.showBlankWarning)
            guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.empty_warning"), this.leftPos + 12, this.topPos + 4, 0xDC143C, false);
        if (this.showExistingWarning)
            guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.existing_warning"), this.leftPos + 12, this.topPos + 4, 0xDC143C, false);
        if (this.showSuccess)
            guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.success"), this.leftPos + 12, this.topPos + 4, 0x32cd32, false);

        // Bounds are exclusive: with leftPos 152 the tooltip shows for mouseX 163 to 178.
        if (mouseX > this.leftPos + 10 && mouseX < this.leftPos + 27 && mouseY > this.topPos + 29 && mouseY < this.topPos + 45) {
            guiGraphics.m_280557_(this.f_96547_, Component.m_237115_("gui.access_denied.builder_itemskey.tooltip_1"), mouseX, mouseY);
            // The second tooltip line is drawn 18 pixels below the first so the two do not
            // overlap.
            guiGraphics.m_280557_(this.f_96547_, Component.m_237115_("gui.access_denied.builder_itemskey.tooltip_2"), mouseX, mouseY + 18);
        }

        // Runs after the custom drawing so the added widgets appear over the background and
        // labels.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    public static void open(Player player, BuilderData builderData) {
        // Switches screens only when the player's level passes the m_5776_ check; otherwise the
        // call does nothing.
        if (player.m_9236_().m_5776_()) {
            Minecraft.m_91087_().m_91152_(new BuilderItemsKeyScreen(builderData));
        }
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
    }

    private static Integer parseIntSafe(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
