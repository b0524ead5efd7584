/*
 * Forge entry point for the access_denied mod. Constructing it registers the instance on the Forge
 * event bus and runs CommonClass.init(). It then sets CommonClass.ftbQuests or CommonClass.curios
 * when Services reports that mod as loaded.
 */
package fox.mods.access_denied;

import fox.mods.access_denied.platform.Services;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

@Mod("access_denied")
public class AccessDenied {

    /**
     * Read once, when the class loads, from this mod's own entry in the loaded mod list.
     */
    public static String version = ModList.get().getModFileById("access_denied").versionString();


    public AccessDenied(){
        MinecraftForge.EVENT_BUS.register(this);
        
        CommonClass.init();

        if (Services.QUESTS.isModLoaded()) {
            CommonClass.ftbQuests = true;
        }
        if (Services.CURIOS.isModLoaded()) {
            CommonClass.curios = true;
        }
    }
}
