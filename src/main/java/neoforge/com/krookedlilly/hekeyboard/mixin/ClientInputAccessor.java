package neoforge.com.krookedlilly.hekeyboard.mixin;

import net.minecraft.client.player.ClientInput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Mixin accessor for {@link ClientInput} movement impulse fields.
 * Used to inject analog movement values.
 */
@Mixin(ClientInput.class)
public interface ClientInputAccessor {

    /**
     * The Mixin-generated setter writes forwardImpulse directly; the string must match the target
     * field name exactly.
     */
    @Accessor("forwardImpulse")
    void hekeyboard$setForwardImpulse(float value);

    @Accessor("leftImpulse")
    void hekeyboard$setLeftImpulse(float value);
}
