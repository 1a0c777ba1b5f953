/*
 * Adds a creeper-based hostile mob for the abyss biomes and registers it across the mod's load
 * stages. initElements queues the "theabyss:abysscreeper" entry builder, init adds MONSTER spawns
 * in six biomes, and the client-only preInit binds ModelCreeper with the ark_creeper texture. The
 * nested EntityCustom extends EntityCreeper, reports UNDEAD, returns a null drop item, uses the
 * primed sound as its ambient sound, blocks one damage source and emits portal particles on each
 * func_70636_d call.
 */
package net.valronia.theabyss.entity;

import java.util.Random;

import net.minecraft.client.model.ModelCreeper;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILeapAtTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAIPanic;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.item.Item;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.EntityEntryBuilder;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.valronia.theabyss.ElementsTheAbyssPreAlpha;

@ElementsTheAbyssPreAlpha.ModElement.Tag
public class EntityAbyssCreeper extends ElementsTheAbyssPreAlpha.ModElement {
	/**
	 * Numeric id handed to .id(...) with the "abysscreeper" path.
	 */
	public static final int ENTITYID = 7;
    public static final int ENTITYID_RANGED = 8;
	public EntityAbyssCreeper(ElementsTheAbyssPreAlpha instance) {
		super(instance, 62);
	}

    /**
     * The entry is built only when the supplier in elements.entities is called, not here.
     * tracker(64, 3, true) gives a 64-block tracking range, 3-tick updates and velocity sync.
     */
    @Override
    public void initElements() {
        elements.entities.add(
                () -> EntityEntryBuilder.create().entity(EntityCustom.class)
                        .id(new ResourceLocation("theabyss", "abysscreeper"), ENTITYID).name("abysscreeper")
                        .tracker(64, 3, true)
                        .egg(-16777216, -6750055).build());
    }

    @Override
    public void init(FMLInitializationEvent event) {
    	// All six names go through Biome.field_185377_q, and the results are passed to addSpawn as
    	// a single array.
    	Biome[] spawnBiomes = new Biome[] { Biome.field_185377_q.func_82594_a(new ResourceLocation("theabyss:theabyssbiome")), Biome.field_185377_q.func_82594_a(new ResourceLocation("theabyss:theabyssbiomedim2")), Biome.field_185377_q.func_82594_a(new ResourceLocation("theabyss:theabyssbiomedim")), Biome.field_185377_q.func_82594_a(new ResourceLocation("theabyss:theabyssbiomedim4")), Biome.field_185377_q.func_82594_a(new ResourceLocation("theabyss:theabyssbiomedim7")), Biome.field_185377_q.func_82594_a(new ResourceLocation("theabyss:theabyssbiomewinter"))};
        // Listed under MONSTER rather than CREATURE, with weight 17 and groups of 1 to 3. Against
        // one other monster entry of weight 34, this mob would be picked about a third of the
        // time.
        EntityRegistry.addSpawn(EntityCustom.class, 17, 1, 3, EnumCreatureType.MONSTER, spawnBiomes);
    }

    @SideOnly(Side.CLIENT)
    public void preInit(FMLPreInitializationEvent event) {
        RenderingRegistry.registerEntityRenderingHandler(EntityCustom.class, renderManager -> new RenderLiving(renderManager,
                new ModelCreeper(), 0.5f) {
            protected ResourceLocation func_110775_a(Entity entity) {
                return new ResourceLocation("theabyss:textures/ark_creeper.png");
            }
        });
    }

    public static class EntityCustom extends EntityCreeper {
        public EntityCustom(World world) {
            // The parent constructor runs first, and the assignments below then replace its
            // values, for example field_70728_aV becomes 5.
            super(world);
            this.func_70105_a(0.6f, 1.7f);
            field_70728_aV = 5;
            field_70178_ae = true;
            this.func_94061_f(false);
        }

        /**
         * super keeps the inherited entries, and the six below are added alongside them. The
         * hurt-by-target entry lives in field_70715_bh, apart from the movement and idle ones in
         * field_70714_bg.
         */
        @Override
        protected void func_184651_r() {
            super.func_184651_r();
            this.field_70714_bg.func_75776_a(1, new EntityAIWander(this, 1.0));
            this.field_70714_bg.func_75776_a(2, new EntityAILookIdle(this));
            this.field_70714_bg.func_75776_a(3, new EntityAISwimming(this));
            this.field_70714_bg.func_75776_a(4, new EntityAILeapAtTarget(this, 0.8F));
            this.field_70714_bg.func_75776_a(5, new EntityAIPanic(this, 1.2D));
            this.field_70715_bh.func_75776_a(6, new EntityAIHurtByTarget(this, false, new Class[0]));
        }


        @Override
        public EnumCreatureAttribute func_70668_bt() {
            return EnumCreatureAttribute.UNDEAD;
        }

        /**
         * Returning null means no Item is supplied here.
         */
        @Override
        protected Item func_146068_u() {
            return null;
        }

        @Override
        public SoundEvent func_184639_G() {
            // The primed sound name has no namespace, so it resolves under "minecraft". It is
            // looked up again on each call.
            return (SoundEvent) SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.creeper.primed"));
        }

        @Override
        public SoundEvent func_184601_bQ(DamageSource ds) {
            return (SoundEvent) SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.generic.hurt"));
        }

        @Override
        public SoundEvent func_184615_bR() {
            return (SoundEvent) SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.generic.death"));
        }

        @Override
        protected float func_70599_aP () {
            return 1F;
        }

        /**
         * Only DamageSource.field_76367_g is turned away before super; damage from it returns
         * false, and every other source goes to the parent.
         */
        @Override
        public boolean func_70097_a(DamageSource source, float amount) {
            if (source == DamageSource.field_76367_g) {
                return false;
            }
            return super.func_70097_a(source, amount);
        }

        /**
         * super is called first so the attributes exist, and each present one then gets its new
         * base value, for example 5 and 2. An absent attribute is skipped by its null check.
         */
        @Override
        protected void func_110147_ax() {
            super.func_110147_ax();
            if (this.func_110148_a(SharedMonsterAttributes.field_188791_g) != null)
            this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(0);
            if (this.func_110148_a(SharedMonsterAttributes.field_111263_d) != null)
            this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.4);
            if (this.func_110148_a(SharedMonsterAttributes.field_111267_a) != null)
            this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(5);
            if (this.func_110148_a(SharedMonsterAttributes.field_111264_e) != null)
            this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(2);
        }

        @Override
     	public void func_70636_d() {
     		super.func_70636_d();
  			// The (int) casts truncate, so a position of 3.9 gives block 3 and particles spawn in
  			// [3, 4) on that axis.
  			int i = (int)field_70165_t;
  			int j = (int)(field_70163_u);
  			int k = (int)field_70161_v;
     		Random random = this.field_70146_Z;
            // Spawn portal particles around the entity's block position
            for (int l = 0; l < 4; ++l)
            {
                double d0 = (double)((float)i + this.field_70146_Z.nextFloat());
                double d1 = (double)((float)j + this.field_70146_Z.nextFloat());
                double d2 = (double)((float)k + this.field_70146_Z.nextFloat());
                int i1 = random.nextInt(2) * 2 - 1;
                // Each velocity part is (nextFloat - 0.5) * 0.5, within [-0.25, 0.25); a draw of
                // 0.5 gives 0, so that part has no drift.
                double d3 = (random.nextFloat() - 0.5D) * 0.5D;
                double d4 = (random.nextFloat() - 0.5D) * 0.5D;
                double d5 = (random.nextFloat() - 0.5D) * 0.5D;
                this.field_70170_p.func_175688_a(EnumParticleTypes.PORTAL, d0, d1, d2, d3, d4, d5, new int[0]);
            }
     	}
    }
}
