/*
 * Names the current platform target as one fixed string constant.
 */
package fabric.architectury_inject_hekeyboard1213ml_common_56f2e4f88cfd45c59dd377f6d80250b9_cf68a74794575faf9b2fe667fd55da0c5c64593d95348af8cbeceb982e440165hekeyboardcommon121311devjar;

public final class PlatformMethods {
    /**
     * Returns the same constant on every call, with no runtime check.
     */
    public static String getCurrentTarget() {
        return "fabric";
    }
}
