package neoforge.com.krookedlilly.hekeyboard.mixin;

import neoforge.com.krookedlilly.hekeyboard.HEKeyboardCore;
import neoforge.com.krookedlilly.hekeyboard.analog.AnalogInputService;
import neoforge.com.krookedlilly.hekeyboard.config.HEKeyboardConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.KeyboardInput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin into KeyboardInput to support native analog movement.
 * Injects at TAIL of tick() to override forward/left impulse values.
 * 
 * Target: net/minecraft/client/player/KeyboardInput
 */
@Mixin(KeyboardInput.class)
public abstract class KeyboardInputMixin {

    // HID Usage IDs (0x07 keyboard usage page)
    private static final int HID_W = 0x1A;   // 26
    private static final int HID_A = 0x04;   // 4
    private static final int HID_S = 0x16;   // 22
    private static final int HID_D = 0x07;   // 7

    /**
     * Inject at the TAIL of tick() to override movement with analog values.
     */
    @Inject(method = "tick(ZF)V", at = @At("TAIL"))
    private void hekeyboard$applyAnalogMovement(boolean isMovingSlowly, float slowdownFactor, CallbackInfo ci) {
        // Early exit checks
        if (!HEKeyboardConfig.enableAnalogMovement()) return;
        
        Minecraft minecraft = Minecraft.getInstance();
        // Skip while a screen is open or the window is unfocused, so vanilla movement applies
        // instead.
        if (minecraft.screen != null || !minecraft.isWindowActive()) return;
        
        AnalogInputService input = HEKeyboardCore.input();
        // A null service leaves the impulses computed by tick() untouched.
        if (input == null) return;
        
        float threshold = (float) HEKeyboardConfig.actuationThreshold();
        
        // Read analog values for WASD keys
        float w = input.getAnalog(HID_W);
        float a = input.getAnalog(HID_A);
        float s = input.getAnalog(HID_S);
        float d = input.getAnalog(HID_D);

        // If any key is being pressed beyond threshold, apply analog movement
        if (w >= threshold || a >= threshold || s >= threshold || d >= threshold) {
            // Calculate net axes (positive = forward/left, negative = backward/right)
            float forward = (w >= threshold ? w : 0.0f) - (s >= threshold ? s : 0.0f);
            // Values exactly at threshold count as pressed; e.g. threshold 0.2, a 0.2, d 0.9 gives
            // left -0.7.
            float left = (a >= threshold ? a : 0.0f) - (d >= threshold ? d : 0.0f);

            // Apply sneaking slowdown if active
            if (isMovingSlowly) {
                // Matches sneaking slowdown; e.g. forward 0.5 with factor 0.3 becomes 0.15.
                forward *= slowdownFactor;
                left *= slowdownFactor;
            }

            // Write back using accessor
            ClientInputAccessor accessor = (ClientInputAccessor) this;
            // Running at TAIL means these writes override whatever tick() assigned earlier.
            accessor.hekeyboard$setForwardImpulse(forward);
            accessor.hekeyboard$setLeftImpulse(left);
        }
    }
}
