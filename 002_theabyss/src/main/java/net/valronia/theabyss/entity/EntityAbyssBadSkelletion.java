/*
 * Adds a skeleton-based mob to the abyss biomes and hooks it into the mod's load stages.
 * initElements queues a supplier that builds the entity entry, init registers natural spawns, and
 * the client-only preInit attaches a RenderLiving that uses ModelSkeleton and the dark_stray
 * texture. The nested EntityCustom extends EntitySkeleton and supplies its own AI entries, drop,
 * sounds, damage filter, attribute values and a particle burst that runs on each call to
 * func_70636_d.
 */
package net.valronia.theabyss.entity;

import java.util.Random;

import net.minecraft.client.model.ModelSkeleton;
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
import net.minecraft.entity.monster.EntitySkeleton;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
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
public class EntityAbyssBadSkelletion extends ElementsTheAbyssPreAlpha.ModElement {
	/**
	 * Numeric id passed to .id(...) together with the "theabyss:abyssbadskelletion" name.
	 */
	public static final int ENTITYID = 12;
    public static final int ENTITYID_RANGED = 13;
	public EntityAbyssBadSkelletion(ElementsTheAbyssPreAlpha instance) {
		super(instance, 64);
	}

    /**
     * The lambda defers building the entry until the supplier in elements.entities is invoked, so
     * nothing here touches a registry directly. tracker(64, 3, true) sets a tracking range of 64
     * blocks and an update interval of 3 ticks, with velocity updates on; egg takes the two spawn
     * egg colours.
     */
    @Override
    public void initElements() {
        elements.entities.add(
                () -> EntityEntryBuilder.create().entity(EntityCustom.class)
                        .id(new ResourceLocation("theabyss", "abyssbadskelletion"), ENTITYID).name("abyssbadskelletion")
                        .tracker(64, 3, true)
                        .egg(-10066330, -13408768).build());
    }

    @Override
    public void init(FMLInitializationEvent event) {
    	// Each of the six names is looked up through Biome.field_185377_q, and the results are
    	// gathered into one array for addSpawn.
    	Biome[] spawnBiomes = new Biome[] { Biome.field_185377_q.func_82594_a(new ResourceLocation("theabyss:theabyssbiome")), Biome.field_185377_q.func_82594_a(new ResourceLocation("theabyss:theabyssbiomedim2")), Biome.field_185377_q.func_82594_a(new ResourceLocation("theabyss:theabyssbiomedim")), Biome.field_185377_q.func_82594_a(new ResourceLocation("theabyss:theabyssbiomedim4")), Biome.field_185377_q.func_82594_a(new ResourceLocation("theabyss:theabyssbiomedim7")), Biome.field_185377_q.func_82594_a(new ResourceLocation("theabyss:theabyssbiomewinter"))};
        // Weight 18 under CREATURE, in groups of 2 to 5. Against a single other entry of weight 18
        // in that list, this mob would be picked about half the time.
        EntityRegistry.addSpawn(EntityCustom.class, 18, 2, 5, EnumCreatureType.CREATURE, spawnBiomes);
    }

    @SideOnly(Side.CLIENT)
    public void preInit(FMLPreInitializationEvent event) {
        RenderingRegistry.registerEntityRenderingHandler(EntityCustom.class, renderManager -> new RenderLiving(renderManager,
                new ModelSkeleton(), 0.5f) {
            protected ResourceLocation func_110775_a(Entity entity) {
                return new ResourceLocation("theabyss:textures/dark_stray.png");
            }
        });
    }

    public static class EntityCustom extends EntitySkeleton {
        /**
         * super(world) must run first so that the assignments after it replace whatever the parent
         * constructor set, for example 6 for field_70728_aV.
         */
        public EntityCustom(World world) {
            super(world);
            this.func_70105_a(0.6f, 2f);
            field_70728_aV = 6;
            field_70178_ae = true;
            this.func_94061_f(false);
        }

        /**
         * Calling super first keeps the inherited AI entries, and these are added beside them
         * rather than in their place. The five movement and idle entries go into field_70714_bg,
         * while EntityAIHurtByTarget goes into the separate field_70715_bh list.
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
            return EnumCreatureAttribute.UNDEFINED;
        }

        @Override
        protected Item func_146068_u() {
            // The one-count ItemStack is built only to read its Item back, so the count has no
            // effect on the returned value.
            return (new ItemStack(Items.field_151032_g, (int) (1)).func_77973_b());
        }

        @Override
        protected ResourceLocation func_184647_J() {
            return null;
        }

        /**
         * The sound name carries no namespace, so ResourceLocation falls back to "minecraft".
         * Every call does a fresh lookup in SoundEvent.field_187505_a and casts the result.
         */
        @Override
        public SoundEvent func_184639_G() {
            return (SoundEvent) SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.skeleton.ambient"));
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
         * Both identity checks run before super, so damage from either DamageSource constant
         * returns false and never reaches the parent. Any other source passes through unchanged.
         */
        @Override
        public boolean func_70097_a(DamageSource source, float amount) {
            if (source == DamageSource.field_76367_g) {
                return false;
            }
            if (source == DamageSource.field_180137_b) {
                return false;
            }
            return super.func_70097_a(source, amount);
        }

        /**
         * super runs first so the attributes exist before their base values are overwritten. Each
         * null check skips an attribute that is absent, and the remaining attributes are still
         * set.
         */
        @Override
        protected void func_110147_ax() {
            super.func_110147_ax();
            if (this.func_110148_a(SharedMonsterAttributes.field_188791_g) != null)
            this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(0);
            if (this.func_110148_a(SharedMonsterAttributes.field_111263_d) != null)
            this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.1);
            if (this.func_110148_a(SharedMonsterAttributes.field_111267_a) != null)
            this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(10);
            if (this.func_110148_a(SharedMonsterAttributes.field_111264_e) != null)
            this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(4);
        }

        @Override
     	public void func_70636_d() {
     		super.func_70636_d();
  			// The (int) casts truncate, so a position of 12.6 gives 12 and the particle's x then
  			// falls in [12, 13).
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
                // Each velocity part is (nextFloat - 0.5) * 0.5, which lies in [-0.25, 0.25); a
                // draw of 0.9 gives 0.2.
                double d3 = (random.nextFloat() - 0.5D) * 0.5D;
                double d4 = (random.nextFloat() - 0.5D) * 0.5D;
                double d5 = (random.nextFloat() - 0.5D) * 0.5D;
                this.field_70170_p.func_175688_a(EnumParticleTypes.PORTAL, d0, d1, d2, d3, d4, d5, new int[0]);
            }
     	}
    }
}
