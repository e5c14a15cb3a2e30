package fabric.com.krookedlilly.hekeyboard.mixin;

import net.minecraft.class_744;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Mixin accessor for {@link class_744} movement impulse fields.
 * Used to inject analog movement values.
 */
@Mixin(class_744.class)
public interface ClientInputAccessor {

    /**
     * The Mixin-generated setter writes field_3905 directly, so the string must match the target
     * field name exactly.
     */
    @Accessor("field_3905")
    void hekeyboard$setForwardImpulse(float value);

    @Accessor("field_3907")
    void hekeyboard$setLeftImpulse(float value);
}
