// Stand-in for the Curios API's ICurioStacksHandler (stubs/): the slots of one curio slot type.
package top.theillusivec4.curios.api.type.inventory;

public interface ICurioStacksHandler {
    /** The item stacks worn in this slot type. */
    IDynamicStackHandler getStacks();

    /** How many slots this slot type has. */
    int getSlots();
}
