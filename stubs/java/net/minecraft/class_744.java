// Stand-in for Minecraft's client input (intermediary names).
package net.minecraft;

public class class_744 {
    public float field_3905, field_3907;
}
