/*
 * Defines the Night Hunter, a hostile biped mob that is registered through the mod's element
 * system, spawns in nine named biomes, and fights with both melee and ranged goals. The order of
 * calls matters: the constructor hooks this element onto the mod and Forge event buses, and
 * initElements builds the shared static EntityType. Biome loading, init and renderer registration
 * all read that static field afterward. The nested CustomEntity is the live mob. On every living
 * update it emits trail particles, and its ranged attack is handed to NightHunterAbl2Item.shoot.
 */
package net.valronia.theabyss.entity;

import java.util.Random;

import net.minecraft.client.renderer.entity.BipedRenderer;
import net.minecraft.client.renderer.entity.layers.BipedArmorLayer;
import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.entity.CreatureAttribute;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntitySpawnPlacementRegistry;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.IRangedAttackMob;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.GlobalEntityTypeAttributes;
import net.minecraft.entity.ai.goal.HurtByTargetGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.entity.ai.goal.NearestAttackableTargetGoal;
import net.minecraft.entity.ai.goal.RandomWalkingGoal;
import net.minecraft.entity.ai.goal.RangedAttackGoal;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.SpawnEggItem;
import net.minecraft.network.IPacket;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraft.world.biome.MobSpawnInfo;
import net.minecraft.world.gen.Heightmap;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DeferredWorkQueue;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.network.FMLPlayMessages;
import net.minecraftforge.fml.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.item.NightHunterAbl2Item;
import net.valronia.theabyss.itemgroup.TheAbyssItemGroup;
import net.valronia.theabyss.particle.EndSwordPTParticle;

@TheabyssModElements.ModElement.Tag
public class NightHunterEntity extends TheabyssModElements.ModElement {
	/**
	 * Shared entity type, which stays null until initElements assigns it. The biome hook, init,
	 * the renderer factory and CustomEntity's packet constructor all read it, so none of them may
	 * run before initElements.
	 */
	public static EntityType entity = null;

	public NightHunterEntity(TheabyssModElements instance) {
		super(instance, 679);
		// Model registration events come from the mod-specific bus, while biome loading comes from
		// the main Forge bus, so the two handlers are registered on different buses.
		FMLJavaModLoadingContext.get().getModEventBus().register(new ModelRegisterHandler());
		MinecraftForge.EVENT_BUS.register(this);
	}

	

	@Override
	public void initElements() {
		// The same constructor reference serves the server factory and the client factory, so both
		// sides build a CustomEntity. The hitbox is 0.6 wide by 1.8 high, with a tracking range of
		// 20 and an update interval of 3.
		entity = (EntityType.Builder.func_220322_a(CustomEntity::new, EntityClassification.MONSTER)
				.setShouldReceiveVelocityUpdates(true).setTrackingRange(20).setUpdateInterval(3)
				.setCustomClientFactory(CustomEntity::new).func_220321_a(0.6F, 1.8F).func_206830_a("night_hunter")
				.setRegistryName("night_hunter"));
		// Registration is passed as a supplier, so the field is read when the registry calls it
		// and not at the moment of adding.
		elements.entities.add(() -> entity);
		// The lambda is only evaluated at item registration, by which point the entity field above
		// is already set.
		elements.items.add(() -> new SpawnEggItem(entity, -1, -1, new Item.Properties().func_200916_a(TheAbyssItemGroup.tab))
				.setRegistryName("night_hunter_spawn_egg"));
	}

	@SubscribeEvent
	public void addFeatureToBiomes(BiomeLoadingEvent event) {
		// Each check compares the event's biome name exactly against one fixed id. Any match sets
		// the flag, and a biome absent from the list gets no spawn entry.
		boolean biomeCriteria = false;
		if (new ResourceLocation("theabyss:theabyssbiome").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:theabyssbiomedim2").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:theabyssbiomedim7").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:theabyssbiomewinter").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:abyssdeathlandblue").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:deathlandsdark").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:lirombiome").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:exombiome").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:poisonbiome").equals(event.getName()))
			biomeCriteria = true;
		if (!biomeCriteria)
			return;
		// Adds a monster spawn entry with weight 6 and a group size fixed at 1 to 1.
		event.getSpawns().getSpawner(EntityClassification.MONSTER)
				.add(new MobSpawnInfo.Spawners(entity, 6, 1, 1));
	}

	@Override
	public void init(FMLCommonSetupEvent event) {
		// Attribute registration is queued to run later instead of running inline inside the setup
		// event.
		DeferredWorkQueue.runLater(this::setupAttributes);
		// Spawns are limited to ground placement on the motion-blocking, no-leaves heightmap, and
		// use the standard monster spawn rule check.
		EntitySpawnPlacementRegistry.func_209343_a(entity,
				EntitySpawnPlacementRegistry.PlacementType.ON_GROUND, Heightmap.Type.MOTION_BLOCKING_NO_LEAVES,
				MonsterEntity::func_223324_d);
	}

	private static class ModelRegisterHandler {
		@SubscribeEvent

		@OnlyIn(Dist.CLIENT)

		public void registerModels(ModelRegistryEvent event) {
			RenderingRegistry.registerEntityRenderingHandler(entity, renderManager -> {
				// Anonymous renderer using a plain biped model with a shadow size of 0.5. It
				// overrides only the texture lookup, which always returns the same fixed texture.
				BipedRenderer customRender = new BipedRenderer(renderManager, new BipedModel(0f), 0.5f) {
					@Override
					public ResourceLocation func_110775_a(Entity entity) {
						return new ResourceLocation("theabyss:textures/dark_hunter2.png");
					}
				};
				// The armor layer uses two biped models inflated by 0.5 and 1.0, so worn armor
				// draws slightly outside the body.
				customRender.func_177094_a(
						new BipedArmorLayer(customRender, new BipedModel(0.5f), new BipedModel(1f)));
				return customRender;
			});
		}
	}

	private void setupAttributes() {
		// Starts from the base mob attribute set and overwrites four values in turn. The finished
		// map is then stored globally for this entity type.
		AttributeModifierMap.MutableAttribute ammma = MobEntity.func_233666_p_();
		ammma = ammma.func_233815_a_(Attributes.field_233821_d_, 0.3D);
		ammma = ammma.func_233815_a_(Attributes.field_233818_a_, 5D);
		ammma = ammma.func_233815_a_(Attributes.field_233826_i_, 0D);
		ammma = ammma.func_233815_a_(Attributes.field_233823_f_, 3D);
		GlobalEntityTypeAttributes.put(entity, ammma.func_233813_a_());
	}
	public static class CustomEntity extends MonsterEntity implements IRangedAttackMob
	{
		public CustomEntity(FMLPlayMessages.SpawnEntity packet, World world)
		{
			// Client-side construction path, which ignores the packet contents and reuses the
			// static type.
			this(NightHunterEntity.entity, world);
		}
		public CustomEntity(EntityType<CustomEntity> type, World world)
		{
			super(type, world);
			field_70728_aV = 0;
			func_94061_f(false);
			func_200203_b(new StringTextComponent("Night Hunter"));
			func_174805_g(true);
		}
		
		@Override
		public IPacket<?> func_213297_N() {
			// The Forge spawning packet is what makes the client use the custom client factory
			// registered on the type.
			return NetworkHooks.getEntitySpawningPacket(this);
		}

		@Override
		protected void func_184651_r() {
			super.func_184651_r();
			// Goals with a lower number are tried first. Melee and ranged attack both sit at
			// priority 1, and targeting picks a retaliation target before the nearest player.
			this.field_70714_bg.func_75776_a(1, new MeleeAttackGoal(this, 0.6, false));
			this.field_70715_bh.func_75776_a(2, new HurtByTargetGoal(this, new Class[]{}));
			this.field_70714_bg.func_75776_a(3, new RandomWalkingGoal(this, 0.8));
			this.field_70714_bg.func_75776_a(4, new LookRandomlyGoal(this));
			this.field_70715_bh.func_75776_a(5, new NearestAttackableTargetGoal(this, PlayerEntity.class, false, false));
			// Ranged goal with move speed 1.25, an attack interval of 20 and a maximum range of
			// 10.
			this.field_70714_bg.func_75776_a(1, new RangedAttackGoal(this, 1.25d, 20, 10) {
				@Override
				public boolean func_75253_b() {
					// The continue check is made to equal the start check, so the goal is
					// re-evaluated from scratch on each tick.
					return func_75250_a();
				}
			});

		}
		
		@Override
		public CreatureAttribute func_70668_bt() {
			return CreatureAttribute.field_223222_a_;
		}


		@Override
		public SoundEvent func_184601_bQ(DamageSource ds)
		{
			// The hurt and death sounds are both looked up from the sound registry by name on
			// every call.
			return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.hurt"));
		}

		@Override
		public SoundEvent func_184615_bR()
		{
			return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death"));
		}

		@Override
		public void func_82196_d(LivingEntity target, float flval) {
			// The ranged goal calls this method. The float argument is ignored, and firing is left
			// entirely to the item's static shoot.
			NightHunterAbl2Item.shoot(this, target);
		}
		@Override
		public void func_70636_d() {
			// Runs after the normal living update, so the particles follow the mob's position once
			// that update has finished.
			super.func_70636_d();
			{
					double x = this.func_226277_ct_();
					double y = this.func_226278_cu_();
					double z = this.func_226281_cx_();
					Random random = this.field_70146_Z;
					Entity entity = this;
					// Four particles per call. Each one starts at a random point inside the unit
					// cube whose lowest corner is the entity position.
					for (int l = 0; l < 4; ++l) {
						double d0 = (double) (x + random.nextFloat());
						double d1 = (double) (y + random.nextFloat());
						double d2 = (double) (z + random.nextFloat());
						int i1 = random.nextInt(2) * 2 - 1;
						// Each velocity component lies in the range -0.25 to 0.25. For example, a
						// nextFloat of 0.9 gives (0.9 - 0.5) * 0.5 = 0.2.
						double d3 = ((double) random.nextFloat() - 0.5D) * 0.5D;
						double d4 = ((double) random.nextFloat() - 0.5D) * 0.5D;
						double d5 = ((double) random.nextFloat() - 0.5D) * 0.5D;
						this.field_70170_p.func_195594_a(EndSwordPTParticle.particle, d0, d1, d2, d3, d4, d5);
					}
				}
		}
	}
}
