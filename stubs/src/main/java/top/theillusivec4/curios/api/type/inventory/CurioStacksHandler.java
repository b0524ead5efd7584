// Stand-in for the Curios stacks handler behind ICurioStacksHandler (stubs/): one slot type with a
// fixed number of slots.
package top.theillusivec4.curios.api.type.inventory;

public class CurioStacksHandler implements ICurioStacksHandler {
    private final IDynamicStackHandler stacks;

    public CurioStacksHandler(int slots) {
        this.stacks = new DynamicStackHandler(slots);
    }

    @Override
    public IDynamicStackHandler getStacks() {
        return stacks;
    }

    @Override
    public int getSlots() {
        return stacks.getSlots();
    }
}
