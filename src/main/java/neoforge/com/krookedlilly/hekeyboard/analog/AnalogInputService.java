package neoforge.com.krookedlilly.hekeyboard.analog;

import com.sun.jna.Library;

/** The analog keyboard SDK's C library, read through JNA; codes are HID usages. */
public interface AnalogInputService extends Library {
    int wooting_analog_initialise();

    float wooting_analog_read_analog(short code);

    /** The key's depth, from 0 (up) to 1 (bottomed out). */
    default float getAnalog(int hidUsage) {
        return wooting_analog_read_analog((short) hidUsage);
    }
}
