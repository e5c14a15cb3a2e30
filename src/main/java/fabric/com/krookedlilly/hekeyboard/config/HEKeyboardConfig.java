/*
 * Reads config/hekeyboard.properties, relative to the working directory, into one shared
 * Properties when the class initialises; load can be called again to replace every setting, and
 * each getter parses its value anew on each call.
 */
package fabric.com.krookedlilly.hekeyboard.config;

import java.io.IOException;
import java.nio.file.*;
import java.util.Properties;

/** The settings; a missing file or key means the default. */
public final class HEKeyboardConfig {
    private static final Properties SETTINGS = new Properties();

    static {
        load(Path.of("config", "hekeyboard.properties"));
    }

    public static void load(Path file) {
        // Clearing first means a reload with an unreadable file or a missing key falls back to the
        // default instead of keeping the earlier value.
        SETTINGS.clear();
        try (var reader = Files.newBufferedReader(file)) {
            SETTINGS.load(reader);
        } catch (IOException e) {
        }
    }

    public static boolean enableAnalogMovement() {
        return Boolean.parseBoolean(SETTINGS.getProperty("enableAnalogMovement", "true"));
    }

    public static double actuationThreshold() {
        return Double.parseDouble(SETTINGS.getProperty("actuationThreshold", "0.1"));
    }
}
