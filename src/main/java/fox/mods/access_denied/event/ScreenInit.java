/*
 * Adds up to two 20-by-20 icon buttons to the pause menu on the client once that screen has been
 * built. The left button opens DimensionsRequirementsScreen. The right button passes the client
 * player to BuilderStartScreen.open and is added only when the level-4 check passes. ImageButton
 * draws the normal button with an empty label and then paints its texture inside a two-pixel
 * margin.
 */
package fox.mods.access_denied.event;

import com.mojang.blaze3d.systems.RenderSystem;

import fox.mods.access_denied.client.screen.BuilderStartScreen;
import fox.mods.access_denied.client.screen.DimensionsRequirementsScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "access_denied")
public class ScreenInit {

    private static final ResourceLocation REQUIREMENTS_SCREEN_ICON = ResourceLocation.fromNamespaceAndPath("access_denied", "textures/gui/button_icon.png");
    private static final ResourceLocation REQUIREMENTS_BUILDER_ICON = ResourceLocation.fromNamespaceAndPath("access_denied", "textures/gui/requirements_builder_icon.png");

    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        Screen screen = event.getScreen();

        if (isPauseMenu(screen)) {
            int btnWidth = 20;
            int btnHeight = 20;
            // Both x positions are offsets from half of f_96543_: with f_96543_ at 400, the left
            // button sits at x 74 and the right one at x 306.
            int requirementsScreenButtonX = screen.f_96543_ / 2 - 126;
            int requirementsBuilderButtonX = screen.f_96543_ / 2 + 106;

                // Both buttons share one row; with f_96544_ at 240 this gives 240 / 4 + 98 = 158.
                int y = screen.f_96544_ / 4 + 98;

                ImageButton requirementsScreenButton = new ImageButton(requirementsScreenButtonX, y, btnWidth, btnHeight,
                        REQUIREMENTS_SCREEN_ICON, btn -> Minecraft.m_91087_().m_91152_(new DimensionsRequirementsScreen()));

                ImageButton requirementsBuilderButton = new ImageButton(requirementsBuilderButtonX, y, btnWidth, btnHeight,
                        REQUIREMENTS_BUILDER_ICON, btn -> BuilderStartScreen.open(Minecraft.m_91087_().f_91074_));

                // The requirements button is added for every player who opens the pause menu, with
                // no permission check.
                event.addListener(requirementsScreenButton);

                // The builder is only offered to operators
                if (Minecraft.m_91087_().f_91074_.m_20310_(4)) {
                    event.addListener(requirementsBuilderButton);
                }

        }
    }

    /**
     * Matches by type first and then by simple class name, so a screen named GameMenuScreen,
     * PauseScreen or IngameMenuScreen counts even if it does not extend PauseScreen; a null screen
     * yields false.
     */
    private static boolean isPauseMenu(Screen screen) {
        if (screen == null) {
            return false;
        }
        if (screen instanceof PauseScreen) {
            return true;
        }
        String className = screen.getClass().getSimpleName();
        return "GameMenuScreen".equals(className) || "PauseScreen".equals(className) || "IngameMenuScreen".equals(className);
    }

    /**
     * A button whose face is a texture drawn over the standard button rendering, with the label
     * taken from m_237119_.
     */
    public static class ImageButton extends Button {
        private final ResourceLocation texture;

        public ImageButton(int x, int y, int width, int height, ResourceLocation texture, Button.OnPress onPress) {
            super(x, y, width, height, Component.m_237119_(), onPress, f_252438_);
            this.texture = texture;
        }

        /**
         * The texture is drawn with a 2-pixel inset and with width and height each reduced by 4,
         * so a 20-by-20 button gets a 16-by-16 image at offset 2,2.
         */
        @Override
        protected void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
            super.m_87963_(guiGraphics, mouseX, mouseY, partialTicks);
            // The shader colour is set to opaque white before the texture is drawn and set again
            // afterwards, so no leftover tint affects this image or later rendering.
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            guiGraphics.m_280163_(texture, this.m_252754_() + 2, this.m_252907_() + 2, 0.0F, 0.0F, this.m_5711_() - 4, this.m_93694_() - 4, this.m_5711_() - 4, this.m_93694_() - 4);
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        }
    }
}
