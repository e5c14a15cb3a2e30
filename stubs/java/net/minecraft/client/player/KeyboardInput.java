// Stand-in for Minecraft's KeyboardInput.
package net.minecraft.client.player;

public class KeyboardInput extends ClientInput {
    public void tick(boolean isMovingSlowly, float slowdownFactor) {}
}
