/*
 * Draws the Infected Phantom so that during attack 3 its body fades out, stays hidden and fades
 * back in, its glow layer drops out while the body is faint, and it leans to each attack's timing.
 * Each frame, method_4054 first calls extract, which writes the attack phase, fade and lean into
 * one render state object. The glow layer, the pose override, the render type choice and the model
 * then all read that object during the super call that follows. The shadow is the exception: it
 * works out its own fade straight from the entity.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4606;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_927;
import net.valronia.theabyss.client.model.ModelPhantom;
import net.valronia.theabyss.compat.ARGB;
import net.valronia.theabyss.entity.InfectedPhantomEntity;

/**
 * Renders the Infected Phantom. During its attacks the body can fade out and
 * back in through a translucent render type, the glowing eyes layer is hidden
 * while the body is mostly faded, and the body leans with each attack.
 *
 * <p>The fade and lean are computed once per frame into a shared render state
 * that the model reads as well.
 */
public class InfectedPhantomRenderer
        extends class_927<InfectedPhantomEntity, ModelPhantom<InfectedPhantomEntity>> {
    private static final class_2960 TEXTURE =
            class_2960.method_60654("theabyss:textures/entity/phantom.png");
    private static final class_1921 GLOW =
            AbyssRenderTypes.eyes(class_2960.method_60654("theabyss:textures/entity/phantom_glow.png"));

    /**
     * The model's phantom field points at this same object, set in the constructor. extract
     * overwrites it for each entity drawn, so its values only mean something inside one
     * method_4054 call.
     */
    private final InfectedPhantomRenderState state = new InfectedPhantomRenderState();

    public InfectedPhantomRenderer(class_5617.class_5618 context) {
        super(context, new ModelPhantom<>(context.method_32167(ModelPhantom.LAYER_LOCATION)), 0.5f);
        this.field_4737.phantom = this.state;
        this.method_4046(new class_4606<InfectedPhantomEntity, ModelPhantom<InfectedPhantomEntity>>(this) {
            @Override
            public class_1921 method_23193() {
                return GLOW;
            }

            // The eyes are only drawn while the body is mostly visible.
            @Override
            public void method_4199(class_4587 poseStack, class_4597 buffers,
                               int lightCoords, InfectedPhantomEntity phantom,
                               float limbSwing, float limbSwingAmount, float partialTick,
                               float ageInTicks, float netHeadYaw, float viewXRot) {
                // Fade drops below 0.6 at 2.4 ticks into attack 3 (1 - 2.4/6 = 0.6) and climbs
                // back above it after tick 18.4 ((18.4 - 16) / 4 = 0.6). So the eyes vanish before
                // the body does and return only once it is mostly back.
                if (InfectedPhantomRenderer.this.state.fade > 0.6f) {
                    super.method_4199(poseStack, buffers, lightCoords, phantom,
                            limbSwing, limbSwingAmount, partialTick, ageInTicks,
                            netHeadYaw, viewXRot);
                }
            }
        });
    }

    /**
     * Copies the synced attack phase into the shared render state and derives
     * the fade and lean from it.
     */
    private static void extract(InfectedPhantomEntity entity, InfectedPhantomRenderState state, float partialTicks) {
        state.attack = entity.attack();
        // When idle, the age is forced to zero without asking the entity; fade and lean both give
        // their resting values for attack 0.
        state.attackAge = state.attack == 0 ? 0.0f : entity.attackAge(partialTicks);
        state.fade = fade(state.attack, state.attackAge);
        state.lean = lean(state.attack, state.attackAge);
    }

    // While fading, everything is drawn through buffers tinted with the fade as alpha.
    @Override
    public void method_4054(InfectedPhantomEntity entity, float entityYaw, float partialTicks, class_4587 poseStack,
                       class_4597 buffers, int light) {
        // This must run before the super call, because the layer, pose and render type overrides
        // all read the state it fills.
        extract(entity, state, partialTicks);
        // The 0.999 cut-off leaves the buffers unwrapped while the body is fully opaque: during
        // every attack but 3, and during attack 3 from tick 20 on.
        class_4597 target = state.fade < 0.999f
                ? TintedBuffers.of(buffers, class_1921.method_23580(TEXTURE), ARGB.white(state.fade)) : buffers;
        super.method_4054(entity, entityYaw, partialTicks, poseStack, target, light);
    }

    // Smoothstep over [0, 1].
    private static float smooth(float t) {
        t = class_3532.method_15363(t, 0.0f, 1.0f);
        // 3t^2 - 2t^3 on the clamped value, flat at both ends; for example, t = 0.25 gives
        // 0.15625.
        return t * t * (3.0f - 2.0f * t);
    }

    /**
     * Body opacity for the given attack. Only attack 3 fades: out over the first
     * 6 ticks, hidden until tick 16, then back in over 4 ticks.
     */
    static float fade(byte attack, float age) {
        if (attack != 3) {
            return 1.0f;
        }
        if (age < 6.0f) {
            return 1.0f - age / 6.0f;
        }
        float back = 16.0f;
        // Hidden from tick 6 to 16, then linear back in: age 18 gives 0.5, and past tick 20 the
        // value is capped at 1. Before tick 6 it falls linearly, so age 3 gives 0.5.
        return age < back ? 0.0f : Math.min(1.0f, (age - back) / 4.0f);
    }

    /** Forward (positive) or backward (negative) lean in radians for the given attack. */
    static float lean(byte attack, float age) {
        if (attack == 3) {
            // Ramps in from tick 17 to 20, holds, then eases out from tick 30 to 35, peaking at
            // 0.55 rad forward.
            float lunge = smooth((age - 20.0f + 3.0f) / 3.0f) * (1.0f - smooth((age - 30.0f) / 5.0f));
            return 0.55f * lunge;
        }
        if (attack == 2) {
            float burst = 18.0f;
            // Leans back while the burst charges over ticks 0 to 18, reaching -0.22 at tick 18. It
            // then snaps forward over ticks 18 to 20, reaching +0.3 at tick 20, where the back
            // term is zero. The snap settles over ticks 22 to 29.
            float back = smooth(age / burst) * (1.0f - smooth((age - burst) / 2.0f));
            float snap = smooth((age - burst) / 2.0f) * (1.0f - smooth((age - burst - 4.0f) / 7.0f));
            return -0.22f * back + 0.3f * snap;
        }
        if (attack == 1) {
            float fire = 14.0f;
            // A forward wind-up reaches 0.08 by tick 8, and a linear recoil starts at tick 14 and
            // is gone by tick 19. At tick 14 the result is 0.08 - 0.12 = -0.04.
            float kick = age < fire ? 0.0f : Math.max(0.0f, 1.0f - (age - fire) / 5.0f);
            return 0.08f * smooth(age / 8.0f) * (1.0f - smooth((age - fire) / 6.0f)) - 0.12f * kick;
        }
        return 0.0f;
    }

    // Gentle hover bob, then the attack lean pivoted one block above the origin.
    @Override
    protected void method_4058(InfectedPhantomEntity entity, class_4587 poseStack, float bob, float yBodyRot,
                               float partialTick, float scale) {
        super.method_4058(entity, poseStack, bob, yBodyRot, partialTick, scale);
        poseStack.method_46416(0.0f, class_3532.method_15374(bob * 0.09f) * 0.06f, 0.0f);
        if (state.lean != 0.0f) {
            // Translating up, rotating and translating back puts the pivot one block above the
            // origin. The negated lean is turned from radians into degrees.
            poseStack.method_46416(0.0f, 1.0f, 0.0f);
            poseStack.method_22907(class_7833.field_40714.rotationDegrees(-state.lean * 57.295776f));
            poseStack.method_46416(0.0f, -1.0f, 0.0f);
        }
    }

    /**
     * Nothing is drawn once the body is almost fully faded; while it is partly
     * faded, the visible body uses a translucent render type.
     */
    @Override
    protected class_1921 method_24302(InfectedPhantomEntity entity, boolean bodyVisible, boolean translucent,
                                      boolean glowing) {
        if (state.fade < 0.02f) {
            // Null leaves the body undrawn, so in attack 3 the body is absent from about tick 5.88
            // to 16.08.
            return null;
        }
        if (state.fade < 0.999f && bodyVisible) {
            return class_1921.method_23580(TEXTURE);
        }
        return super.method_24302(entity, bodyVisible, translucent, glowing);
    }

    @Override
    public class_2960 method_3931(InfectedPhantomEntity entity) {
        return TEXTURE;
    }

    // The shadow fades along with the body.
    @Override
    protected float method_55833(InfectedPhantomEntity entity) {
        byte attack = entity.attack();
        // Worked out from the entity rather than read from the shared state, so it does not depend
        // on extract having just run for this entity. For example, at tick 3 of attack 3 the base
        // value is halved.
        float fade = attack == 0 ? 1.0f : fade(attack, entity.attackAge(RenderTicks.partialTick(entity)));
        return super.method_55833(entity) * fade;
    }
}
