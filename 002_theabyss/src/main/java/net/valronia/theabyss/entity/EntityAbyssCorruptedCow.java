/*
 * Adds a passive-spawning mob that is drawn with the cow model but built on EntityZombie.
 * initElements queues a supplier for the "theabyss:abysscorruptedcow" entry, init registers spawns
 * in five abyss biomes, and the client-only preInit binds ModelCow with the oo_ark texture. The
 * nested EntityCustom changes AI entries, drop, sounds and attribute values, and emits portal
 * particles on each func_70636_d call. Unlike its sibling mobs, it keeps the inherited
 * func_70097_a, so every damage source reaches the parent.
 */
package net.valronia.theabyss.entity;

import java.util.Random;

import net.minecraft.client.model.ModelCow;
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
import net.minecraft.entity.monster.EntityZombie;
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
public class EntityAbyssCorruptedCow extends ElementsTheAbyssPreAlpha.ModElement {
	/**
	 * Numeric id that goes into .id(...) alongside the "abysscorruptedcow" path.
	 */
	public static final int ENTITYID = 16;
    public static final int ENTITYID_RANGED = 17;
	public EntityAbyssCorruptedCow(ElementsTheAbyssPreAlpha instance) {
		super(instance, 66);
	}

    /**
     * Nothing is built here; the lambda builds the entry later, when the supplier in
     * elements.entities is called. The tracker values are a range of 64 blocks, 3 ticks between
     * updates and velocity sync on.
     */
    @Override
    public void initElements() {
        elements.entities.add(
                () -> EntityEntryBuilder.create().entity(EntityCustom.class)
                        .id(new ResourceLocation("theabyss", "abysscorruptedcow"), ENTITYID).name("abysscorruptedcow")
                        .tracker(64, 3, true)
                        .egg(-16777216, -3407668).build());
    }

    @Override
    public void init(FMLInitializationEvent event) {
    	// Only five biome names are listed, and theabyssbiomedim2 is not among them.
    	Biome[] spawnBiomes = new Biome[] { Biome.field_185377_q.func_82594_a(new ResourceLocation("theabyss:theabyssbiome")), Biome.field_185377_q.func_82594_a(new ResourceLocation("theabyss:theabyssbiomedim")), Biome.field_185377_q.func_82594_a(new ResourceLocation("theabyss:theabyssbiomedim4")), Biome.field_185377_q.func_82594_a(new ResourceLocation("theabyss:theabyssbiomedim7")), Biome.field_185377_q.func_82594_a(new ResourceLocation("theabyss:theabyssbiomewinter"))};
        // Registered as CREATURE with weight 35 and groups of 3 to 8. Against one other entry of
        // weight 35 in that list, each would be chosen about half the time.
        EntityRegistry.addSpawn(EntityCustom.class, 35, 3, 8, EnumCreatureType.CREATURE, spawnBiomes);
    }

    @SideOnly(Side.CLIENT)
    public void preInit(FMLPreInitializationEvent event) {
        RenderingRegistry.registerEntityRenderingHandler(EntityCustom.class, renderManager -> new RenderLiving(renderManager,
                new ModelCow(), 0.5f) {
            protected ResourceLocation func_110775_a(Entity entity) {
                return new ResourceLocation("theabyss:textures/oo_ark.png");
            }
        });
    }

    public static class EntityCustom extends EntityZombie {
        /**
         * The assignments after super(world) overwrite what the parent constructor left;
         * field_70728_aV becomes 4.
         */
        public EntityCustom(World world) {
            super(world);
            this.func_70105_a(0.9f, 1.4f);
            field_70728_aV = 4;
            field_70178_ae = true;
            this.func_94061_f(false);
        }

        /**
         * The entries are added on top of those set up by the parent, because super is called
         * first. EntityAIHurtByTarget is placed in field_70715_bh, apart from the other five in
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
            return EnumCreatureAttribute.UNDEFINED;
        }

        @Override
        protected Item func_146068_u() {
            // The stack exists only so its Item can be read back, so the count of 1 plays no part
            // in the result.
            return (new ItemStack(Items.field_151083_be, (int) (1)).func_77973_b());
        }

        @Override
        protected ResourceLocation func_184647_J() {
            return null;
        }

        @Override
        public SoundEvent func_184639_G() {
            // With no namespace given, the name resolves under "minecraft". The lookup in
            // SoundEvent.field_187505_a is repeated on every call.
            return (SoundEvent) SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.zombie.ambient"));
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
         * super must run first so the attributes exist before their base values are replaced. A
         * missing attribute is skipped by its null check instead of failing, and the rest are
         * still set, for example 0.4 and 4.
         */
        @Override
        protected void func_110147_ax() {
            super.func_110147_ax();
            if (this.func_110148_a(SharedMonsterAttributes.field_188791_g) != null)
            this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(0);
            if (this.func_110148_a(SharedMonsterAttributes.field_111263_d) != null)
            this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.4);
            if (this.func_110148_a(SharedMonsterAttributes.field_111267_a) != null)
            this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(4);
            if (this.func_110148_a(SharedMonsterAttributes.field_111264_e) != null)
            this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(3);
        }

        @Override
     	public void func_70636_d() {
     		super.func_70636_d();
  			// Truncating casts turn a position such as 7.3 into block 7, so the particle
  			// coordinate lands in [7, 8).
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
                // Velocity parts come from (nextFloat - 0.5) * 0.5, which gives a range of [-0.25,
                // 0.25); a draw of 0.1 yields -0.2.
                double d3 = (random.nextFloat() - 0.5D) * 0.5D;
                double d4 = (random.nextFloat() - 0.5D) * 0.5D;
                double d5 = (random.nextFloat() - 0.5D) * 0.5D;
                this.field_70170_p.func_175688_a(EnumParticleTypes.PORTAL, d0, d1, d2, d3, d4, d5, new int[0]);
            }
     	}
    }
}
