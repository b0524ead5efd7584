// Stand-in for the Curios inventory behind ICuriosItemHandler (stubs/): a living entity's slot types
// "ring" (2 slots), "necklace" (1) and "belt" (1), every slot empty at first.
package top.theillusivec4.curios.api.type.capability;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import top.theillusivec4.curios.api.type.inventory.CurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public class CuriosInventory implements ICuriosItemHandler {
    private final Map<String, ICurioStacksHandler> curios = new LinkedHashMap<>();

    public CuriosInventory() {
        curios.put("ring", new CurioStacksHandler(2));
        curios.put("necklace", new CurioStacksHandler(1));
        curios.put("belt", new CurioStacksHandler(1));
    }

    @Override
    public Map<String, ICurioStacksHandler> getCurios() {
        return Collections.unmodifiableMap(curios);
    }

    @Override
    public Optional<ICurioStacksHandler> getStacksHandler(String identifier) {
        return Optional.ofNullable(curios.get(identifier));
    }
}
