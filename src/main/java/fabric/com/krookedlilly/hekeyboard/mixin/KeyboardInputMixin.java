package fabric.com.krookedlilly.hekeyboard.mixin;

import fabric.com.krookedlilly.hekeyboard.HEKeyboardCore;
import fabric.com.krookedlilly.hekeyboard.analog.AnalogInputService;
import fabric.com.krookedlilly.hekeyboard.config.HEKeyboardConfig;

import net.minecraft.class_310;
import net.minecraft.class_743;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin into KeyboardInput to support native analog movement.
 * Injects at TAIL of tick() to override forward/left impulse values.
 */
@Mixin(class_743.class)
public abstract class KeyboardInputMixin {

    // HID Usage IDs (0x07 keyboard usage page)
    private static final int HID_W = 0x1A;   // 26
    private static final int HID_A = 0x04;   // 4
    private static final int HID_S = 0x16;   // 22
    private static final int HID_D = 0x07;   // 7

    /**
     * Inject at the TAIL of tick() to override movement with analog values.
     */
    @Inject(method = "method_3129(ZF)V", at = @At("TAIL"))
    private void hekeyboard$applyAnalogMovement(boolean isMovingSlowly, float slowdownFactor, CallbackInfo ci) {
        // Early exit checks
        if (!HEKeyboardConfig.enableAnalogMovement()) return;
        
        class_310 minecraft = class_310.method_1551();
        // Skip while a screen is open or the window is unfocused, leaving vanilla movement in
        // place.
        if (minecraft.field_1755 != null || !minecraft.method_1569()) return;
        
        AnalogInputService input = HEKeyboardCore.input();
        // Without an input service the values tick() already computed stay unchanged.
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
            // Keys below threshold count as zero; e.g. threshold 0.2, w 0.8, s 0.3 gives forward
            // 0.5.
            float left = (a >= threshold ? a : 0.0f) - (d >= threshold ? d : 0.0f);

            // Apply sneaking slowdown if active
            if (isMovingSlowly) {
                // Same scaling as sneaking; e.g. 0.5 times factor 0.3 gives 0.15.
                forward *= slowdownFactor;
                left *= slowdownFactor;
            }

            // Write back using accessor
            ClientInputAccessor accessor = (ClientInputAccessor) this;
            // This runs at TAIL, so these writes replace the impulses tick() just set.
            accessor.hekeyboard$setForwardImpulse(forward);
            accessor.hekeyboard$setLeftImpulse(left);
        }
    }
}
