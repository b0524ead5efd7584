/*
 * Forge implementation that asks ModList for loaded mods and places the config folder at
 * access_denied/dimension under Forge's config directory.
 */
package fox.mods.access_denied.platform.services;

import java.io.File;
import java.nio.file.Path;

import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.FMLPaths;

public class NFPlatformHelper implements IPlatformHelper {

	@Override
	public boolean isModLoaded(String modId) {
		return ModList.get().isLoaded(modId);
	}

	@Override
	public File configDir() {
		return new File(FMLPaths.CONFIGDIR.get().toFile(), "access_denied/dimension");
	}

	@Override
	public Path configDirPath() {
		// Same folder as configDir, returned as a Path; building it does not create the folder.
		return new File(FMLPaths.CONFIGDIR.get().toFile(), "access_denied/dimension").toPath();
	}
}
