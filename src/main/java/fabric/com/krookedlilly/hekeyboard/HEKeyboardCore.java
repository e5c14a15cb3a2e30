/*
 * Loads the analog keyboard SDK through JNA once, when the class initialises, and gives every
 * caller of input() that same instance, or null.
 */
package fabric.com.krookedlilly.hekeyboard;

import fabric.com.krookedlilly.hekeyboard.analog.AnalogInputService;

import com.sun.jna.Native;

public final class HEKeyboardCore {
    // Connected when first asked for; null where no service could be had.
    private static final AnalogInputService INPUT = connect();

    public static AnalogInputService input() {
        return INPUT;
    }

    private static AnalogInputService connect() {
        try {
            var sdk = Native.load("wooting_analog_wrapper", AnalogInputService.class);
            // A negative result from initialise counts as failure; zero or more keeps the SDK.
            return sdk.wooting_analog_initialise() < 0 ? null : sdk;
        } catch (UnsatisfiedLinkError e) {
            return null;
        }
    }
}
