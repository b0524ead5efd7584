/*
 * Lets the builder pick one of four PortalActions constants, then writes the chosen id into the
 * shared BuilderData and moves to the next step. m_7856_ centres a 176×103 panel from f_96543_ and
 * f_96544_, builds a Next button and four option buttons, and passes all five to m_142416_. Each
 * option button only overwrites the portalAction field, so the last one clicked is the one kept.
 * Next does nothing until some option has been chosen, then branches on builderData.isDisabled()
 * to either BuilderEndScreen or BuilderBlocksBrokenScreen. m_88315_ draws the panel, the labels
 * and a two-line hover text before calling super.m_88315_.
 */
package fox.mods.access_denied.client.screen;

import fox.mods.access_denied.requirements.action.PortalAction;
import fox.mods.access_denied.requirements.action.PortalActions;
import fox.mods.access_denied.variables.BuilderData;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

/**
 * Screen for selecting the portal action in the Requirement Builder.
 */
public class BuilderPortalActionScreen extends Screen {

    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 103;

    private int leftPos;
    private int topPos;

    private BuilderData builderData;

    /**
     * Stays null until an option button is clicked; the Next handler checks it before going
     * anywhere.
     */
    private PortalAction portalAction;

    // Buttons
    private Button nextButton;
    private Button do_nothing_button;
    private Button break_button;
    private Button pushback_button;
    private Button break_and_pushback_button;

    /**
     * Shared width of the four option buttons, whose x offsets step by button_width + 3: 12, 50,
     * 88 and 126 from leftPos, so the last one ends at 161 inside the 176-wide panel.
     */
    private int button_width = 35;

    // Sprites
    private static final ResourceLocation BACKGROUND = ResourceLocation.m_135820_("access_denied:textures/gui/builder_dimension.png");
    private static final ResourceLocation SEARCH = ResourceLocation.m_135820_("access_denied:textures/gui/search.png");

    public BuilderPortalActionScreen(BuilderData builderData) {
        super(Component.m_237113_("Requirement Builder"));
        this.builderData = builderData;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Integer division centres the panel; for example, an f_96543_ of 320 gives leftPos (320 -
        // 176) / 2 = 72. Every widget below is placed relative to leftPos and topPos, so both must
        // be set first.
        leftPos = (this.f_96543_ - IMAGE_WIDTH) / 2;
        topPos = (this.f_96544_ - IMAGE_HEIGHT) / 2;

        // Next button
        nextButton = Button.m_253074_(
                Component.m_237115_("gui.access_denied.button_next"),
                button -> {
                    // Clicking Next before choosing an option leaves the screen as it is, with no
                    // message.
                    if (portalAction == null) {
                        return;
                    }
                    // The id is stored before the branch, so whichever screen opens next receives
                    // it in builderData.
                    builderData.setPortalAction(portalAction.getId());
                    // A disabled requirement skips the remaining steps and goes straight to
                    // BuilderEndScreen.
                    if (builderData.isDisabled()) {
                        BuilderEndScreen.open(Minecraft.m_91087_().f_91074_, builderData);
                        return;
                    }
                    BuilderBlocksBrokenScreen.open(Minecraft.m_91087_().f_91074_, builderData);
                }
        ).m_252987_(leftPos + 65, topPos + IMAGE_HEIGHT - 26, 45, 20).m_253136_();


        // Portal Action Button Do nothing
        do_nothing_button = Button.m_253074_(
                Component.m_237115_("gui.access_denied.builder_portal_action.do_nothing_button"),
                button -> {
                    portalAction = PortalActions.DO_NOTHING;
                }
        ).m_252987_(leftPos + 12, topPos + 47, button_width, 20).m_253136_();

        // Portal Action Button Break
        break_button = Button.m_253074_(
                Component.m_237115_("gui.access_denied.builder_portal_action.break_button"),
                button -> {
                    portalAction = PortalActions.BREAK;
                }
        ).m_252987_(leftPos + 12 + button_width + 3, topPos + 47, button_width, 20).m_253136_();

        // Portal Action Button Pushback
        pushback_button = Button.m_253074_(
                Component.m_237115_("gui.access_denied.builder_portal_action.pushback_button"),
                button -> {
                    portalAction = PortalActions.PUSHBACK;
                }
        ).m_252987_(leftPos + 12 + button_width + 3 + button_width + 3, topPos + 47, button_width, 20).m_253136_();

        // Portal Action Button Break and Pushback
        break_and_pushback_button = Button.m_253074_(
                Component.m_237115_("gui.access_denied.builder_portal_action.break_and_pushback_button"),
                button -> {
                    portalAction = PortalActions.BREAK_AND_PUSHBACK;
                }
        ).m_252987_(leftPos + 12 + button_width + 3 + button_width + 3 + button_width + 3, topPos + 47, button_width, 20).m_253136_();

        this.m_142416_(nextButton);
        this.m_142416_(do_nothing_button);
        this.m_142416_(break_button);
        this.m_142416_(pushback_button);
        this.m_142416_(break_and_pushback_button);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        guiGraphics.m_280163_(BACKGROUND, leftPos, topPos, 0, 0, IMAGE_WIDTH, IMAGE_HEIGHT, IMAGE_WIDTH, IMAGE_HEIGHT);
        guiGraphics.m_280163_(SEARCH, leftPos + 12, topPos + 30, 0, 0, 12, 12, 12, 12);

        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.builder_portal_action.title"), leftPos + 12, topPos + 12, 0x404040, false);
        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.access_denied.label_what_is_this"), leftPos + 28, topPos + 32, 0x404040, false);

        // The hover area is x from leftPos+11 to leftPos+26 and y from topPos+30 to topPos+44
        // (strict comparisons), which covers the 12×12 search icon drawn at (12, 30).
        if (mouseX > leftPos + 10 && mouseX < leftPos + 27
                && mouseY > topPos + 29 && mouseY < topPos + 45) {
            guiGraphics.m_280557_(this.f_96547_, Component.m_237115_("gui.access_denied.builder_portal_action.tooltip_1"), mouseX, mouseY);
            // The second line is drawn 18 pixels lower so that the two hover texts do not overlap.
            guiGraphics.m_280557_(this.f_96547_, Component.m_237115_("gui.access_denied.builder_portal_action.tooltip_2"), mouseX, mouseY + 18);
        }

        // The parent call comes after the panel drawing, so the registered buttons are drawn on
        // top of the background.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * Builds the screen only when m_5776_ on the player's level returns true; otherwise the call
     * does nothing.
     */
    public static void open(Player player, BuilderData builderData) {
        if (player.m_9236_().m_5776_()) {
            Minecraft.m_91087_().m_91152_(new BuilderPortalActionScreen(builderData));
        }
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // A drag with button 0 goes straight to the child returned by m_7222_ when m_7282_ is
        // true. Any other drag falls through to super.
        if (this.m_7222_() != null && this.m_7282_() && button == 0) {
            return this.m_7222_().m_7979_(mouseX, mouseY, button, dragX, dragY);
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
    }

}
