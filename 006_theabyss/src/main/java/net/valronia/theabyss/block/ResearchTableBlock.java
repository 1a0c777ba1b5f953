/*
 * Defines a block with a block entity that opens the research menu for a server player and passes
 * the table's position to the menu in a buffer. The block entity also serves as the menu provider,
 * handles synced block events and feeds comparator output from its contents. Its items are
 * scattered when the table is replaced by another block. The shape is 13 pixels high with an empty
 * camera shape, and the block drops itself when its loot table is empty.
 */
package net.valronia.theabyss.block;

import io.netty.buffer.Unpooled;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1264;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2498;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2766;
import net.minecraft.class_3222;
import net.minecraft.class_3726;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_747;
import net.minecraft.class_8567;
import net.minecraft.class_9129;
import net.valronia.theabyss.block.entity.ResearchTableBlockEntity;
import net.valronia.theabyss.platform.services.ServerHooks;
import net.valronia.theabyss.world.inventory.ResearchMenu;

import org.jspecify.annotations.Nullable;

public class ResearchTableBlock extends class_2248 implements class_2343 {
	public ResearchTableBlock(class_4970.class_2251 properties) {
		super(properties.method_51368(class_2766.field_12653).method_9626(class_2498.field_11544).method_9629(1f, 10f)
				.method_22488().method_26236((state, reader, pos) -> false));
	}

	@Override
	protected boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos) {
		// Returns true for every state, so lighting treats the table as transparent even though it
		// is not a full clear block.
		return true;
	}

	@Override
	protected class_265 method_26159(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		// With an empty camera collision shape, the third-person camera is never blocked by the
		// table.
		return class_259.method_1073();
	}

	@Override
	protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		// The shape is full width and depth but only 13 of 16 pixels tall, leaving a 3-pixel gap
		// below the block above.
		return method_9541(0, 0, 0, 16, 13, 16);
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// Empty loot falls back to one table item.
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}

	@Override
	protected class_1269 method_55766(class_2680 blockstate, class_1937 world, class_2338 pos,
			class_1657 entity, class_3965 hit) {
		// Only a server player opens the menu. On the client nothing is opened here, and only the
		// result below is returned.
		if (entity instanceof class_3222 player) {
			// The position is handed to ServerHooks as well as being written into the buffer built
			// inside the factory.
			ServerHooks.get().openMenu(
					player,
					new class_747(
							(id, inventory, menuPlayer) -> {
								// A fresh buffer tied to the player's registries carries the table
								// position into the ResearchMenu constructor.
								var extraData = new class_9129(Unpooled.buffer(), menuPlayer.method_56673());
								extraData.method_10807(pos);
								return new ResearchMenu(id, inventory, extraData);
							},
							class_2561.method_43471("block.theabyss.research_table")),
					pos);
		}
		// Returns SUCCESS on the client and CONSUME on the server.
		return class_1269.method_29236(world.method_8608());
	}

	@Override
	protected @Nullable class_3908 method_17454(class_2680 state, class_1937 worldIn, class_2338 pos) {
		// The block entity itself supplies the menu provider; the result is null when there is no
		// block entity or it does not provide a menu.
		return worldIn.method_8321(pos) instanceof class_3908 menuProvider ? menuProvider : null;
	}

	@Override
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		// Each placed table gets its own new ResearchTableBlockEntity at its position.
		return new ResearchTableBlockEntity(pos, state);
	}

	@Override
	protected boolean method_9592(class_2680 state, class_1937 world, class_2338 pos, int eventID, int eventParam) {
		var blockEntity = world.method_8321(pos);
		// Block events are passed on to the block entity. With no block entity present, the event
		// counts as unhandled.
		return blockEntity != null && blockEntity.method_11004(eventID, eventParam);
	}

	@Override
	protected void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState,
			boolean movedByPiston) {
		// Contents are scattered only when the block actually changes, not on a mere state change.
		// This must run before the parent call, which removes the block entity; otherwise the
		// items would be lost.
		class_1264.method_54291(state, newState, level, pos);
		super.method_9536(state, level, pos, newState, movedByPiston);
	}

	@Override
	protected boolean method_9498(class_2680 state) {
		// Turns on comparator reading; the strength comes from the method below.
		return true;
	}

	@Override
	protected int method_9572(class_2680 blockState, class_1937 world, class_2338 pos) {
		// Strength scales with how full the block entity's inventory is: an empty inventory gives
		// 0, any item gives at least 1, and a full one gives 15. It is 0 when no block entity of
		// this type exists.
		return world.method_8321(pos) instanceof ResearchTableBlockEntity be ? class_1703.method_7618(be) : 0;
	}
}
