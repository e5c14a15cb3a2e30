/*
 * Checks that the fabric and NeoForge mixins, woven by Host into Minecraft's keyboard input,
 * replace the forward and left impulses with analog key depths. Depths, NeoForge settings and the
 * Minecraft singleton are static and shared by all tests, so tests restore settings, focus and
 * screen when done. boot must come before any input class is loaded, since the transformer only
 * sees classes loaded after it is added.
 */
package com.krookedlilly.hekeyboard;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import neoforge.com.krookedlilly.hekeyboard.config.HEKeyboardConfig;
import net.minecraft.class_743;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.KeyboardInput;
import org.junit.jupiter.api.*;
import stubs.Host;

class AnalogMovementTest {
    /**
     * The impulses tick sets before the input ticks; getting them back means the mixin left both
     * alone.
     */
    static final float[] VANILLA = {1, 1};
    static final Minecraft CLIENT = Minecraft.getInstance();

    static void press(float... wasd) {
        // HID usages of W, A, S, D; each call sets all four, so depths from an earlier test don't
        // carry over.
        int[] keys = {0x1A, 0x04, 0x16, 0x07};
        for (int i = 0; i < 4; i++) {
            Host.press(keys[i], wasd[i]);
        }
    }

    // A NeoForge tick from impulses of 1 with W, A, S, D at these depths.
    static float[] tick(boolean sneaking, float... wasd) {
        press(wasd);
        KeyboardInput input = new KeyboardInput();
        input.forwardImpulse = input.leftImpulse = 1;
        input.tick(sneaking, 0.5f);
        return new float[] {input.forwardImpulse, input.leftImpulse};
    }

    static void settings(String text) throws Exception {
        // Only the NeoForge config is reloaded, so the settings tests go through tick rather than
        // the fabric input.
        HEKeyboardConfig.load(Files.writeString(Path.of("target/hekeyboard.properties"), text));
    }

    @BeforeAll
    static void boot() {
        Host.boot("hekeyboard.fabric.mixins.json", "hekeyboard.neoforge.mixins.json");
    }

    @Test
    void fabricDepthsReplaceImpulses() {
        press(0.8f, 0.2f, 0.3f, 0.9f);
        class_743 input = new class_743();
        input.method_3129(false, 1);
        // W 0.8 minus S 0.3 gives forward 0.5; A 0.2 minus D 0.9 gives left -0.7, and factor 1
        // leaves both unscaled.
        assertEquals(0.5f, input.field_3905);
        assertEquals(-0.7f, input.field_3907);
        assertEquals("fabric", fabric.architectury_inject_hekeyboard1213ml_common_56f2e4f88cfd45c59dd377f6d80250b9_cf68a74794575faf9b2fe667fd55da0c5c64593d95348af8cbeceb982e440165hekeyboardcommon121311devjar.PlatformMethods.getCurrentTarget());
    }

    @Test
    void neoForgeDepthsReplaceImpulses() {
        assertArrayEquals(new float[] {0.5f, -0.7f}, tick(false, 0.8f, 0.2f, 0.3f, 0.9f));
        assertEquals("neoforge", neoforge.architectury_inject_hekeyboard1213ml_common_56f2e4f88cfd45c59dd377f6d80250b9_cf68a74794575faf9b2fe667fd55da0c5c64593d95348af8cbeceb982e440165hekeyboardcommon121311devjar.PlatformMethods.getCurrentTarget());
    }

    @Test
    void settingsSetThresholdUnderWhichKeysCountAsZeroOrTurnOff() throws Exception {
        settings("actuationThreshold=0.5");
        // At threshold 0.5, W at 0.4 counts as up, so no key is down and vanilla stays; in the
        // next line A at 0.4 counts as zero.
        assertArrayEquals(VANILLA, tick(false, 0.4f, 0, 0, 0));
        assertArrayEquals(new float[] {0.6f, 0}, tick(false, 0.6f, 0.4f, 0, 0));
        settings("enableAnalogMovement=false");
        assertArrayEquals(VANILLA, tick(false, 0.8f, 0, 0, 0));
        // An empty file restores the defaults for later tests.
        settings("");
    }

    @Test
    void sneakingScalesBothAxes() {
        // The slowdown factor 0.5 that tick passes halves both axes: 0.8 and 0.6 become 0.4 and
        // 0.3.
        assertArrayEquals(new float[] {0.4f, 0.3f}, tick(true, 0.8f, 0.6f, 0, 0));
    }

    @Test
    void vanillaStaysWithNoKeyDownOrWindowUnfocusedOrScreenOpen() {
        // 0.05 is below the default threshold of 0.1.
        assertArrayEquals(VANILLA, tick(false, 0.05f, 0, 0, 0));
        CLIENT.windowActive = false;
        assertArrayEquals(VANILLA, tick(false, 0.8f, 0, 0, 0));
        CLIENT.windowActive = true;
        CLIENT.screen = new Object();
        assertArrayEquals(VANILLA, tick(false, 0.8f, 0, 0, 0));
        CLIENT.screen = null;
    }
}
