/*
 * A single step of the builder chain. It receives a BuilderData (BuilderDimensionScreen passes its
 * own here) and shows one unlabeled checkbox. On Next, it records the checkbox state with
 * setDisabled and passes the same object to BuilderPortalActionScreen. There are no warning flags
 * or input checks, because a checkbox can only be ticked or not.
 */
package fox.mods.access_denied.client.screen;

import fox.mods.access_denied.variables.BuilderData;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public class BuilderDisabledScreen extends Screen {
    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 103;
    private int leftPos;
    private int topPos;

    /**
     * Held by reference and written to on Next, so the next screen gets this same object rather
     * than a new one.
     */
    private BuilderData builderData;

    private Checkbox disabled;
    private Button nextButton;

    private static final ResourceLocation BACKGROUND = ResourceLocation.m_135820_(
            "access_denied:textures/gui/builder_dimension.png"
    );
    private static final ResourceLocation SEARCH = ResourceLocation.m_135820_(
            "access_denied:textures/gui/search.png"
    );

    public BuilderDisabledScreen( BuilderData builderData) {
        super(Component.m_237113_("Requirement Builder"));
        this.builderData=builderData;

    }
    @Override
    protected void m_7856_() {
        super.m_7856_();

        this.leftPos = (this.f_96543_ - IMAGE_WIDTH) / 2;
        this.topPos = (this.f_96544_ - IMAGE_HEIGHT) / 2;



        // Next button
        this.nextButton = Button.m_253074_(Component.m_237115_("gui.access_denied.button_next"), button -> {
            // The lambda reads disabled only when pressed. The checkbox is created just below in
            // the same method, so the field is set before the button can be used.
            builderData.setDisabled(disabled.m_93840_());
            BuilderPortalActionScreen.open(Minecraft.m_91087_().f_91074_, builderData);
        }).m_252987_(this.leftPos + 65, this.topPos + IMAGE_HEIGHT - 26, 45, 20).m_253136_();
        // Starts unticked, so pressing Next without touching it stores false. At leftPos + 76, the
        // 20-wide box spans leftPos + 76 to leftPos + 96 of the 176-wide panel.
        this.disabled = new Checkbox(
                this.leftPos + 76,      // X position
                this.topPos + 51,       // Y position
                20,                       // Width
                20,                       // Height
                Component.m_237113_(""), // Label
                false,                    // Initial state (unchecked)
                true                      // Show label
        );



        m_142416_(this.nextButton);
        m_142416_(this.disabled);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.m_280163_(BACKGROUND, this.leftPos, this.topPos, 0, 0, IMAGE_WIDTH, IMAGE_HEIGHT, IMAGE_WIDTH, IMAGE_HEIGHT);
        guiGraphics.m_280163_(SEARCH, this.leftPos + 12, this.topPos + 30, 0, 0, 12, 12, 12, 12);

        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.builder_disabled.title"), this.leftPos + 12, this.topPos + 12, 0x404040, false);
        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.label_what_is_this"), this.leftPos + 28, this.topPos + 32, 0x404040, false);

        // The hover box is strictly inside x leftPos + 11..26 and y topPos + 30..44, around the
        // SEARCH icon.
        if (mouseX > this.leftPos + 10 && mouseX < this.leftPos + 10 + 17 && mouseY > this.topPos + 29 && mouseY < this.topPos + 29 + 16) {
            guiGraphics.m_280557_(this.f_96547_, Component.m_237115_("gui.access_denied.builder_disabled.tooltip"), mouseX, mouseY);
        }

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * Acts only when player.m_9236_().m_5776_() is true; otherwise nothing changes.
     */
    public static void open(Player player, BuilderData builderData) {
        if (player.m_9236_().m_5776_()) {
            Minecraft.m_91087_().m_91152_(new BuilderDisabledScreen(builderData));
        }
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
    }
}
