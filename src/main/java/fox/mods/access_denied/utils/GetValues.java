/*
 * Static mutable fields shared program-wide, starting as false, zero and empty strings.
 */
package fox.mods.access_denied.utils;

public class GetValues {

    public static boolean pendingConfirm = false;

    public static short exhaustPending = 0;

    public static String lastResetCommand = "";

    public static String lastCommandSender = "";


}
