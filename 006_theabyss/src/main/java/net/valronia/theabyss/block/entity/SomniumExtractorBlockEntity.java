/*
 * Overrides the StationMachineBlockEntity hooks for a station that turns each loran input into a
 * single somnium after DURATION ticks. On completion it plays a sound at the block centre. It
 * opens ExtractorMenu with the block position as extra data.
 */
package net.valronia.theabyss.block.entity;

import io.netty.buffer.Unpooled;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_9129;
import net.valronia.theabyss.init.TheabyssModBlockEntities;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.world.inventory.ExtractorMenu;

/** Somnium Extractor: turns loran into one somnium per use. */
public class SomniumExtractorBlockEntity extends StationMachineBlockEntity {
    /**
     * This is 40 ticks, which is 2 seconds at 20 ticks per second.
     */
    public static final int DURATION = 40; // 2s

    public SomniumExtractorBlockEntity(class_2338 position, class_2680 state) {
        super(TheabyssModBlockEntities.SOMNIUM_EXTRACTOR.get(), position, state);
    }

    @Override
    public int duration() {
        return DURATION;
    }

    @Override
    public boolean isInput(class_1799 stack) {
        return stack.method_31574(TheabyssModItems.LORAN.get());
    }

    @Override
    protected class_1799 result(class_3218 level, class_1799 input) {
        // isInput is checked again so that any non-loran stack yields empty. A new stack of count
        // 1 is created on every call, so no returned stack is ever shared.
        return isInput(input) ? new class_1799(TheabyssModItems.SOMNIUM.get()) : class_1799.field_8037;
    }

    @Override
    protected void onFinished(class_3218 level) {
        class_2338 p = field_11867;
        // The null player argument makes every nearby player hear the sound. The sound plays at
        // the block centre with volume 0.5 and a raised pitch of 1.4.
        level.method_43128(null, p.method_10263() + 0.5, p.method_10264() + 0.5, p.method_10260() + 0.5,
                class_3417.field_14978, class_3419.field_15245, 0.5F, 1.4F);
    }

    @Override
    protected class_2561 method_17823() {
        return class_2561.method_43471("block.theabyss.somnium_extractor");
    }

    @Override
    protected class_1703 method_5465(int id, class_1661 inventory) {
        // The buffer uses the opening player's registries and carries this block's position for
        // ExtractorMenu.
        class_9129 extraData = new class_9129(Unpooled.buffer(), inventory.field_7546.method_56673());
        extraData.method_10807(field_11867);
        return new ExtractorMenu(id, inventory, extraData);
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("block.theabyss.somnium_extractor");
    }
}
