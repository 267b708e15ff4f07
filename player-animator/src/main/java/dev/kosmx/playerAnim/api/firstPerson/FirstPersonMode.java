/*
 * Lists first-person rendering modes, each carrying a fixed enabled flag: true for VANILLA and
 * THIRD_PERSON_MODEL, false for NONE and DISABLED. It also keeps a static per-thread flag, read by
 * isFirstPersonPass and written by setFirstPersonPass.
 */
package dev.kosmx.playerAnim.api.firstPerson;

import org.jetbrains.annotations.ApiStatus;

/**
 * First person rendering modes.
 * Currently only one mode can be active at a time.
 */
public enum FirstPersonMode {
    NONE(false),
    VANILLA(true),
    THIRD_PERSON_MODEL(true),
    DISABLED(false);

    private final boolean enabled;
    /**
     * ThreadLocal gives each thread its own copy, starting at false, so a value set on one thread
     * is never seen by another.
     */
    private static final ThreadLocal<Boolean> firstPersonPass = ThreadLocal.withInitial(() -> false);

    FirstPersonMode(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * @return `true` if minecraft is rendering a first person view.
     */
    public static boolean isFirstPersonPass() {
        return firstPersonPass.get();
    }

    /**
     * May have to be called in events and mixins. <b>Mutate at own risk.</b>
     *
     * @param newValue value you want. <b>Don't</b> rely on caching it.
     */
    @ApiStatus.Internal
    public static void setFirstPersonPass(boolean newValue) {
        firstPersonPass.set(newValue);
    }
}
