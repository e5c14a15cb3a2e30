// Stand-in for the Minecraft client (intermediary names): no screen open, the window focused.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public Object field_1755;
    public boolean windowActive = true;

    public static class_310 method_1551() { return INSTANCE; }

    public boolean method_1569() { return windowActive; }
}
