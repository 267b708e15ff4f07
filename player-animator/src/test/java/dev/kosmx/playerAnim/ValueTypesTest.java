/*
 * Checks small value types: which first-person modes report enabled, that the first-person pass
 * flag is kept per thread, how FirstPersonConfiguration setters combine with its defaults, and the
 * platform target.
 */
package dev.kosmx.playerAnim;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicBoolean;

import architectury_inject_playerAnimator_common_f9574d08332d486ea27fcccd573bbc31_49bc0ac890e657a4c50e58b5fb35f74d4de2d58a1826e468cb6bd363874d52e5playeranimationlib200alpha41211devjar.PlatformMethods;
import dev.kosmx.playerAnim.api.firstPerson.FirstPersonConfiguration;
import dev.kosmx.playerAnim.api.firstPerson.FirstPersonMode;

import org.junit.jupiter.api.Test;

class ValueTypesTest {
    @Test
    void firstPersonValuesAndPlatformTarget() throws InterruptedException {
        assertTrue(FirstPersonMode.VANILLA.isEnabled() && FirstPersonMode.THIRD_PERSON_MODEL.isEnabled());
        assertFalse(FirstPersonMode.NONE.isEnabled() || FirstPersonMode.DISABLED.isEnabled());

        // Starts true, so the check at the end passes only if the other thread really read false.
        AtomicBoolean seenElsewhere = new AtomicBoolean(true);
        FirstPersonMode.setFirstPersonPass(true);
        try {
            Thread other = new Thread(() -> seenElsewhere.set(FirstPersonMode.isFirstPersonPass()));
            other.start();
            other.join();
            assertTrue(FirstPersonMode.isFirstPersonPass());
        } finally {
            // Cleared in finally so a failed assertion cannot leave the flag on for later tests on
            // this thread.
            FirstPersonMode.setFirstPersonPass(false);
        }
        assertFalse(seenElsewhere.get());

        FirstPersonConfiguration configuration = new FirstPersonConfiguration().setShowRightArm(true).setShowLeftItem(false);
        // The right item reads true and the left arm false, although this test sets neither.
        assertTrue(configuration.isShowRightArm() && configuration.isShowRightItem());
        assertFalse(configuration.isShowLeftArm() || configuration.isShowLeftItem());

        assertEquals("neoforge", PlatformMethods.getCurrentTarget());
    }
}
