/*
 * Stand-in for the game's launcher with its mixin loader: boots Mixin once, with the mod's mixin
 * config, on the client side, and runs a main class inside a class loader that weaves every class
 * it loads, as the launcher runs the game.
 */
package net.minecraft.launchwrapper;

import java.util.Arrays;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Launch {
    private static LaunchClassLoader classLoader;

    private Launch() {}

    /** Boots Mixin on the first call; every call returns the same weaving class loader. */
    public static synchronized LaunchClassLoader boot() {
        if (classLoader == null) {
            classLoader = new LaunchClassLoader(Launch.class.getClassLoader());
            MixinBootstrap.init();
            Mixins.addConfiguration("mixins.playeranimator.json");
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            MixinServiceLaunch service = MixinServiceLaunch.instance;
            service.gotoPhase(MixinEnvironment.Phase.INIT);
            service.gotoPhase(MixinEnvironment.Phase.DEFAULT);
            classLoader.transformer = service.createTransformer();
        }
        return classLoader;
    }

    /** Runs the main class named by the first argument with the remaining arguments. */
    public static void main(String[] args) throws Exception {
        ClassLoader loader = boot();
        Thread.currentThread().setContextClassLoader(loader);
        Class.forName(args[0], true, loader).getMethod("main", String[].class)
                .invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
    }
}
