// Stand-in for the Minecraft client: no screen open, the window focused.
package net.minecraft.client;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Object screen;
    public boolean windowActive = true;

    public static Minecraft getInstance() { return INSTANCE; }

    public boolean isWindowActive() { return windowActive; }
}
