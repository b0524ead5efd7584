/*
 * Empty marker interface for platform add-on services; it declares no methods.
 */
package fox.mods.access_denied.platform.services;

public interface IPlatformAddon {
}
