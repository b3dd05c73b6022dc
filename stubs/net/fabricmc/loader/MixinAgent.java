// Stand-in for Fabric Loader: the java agent that applies the mod's mixins as classes load.
package net.fabricmc.loader;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/** Boots Mixin with the configs that fabric.mod.json names, then runs every loaded class through it. */
public final class MixinAgent implements ClassFileTransformer {
    /** Classes Mixin never transforms: the JDK, Mixin, ASM, MixinExtras and this loader. */
    private static final String[] SKIPPED = {
        "java/", "javax/", "jdk/", "sun/", "com/sun/",
        "org/spongepowered/", "org/objectweb/asm/", "com/llamalad7/mixinextras/", "net/fabricmc/loader/"
    };

    private final IMixinTransformer transformer;

    private MixinAgent(IMixinTransformer transformer) {
        this.transformer = transformer;
    }

    public static void premain(String args, Instrumentation inst) {
        try {
            // Picks this service even where Mixin's own jar, listing others, is first on the class path.
            System.setProperty("mixin.service", MixinService.class.getName());
            MixinBootstrap.init();
            for (String config : ModLoader.names(ModLoader.modJson(), "mixins")) {
                Mixins.addConfiguration(config);
            }
            // One process holds the client and the integrated server, so "client" mixins apply too.
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            IMixinTransformer transformer = MixinService.createTransformer();
            MixinExtrasBootstrap.init();
            MixinService.gotoPhase(MixinEnvironment.Phase.INIT);
            MixinService.gotoPhase(MixinEnvironment.Phase.DEFAULT);
            inst.addTransformer(new MixinAgent(transformer));
        } catch (Throwable t) {
            fail("Cannot start Mixin", t);
        }
    }

    @Override
    public byte[] transform(ClassLoader loader, String className, Class<?> redefined,
            ProtectionDomain domain, byte[] bytes) {
        if (loader == null || className == null || redefined != null) {
            return null;
        }
        for (String prefix : SKIPPED) {
            if (className.startsWith(prefix)) {
                return null;
            }
        }
        try {
            byte[] result = transformer.transformClassBytes(className, className.replace('/', '.'), bytes);
            return result == bytes ? null : result;
        } catch (Throwable t) {
            fail("Cannot apply mixins to " + className, t);
            return null;
        }
    }

    /**
     * The JVM drops a transformer's exception and loads the class untransformed, so a failure
     * here ends the process instead.
     */
    private static void fail(String message, Throwable t) {
        synchronized (MixinService.ERR) {
            MixinService.ERR.println("[FATAL] [mixin] " + message);
            t.printStackTrace(MixinService.ERR);
            MixinService.ERR.flush();
        }
        Runtime.getRuntime().halt(1);
    }
}
