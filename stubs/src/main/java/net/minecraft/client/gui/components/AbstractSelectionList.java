// Stand-in for Minecraft's AbstractSelectionList (stubs/): a vertical list of rows between y0 and
// y1, itemHeight apart. render lays out and draws the rows that fall between y0 and y1; a click
// between y0 and y1 goes to the row under the mouse. No scrolling (the first row is at the top),
// no background texture.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;

/**
 * Lays out rows from a fixed top, with no scroll amount, header, scrollbar, background or scissor
 * clipping. A click that lands on a row that takes it focuses that row and starts a drag.
 */
public abstract class AbstractSelectionList<E extends AbstractSelectionList.Entry<E>> extends AbstractContainerEventHandler implements Renderable, NarratableEntry {
    protected final int itemHeight;
    private final List<E> children = new ArrayList<>();
    /** width */
    protected int f_93388_;
    protected int y0;
    protected int y1;
    protected int x0;
    protected int x1;

    public AbstractSelectionList(Minecraft minecraft, int width, int height, int y0, int y1, int itemHeight) {
        this.f_93388_ = width;
        this.y0 = y0;
        this.y1 = y1;
        this.itemHeight = itemHeight;
        this.x0 = 0;
        this.x1 = width;
    }

    /** children */
    @Override
    public final List<E> m_6702_() {
        // The game's list hands back its own tracked list, which callers can add to and remove
        // from. Here the view is read-only, so rows change only through addEntry.
        return Collections.unmodifiableList(children);
    }

    /** addEntry: returns the row index. */
    protected int m_7085_(E entry) {
        children.add(entry);
        entry.list = this;
        return children.size() - 1;
    }

    /** getRowWidth */
    public int m_5759_() {
        return 220;
    }

    /** getRowLeft */
    public int m_5747_() {
        return x0 + f_93388_ / 2 - m_5759_() / 2 + 2;
    }

    /** getScrollbarPosition */
    protected int m_5756_() {
        return f_93388_ / 2 + 124;
    }

    protected int getRowTop(int index) {
        // The game also subtracts the scroll amount and adds a header height here. With itemHeight
        // 20 and y0 32, row 2 starts at 32 + 4 + 40 = 76 at all times.
        return y0 + 4 + index * itemHeight;
    }

    protected E getEntryAtPosition(double mouseX, double mouseY) {
        int halfRow = m_5759_() / 2;
        int center = x0 + f_93388_ / 2;
        // With y0 32 and itemHeight 20, mouseY 60 gives offset 24 and index 1. The game also
        // counts scroll and header in this offset.
        int offset = (int) Math.floor(mouseY - y0) - 4;
        int index = offset / itemHeight;
        boolean inRow = mouseX < m_5756_() && mouseX >= center - halfRow && mouseX <= center + halfRow;
        return inRow && offset >= 0 && index < children.size() ? children.get(index) : null;
    }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseY >= y0 && mouseY <= y1 && mouseX >= x0 && mouseX <= x1;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        E hovered = isMouseOver(mouseX, mouseY) ? getEntryAtPosition(mouseX, mouseY) : null;
        int left = m_5747_();
        int rowWidth = m_5759_();
        int rowHeight = itemHeight - 4;
        for (int index = 0; index < children.size(); index++) {
            int top = getRowTop(index);
            int bottom = top + itemHeight;
            if (bottom >= y0 && top <= y1) {
                E entry = children.get(index);
                entry.m_6311_(guiGraphics, index, top, left, rowWidth, rowHeight, mouseX, mouseY, Objects.equals(hovered, entry), partialTick);
            }
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (!isMouseOver(mouseX, mouseY)) return false;
        E entry = getEntryAtPosition(mouseX, mouseY);
        if (entry != null && entry.mouseClicked(mouseX, mouseY, button)) {
            setFocused(entry);
            setDragging(true);
            return true;
        }
        // No header or scrollbar click is handled here, so a click that no row takes always gives
        // false; the game returns whether the scrollbar is being dragged.
        return false;
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        if (m_7222_() != null) m_7222_().mouseReleased(mouseX, mouseY, button);
        return false;
    }

    public abstract static class Entry<E extends Entry<E>> implements GuiEventListener {
        protected AbstractSelectionList<E> list;

        /** render: draws the row whose top-left corner is (left, top). */
        public abstract void m_6311_(GuiGraphics guiGraphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovering, float partialTick);

        @Override
        public boolean isMouseOver(double mouseX, double mouseY) {
            return Objects.equals(list.getEntryAtPosition(mouseX, mouseY), this);
        }
    }
}
