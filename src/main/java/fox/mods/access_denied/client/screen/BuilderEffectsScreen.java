/*
 * Builds a map from effect registry names to amplifiers, stores it in a BuilderData and passes the
 * object to BuilderHealthScreen. Each Add press checks the two text inputs and puts at most one
 * entry into the effects map. That map is created on the first press that reaches it with a
 * non-blank name. Next stores an empty map when the skip checkbox is ticked, or the collected map
 * otherwise. Add sets four message flags, which m_88315_ reads every frame and draws at the same
 * spot above the panel.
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

public class BuilderEffectsScreen extends Screen {
    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 103;
    private int leftPos;
    private int topPos;
    private EditBox effectsInput;
    private EditBox amplifierInput;
    private Button addButton;
    private Button nextButton;
    private Checkbox requirementDisabledCheckbox;

    // Map to store effects added, keyed by registry name
    private Map<String, Integer> effects = null;
    private boolean showBlankWarning = false;
    private boolean showExistingWarning = false;
    private boolean showSuccess = false;
    private boolean showInvalidWarning = false;
    private static final ResourceLocation BACKGROUND = ResourceLocation.m_135820_(
            "access_denied:textures/gui/builder_dimension.png"
    );

    private static final ResourceLocation SEARCH = ResourceLocation.m_135820_(
            "access_denied:textures/gui/search.png"
    );
    /**
     * Drives the row layout. The name input spans leftPos + 5 to leftPos + 105, and the amplifier
     * input starts 5 later at leftPos + 110 and is 20 wide. Add starts at leftPos + 5 + 100 + 10 +
     * 20 = leftPos + 135 and ends at leftPos + 165, inside the 176-wide panel.
     */
    private int item_width=100;
    private BuilderData builderData;


    public BuilderEffectsScreen(BuilderData builderData) {
        super(Component.m_237113_("Requirement Builder"));
        this.builderData=builderData;
    }
    @Override
    protected void m_7856_() {
        super.m_7856_();
        this.leftPos = (this.f_96543_ - IMAGE_WIDTH) / 2;
        this.topPos = (this.f_96544_ - IMAGE_HEIGHT) / 2;
        effectsInput = new EditBox(
                this.f_96547_,
                this.leftPos + 5,
                this.topPos + 51,
                item_width,
                18,
                Component.m_237113_("minecraft:strength")
        );
        effectsInput.m_94199_(8192);
        effectsInput.m_257771_(Component.m_237113_("minecraft:strength"));
        m_142416_(effectsInput);

        // Input field for the amplifier
        amplifierInput = new EditBox(
                this.f_96547_,
                this.leftPos + 5 + item_width+5,
                this.topPos + 51,
                20,
                18,
                Component.m_237113_("1")
        );
        amplifierInput.m_94199_(8192);
        amplifierInput.m_257771_(Component.m_237113_("1"));
        m_142416_(amplifierInput);

        // Next button
        this.nextButton = Button.m_253074_(Component.m_237115_("gui.access_denied.button_next"), button -> {
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            // The checkbox starts ticked, so by default Next stores an empty map and ignores any
            // effects already added.
            boolean requirementDisabled = requirementDisabledCheckbox.m_93840_();
            if (requirementDisabled) {
                builderData.setEffects(new HashMap<>());
                BuilderHealthScreen.open(player,builderData);
                return;
            }

            // Validate input
            if (effects == null || effects.isEmpty()) {

                // With no entry added, this returns without storing anything, opening another
                // screen or setting a message flag.
                return;
            }

            // Save effects and proceed
            builderData.setEffects(effects);
            BuilderHealthScreen.open(player, builderData);
        }).m_252987_(this.leftPos + 65, this.topPos + IMAGE_HEIGHT - 26, 45, 20).m_253136_();


        addButton = Button.m_253074_(Component.m_237115_("gui.access_denied.builder_itemskey_add"), button -> {
            String effectRegistryName = effectsInput.m_94155_();
            // Each press first clears the success, invalid and existing flags. The blank flag is
            // cleared only once its own check passes.
            showSuccess=false;
            showInvalidWarning=false;
            showExistingWarning=false;
            // isBlank also refuses names made only of spaces, unlike the empty-only test on the
            // dimension screen.
            if (effectRegistryName.isBlank()) {
                showBlankWarning = true;
                return;
            }
            showBlankWarning=false;
            // The map is created only once a non-blank name reaches this point, so Next sees null
            // until then. Keys are the raw input, so "minecraft:speed" and "minecraft:speed "
            // become separate entries.
            if(effects==null)
                effects=new HashMap<>();
            // The duplicate check runs before the amplifier is read, so re-adding a name shows the
            // existing warning even if the amplifier is blank or bad. This press path never
            // overwrites an existing entry.
            if (effects.containsKey(effectRegistryName)) {
                showExistingWarning = true;
                return;
            }
        // A blank amplifier reuses showBlankWarning. The other three flags were cleared at the
        // top, so each press leaves at most one flag set and the messages at topPos + 4 never
        // stack.
        if (amplifierInput.m_94155_().isBlank()) {
            showBlankWarning = true;
            return;
        }
        // Text parseIntSafe cannot read (for example "x" or "3000000000") and values of 0 or less
        // both show the invalid warning; "2" passes.
        Integer amplifier = parseIntSafe(amplifierInput.m_94155_());
            if (amplifier == null) {
                showInvalidWarning = true;
                return;
            }
            if(amplifier<=0){
                showInvalidWarning=true;
                return;
            }
            // Add the effect to the map and clear the inputs
        effects.put(effectRegistryName, amplifier);
            // For example, the name "minecraft:speed" with amplifier "2" adds that pair, raises
            // the success message and passes an empty string to m_94144_ on both inputs, ready for
            // the next entry.
            showSuccess = true;
            effectsInput.m_94144_("");
            amplifierInput.m_94144_("");
        }).m_252987_(this.leftPos + 5+item_width+10+20, this.topPos + 51,30, 18).m_253136_();


        // Sits at topPos + 77, the same row as Next, starting at leftPos + 115 just after Next
        // ends at leftPos + 110.
        requirementDisabledCheckbox = new Checkbox(
                this.leftPos + 115,
                this.topPos + IMAGE_HEIGHT - 26,
                20,
                20,
                Component.m_237115_("gui.access_denied.builder_skip"),
                true,  // selected
                true   // showLabel
        );
        m_142416_(this.nextButton);
        m_142416_(this.addButton);
        m_142416_(this.amplifierInput);
        m_142416_(this.effectsInput);
        m_142416_(this.requirementDisabledCheckbox);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.m_280163_(BACKGROUND, this.leftPos, this.topPos, 0, 0, IMAGE_WIDTH, IMAGE_HEIGHT, IMAGE_WIDTH, IMAGE_HEIGHT);
        guiGraphics.m_280163_(SEARCH, this.leftPos + 12, this.topPos + 30, 0, 0, 12, 12, 12, 12);

        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.builder_effects.title"), this.leftPos + 12, this.topPos + 12, 0x404040, false);
        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.label_what_is_this"), this.leftPos + 28, this.topPos + 32, 0x404040, false);
        if (showBlankWarning) {
            guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.empty_warning"), this.leftPos + 12, this.topPos + 4, 0xDC143C, false);
        }
        if (showExistingWarning) {
            guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.existing_warning"), this.leftPos + 12, this.topPos + 4, 0xDC143C, false);
        }
        if (showSuccess) {
            guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.success"), this.leftPos + 12, this.topPos + 4, 0x32CD32, false);
        }
        if (showInvalidWarning) {
            guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.invalid_warning"), this.leftPos + 12, this.topPos + 4, 0xDC143C, false);
        }
        // Draws two tooltip lines at the pointer, the second 18 lower, while it is strictly inside
        // x leftPos + 11..26 and y topPos + 30..44.
        if (mouseX > this.leftPos + 10 && mouseX < this.leftPos + 10 + 17 && mouseY > this.topPos + 29 && mouseY < this.topPos + 29 + 16) {
            guiGraphics.m_280557_(this.f_96547_, Component.m_237115_("gui.access_denied.builder_effects.tooltip_1"), mouseX, mouseY);
            guiGraphics.m_280557_(this.f_96547_, Component.m_237115_("gui.access_denied.builder_effects.tooltip_2"), mouseX, mouseY+18);
        }

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * Acts only when player.m_9236_().m_5776_() is true.
     */
    public static void open(Player player,BuilderData builderData) {
        if (player.m_9236_().m_5776_()) {
            Minecraft.m_91087_().m_91152_(new BuilderEffectsScreen(builderData));
        }
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
    }

    /**
     * Integer.parseInt's NumberFormatException becomes null, which Add reports with the invalid
     * warning.
     */
    private static Integer parseIntSafe(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
