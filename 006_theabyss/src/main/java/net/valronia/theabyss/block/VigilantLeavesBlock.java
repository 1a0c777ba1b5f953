/*
 * Defines a foliage block that reports skylight passing through it and zero light opacity. Through
 * the FireSpreadingBlock hook it gives fire a spread speed of 1. After a player breaks it, it
 * passes the world, the broken position's x, y and z, and the player to
 * BlaruLeavesHandlerEvents.execute.
 */
package net.valronia.theabyss.block;

import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_3610;
import net.minecraft.class_4970;
import net.valronia.theabyss.block.hooks.FireSpreadingBlock;
import net.valronia.theabyss.block.hooks.PlayerDestroyListener;
import net.valronia.theabyss.events.BlaruLeavesHandlerEvents;

/** Vigilant foliage: lets skylight through, spreads fire slowly and runs the leaves handler when broken by a player. */
public class VigilantLeavesBlock extends class_2248 implements FireSpreadingBlock, PlayerDestroyListener {
    public VigilantLeavesBlock(class_4970.class_2251 properties) {
        // Hardness 0.3 and blast resistance 5.0 are always applied on top of the caller's
        // properties, so a value the caller set for these is replaced.
        super(properties.method_50013().method_9626(class_2498.field_42768).method_9629(0.3F, 5.0F));
    }

    @Override
    protected boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos) {
        return true;
    }

    @Override
    protected int method_9505(class_2680 state, class_1922 worldIn, class_2338 pos) {
        return 0;
    }

    @Override
    public int getFireSpreadSpeed(class_2680 state, class_1922 world, class_2338 pos, class_2350 face) {
        return 1;
    }

    @Override
    public void afterDestroyedByPlayer(class_2680 blockstate, class_1937 world, class_2338 pos, class_1657 entity, boolean willHarvest, class_3610 fluid) {
        // The position is split into separate int coordinates because the handler takes x, y and z
        // rather than a position object.
        BlaruLeavesHandlerEvents.execute(world, pos.method_10263(), pos.method_10264(), pos.method_10260(), entity);
    }
}
