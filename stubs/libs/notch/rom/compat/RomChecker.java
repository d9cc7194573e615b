// Stand-in for the notch.rom.compat helper (not served by any registry): no vendor notch or
// cutout API is known here.
package notch.rom.compat;

public class RomChecker {
    public static boolean isNotchCompatRom() {
        return false;
    }

    public static boolean isCutoutCompatRom() {
        return false;
    }
}
