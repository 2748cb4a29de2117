// The Mixin service of the stand-in (a plain JVM, classes from the system class loader); also its bootstrap and
// its global property service, which Mixin finds through META-INF/services.
package standin.agent;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

public class Service extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IClassTracker,
        IMixinServiceBootstrap, IGlobalPropertyService {

    private static final ClassLoader LOADER = ClassLoader.getSystemClassLoader();

    final Set<String> invalid = ConcurrentHashMap.newKeySet();
    final Set<String> loaded = ConcurrentHashMap.newKeySet();
    private final Map<String, Object> properties = new HashMap<>();
    private IConsumer<Phase> phaseConsumer;

    /** Without the DEFAULT phase Mixin applies nothing. */
    IMixinTransformer enterDefaultPhase() {
        phaseConsumer.accept(Phase.DEFAULT);
        return getInternal(IMixinTransformerFactory.class).createTransformer();
    }

    @Override
    public void wire(Phase phase, IConsumer<Phase> phaseConsumer) {
        super.wire(phase, phaseConsumer);
        this.phaseConsumer = phaseConsumer;
    }

    /** Mixin's console logger prints INFO on stdout and each caught exception as a warning: keep WARN and up. */
    @Override
    protected ILogger createLogger(String name) {
        return new LoggerAdapterConsole(name) {
            @Override
            public void log(Level level, String message, Object... params) {
                if (level.compareTo(Level.WARN) <= 0) {
                    super.log(level, message, params);
                }
            }

            @Override
            public void catching(Level level, Throwable t) {
                log(level, "Catching {}", t);
            }
        };
    }

    /** A missing class is a ClassNotFoundException: that is what keeps @Pseudo targets harmless. */
    @Override
    public ClassNode getClassNode(String name, boolean runTransformers, int flags) throws ClassNotFoundException, IOException {
        // The runTransformers flag is ignored, so the node always comes from the untransformed
        // class file; Mixin's ModLauncher service can instead return bytes that other transformers
        // have already changed.
        try (InputStream in = LOADER.getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) {
                throw new ClassNotFoundException(name);
            }
            ClassNode node = new ClassNode();
            new ClassReader(in).accept(node, flags);
            return node;
        }
    }

    @Override public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true, 0); }
    @Override public ClassNode getClassNode(String name, boolean run) throws ClassNotFoundException, IOException { return getClassNode(name, run, 0); }
    @Override public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, false); }
    @Override public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name.replace('/', '.'), init, LOADER); }
    @Override public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return findClass(name, init); }
    @Override public URL[] getClassPath() { return new URL[0]; }
    @Override public InputStream getResourceAsStream(String name) { return LOADER.getResourceAsStream(name); }
    @Override public void registerInvalidClass(String name) { invalid.add(name.replace('/', '.')); }
    /**
     * Only classes that passed through the agent's transformer are recorded, so a class from
     * another loader or a skipped package never counts as loaded.
     */
    @Override public boolean isClassLoaded(String name) { return loaded.contains(name.replace('/', '.')); }
    @Override public String getClassRestrictions(String name) { return ""; }
    @Override public String getName() { return "standin"; }
    @Override public boolean isValid() { return true; }
    @Override public String getServiceClassName() { return Service.class.getName(); }
    @Override public void bootstrap() { }
    @Override public IClassProvider getClassProvider() { return this; }
    @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
    @Override public ITransformerProvider getTransformerProvider() { return null; }
    @Override public IClassTracker getClassTracker() { return this; }
    @Override public IMixinAuditTrail getAuditTrail() { return null; }
    @Override public Collection<String> getPlatformAgents() { return List.of(Agent.class.getName()); }
    @Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }

    @Override public IPropertyKey resolveKey(String name) { return new IPropertyKey() { @Override public String toString() { return name; } }; }
    @Override public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
    @Override public void setProperty(IPropertyKey key, Object value) { properties.put(key.toString(), value); }
    @SuppressWarnings("unchecked")
    @Override public <T> T getProperty(IPropertyKey key, T orElse) { return (T) properties.getOrDefault(key.toString(), orElse); }
    @Override public String getPropertyString(IPropertyKey key, String orElse) {
        Object value = properties.getOrDefault(key.toString(), orElse);
        return value == null ? null : value.toString();
    }
}
