package architectury_inject_playerAnimator_common_f9574d08332d486ea27fcccd573bbc31_49bc0ac890e657a4c50e58b5fb35f74d4de2d58a1826e468cb6bd363874d52e5playeranimationlib200alpha41211devjar;

// CHECKSTYLE:OFF
@SuppressWarnings("unused")
public final class PlatformMethods {
    // Name of the platform this build targets
    public static java.lang.String getCurrentTarget() {
        // Fixed literal, so every call returns the same non-null value at runtime.
        return "neoforge";
    }

}
// CHECKSTYLE:ON
