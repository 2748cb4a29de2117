// The stand-in's Java agent: boots the real Mixin and applies the configs named in its argument to classes as they
// load; also Mixin's platform agent, naming the side CLIENT (the stand-in is one client-and-server game).
package standin.agent;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;
import java.util.Collection;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.IMixinPlatformServiceAgent;
import org.spongepowered.asm.launch.platform.MixinPlatformAgentAbstract;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public class Agent extends MixinPlatformAgentAbstract implements IMixinPlatformServiceAgent {

    private static final String[] SKIPPED = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
        "org/objectweb/", "standin/agent/"};

    public static void premain(String configs, Instrumentation instrumentation) {
        System.setProperty("mixin.service", Service.class.getName());
        MixinBootstrap.init();
        Mixins.addConfigurations(configs.split(","));
        Service service = (Service) MixinService.getService();
        IMixinTransformer transformer = service.enterDefaultPhase();
        instrumentation.addTransformer(new ClassFileTransformer() {
            /** A failure is printed and the class refused, so that its load fails: the JVM would define it untransformed. */
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader != ClassLoader.getSystemClassLoader() || redefined != null || name == null) {
                    return null;
                }
                for (String prefix : SKIPPED) {
                    if (name.startsWith(prefix)) {
                        return null;
                    }
                }
                String className = name.replace('/', '.');
                try {
                    if (service.invalid.contains(className)) {
                        throw new IllegalStateException(className + " is a mixin and cannot be loaded directly");
                    }
                    byte[] transformed = transformer.transformClass(MixinEnvironment.getCurrentEnvironment(), className, bytes);
                    service.loaded.add(className);
                    return transformed == bytes ? null : transformed;
                } catch (Throwable failure) {
                    System.err.println("[Mixin agent] could not transform " + className);
                    failure.printStackTrace();
                    return new byte[] {0};
                }
            }
        });
    }

    @Override public void init() { }
    @Override public String getSideName() { return "CLIENT"; }
    @Override public Collection<IContainerHandle> getMixinContainers() { return null; }
}
