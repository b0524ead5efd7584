// Stand-in for the Curios API's ICuriosItemHandler (stubs/): an entity's curio slots by slot type.
package top.theillusivec4.curios.api.type.capability;

import java.util.Map;
import java.util.Optional;

import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public interface ICuriosItemHandler {
    /** Every slot type of the entity and its stacks. */
    Map<String, ICurioStacksHandler> getCurios();

    /** The stacks of one slot type, empty when the entity has no such slot type. */
    Optional<ICurioStacksHandler> getStacksHandler(String identifier);
}
