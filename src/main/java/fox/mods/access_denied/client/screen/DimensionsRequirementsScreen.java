/*
 * Lists every dimension type in the client world's registry as a scrolling column of buttons,
 * leaving out any whose path mentions caves, debug or flat. m_7856_ builds a DimensionsList, and
 * its constructor walks the registry, looks each id up in
 * DimensionRequirementsLoader.getRequirements() and adds one DimensionEntry per kept id. Each
 * entry owns a single 200-wide button that is moved to its row's position every frame. Clicking
 * the button calls m_6915_ on the local player and sends a translatable message through m_5661_.
 */
package fox.mods.access_denied.client.screen;

import fox.mods.access_denied.requirements.DimensionRequirement;
import fox.mods.access_denied.requirements.DimensionRequirementsLoader;
import fox.mods.access_denied.utils.RegistriesUtils;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.dimension.DimensionType;

public class DimensionsRequirementsScreen extends Screen {
    private DimensionsList list;

    public DimensionsRequirementsScreen() {
        super(Component.m_237113_(""));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // The list gets the full width, a bottom of height minus 30, a top of a sixth of the
        // height and 40-pixel rows. For example, a height of 240 gives top 40 and bottom 210.
        this.list = new DimensionsList(Minecraft.m_91087_(), this.f_96543_, this.f_96544_ - 30, this.f_96544_ / 6, 40);
        this.m_142416_(this.list);
    }

    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTicks) {
        this.m_280273_(gfx);
        gfx.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 15, 0xFFFFFF);
        super.m_88315_(gfx, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * Tests substrings of the string from m_135815_ only. For example, a path of "overworld_caves"
     * or "flat_world" is dropped, while "the_nether" is kept.
     */
    private static boolean isPlayableDimension(ResourceLocation id) {
        return !id.m_135815_().contains("caves") && !id.m_135815_().contains("debug") && !id.m_135815_().contains("flat");
    }

    private class DimensionsList extends ContainerObjectSelectionList<DimensionEntry> {
        /**
         * Fixed row width from which both m_5747_ and m_5756_ derive their positions.
         */
        private final int rowWidth = 220;

        public DimensionsList(Minecraft mc, int width, int bottom, int top, int rowHeight) {
            // The host takes (width, height, top, bottom, row height).
            super(mc, width, DimensionsRequirementsScreen.this.f_96544_, top, bottom, rowHeight);

            // Reads f_91073_ from the passed client, so the list can only be built while that
            // field is set; if it is null, this line throws.
            RegistryAccess registryAccess = mc.f_91073_.m_9598_();
            HolderLookup.RegistryLookup<DimensionType> dimensionRegistry = registryAccess.m_255025_(Registries.f_256787_);
            for (Holder.Reference<DimensionType> holder : dimensionRegistry.m_214062_().toList()) {
                ResourceLocation id = holder.m_205785_().m_135782_();
                if (!isPlayableDimension(id)) continue;
                String dimName = id.toString();
                // Looks up the full id string; a dimension with no loaded entry gets null and is
                // still listed.
                DimensionRequirement req = DimensionRequirementsLoader.getRequirements().get(dimName);

                this.m_7085_(new DimensionEntry(dimName, req));
            }
        }

        @Override
        public int m_5759_() {
            return rowWidth;
        }

        // Centers the rows horizontally within the list
        @Override
        public int m_5747_() {
            // Centres the rows; for example, an f_93388_ of 320 gives (320 - 220) / 2 = 50.
            return (this.f_93388_ - rowWidth) / 2;
        }

        @Override
        protected int m_5756_() {
            // Places this value 4 pixels past the row's right edge: 50 + 220 + 4 = 274 in the
            // example above.
            return this.m_5747_() + this.m_5759_() + 4;
        }
    }

    private class DimensionEntry extends ContainerObjectSelectionList.Entry<DimensionEntry> {
        private final Button button;

        public DimensionEntry(String dimName, DimensionRequirement requirement) {
            // The button label comes from RegistriesUtils, not from the raw id string.
            Component name = Component.m_237113_(RegistriesUtils.getDimensionDisplayNameFromRegistryName(dimName));

            this.button = Button.m_253074_(name, btn -> {
                LocalPlayer player = Minecraft.m_91087_().f_91074_;
                // With no local player the click does nothing.
                if (player == null) return;

                player.m_6915_();
                player.m_5661_(Component.m_237115_("access_denied.msg.coming_soon"), true);
            }).m_252987_(0, 0, 200, 20).m_253136_();
        }

        @Override
        public List<? extends GuiEventListener> m_6702_() {
            // The same single button is returned here and for narration, so both input and
            // narration reach it.
            return List.of(this.button);
        }

        @Override
        public List<? extends NarratableEntry> m_142437_() {
            return List.of(this.button);
        }

        @Override
        public void m_6311_(GuiGraphics gfx, int index, int y, int x, int rowWidth, int rowHeight, int mouseX, int mouseY, boolean hovered, float partialTick) {
            // The button was built at (0, 0), so it is moved on every render. (rowWidth - 200) / 2
            // centres it (a 220 row gives x + 10), and +2 sets it just below the row's top.
            this.button.m_264152_(x + (rowWidth - 200) / 2, y + 2);
            this.button.m_88315_(gfx, mouseX, mouseY, partialTick);
        }
    }
}
