/*
 * Runs the mod as the game would, inside the launcher stand-in. As Forge it constructs the mod and
 * pre-initializes it with the config folder given as the first argument; as another mod it
 * registers a waving animation (mirrored for left-handed players) and a listener that tilts the
 * head; as the game it ticks a right-handed and a left-handed client player, poses a model for
 * each, renders the right arm in first person and turns the body, printing the angles (degrees)
 * and the GL calls after each step.
 */
package dev.kosmx.playerAnim.example;

import java.io.File;
import java.util.Locale;

import dev.kosmx.playerAnim.PlayerAnimatorMod;
import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.core.util.Vec3f;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationFactory;
import dev.kosmx.playerAnim.minecraftApi.layers.LeftHandedHelperModifier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.util.EnumHandSide;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

public final class ExampleMain {

    /** Raises the right arm a little more each tick and turns the whole body with it. */
    static final class Wave implements IAnimation {
        private int ticks;

        @Override
        public void tick() {
            ticks++;
        }

        @Override
        public boolean isActive() {
            return ticks > 0;
        }

        @Override
        public Vec3f get3DTransform(String modelName, TransformType type, float tickDelta, Vec3f value0) {
            float progress = (ticks + tickDelta) * 0.5F;
            if (modelName.equals("rightArm") && type == TransformType.ROTATION) {
                return new Vec3f(-progress, 0.2F, value0.getZ());
            }
            if (modelName.equals("body") && type == TransformType.ROTATION) {
                return new Vec3f(value0.getX(), progress * 0.2F, value0.getZ());
            }
            return value0;
        }
    }

    /** Tilts the head sideways. */
    static final class HeadTilt implements IAnimation {
        @Override
        public void tick() {
        }

        @Override
        public boolean isActive() {
            return true;
        }

        @Override
        public Vec3f get3DTransform(String modelName, TransformType type, float tickDelta, Vec3f value0) {
            boolean head = modelName.equals("head") && type == TransformType.ROTATION;
            return head ? new Vec3f(value0.getX(), value0.getY(), 0.3F) : value0;
        }
    }

    public static void main(String[] args) {
        new PlayerAnimatorMod().preInit(new FMLPreInitializationEvent(new File(args[0])));

        PlayerAnimationFactory.ANIMATION_DATA_FACTORY.registerFactory(new ResourceLocation("example", "wave"), 42,
                player -> new ModifierLayer(new Wave(), new LeftHandedHelperModifier(player)));
        PlayerAnimationAccess.REGISTER_ANIMATION_EVENT.register((player, stack) -> stack.addAnimLayer(100, new HeadTilt()));

        Minecraft client = new Minecraft();
        client.setRenderPartialTicks(0.5F);
        for (EnumHandSide hand : new EnumHandSide[] {EnumHandSide.RIGHT, EnumHandSide.LEFT}) {
            System.out.println(hand + "-handed player:");
            AbstractClientPlayer player = new AbstractClientPlayer();
            player.setPrimaryHand(hand);
            client.field_71439_g = player;
            RenderPlayer renderer = new RenderPlayer();
            ModelBiped model = renderer.getMainModel();
            for (int tick = 1; tick <= 2; tick++) {
                player.onUpdate();
                GlStateManager.CALLS.clear();
                renderer.applyRotations(player, tick, 0F, client.func_184121_ak());
                model.setRotationAngles(0F, 0F, tick, 0F, 0F, 0.0625F, player);
                print("tick " + tick + ", posed", model);
                System.out.println("  applyRotations GL calls: " + GlStateManager.CALLS);
            }
            renderer.renderRightArm(player);
            print("first-person right arm", model);
        }
    }

    private static void print(String step, ModelBiped model) {
        System.out.printf("  %-24s rightArm %s  leftArm %s  head %s%n", step,
                angles(model.field_178723_h), angles(model.field_178724_i), angles(model.field_78116_c));
    }

    private static String angles(ModelRenderer part) {
        // Adding 0 turns -0 into 0.
        return String.format(Locale.ROOT, "(%.0f, %.0f, %.0f)", Math.toDegrees(part.field_78795_f) + 0.0,
                Math.toDegrees(part.field_78796_g) + 0.0, Math.toDegrees(part.field_78808_h) + 0.0);
    }
}
