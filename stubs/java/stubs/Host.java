// Stand-in for the loaders' part (Fabric Loader, NeoForge): weaves the mod's mixins with the real
// Mixin library. main is the example: fabric|neoforge hidUsage=depth...
package stubs;

import com.sun.jna.NativeLibrary;
import java.io.*;
import java.lang.instrument.ClassFileTransformer;
import java.security.ProtectionDomain;
import java.util.*;
import net.bytebuddy.agent.ByteBuddyAgent;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public final class Host extends MixinServiceAbstract
        implements IGlobalPropertyService, IClassBytecodeProvider {
    private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
    // Held: an unheld library is unloaded, and the depths with it.
    private static final NativeLibrary KEYBOARD = NativeLibrary.getInstance("wooting_analog_wrapper");

    record Key(String name) implements IPropertyKey {}

    public static void boot(String... configs) {
        MixinBootstrap.init();
        Mixins.addConfigurations(configs);
        var mixins = ((Host) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();
        ByteBuddyAgent.install().addTransformer(new ClassFileTransformer() {
            public byte[] transform(ClassLoader l, String name, Class<?> c, ProtectionDomain d, byte[] bytes) {
                name = name.replace('/', '.');
                return name.startsWith("net.minecraft.") ? mixins.transformClassBytes(name, name, bytes) : null;
            }
        });
    }

    public static void main(String[] args) {
        boot("hekeyboard." + args[0] + ".mixins.json");
        for (int i = 1; i < args.length; i++) {
            String[] key = args[i].split("=");
            press(Integer.parseInt(key[0]), Float.parseFloat(key[1]));
        }
        if (args[0].equals("fabric")) {
            var input = new net.minecraft.class_743();
            input.method_3129(false, 1);
            System.out.println("forward " + input.field_3905 + " left " + input.field_3907);
        } else {
            var input = new net.minecraft.client.player.KeyboardInput();
            input.tick(false, 1);
            System.out.println("forward " + input.forwardImpulse + " left " + input.leftImpulse);
        }
    }

    public static void press(int hidUsage, float depth) {
        KEYBOARD.getFunction("stub_press").invoke(new Object[] {(short) hidUsage, depth});
    }

    public String getName() { return "Host"; }
    public boolean isValid() { return true; }
    public MixinEnvironment.Phase getInitialPhase() { return MixinEnvironment.Phase.DEFAULT; }
    public IClassProvider getClassProvider() { return null; }
    public IClassBytecodeProvider getBytecodeProvider() { return this; }
    public ITransformerProvider getTransformerProvider() { return null; }
    public IClassTracker getClassTracker() { return null; }
    public IMixinAuditTrail getAuditTrail() { return null; }
    public Collection<String> getPlatformAgents() { return List.of(); }
    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    public InputStream getResourceAsStream(String name) { return Host.class.getClassLoader().getResourceAsStream(name); }

    public ClassNode getClassNode(String name) throws IOException { return getClassNode(name, true, 0); }
    public ClassNode getClassNode(String name, boolean transform) throws IOException { return getClassNode(name, transform, 0); }
    /**
     * The transform argument is ignored here, and the class is always read from the classpath as
     * compiled, whereas the Mixin bytecode provider contract has a service run its registered
     * transformers when transform is true.
     */
    public ClassNode getClassNode(String name, boolean transform, int flags) throws IOException {
        ClassNode node = new ClassNode();
        new ClassReader(getResourceAsStream(name.replace('.', '/') + ".class")).accept(node, flags);
        return node;
    }

    public IPropertyKey resolveKey(String name) { return new Key(name); }
    public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
    public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
    public <T> T getProperty(IPropertyKey key, T fallback) { return (T) PROPERTIES.getOrDefault(key, fallback); }
    public String getPropertyString(IPropertyKey key, String fallback) { return getProperty(key, fallback); }
}
