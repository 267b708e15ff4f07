/*
 * Drives the player animation hooks through players, models and renderers. A static block
 * registers one factory and one listener for the whole run, so their records (factoryCalls,
 * eventStacks) and the factoryTarget switch are shared by every test. Each test builds fresh
 * players, adds PartAnimation layers at priority 0 through the player's stack, and then checks the
 * posed model, the GL calls from applyRotations, or the animations kept by id. Config switches
 * come from system properties and are loaded from a per-test temporary folder.
 */
package dev.kosmx.playerAnim;

import static dev.kosmx.playerAnim.PartAnimation.raiseRightArm;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.api.firstPerson.FirstPersonMode;
import dev.kosmx.playerAnim.api.layered.AnimationStack;
import dev.kosmx.playerAnim.config.PlayerAnimatorConfig;
import dev.kosmx.playerAnim.core.util.Vec3f;
import dev.kosmx.playerAnim.impl.IAnimatedPlayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationFactory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlayerAnimationTest {
    /**
     * Tolerance for every float comparison on model angles and pivots.
     */
    private static final float EPSILON = 1e-5F;
    private static final ResourceLocation ID = new ResourceLocation("test", "raise");
    /**
     * Records each player the factory was invoked for, so a test can prove that a player never
     * reached it.
     */
    private static final List<EntityPlayer> factoryCalls = new ArrayList<>();
    /**
     * Keyed by reference, so each player instance has its own entry whatever its equals does.
     */
    private static final Map<EntityPlayer, AnimationStack> eventStacks = new IdentityHashMap<>();
    /**
     * Only this player gets raiseRightArm from the factory; any other gets null, which
     * prepareAnimations skips. It must be set before that player's stack is first asked for.
     */
    private static EntityPlayer factoryTarget;

    static {
        // Registered once, when the class is loaded, under ID at priority 0.
        PlayerAnimationFactory.ANIMATION_DATA_FACTORY.registerFactory(ID, 0, player -> {
            factoryCalls.add(player);
            return player == factoryTarget ? raiseRightArm() : null;
        });
        // The method reference fits AnimationRegister's (player, stack) shape and stores the exact
        // stack each player's listener call received.
        PlayerAnimationAccess.REGISTER_ANIMATION_EVENT.register(eventStacks::put);
    }

    /**
     * JUnit gives each test an empty directory, so one test's config files never reach another.
     */
    @TempDir
    File configDirectory;
    private Minecraft client;

    @BeforeEach
    void startClient() {
        client = new Minecraft();
    }

    /**
     * Layers of equal priority run in the order they were added, so when withLayer calls are
     * nested, the inner layer is applied first and the outer one sees its result.
     */
    private static <P extends EntityPlayer> P withLayer(P player, PartAnimation layer) {
        ((IAnimatedPlayer) player).getAnimationStack().addAnimLayer(0, layer);
        return player;
    }

    /** Poses a fresh model for the entity, looking 30 degrees aside, and returns it. */
    private static ModelBiped pose(EntityPlayer entity) {
        ModelBiped model = new ModelBiped();
        model.setRotationAngles(0F, 0F, 0F, 30F, 0F, 0.0625F, entity);
        return model;
    }

    /**
     * Clearing the properties in finally keeps a switch from leaking into later tests, even when
     * load throws.
     */
    private static void loadConfig(File directory, String... switchedOn) {
        for (String key : switchedOn) System.setProperty(PlayerAnimatorConfig.PROPERTY_PREFIX + key, "true");
        try {
            PlayerAnimatorConfig.load(directory);
        } finally {
            for (String key : switchedOn) System.clearProperty(PlayerAnimatorConfig.PROPERTY_PREFIX + key);
        }
    }

    @Test
    void clientPlayersGetTheFactoriesAndListenersLayersOthersAnEmptyStack() {
        AbstractClientPlayer player = new AbstractClientPlayer();
        // Set before the stack is first requested below, so the factory's call for this player
        // returns an animation.
        factoryTarget = player;
        IAnimatedPlayer animated = (IAnimatedPlayer) player;
        AnimationStack stack = animated.getAnimationStack();
        // The listener was handed the same stack the player returns.
        assertSame(stack, eventStacks.get(player));
        assertNotNull(animated.playerAnimator_getAnimation(ID));
        // Active only because the factory's raiseRightArm layer is active by default.
        assertTrue(stack.isActive());

        EntityPlayer other = new EntityPlayer() {};
        // Even as the factory target, a plain EntityPlayer gets an inactive stack, and neither the
        // factory nor the listener is called for it.
        factoryTarget = other;
        assertFalse(((IAnimatedPlayer) other).getAnimationStack().isActive());
        assertFalse(factoryCalls.contains(other));
        assertFalse(eventStacks.containsKey(other));
    }

    @Test
    void animationsAreKeptById() {
        IAnimatedPlayer player = (IAnimatedPlayer) new AbstractClientPlayer();
        PartAnimation first = raiseRightArm();
        PartAnimation second = raiseRightArm();
        // The setter returns the animation it replaces: null at first, then first, and then second
        // when the id is cleared with null.
        assertNull(player.playerAnimator_setAnimation(ID, first));
        assertSame(first, player.playerAnimator_setAnimation(ID, second));
        assertSame(second, player.playerAnimator_setAnimation(ID, null));
        assertNull(player.playerAnimator_getAnimation(ID));
    }

    @Test
    void onUpdateTicksTheStackOfClientPlayersOnly() {
        PartAnimation clientLayer = raiseRightArm();
        PartAnimation otherLayer = raiseRightArm();
        AbstractClientPlayer player = withLayer(new AbstractClientPlayer(), clientLayer);
        EntityPlayer other = withLayer(new EntityPlayer() {}, otherLayer);
        // Two updates of a client player give its layer two ticks, while the plain player's update
        // leaves its layer at 0.
        player.onUpdate();
        player.onUpdate();
        other.onUpdate();
        assertEquals(2, clientLayer.ticks);
        assertEquals(0, otherLayer.ticks);
    }

    @Test
    void activeAnimationPosesTheModelAndTheHeadwearFollowsTheHead() {
        PartAnimation turnHead = new PartAnimation("head", TransformType.POSITION, v -> new Vec3f(v.getX(), v.getY() - 2F, v.getZ()));
        AbstractClientPlayer player = withLayer(withLayer(new AbstractClientPlayer(), raiseRightArm()), turnHead);
        ModelBiped model = new ModelBiped();
        // The pivot is set to 7 so that the -5 expected below shows the pose overwrote it.
        model.field_178723_h.field_78800_c = 7F;
        model.setRotationAngles(0F, 0F, 0F, 30F, 0F, 0.0625F, player);

        assertEquals(-1.5F, model.field_178723_h.field_78795_f, EPSILON);
        assertEquals(-5F, model.field_178723_h.field_78800_c, EPSILON);
        // turnHead subtracts 2 from the y it is given, so -2 means the head's y was 0 when the
        // layer saw it.
        assertEquals(-2F, model.field_78116_c.field_78797_d, EPSILON);
        // field_178720_f carries the head's 30-degree yaw and its -2 y.
        assertEquals((float) Math.toRadians(30), model.field_178720_f.field_78796_g, EPSILON);
        assertEquals(-2F, model.field_178720_f.field_78797_d, EPSILON);
    }

    @Test
    void vanillaPoseStaysForInactiveAnimationsPausedGamesAndOtherPlayers() {
        PartAnimation inactive = raiseRightArm();
        inactive.active = false;
        // An inactive layer is skipped by the stack, so the arm keeps 0.
        assertEquals(0F, pose(withLayer(new AbstractClientPlayer(), inactive)).field_178723_h.field_78795_f, EPSILON);
        assertEquals(0F, pose(withLayer(new EntityPlayer() {}, raiseRightArm())).field_178723_h.field_78795_f, EPSILON);
        // A shared model drops the pivot an animation left on it and keeps the vanilla sneak pivots.
        ModelBiped shared = pose(withLayer(new AbstractClientPlayer(), new PartAnimation("rightArm", TransformType.POSITION, v -> new Vec3f(v.getX(), 5F, v.getZ()))));
        shared.field_78117_n = true;
        // The second player has no layers, so nothing applies the animated y of 5 again.
        shared.setRotationAngles(0F, 0F, 0F, 0F, 0F, 0.0625F, new AbstractClientPlayer());
        assertEquals(2F, shared.field_178723_h.field_78797_d, EPSILON);
        assertEquals(9F, shared.field_178721_j.field_78797_d, EPSILON);
        assertEquals(1F, shared.field_78116_c.field_78797_d, EPSILON);
        // While paused, even an active layer leaves the arm at 0.
        client.setPaused(true);
        assertEquals(0F, pose(withLayer(new AbstractClientPlayer(), raiseRightArm())).field_178723_h.field_78795_f, EPSILON);
    }

    @Test
    void firstPersonArmPassesKeepTheVanillaArm() {
        AbstractClientPlayer player = withLayer(new AbstractClientPlayer(), raiseRightArm());
        RenderPlayer renderer = new RenderPlayer();
        renderer.renderRightArm(player);
        assertEquals(0F, renderer.getMainModel().field_178723_h.field_78795_f, EPSILON);
        renderer.renderLeftArm(player);
        assertEquals(0F, renderer.getMainModel().field_178723_h.field_78795_f, EPSILON);
        // Both arm renders clear the first-person flag, so later posing outside them applies the
        // animation again.
        assertFalse(FirstPersonMode.isFirstPersonPass());
        assertEquals(-1.5F, pose(player).field_178723_h.field_78795_f, EPSILON);
    }

    @Test
    void bodyAdjustMovesAndTurnsTheBody() {
        PartAnimation lift = new PartAnimation("body", TransformType.POSITION, v -> new Vec3f(0F, 0.5F, 0F));
        PartAnimation turn = new PartAnimation("body", TransformType.ROTATION, v -> new Vec3f(0F, (float) (Math.PI / 2), 0F));
        AbstractClientPlayer player = withLayer(withLayer(new AbstractClientPlayer(), lift), turn);
        loadConfig(configDirectory, "bodyAdjust");
        GlStateManager.CALLS.clear();
        new RenderPlayer().applyRotations(player, 0F, 90F, 0.25F);
        // The two translates, 1.20 and -0.70, add up to 0.50, the lift's y. The turn's PI/2 shows
        // up as the second 90-degree rotate about y. The list has to match exactly, order
        // included.
        assertEquals(Arrays.asList("rotate(90.00, 0, 1, 0)", "translate(0.00, 1.20, 0.00)", "rotate(0.00, 0, 0, 1)",
                "rotate(90.00, 0, 1, 0)", "rotate(0.00, 1, 0, 0)", "translate(0.00, -0.70, 0.00)"), GlStateManager.CALLS);
        // The partial tick given to applyRotations, 0.25, reaches the layer unchanged.
        assertEquals(0.25F, turn.tickDelta);
    }

    @Test
    void debugSwitchesLeaveThePoseAndWithoutBodyAdjustTheMatrix() {
        PartAnimation turn = new PartAnimation("body", TransformType.ROTATION, v -> new Vec3f(0F, 1F, 0F));
        AbstractClientPlayer player = withLayer(withLayer(new AbstractClientPlayer(), raiseRightArm()), turn);
        client.field_71439_g = player;
        loadConfig(configDirectory, "debugModel", "debugFrames");
        GlStateManager.CALLS.clear();
        new RenderPlayer().applyRotations(player, 0F, 90F, 0.25F);
        // Without bodyAdjust, only the yaw rotate is issued, and the debug switches add no GL
        // calls.
        assertEquals(Arrays.asList("rotate(90.00, 0, 1, 0)"), GlStateManager.CALLS);
        // The debug switches leave the animated arm pose in place.
        assertEquals(-1.5F, pose(player).field_178723_h.field_78795_f, EPSILON);
    }
}
