/*
 * Platform queries for loaded mods and for the mod's configuration folder, as File or Path.
 */
package fox.mods.access_denied.platform.services;

import java.io.File;
import java.nio.file.Path;

public interface IPlatformHelper {

	boolean isModLoaded(String modId);

	File configDir();

	Path configDirPath();
}
