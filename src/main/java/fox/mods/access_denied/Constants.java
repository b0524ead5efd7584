/*
 * Holds the mod id and the shared logger named after it.
 */
package fox.mods.access_denied;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Constants {

    public static final String MOD_ID = "access_denied";
    public static final Logger LOG = LoggerFactory.getLogger(MOD_ID);
}
