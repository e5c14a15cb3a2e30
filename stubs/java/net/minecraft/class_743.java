// Stand-in for Minecraft's KeyboardInput (intermediary names).
package net.minecraft;

public class class_743 extends class_744 {
    public void method_3129(boolean isMovingSlowly, float slowdownFactor) {}
}
