/*
 * Stand-in for the game's launcher class loader: the JDK, Mixin, its libraries, log4j, JUnit and
 * the launcher come from the parent; every other class is read from the class path, passed through
 * Mixin's transformer and defined here, so the game and the mods run woven.
 */
package net.minecraft.launchwrapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class LaunchClassLoader extends ClassLoader {
    private static final String[] PARENT_PACKAGES = {"org.spongepowered.", "org.objectweb.asm.", "com.google.",
            "org.apache.logging.", "org.junit.", "org.opentest4j.", "org.apiguardian.", "net.minecraft.launchwrapper."};
    private static final ClassLoader PLATFORM = ClassLoader.getSystemClassLoader().getParent();

    /** Set once Mixin is booted, before the first class is woven. */
    IMixinTransformer transformer;

    LaunchClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) {
                try {
                    loaded = PLATFORM.loadClass(name);
                } catch (ClassNotFoundException notPlatform) {
                    loaded = fromParent(name) ? getParent().loadClass(name) : findClass(name);
                }
            }
            if (resolve) resolveClass(loaded);
            return loaded;
        }
    }

    private static boolean fromParent(String name) {
        for (String prefix : PARENT_PACKAGES) {
            if (name.startsWith(prefix)) return true;
        }
        return false;
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        byte[] bytes = transformer.transformClassBytes(name, name, readClass(getParent(), name));
        return defineClass(name, bytes, 0, bytes.length);
    }

    /** The bytes of a class on the class path; the name may be dotted or slashed. */
    static byte[] readClass(ClassLoader loader, String name) throws ClassNotFoundException {
        try (InputStream in = loader.getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }
}
