/*
 * Checks the nine slots of the player's open menu against twenty-three fixed recipes and, on a
 * match, uses up the ingredients and puts a new TheabyssModItems ring into slot 9. execute reads
 * the menu through f_36096_, which must also be a Supplier whose get() returns a Map from slot
 * index to Slot. Each recipe is its own if block: optional exact counts on slots 1, 3, 5 and 7,
 * then an item test on every slot 0-8, then m_6201_ on all nine slots, a new stack set into slot 9
 * and a sound. The blocks have no else and run top to bottom, so each one sees the slots as
 * earlier blocks left them.
 */
package net.valronia.theabyss.handleevents;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;
import net.valronia.theabyss.init.TheabyssModItems;

/**
 * Has no fields and only the static execute method, so everything it reads or changes lives in the
 * open menu and the level passed in. Nothing is kept between calls.
 */
public class ArcaneWorkbenchHandlerhandleevent {
    // Slots 0-8 of the open menu form the recipe grid, slot 9 receives the crafted ring.
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        // With a null entity every instanceof test below would be false. Returning here skips the
        // slot-9 lookup, all twenty-three recipe tests and every sound, so nothing changes.
        if (entity == null)
            return;
        // Anything left in the result slot 9 stops every recipe, so an earlier ring is never overwritten.
        if ((entity instanceof ServerPlayer _plrSlotItemOut && _plrSlotItemOut.f_36096_ instanceof Supplier _splrOut
                && _splrOut.get() instanceof Map _sltOut ? ((Slot) _sltOut.get(9)).m_7993_() : ItemStack.f_41583_).m_41613_() != 0)
            return;
        // Recipe for RING_OF_TELEPORT. Slot 0 must hold RING_OF_RING, slots 1, 3, 5 and 7 exactly
        // eight ENDER_CRYSTAL_SHARD each, and slots 2, 4, 6 and 8 MUTATED_ENDERPEARL in any count.
        // The four count tests come first, so && runs them before it looks at any item. If slot 1
        // holds nine shards, getAmount(1) == 9 makes the first test false, and the block is
        // skipped without another slot being read.
        if (new Object() {
            // getAmount returns m_41613_ of the stack in the given slot index. It returns 0 when
            // the entity is not a ServerPlayer, when f_36096_ is not a Supplier whose get() yields
            // a Map, or when m_7993_ gives null. Every count test in this file declares its own
            // copy of this anonymous class.
            public int getAmount(int sltid) {
                // The pattern variable _plr binds the entity parameter of the enclosing execute.
                // The anonymous class can read that parameter because it is never reassigned,
                // which makes it effectively final.
                if (entity instanceof ServerPlayer _plr) {
                    // Both patterns must hold: f_36096_ must be a Supplier and its get() result a
                    // Map. If either fails, the method falls through to return 0 instead of
                    // throwing.
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        // Map.get returns null for a key it lacks, and calling m_7993_ on that
                        // null throws NullPointerException. The menu's map must therefore contain
                        // every index from 0 to 9 that this file reads.
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        // Only a null stack is screened out here. Any non-null stack returns its
                        // m_41613_ value, whatever that value is.
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                // Returning 0 makes every count test fail when no menu map can be read, because
                // each recipe asks for 2, 4, 8 or 10 and never for 0.
                return 0;
            }
        }.getAmount(1) == 8 && new Object() {
            // A second copy of the same helper, this time asked about slot 3. Each copy reads the
            // menu again, so the four count tests each repeat the Supplier and Map lookup rather
            // than sharing one result.
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        // If slot 3 holds a stack whose m_41613_ is 8, the chain goes on. Any
                        // other value, including the 0 returned for a failed read, stops it here.
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(3) == 8 && new Object() {
            // The third copy tests slot 5. Slots 1 and 3 must already have passed, because &&
            // evaluates from left to right.
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(5) == 8 && new Object() {
            // The fourth copy reads slot 7. Only when all four odd slots report exactly 8 does
            // evaluation reach the item tests, which compare each slot's m_41720_ result with the
            // expected item using ==, a reference comparison.
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                // This 0 is also what any entity other than a ServerPlayer produces, so for such
                // an entity the TELEPORT count tests can never pass.
                return 0;
            }
        }.getAmount(7) == 8
                && (entity instanceof ServerPlayer _plrSlotItem && _plrSlotItem.f_36096_ instanceof Supplier _splr
                        && _splr.get() instanceof Map _slt ? ((Slot) _slt.get(0)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.RING_OF_RING.get()
                && (entity instanceof ServerPlayer _plrSlotItem1 && _plrSlotItem1.f_36096_ instanceof Supplier _splr1
                        && _splr1.get() instanceof Map _slt1 ? ((Slot) _slt1.get(1)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ENDER_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem2 && _plrSlotItem2.f_36096_ instanceof Supplier _splr2
                        && _splr2.get() instanceof Map _slt2 ? ((Slot) _slt2.get(2)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.MUTATED_ENDERPEARL.get()
                && (entity instanceof ServerPlayer _plrSlotItem3 && _plrSlotItem3.f_36096_ instanceof Supplier _splr3
                        && _splr3.get() instanceof Map _slt3 ? ((Slot) _slt3.get(3)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ENDER_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem4 && _plrSlotItem4.f_36096_ instanceof Supplier _splr4
                        && _splr4.get() instanceof Map _slt4 ? ((Slot) _slt4.get(4)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.MUTATED_ENDERPEARL.get()
                && (entity instanceof ServerPlayer _plrSlotItem5 && _plrSlotItem5.f_36096_ instanceof Supplier _splr5
                        && _splr5.get() instanceof Map _slt5 ? ((Slot) _slt5.get(5)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ENDER_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem6 && _plrSlotItem6.f_36096_ instanceof Supplier _splr6
                        && _splr6.get() instanceof Map _slt6 ? ((Slot) _slt6.get(6)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.MUTATED_ENDERPEARL.get()
                && (entity instanceof ServerPlayer _plrSlotItem7 && _plrSlotItem7.f_36096_ instanceof Supplier _splr7
                        && _splr7.get() instanceof Map _slt7 ? ((Slot) _slt7.get(7)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ENDER_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem8 && _plrSlotItem8.f_36096_ instanceof Supplier _splr8
                        && _splr8.get() instanceof Map _slt8 ? ((Slot) _slt8.get(8)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.MUTATED_ENDERPEARL.get()) {
            // Slots change only after every condition has passed. Slot 0 and the four even slots
            // each get m_6201_(1), and each odd slot gets m_6201_(8), the same number the count
            // tests required.
            if (entity instanceof ServerPlayer _player) {
                // Each removal repeats the Supplier/Map pattern instead of reusing one lookup. If
                // the pattern fails at this step, this slot is left unchanged while the other
                // steps still run.
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(0)).m_6201_(1);
                    // m_38946_ is called on f_36096_ itself, not on the Map that get() returned,
                    // once per changed slot. The nine grid changes plus the result placement make
                    // ten calls per craft.
                    _player.f_36096_.m_38946_();
                }
            }
            // Slot 1 gets m_6201_(8), matching the getAmount(1) == 8 guard. For a stack of exactly
            // 8, the argument equals the whole stack.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(1)).m_6201_(8);
                    _player.f_36096_.m_38946_();
                }
            }
            // Even slots such as slot 2 never have their count tested; they only have to hold
            // MUTATED_ENDERPEARL. Each gets m_6201_(1) whatever its size, so a stack of five
            // pearls passes and receives the argument 1.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(2)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            // Slot 3 gets 8, the same pairing as slot 1, so the argument equals the count its
            // guard tested.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(3)).m_6201_(8);
                    _player.f_36096_.m_38946_();
                }
            }
            // Slot 4 is the middle even slot and gets the usual 1.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(4)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            // Slot 5 gets m_6201_(8), the same pairing of guard and argument as slots 1 and 3.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(5)).m_6201_(8);
                    _player.f_36096_.m_38946_();
                }
            }
            // Slot 6, an even pearl slot, gets 1.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(6)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            // Slot 7 is the last odd slot. After this step the four odd slots have each received
            // m_6201_(8), 32 in total for this recipe.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(7)).m_6201_(8);
                    _player.f_36096_.m_38946_();
                }
            }
            // Slot 8 is the last grid slot and, being even, gets 1. After it all nine grid slots
            // have been changed, in index order from 0 to 8.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(8)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            // The ring is placed only after every grid slot has been reduced. If the Supplier/Map
            // pattern fails at this step alone, the grid stays reduced and slot 9 keeps what it
            // had.
            if (entity instanceof ServerPlayer _player) {
                // The same pattern is checked a tenth time here; the grid steps above do not hand
                // their Map down to this step.
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    // A fresh ItemStack is built from RING_OF_TELEPORT.get() each time; no data
                    // from the grid stacks is passed into it.
                    ItemStack _setstack = new ItemStack(TheabyssModItems.RING_OF_TELEPORT.get());
                    // m_41764_(1) is applied to the new stack before m_5852_ hands it to slot 9.
                    _setstack.m_41764_(1);
                    ((Slot) _slots.get(9)).m_5852_(_setstack);
                    // This m_38946_ follows the m_5852_ on slot 9 and is the tenth such call in
                    // the craft.
                    _player.f_36096_.m_38946_();
                }
            }
            // The sound depends on world, not on entity. A LevelAccessor that is not a Level skips
            // the sound, but the slot changes above remain.
            if (world instanceof Level _level) {
                // m_5776_ chooses the sound call. When it is false, m_5594_ gets a null first
                // argument and a BlockPos built from x, y and z. When it is true, m_7785_ gets the
                // raw doubles and a trailing false.
                if (!_level.m_5776_()) {
                    // The sound is looked up by the id theabyss:somnium_infuser_bubble in
                    // ForgeRegistries.SOUND_EVENTS and cast to SoundEvent, then passed with
                    // SoundSource.NEUTRAL and the float arguments 0.3 and 1.
                    _level.m_5594_(null, new BlockPos(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS
                            .getValue(new ResourceLocation("theabyss:somnium_infuser_bubble")),
                            SoundSource.NEUTRAL, (float) 0.3, 1);
                } else {
                    // This branch uses the same sound id and the same 0.3 and 1 arguments, so the
                    // two branches differ only in how the position is passed and in the trailing
                    // false.
                    _level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS
                            .getValue(new ResourceLocation("theabyss:somnium_infuser_bubble")),
                            SoundSource.NEUTRAL, (float) 0.3, 1, false);
                }
            }
        }
        // Recipe for RING_OF_EAGLE: RING_OF_RING in slot 0, exactly four ENDER_CRYSTAL_SHARD in
        // each of slots 1, 3, 5 and 7, and SCORPION_EYE in slots 2, 4, 6 and 8. It uses the same
        // odd-slot shard as TELEPORT but asks for four instead of eight, so a grid that passes one
        // recipe fails the other at its first count test.
        if (new Object() {
            // In this block getAmount(1) must be 4. A slot 1 holding the 8 shards that TELEPORT
            // wants gives 8 here and is rejected.
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(1) == 4 && new Object() {
            // This copy checks slot 3 for exactly 4, again with ==, so 3 or 5 shards fail.
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(3) == 4 && new Object() {
            // Slot 5 is tested the same way. The TELEPORT block above has already run its own
            // m_6201_ steps if it matched, and this copy reads the slot as it is now.
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(5) == 4 && new Object() {
            // The slot 7 test is the last count test. After it, the nine item tests run from slot
            // 0 to slot 8.
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(7) == 4
                && (entity instanceof ServerPlayer _plrSlotItem9 && _plrSlotItem9.f_36096_ instanceof Supplier _splr9
                        && _splr9.get() instanceof Map _slt9 ? ((Slot) _slt9.get(0)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.RING_OF_RING.get()
                && (entity instanceof ServerPlayer _plrSlotItem10 && _plrSlotItem10.f_36096_ instanceof Supplier _splr10
                        && _splr10.get() instanceof Map _slt10 ? ((Slot) _slt10.get(1)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ENDER_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem11 && _plrSlotItem11.f_36096_ instanceof Supplier _splr11
                        && _splr11.get() instanceof Map _slt11 ? ((Slot) _slt11.get(2)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.SCORPION_EYE.get()
                && (entity instanceof ServerPlayer _plrSlotItem12 && _plrSlotItem12.f_36096_ instanceof Supplier _splr12
                        && _splr12.get() instanceof Map _slt12 ? ((Slot) _slt12.get(3)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ENDER_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem13 && _plrSlotItem13.f_36096_ instanceof Supplier _splr13
                        && _splr13.get() instanceof Map _slt13 ? ((Slot) _slt13.get(4)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.SCORPION_EYE.get()
                && (entity instanceof ServerPlayer _plrSlotItem14 && _plrSlotItem14.f_36096_ instanceof Supplier _splr14
                        && _splr14.get() instanceof Map _slt14 ? ((Slot) _slt14.get(5)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ENDER_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem15 && _plrSlotItem15.f_36096_ instanceof Supplier _splr15
                        && _splr15.get() instanceof Map _slt15 ? ((Slot) _slt15.get(6)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.SCORPION_EYE.get()
                && (entity instanceof ServerPlayer _plrSlotItem16 && _plrSlotItem16.f_36096_ instanceof Supplier _splr16
                        && _splr16.get() instanceof Map _slt16 ? ((Slot) _slt16.get(7)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ENDER_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem17 && _plrSlotItem17.f_36096_ instanceof Supplier _splr17
                        && _splr17.get() instanceof Map _slt17 ? ((Slot) _slt17.get(8)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.SCORPION_EYE.get()) {
            // All conditions are met. Slot 0 and the even SCORPION_EYE slots get m_6201_(1), and
            // the odd shard slots get m_6201_(4). With four shards in each odd slot, 16 shards in
            // total are passed to m_6201_, four per odd slot.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(0)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            // Slot 1 gets 4, matching getAmount(1) == 4.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(1)).m_6201_(4);
                    _player.f_36096_.m_38946_();
                }
            }
            // Slot 2 holds a SCORPION_EYE of any count and gets 1.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(2)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(3)).m_6201_(4);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(4)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(5)).m_6201_(4);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(6)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(7)).m_6201_(4);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(8)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            // A new RING_OF_EAGLE stack is built and set into slot 9 only after the nine grid
            // steps. The slot-9 check at the start of execute is not repeated before this write.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ItemStack _setstack = new ItemStack(TheabyssModItems.RING_OF_EAGLE.get());
                    // m_41764_(1) is applied to the new EAGLE stack before m_5852_ places it, the
                    // same order as in every recipe.
                    _setstack.m_41764_(1);
                    ((Slot) _slots.get(9)).m_5852_(_setstack);
                    _player.f_36096_.m_38946_();
                }
            }
            // The sound id and the 0.3 and 1 arguments are the same in every recipe block, so the
            // sound does not tell the recipes apart.
            if (world instanceof Level _level) {
                if (!_level.m_5776_()) {
                    _level.m_5594_(null, new BlockPos(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS
                            .getValue(new ResourceLocation("theabyss:somnium_infuser_bubble")),
                            SoundSource.NEUTRAL, (float) 0.3, 1);
                } else {
                    _level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS
                            .getValue(new ResourceLocation("theabyss:somnium_infuser_bubble")),
                            SoundSource.NEUTRAL, (float) 0.3, 1, false);
                }
            }
        }
        // Recipe for RING_OF_INVISIBILITY: RING_OF_RING in slot 0, HOLLOW_CRYSTAL_SHARD with
        // exactly four in each odd slot, and PHANTOM_SOUL_ITEM in each even slot. The blocks are
        // separate ifs, so this test runs even if an earlier recipe already fired in the same
        // call, and it reads the slots as that recipe left them.
        if (new Object() {
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(1) == 4 && new Object() {
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(3) == 4 && new Object() {
            // The slot 5 count must also be exactly 4. A stack of 4 gives getAmount(5) == 4 and
            // lets the chain go on.
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(5) == 4 && new Object() {
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(7) == 4
                && (entity instanceof ServerPlayer _plrSlotItem18 && _plrSlotItem18.f_36096_ instanceof Supplier _splr18
                        && _splr18.get() instanceof Map _slt18 ? ((Slot) _slt18.get(0)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.RING_OF_RING.get()
                && (entity instanceof ServerPlayer _plrSlotItem19 && _plrSlotItem19.f_36096_ instanceof Supplier _splr19
                        && _splr19.get() instanceof Map _slt19 ? ((Slot) _slt19.get(1)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.HOLLOW_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem20 && _plrSlotItem20.f_36096_ instanceof Supplier _splr20
                        && _splr20.get() instanceof Map _slt20 ? ((Slot) _slt20.get(2)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.PHANTOM_SOUL_ITEM.get()
                && (entity instanceof ServerPlayer _plrSlotItem21 && _plrSlotItem21.f_36096_ instanceof Supplier _splr21
                        && _splr21.get() instanceof Map _slt21 ? ((Slot) _slt21.get(3)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.HOLLOW_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem22 && _plrSlotItem22.f_36096_ instanceof Supplier _splr22
                        && _splr22.get() instanceof Map _slt22 ? ((Slot) _slt22.get(4)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.PHANTOM_SOUL_ITEM.get()
                && (entity instanceof ServerPlayer _plrSlotItem23 && _plrSlotItem23.f_36096_ instanceof Supplier _splr23
                        && _splr23.get() instanceof Map _slt23 ? ((Slot) _slt23.get(5)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.HOLLOW_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem24 && _plrSlotItem24.f_36096_ instanceof Supplier _splr24
                        && _splr24.get() instanceof Map _slt24 ? ((Slot) _slt24.get(6)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.PHANTOM_SOUL_ITEM.get()
                && (entity instanceof ServerPlayer _plrSlotItem25 && _plrSlotItem25.f_36096_ instanceof Supplier _splr25
                        && _splr25.get() instanceof Map _slt25 ? ((Slot) _slt25.get(7)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.HOLLOW_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem26 && _plrSlotItem26.f_36096_ instanceof Supplier _splr26
                        && _splr26.get() instanceof Map _slt26 ? ((Slot) _slt26.get(8)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.PHANTOM_SOUL_ITEM.get()) {
            // The changes mirror the guard: 1 from slot 0, 4 from each HOLLOW shard slot and 1
            // from each PHANTOM_SOUL_ITEM slot, with an m_38946_ after each.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(0)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            // Slot 1 gets m_6201_(4), the count its guard required.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(1)).m_6201_(4);
                    _player.f_36096_.m_38946_();
                }
            }
            // Slot 2, a PHANTOM_SOUL_ITEM slot, gets 1 whatever its size.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(2)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(3)).m_6201_(4);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(4)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(5)).m_6201_(4);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(6)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(7)).m_6201_(4);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(8)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            // This step repeats the pattern check one more time. Only if it holds does a
            // RING_OF_INVISIBILITY stack reach slot 9.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    // The result item comes from RING_OF_INVISIBILITY.get(), called only when the
                    // craft happens.
                    ItemStack _setstack = new ItemStack(TheabyssModItems.RING_OF_INVISIBILITY.get());
                    _setstack.m_41764_(1);
                    ((Slot) _slots.get(9)).m_5852_(_setstack);
                    _player.f_36096_.m_38946_();
                }
            }
            // The sound comes after the result is placed. Inside each block the order is grid
            // changes, then result, then sound.
            if (world instanceof Level _level) {
                if (!_level.m_5776_()) {
                    _level.m_5594_(null, new BlockPos(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS
                            .getValue(new ResourceLocation("theabyss:somnium_infuser_bubble")),
                            SoundSource.NEUTRAL, (float) 0.3, 1);
                } else {
                    _level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS
                            .getValue(new ResourceLocation("theabyss:somnium_infuser_bubble")),
                            SoundSource.NEUTRAL, (float) 0.3, 1, false);
                }
            }
        }
        // Recipe for RING_OF_OCEAN, the first recipe with no count tests. Slot 0 must hold
        // RING_OF_RING, slots 1, 3, 5 and 7 the item Items.f_42447_, and slots 2, 4, 6 and 8
        // LORAN. Stack sizes are never compared, so three of the Items.f_42447_ item in slot 1
        // still satisfy the condition.
        if ((entity instanceof ServerPlayer _plrSlotItem27 && _plrSlotItem27.f_36096_ instanceof Supplier _splr27
                && _splr27.get() instanceof Map _slt27 ? ((Slot) _slt27.get(0)).m_7993_() : ItemStack.f_41583_)
                .m_41720_() == TheabyssModItems.RING_OF_RING.get()
                && (entity instanceof ServerPlayer _plrSlotItem28 && _plrSlotItem28.f_36096_ instanceof Supplier _splr28
                        && _splr28.get() instanceof Map _slt28 ? ((Slot) _slt28.get(1)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == Items.f_42447_
                && (entity instanceof ServerPlayer _plrSlotItem29 && _plrSlotItem29.f_36096_ instanceof Supplier _splr29
                        && _splr29.get() instanceof Map _slt29 ? ((Slot) _slt29.get(2)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.LORAN.get()
                && (entity instanceof ServerPlayer _plrSlotItem30 && _plrSlotItem30.f_36096_ instanceof Supplier _splr30
                        && _splr30.get() instanceof Map _slt30 ? ((Slot) _slt30.get(3)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == Items.f_42447_
                && (entity instanceof ServerPlayer _plrSlotItem31 && _plrSlotItem31.f_36096_ instanceof Supplier _splr31
                        && _splr31.get() instanceof Map _slt31 ? ((Slot) _slt31.get(4)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.LORAN.get()
                && (entity instanceof ServerPlayer _plrSlotItem32 && _plrSlotItem32.f_36096_ instanceof Supplier _splr32
                        && _splr32.get() instanceof Map _slt32 ? ((Slot) _slt32.get(5)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == Items.f_42447_
                && (entity instanceof ServerPlayer _plrSlotItem33 && _plrSlotItem33.f_36096_ instanceof Supplier _splr33
                        && _splr33.get() instanceof Map _slt33 ? ((Slot) _slt33.get(6)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.LORAN.get()
                && (entity instanceof ServerPlayer _plrSlotItem34 && _plrSlotItem34.f_36096_ instanceof Supplier _splr34
                        && _splr34.get() instanceof Map _slt34 ? ((Slot) _slt34.get(7)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == Items.f_42447_
                && (entity instanceof ServerPlayer _plrSlotItem35 && _plrSlotItem35.f_36096_ instanceof Supplier _splr35
                        && _splr35.get() instanceof Map _slt35 ? ((Slot) _slt35.get(8)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.LORAN.get()) {
            // Every grid slot, odd or even, gets m_6201_(1), because the guard fixed no larger
            // count. The example slot holding three items gets the argument 1 like the others.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(0)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            // Slot 1 gets 1 here, unlike the counted recipes where the odd slots get the count
            // that was tested.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(1)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(2)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(3)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(4)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(5)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(6)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(7)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(8)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            // The same result step as in the counted recipes: the pattern is checked again, then
            // the new stack is placed and m_38946_ is called.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    // RING_OF_OCEAN.get() supplies the item for the new stack.
                    ItemStack _setstack = new ItemStack(TheabyssModItems.RING_OF_OCEAN.get());
                    _setstack.m_41764_(1);
                    ((Slot) _slots.get(9)).m_5852_(_setstack);
                    _player.f_36096_.m_38946_();
                }
            }
            // When world is not a Level, this recipe still changes the slots and places the ring;
            // only the sound is skipped.
            if (world instanceof Level _level) {
                if (!_level.m_5776_()) {
                    _level.m_5594_(null, new BlockPos(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS
                            .getValue(new ResourceLocation("theabyss:somnium_infuser_bubble")),
                            SoundSource.NEUTRAL, (float) 0.3, 1);
                } else {
                    // The sound position is the x, y, z passed to execute, not the entity's
                    // position.
                    _level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS
                            .getValue(new ResourceLocation("theabyss:somnium_infuser_bubble")),
                            SoundSource.NEUTRAL, (float) 0.3, 1, false);
                }
            }
        }
        // Recipe for RING_OF_THUNDER: RING_OF_RING in slot 0, exactly eight ABYSS_CRYSTAL_SHARD in
        // each odd slot, and THUNDER_STONE in each even slot. TELEPORT uses the same count of 8,
        // so only the items tell these two apart: slot 1 must hold ABYSS shards rather than ENDER
        // shards.
        if (new Object() {
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(1) == 8 && new Object() {
            // The slot 3 copy also compares against 8. A slot holding 16 shards gives 16 and
            // fails.
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(3) == 8 && new Object() {
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(5) == 8 && new Object() {
            // The slot 7 copy ends the count tests. Slots 1, 3, 5 and 7 must hold 32 abyss shards
            // together, eight each, before any item is checked.
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(7) == 8
                && (entity instanceof ServerPlayer _plrSlotItem36 && _plrSlotItem36.f_36096_ instanceof Supplier _splr36
                        && _splr36.get() instanceof Map _slt36 ? ((Slot) _slt36.get(0)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.RING_OF_RING.get()
                && (entity instanceof ServerPlayer _plrSlotItem37 && _plrSlotItem37.f_36096_ instanceof Supplier _splr37
                        && _splr37.get() instanceof Map _slt37 ? ((Slot) _slt37.get(1)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ABYSS_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem38 && _plrSlotItem38.f_36096_ instanceof Supplier _splr38
                        && _splr38.get() instanceof Map _slt38 ? ((Slot) _slt38.get(2)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.THUNDER_STONE.get()
                && (entity instanceof ServerPlayer _plrSlotItem39 && _plrSlotItem39.f_36096_ instanceof Supplier _splr39
                        && _splr39.get() instanceof Map _slt39 ? ((Slot) _slt39.get(3)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ABYSS_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem40 && _plrSlotItem40.f_36096_ instanceof Supplier _splr40
                        && _splr40.get() instanceof Map _slt40 ? ((Slot) _slt40.get(4)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.THUNDER_STONE.get()
                && (entity instanceof ServerPlayer _plrSlotItem41 && _plrSlotItem41.f_36096_ instanceof Supplier _splr41
                        && _splr41.get() instanceof Map _slt41 ? ((Slot) _slt41.get(5)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ABYSS_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem42 && _plrSlotItem42.f_36096_ instanceof Supplier _splr42
                        && _splr42.get() instanceof Map _slt42 ? ((Slot) _slt42.get(6)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.THUNDER_STONE.get()
                && (entity instanceof ServerPlayer _plrSlotItem43 && _plrSlotItem43.f_36096_ instanceof Supplier _splr43
                        && _splr43.get() instanceof Map _slt43 ? ((Slot) _slt43.get(7)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ABYSS_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem44 && _plrSlotItem44.f_36096_ instanceof Supplier _splr44
                        && _splr44.get() instanceof Map _slt44 ? ((Slot) _slt44.get(8)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.THUNDER_STONE.get()) {
            // Slot 0 and the THUNDER_STONE slots get 1 each, and the ABYSS shard slots get 8 each,
            // paired with the guard values.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(0)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            // Slot 1 gets 8, matching getAmount(1) == 8 in this block's guard.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(1)).m_6201_(8);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(2)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(3)).m_6201_(8);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(4)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(5)).m_6201_(8);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(6)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(7)).m_6201_(8);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(8)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            // The pattern is checked once more before the result is written; if it fails, the grid
            // has been reduced and no ring appears.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    // The result stack is built from RING_OF_THUNDER.get() alone; no grid stack is
                    // passed to it.
                    ItemStack _setstack = new ItemStack(TheabyssModItems.RING_OF_THUNDER.get());
                    _setstack.m_41764_(1);
                    ((Slot) _slots.get(9)).m_5852_(_setstack);
                    _player.f_36096_.m_38946_();
                }
            }
            if (world instanceof Level _level) {
                // The same m_5776_ split as in every block: m_5594_ with a BlockPos when it is
                // false, m_7785_ with doubles when it is true.
                if (!_level.m_5776_()) {
                    _level.m_5594_(null, new BlockPos(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS
                            .getValue(new ResourceLocation("theabyss:somnium_infuser_bubble")),
                            SoundSource.NEUTRAL, (float) 0.3, 1);
                } else {
                    _level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS
                            .getValue(new ResourceLocation("theabyss:somnium_infuser_bubble")),
                            SoundSource.NEUTRAL, (float) 0.3, 1, false);
                }
            }
        }
        // Recipe for RING_OF_FREEZE, the only recipe that wants ten in each odd slot: RING_OF_RING
        // in slot 0, exactly ten FROST_CRYSTAL_SHARD in slots 1, 3, 5 and 7, and ICORA_STONE in
        // the even slots. With ten shards in each odd slot, the craft passes 40 shards to m_6201_
        // in total.
        if (new Object() {
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(1) == 10 && new Object() {
            // The slot 3 copy also requires 10. Eight frost shards give getAmount(3) == 8 and stop
            // the chain.
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(3) == 10 && new Object() {
            // Slot 5 must also report 10; a slot holding 9 stops the chain here.
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(5) == 10 && new Object() {
            // Slot 7 is the last of the four tests against 10.
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(7) == 10
                && (entity instanceof ServerPlayer _plrSlotItem45 && _plrSlotItem45.f_36096_ instanceof Supplier _splr45
                        && _splr45.get() instanceof Map _slt45 ? ((Slot) _slt45.get(0)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.RING_OF_RING.get()
                && (entity instanceof ServerPlayer _plrSlotItem46 && _plrSlotItem46.f_36096_ instanceof Supplier _splr46
                        && _splr46.get() instanceof Map _slt46 ? ((Slot) _slt46.get(1)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.FROST_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem47 && _plrSlotItem47.f_36096_ instanceof Supplier _splr47
                        && _splr47.get() instanceof Map _slt47 ? ((Slot) _slt47.get(2)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ICORA_STONE.get()
                && (entity instanceof ServerPlayer _plrSlotItem48 && _plrSlotItem48.f_36096_ instanceof Supplier _splr48
                        && _splr48.get() instanceof Map _slt48 ? ((Slot) _slt48.get(3)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.FROST_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem49 && _plrSlotItem49.f_36096_ instanceof Supplier _splr49
                        && _splr49.get() instanceof Map _slt49 ? ((Slot) _slt49.get(4)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ICORA_STONE.get()
                && (entity instanceof ServerPlayer _plrSlotItem50 && _plrSlotItem50.f_36096_ instanceof Supplier _splr50
                        && _splr50.get() instanceof Map _slt50 ? ((Slot) _slt50.get(5)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.FROST_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem51 && _plrSlotItem51.f_36096_ instanceof Supplier _splr51
                        && _splr51.get() instanceof Map _slt51 ? ((Slot) _slt51.get(6)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ICORA_STONE.get()
                && (entity instanceof ServerPlayer _plrSlotItem52 && _plrSlotItem52.f_36096_ instanceof Supplier _splr52
                        && _splr52.get() instanceof Map _slt52 ? ((Slot) _slt52.get(7)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.FROST_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem53 && _plrSlotItem53.f_36096_ instanceof Supplier _splr53
                        && _splr53.get() instanceof Map _slt53 ? ((Slot) _slt53.get(8)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ICORA_STONE.get()) {
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(0)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            // Slot 1 gets m_6201_(10), the largest argument in this file, matching getAmount(1) ==
            // 10.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(1)).m_6201_(10);
                    _player.f_36096_.m_38946_();
                }
            }
            // Slot 2, an ICORA_STONE slot, gets 1 like every even slot.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(2)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(3)).m_6201_(10);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(4)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(5)).m_6201_(10);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(6)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(7)).m_6201_(10);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(8)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    // The RING_OF_FREEZE placed here is also the slot-0 ingredient of the
                    // RING_OF_TIME recipe below. The code never moves it from slot 9 to slot 0;
                    // the TIME test matches only when slot 0 itself holds a RING_OF_FREEZE.
                    ItemStack _setstack = new ItemStack(TheabyssModItems.RING_OF_FREEZE.get());
                    _setstack.m_41764_(1);
                    ((Slot) _slots.get(9)).m_5852_(_setstack);
                    _player.f_36096_.m_38946_();
                }
            }
            // One sound is played per matched recipe, so if two blocks match in the same call the
            // sound plays twice.
            if (world instanceof Level _level) {
                if (!_level.m_5776_()) {
                    _level.m_5594_(null, new BlockPos(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS
                            .getValue(new ResourceLocation("theabyss:somnium_infuser_bubble")),
                            SoundSource.NEUTRAL, (float) 0.3, 1);
                } else {
                    _level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS
                            .getValue(new ResourceLocation("theabyss:somnium_infuser_bubble")),
                            SoundSource.NEUTRAL, (float) 0.3, 1, false);
                }
            }
        }
        // Recipe for RING_OF_JUGGER: RING_OF_RING in slot 0, exactly four ABYSS_CRYSTAL_SHARD in
        // each odd slot, and ROKA_HORN in the even slots. THUNDER uses the same shard at eight, so
        // the count tests separate the two recipes before any item is compared.
        if (new Object() {
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(1) == 4 && new Object() {
            // The slot 3 copy is also compared with 4.
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(3) == 4 && new Object() {
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(5) == 4 && new Object() {
            // The slot 7 copy is compared with 4. If the THUNDER block above fired in this call,
            // its m_6201_(8) steps have already run on these slots.
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(7) == 4
                && (entity instanceof ServerPlayer _plrSlotItem54 && _plrSlotItem54.f_36096_ instanceof Supplier _splr54
                        && _splr54.get() instanceof Map _slt54 ? ((Slot) _slt54.get(0)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.RING_OF_RING.get()
                && (entity instanceof ServerPlayer _plrSlotItem55 && _plrSlotItem55.f_36096_ instanceof Supplier _splr55
                        && _splr55.get() instanceof Map _slt55 ? ((Slot) _slt55.get(1)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ABYSS_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem56 && _plrSlotItem56.f_36096_ instanceof Supplier _splr56
                        && _splr56.get() instanceof Map _slt56 ? ((Slot) _slt56.get(2)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ROKA_HORN.get()
                && (entity instanceof ServerPlayer _plrSlotItem57 && _plrSlotItem57.f_36096_ instanceof Supplier _splr57
                        && _splr57.get() instanceof Map _slt57 ? ((Slot) _slt57.get(3)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ABYSS_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem58 && _plrSlotItem58.f_36096_ instanceof Supplier _splr58
                        && _splr58.get() instanceof Map _slt58 ? ((Slot) _slt58.get(4)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ROKA_HORN.get()
                && (entity instanceof ServerPlayer _plrSlotItem59 && _plrSlotItem59.f_36096_ instanceof Supplier _splr59
                        && _splr59.get() instanceof Map _slt59 ? ((Slot) _slt59.get(5)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ABYSS_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem60 && _plrSlotItem60.f_36096_ instanceof Supplier _splr60
                        && _splr60.get() instanceof Map _slt60 ? ((Slot) _slt60.get(6)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ROKA_HORN.get()
                && (entity instanceof ServerPlayer _plrSlotItem61 && _plrSlotItem61.f_36096_ instanceof Supplier _splr61
                        && _splr61.get() instanceof Map _slt61 ? ((Slot) _slt61.get(7)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ABYSS_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem62 && _plrSlotItem62.f_36096_ instanceof Supplier _splr62
                        && _splr62.get() instanceof Map _slt62 ? ((Slot) _slt62.get(8)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ROKA_HORN.get()) {
            // The craft takes 1 from slot 0, 4 from each ABYSS shard slot and 1 from each
            // ROKA_HORN slot. A horn stack of any size passes and receives 1.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(0)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            // Slot 1 gets 4, the count tested by this block's first guard.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(1)).m_6201_(4);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(2)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(3)).m_6201_(4);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(4)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(5)).m_6201_(4);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(6)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(7)).m_6201_(4);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(8)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            // The result step checks the pattern again on its own. The slot-9 check at the top of
            // execute is the only test of slot 9 before this m_5852_.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    // RING_OF_JUGGER.get() provides the result item.
                    ItemStack _setstack = new ItemStack(TheabyssModItems.RING_OF_JUGGER.get());
                    _setstack.m_41764_(1);
                    ((Slot) _slots.get(9)).m_5852_(_setstack);
                    _player.f_36096_.m_38946_();
                }
            }
            // The BlockPos for m_5594_ is built from the double arguments of execute each time
            // this branch runs.
            if (world instanceof Level _level) {
                if (!_level.m_5776_()) {
                    _level.m_5594_(null, new BlockPos(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS
                            .getValue(new ResourceLocation("theabyss:somnium_infuser_bubble")),
                            SoundSource.NEUTRAL, (float) 0.3, 1);
                } else {
                    _level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS
                            .getValue(new ResourceLocation("theabyss:somnium_infuser_bubble")),
                            SoundSource.NEUTRAL, (float) 0.3, 1, false);
                }
            }
        }
        // Recipe for RING_OF_TIME, built on an earlier ring: slot 0 must hold RING_OF_FREEZE
        // instead of RING_OF_RING, the odd slots exactly eight ABYSS_CRYSTAL_SHARD, and the even
        // slots INCORYTHE_GEM. The FREEZE recipe runs earlier in the same call but writes to slot
        // 9, not slot 0, so it cannot meet this test by itself.
        if (new Object() {
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(1) == 8 && new Object() {
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(3) == 8 && new Object() {
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(5) == 8 && new Object() {
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(7) == 8
                && (entity instanceof ServerPlayer _plrSlotItem63 && _plrSlotItem63.f_36096_ instanceof Supplier _splr63
                        && _splr63.get() instanceof Map _slt63 ? ((Slot) _slt63.get(0)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.RING_OF_FREEZE.get()
                && (entity instanceof ServerPlayer _plrSlotItem64 && _plrSlotItem64.f_36096_ instanceof Supplier _splr64
                        && _splr64.get() instanceof Map _slt64 ? ((Slot) _slt64.get(1)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ABYSS_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem65 && _plrSlotItem65.f_36096_ instanceof Supplier _splr65
                        && _splr65.get() instanceof Map _slt65 ? ((Slot) _slt65.get(2)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.INCORYTHE_GEM.get()
                && (entity instanceof ServerPlayer _plrSlotItem66 && _plrSlotItem66.f_36096_ instanceof Supplier _splr66
                        && _splr66.get() instanceof Map _slt66 ? ((Slot) _slt66.get(3)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ABYSS_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem67 && _plrSlotItem67.f_36096_ instanceof Supplier _splr67
                        && _splr67.get() instanceof Map _slt67 ? ((Slot) _slt67.get(4)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.INCORYTHE_GEM.get()
                && (entity instanceof ServerPlayer _plrSlotItem68 && _plrSlotItem68.f_36096_ instanceof Supplier _splr68
                        && _splr68.get() instanceof Map _slt68 ? ((Slot) _slt68.get(5)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ABYSS_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem69 && _plrSlotItem69.f_36096_ instanceof Supplier _splr69
                        && _splr69.get() instanceof Map _slt69 ? ((Slot) _slt69.get(6)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.INCORYTHE_GEM.get()
                && (entity instanceof ServerPlayer _plrSlotItem70 && _plrSlotItem70.f_36096_ instanceof Supplier _splr70
                        && _splr70.get() instanceof Map _slt70 ? ((Slot) _slt70.get(7)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ABYSS_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem71 && _plrSlotItem71.f_36096_ instanceof Supplier _splr71
                        && _splr71.get() instanceof Map _slt71 ? ((Slot) _slt71.get(8)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.INCORYTHE_GEM.get()) {
            // Slot 0's RING_OF_FREEZE gets m_6201_(1), just like a RING_OF_RING in the other
            // recipes. The odd slots get 8 each.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(0)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            // Slot 1 gets 8, which pairs with getAmount(1) == 8.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(1)).m_6201_(8);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(2)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(3)).m_6201_(8);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(4)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(5)).m_6201_(8);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(6)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(7)).m_6201_(8);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(8)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    // RING_OF_TIME is the result. No block in this file takes RING_OF_TIME as its
                    // slot-0 ingredient.
                    ItemStack _setstack = new ItemStack(TheabyssModItems.RING_OF_TIME.get());
                    _setstack.m_41764_(1);
                    ((Slot) _slots.get(9)).m_5852_(_setstack);
                    _player.f_36096_.m_38946_();
                }
            }
            // As in every block, this is skipped for a world that is not a Level; the slots are
            // already changed by then.
            if (world instanceof Level _level) {
                if (!_level.m_5776_()) {
                    _level.m_5594_(null, new BlockPos(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS
                            .getValue(new ResourceLocation("theabyss:somnium_infuser_bubble")),
                            SoundSource.NEUTRAL, (float) 0.3, 1);
                } else {
                    _level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS
                            .getValue(new ResourceLocation("theabyss:somnium_infuser_bubble")),
                            SoundSource.NEUTRAL, (float) 0.3, 1, false);
                }
            }
        }
        // Recipe for RING_OF_SPEED: RING_OF_RING in slot 0, exactly two WARPED_CRYSTAL_SHARD in
        // each odd slot, and NODE_SHARD in each even slot. Two is the smallest count any recipe
        // asks for, so a single shard in slot 1 gives getAmount(1) == 1 and fails.
        if (new Object() {
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(1) == 2 && new Object() {
            // Slot 3 must also hold exactly two; four warped shards would fail here.
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(3) == 2 && new Object() {
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(5) == 2 && new Object() {
            // Slot 7 is the last test against 2. The REG recipe further down uses the same shard
            // at 8 per slot.
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(7) == 2
                && (entity instanceof ServerPlayer _plrSlotItem72 && _plrSlotItem72.f_36096_ instanceof Supplier _splr72
                        && _splr72.get() instanceof Map _slt72 ? ((Slot) _slt72.get(0)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.RING_OF_RING.get()
                && (entity instanceof ServerPlayer _plrSlotItem73 && _plrSlotItem73.f_36096_ instanceof Supplier _splr73
                        && _splr73.get() instanceof Map _slt73 ? ((Slot) _slt73.get(1)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.WARPED_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem74 && _plrSlotItem74.f_36096_ instanceof Supplier _splr74
                        && _splr74.get() instanceof Map _slt74 ? ((Slot) _slt74.get(2)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.NODE_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem75 && _plrSlotItem75.f_36096_ instanceof Supplier _splr75
                        && _splr75.get() instanceof Map _slt75 ? ((Slot) _slt75.get(3)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.WARPED_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem76 && _plrSlotItem76.f_36096_ instanceof Supplier _splr76
                        && _splr76.get() instanceof Map _slt76 ? ((Slot) _slt76.get(4)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.NODE_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem77 && _plrSlotItem77.f_36096_ instanceof Supplier _splr77
                        && _splr77.get() instanceof Map _slt77 ? ((Slot) _slt77.get(5)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.WARPED_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem78 && _plrSlotItem78.f_36096_ instanceof Supplier _splr78
                        && _splr78.get() instanceof Map _slt78 ? ((Slot) _slt78.get(6)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.NODE_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem79 && _plrSlotItem79.f_36096_ instanceof Supplier _splr79
                        && _splr79.get() instanceof Map _slt79 ? ((Slot) _slt79.get(7)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.WARPED_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem80 && _plrSlotItem80.f_36096_ instanceof Supplier _splr80
                        && _splr80.get() instanceof Map _slt80 ? ((Slot) _slt80.get(8)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.NODE_SHARD.get()) {
            // The odd slots get m_6201_(2) each, eight warped shards per craft, plus 1 from slot 0
            // and from each NODE_SHARD slot.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(0)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            // Slot 1 gets 2, matching its guard.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(1)).m_6201_(2);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(2)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(3)).m_6201_(2);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(4)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(5)).m_6201_(2);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(6)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(7)).m_6201_(2);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(8)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    // RING_OF_SPEED.get() gives the item for the result stack.
                    ItemStack _setstack = new ItemStack(TheabyssModItems.RING_OF_SPEED.get());
                    _setstack.m_41764_(1);
                    ((Slot) _slots.get(9)).m_5852_(_setstack);
                    _player.f_36096_.m_38946_();
                }
            }
            // The same sound as in every recipe block.
            if (world instanceof Level _level) {
                if (!_level.m_5776_()) {
                    _level.m_5594_(null, new BlockPos(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS
                            .getValue(new ResourceLocation("theabyss:somnium_infuser_bubble")),
                            SoundSource.NEUTRAL, (float) 0.3, 1);
                } else {
                    _level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS
                            .getValue(new ResourceLocation("theabyss:somnium_infuser_bubble")),
                            SoundSource.NEUTRAL, (float) 0.3, 1, false);
                }
            }
        }
        // Recipe for RING_OF_FIRE: RING_OF_RING in slot 0, exactly eight CRIMSON_CRYSTAL_SHARD in
        // each odd slot, and the item Items.f_42585_ in each even slot. The FIRESTRIKE and
        // FIRESTORM recipes below use the same shard and even item and differ only in slot 0 and
        // in the odd-slot count.
        if (new Object() {
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(1) == 8 && new Object() {
            // Slot 3 is compared with 8, like slot 1.
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(3) == 8 && new Object() {
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(5) == 8 && new Object() {
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(7) == 8
                && (entity instanceof ServerPlayer _plrSlotItem81 && _plrSlotItem81.f_36096_ instanceof Supplier _splr81
                        && _splr81.get() instanceof Map _slt81 ? ((Slot) _slt81.get(0)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.RING_OF_RING.get()
                && (entity instanceof ServerPlayer _plrSlotItem82 && _plrSlotItem82.f_36096_ instanceof Supplier _splr82
                        && _splr82.get() instanceof Map _slt82 ? ((Slot) _slt82.get(1)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.CRIMSON_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem83 && _plrSlotItem83.f_36096_ instanceof Supplier _splr83
                        && _splr83.get() instanceof Map _slt83 ? ((Slot) _slt83.get(2)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == Items.f_42585_
                && (entity instanceof ServerPlayer _plrSlotItem84 && _plrSlotItem84.f_36096_ instanceof Supplier _splr84
                        && _splr84.get() instanceof Map _slt84 ? ((Slot) _slt84.get(3)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.CRIMSON_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem85 && _plrSlotItem85.f_36096_ instanceof Supplier _splr85
                        && _splr85.get() instanceof Map _slt85 ? ((Slot) _slt85.get(4)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == Items.f_42585_
                && (entity instanceof ServerPlayer _plrSlotItem86 && _plrSlotItem86.f_36096_ instanceof Supplier _splr86
                        && _splr86.get() instanceof Map _slt86 ? ((Slot) _slt86.get(5)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.CRIMSON_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem87 && _plrSlotItem87.f_36096_ instanceof Supplier _splr87
                        && _splr87.get() instanceof Map _slt87 ? ((Slot) _slt87.get(6)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == Items.f_42585_
                && (entity instanceof ServerPlayer _plrSlotItem88 && _plrSlotItem88.f_36096_ instanceof Supplier _splr88
                        && _splr88.get() instanceof Map _slt88 ? ((Slot) _slt88.get(7)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.CRIMSON_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem89 && _plrSlotItem89.f_36096_ instanceof Supplier _splr89
                        && _splr89.get() instanceof Map _slt89 ? ((Slot) _slt89.get(8)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == Items.f_42585_) {
            // The craft pairs 8 with each crimson shard slot and 1 with slot 0 and with the
            // Items.f_42585_ slots.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(0)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            // Slot 1 gets 8, so a stack of exactly eight shards is matched by an argument of the
            // same size.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(1)).m_6201_(8);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(2)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(3)).m_6201_(8);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(4)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(5)).m_6201_(8);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(6)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(7)).m_6201_(8);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(8)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    // RING_OF_FIRE lands in slot 9. The FIRESTRIKE test that follows reads slot 0,
                    // so it does not see this new stack.
                    ItemStack _setstack = new ItemStack(TheabyssModItems.RING_OF_FIRE.get());
                    _setstack.m_41764_(1);
                    ((Slot) _slots.get(9)).m_5852_(_setstack);
                    _player.f_36096_.m_38946_();
                }
            }
            // The sound for the FIRE craft, with the same id and arguments as in every block.
            if (world instanceof Level _level) {
                if (!_level.m_5776_()) {
                    _level.m_5594_(null, new BlockPos(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS
                            .getValue(new ResourceLocation("theabyss:somnium_infuser_bubble")),
                            SoundSource.NEUTRAL, (float) 0.3, 1);
                } else {
                    _level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS
                            .getValue(new ResourceLocation("theabyss:somnium_infuser_bubble")),
                            SoundSource.NEUTRAL, (float) 0.3, 1, false);
                }
            }
        }
        // Recipe for RING_OF_FIRESTRIKE: RING_OF_FIRE in slot 0, CRIMSON_CRYSTAL_SHARD in the odd
        // slots and Items.f_42585_ in the even slots, with no count tests. Stack sizes are not
        // checked, so one shard per odd slot is enough where the FIRE recipe needed eight.
        if ((entity instanceof ServerPlayer _plrSlotItem90 && _plrSlotItem90.f_36096_ instanceof Supplier _splr90
                && _splr90.get() instanceof Map _slt90 ? ((Slot) _slt90.get(0)).m_7993_() : ItemStack.f_41583_)
                .m_41720_() == TheabyssModItems.RING_OF_FIRE.get()
                && (entity instanceof ServerPlayer _plrSlotItem91 && _plrSlotItem91.f_36096_ instanceof Supplier _splr91
                        && _splr91.get() instanceof Map _slt91 ? ((Slot) _slt91.get(1)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.CRIMSON_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem92 && _plrSlotItem92.f_36096_ instanceof Supplier _splr92
                        && _splr92.get() instanceof Map _slt92 ? ((Slot) _slt92.get(2)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == Items.f_42585_
                && (entity instanceof ServerPlayer _plrSlotItem93 && _plrSlotItem93.f_36096_ instanceof Supplier _splr93
                        && _splr93.get() instanceof Map _slt93 ? ((Slot) _slt93.get(3)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.CRIMSON_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem94 && _plrSlotItem94.f_36096_ instanceof Supplier _splr94
                        && _splr94.get() instanceof Map _slt94 ? ((Slot) _slt94.get(4)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == Items.f_42585_
                && (entity instanceof ServerPlayer _plrSlotItem95 && _plrSlotItem95.f_36096_ instanceof Supplier _splr95
                        && _splr95.get() instanceof Map _slt95 ? ((Slot) _slt95.get(5)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.CRIMSON_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem96 && _plrSlotItem96.f_36096_ instanceof Supplier _splr96
                        && _splr96.get() instanceof Map _slt96 ? ((Slot) _slt96.get(6)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == Items.f_42585_
                && (entity instanceof ServerPlayer _plrSlotItem97 && _plrSlotItem97.f_36096_ instanceof Supplier _splr97
                        && _splr97.get() instanceof Map _slt97 ? ((Slot) _slt97.get(7)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.CRIMSON_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem98 && _plrSlotItem98.f_36096_ instanceof Supplier _splr98
                        && _splr98.get() instanceof Map _slt98 ? ((Slot) _slt98.get(8)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == Items.f_42585_) {
            // All nine grid slots, the four shard slots included, get m_6201_(1), since the guard
            // tested no larger count.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(0)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            // Slot 1 gets 1 here, even though FIRE took 8 from the same kind of slot.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(1)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(2)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(3)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(4)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(5)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(6)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(7)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(8)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    // RING_OF_FIRESTRIKE is the result. It is the slot-0 ingredient of the
                    // FIRESTORM recipe that comes next.
                    ItemStack _setstack = new ItemStack(TheabyssModItems.RING_OF_FIRESTRIKE.get());
                    _setstack.m_41764_(1);
                    ((Slot) _slots.get(9)).m_5852_(_setstack);
                    _player.f_36096_.m_38946_();
                }
            }
            // The sound for the FIRESTRIKE craft.
            if (world instanceof Level _level) {
                if (!_level.m_5776_()) {
                    _level.m_5594_(null, new BlockPos(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS
                            .getValue(new ResourceLocation("theabyss:somnium_infuser_bubble")),
                            SoundSource.NEUTRAL, (float) 0.3, 1);
                } else {
                    _level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS
                            .getValue(new ResourceLocation("theabyss:somnium_infuser_bubble")),
                            SoundSource.NEUTRAL, (float) 0.3, 1, false);
                }
            }
        }
        // Recipe for RING_OF_FIRESTORM: RING_OF_FIRESTRIKE in slot 0, exactly two
        // CRIMSON_CRYSTAL_SHARD in each odd slot, and Items.f_42585_ in the even slots. With two
        // shards in each odd slot the count tests pass and eight shards go to m_6201_. With three
        // in slot 5, getAmount(5) == 3 and the block is skipped.
        if (new Object() {
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(1) == 2 && new Object() {
            // Slot 3 is compared with 2.
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(3) == 2 && new Object() {
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(5) == 2 && new Object() {
            // Slot 7's test against 2 ends the count tests for FIRESTORM.
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(7) == 2
                && (entity instanceof ServerPlayer _plrSlotItem99 && _plrSlotItem99.f_36096_ instanceof Supplier _splr99
                        && _splr99.get() instanceof Map _slt99 ? ((Slot) _slt99.get(0)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.RING_OF_FIRESTRIKE.get()
                && (entity instanceof ServerPlayer _plrSlotItem100 && _plrSlotItem100.f_36096_ instanceof Supplier _splr100
                        && _splr100.get() instanceof Map _slt100 ? ((Slot) _slt100.get(1)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.CRIMSON_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem101 && _plrSlotItem101.f_36096_ instanceof Supplier _splr101
                        && _splr101.get() instanceof Map _slt101 ? ((Slot) _slt101.get(2)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == Items.f_42585_
                && (entity instanceof ServerPlayer _plrSlotItem102 && _plrSlotItem102.f_36096_ instanceof Supplier _splr102
                        && _splr102.get() instanceof Map _slt102 ? ((Slot) _slt102.get(3)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.CRIMSON_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem103 && _plrSlotItem103.f_36096_ instanceof Supplier _splr103
                        && _splr103.get() instanceof Map _slt103 ? ((Slot) _slt103.get(4)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == Items.f_42585_
                && (entity instanceof ServerPlayer _plrSlotItem104 && _plrSlotItem104.f_36096_ instanceof Supplier _splr104
                        && _splr104.get() instanceof Map _slt104 ? ((Slot) _slt104.get(5)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.CRIMSON_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem105 && _plrSlotItem105.f_36096_ instanceof Supplier _splr105
                        && _splr105.get() instanceof Map _slt105 ? ((Slot) _slt105.get(6)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == Items.f_42585_
                && (entity instanceof ServerPlayer _plrSlotItem106 && _plrSlotItem106.f_36096_ instanceof Supplier _splr106
                        && _splr106.get() instanceof Map _slt106 ? ((Slot) _slt106.get(7)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.CRIMSON_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem107 && _plrSlotItem107.f_36096_ instanceof Supplier _splr107
                        && _splr107.get() instanceof Map _slt107 ? ((Slot) _slt107.get(8)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == Items.f_42585_) {
            // Slot 0 and the even slots get 1 and the odd slots get 2, the same split as in the
            // SPEED recipe.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(0)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            // Slot 1 gets 2, matching getAmount(1) == 2.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(1)).m_6201_(2);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(2)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(3)).m_6201_(2);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(4)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(5)).m_6201_(2);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(6)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(7)).m_6201_(2);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(8)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    // The result item comes from RING_OF_FIRESTORM.get(). This ends the FIRE
                    // chain; no block takes FIRESTORM as an ingredient.
                    ItemStack _setstack = new ItemStack(TheabyssModItems.RING_OF_FIRESTORM.get());
                    _setstack.m_41764_(1);
                    ((Slot) _slots.get(9)).m_5852_(_setstack);
                    _player.f_36096_.m_38946_();
                }
            }
            // The sound for the FIRESTORM craft.
            if (world instanceof Level _level) {
                if (!_level.m_5776_()) {
                    _level.m_5594_(null, new BlockPos(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS
                            .getValue(new ResourceLocation("theabyss:somnium_infuser_bubble")),
                            SoundSource.NEUTRAL, (float) 0.3, 1);
                } else {
                    _level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS
                            .getValue(new ResourceLocation("theabyss:somnium_infuser_bubble")),
                            SoundSource.NEUTRAL, (float) 0.3, 1, false);
                }
            }
        }
        // Recipe for RING_OF_TELEKINETIC: RING_OF_RING in slot 0, exactly eight
        // ENDER_CRYSTAL_SHARD in each odd slot, and HOLLOW_CRYSTAL_SHARD in each even slot. The
        // next two blocks test slots 1 to 8 with the same items and counts, so only the ring in
        // slot 0 decides which of the three matches.
        if (new Object() {
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(1) == 8 && new Object() {
            // Slot 3 is compared with 8. The BLACKSTRIKE and CURSE blocks repeat exactly this
            // test.
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(3) == 8 && new Object() {
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(5) == 8 && new Object() {
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(7) == 8
                && (entity instanceof ServerPlayer _plrSlotItem108 && _plrSlotItem108.f_36096_ instanceof Supplier _splr108
                        && _splr108.get() instanceof Map _slt108 ? ((Slot) _slt108.get(0)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.RING_OF_RING.get()
                && (entity instanceof ServerPlayer _plrSlotItem109 && _plrSlotItem109.f_36096_ instanceof Supplier _splr109
                        && _splr109.get() instanceof Map _slt109 ? ((Slot) _slt109.get(1)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ENDER_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem110 && _plrSlotItem110.f_36096_ instanceof Supplier _splr110
                        && _splr110.get() instanceof Map _slt110 ? ((Slot) _slt110.get(2)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.HOLLOW_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem111 && _plrSlotItem111.f_36096_ instanceof Supplier _splr111
                        && _splr111.get() instanceof Map _slt111 ? ((Slot) _slt111.get(3)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ENDER_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem112 && _plrSlotItem112.f_36096_ instanceof Supplier _splr112
                        && _splr112.get() instanceof Map _slt112 ? ((Slot) _slt112.get(4)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.HOLLOW_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem113 && _plrSlotItem113.f_36096_ instanceof Supplier _splr113
                        && _splr113.get() instanceof Map _slt113 ? ((Slot) _slt113.get(5)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ENDER_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem114 && _plrSlotItem114.f_36096_ instanceof Supplier _splr114
                        && _splr114.get() instanceof Map _slt114 ? ((Slot) _slt114.get(6)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.HOLLOW_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem115 && _plrSlotItem115.f_36096_ instanceof Supplier _splr115
                        && _splr115.get() instanceof Map _slt115 ? ((Slot) _slt115.get(7)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ENDER_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem116 && _plrSlotItem116.f_36096_ instanceof Supplier _splr116
                        && _splr116.get() instanceof Map _slt116 ? ((Slot) _slt116.get(8)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.HOLLOW_CRYSTAL_SHARD.get()) {
            // Same changes as in the two blocks after it: 1 from slot 0, then 8 and 1 alternating
            // through slots 1 to 8.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(0)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            // Slot 1 gets 8, paired with its guard.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(1)).m_6201_(8);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(2)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(3)).m_6201_(8);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(4)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(5)).m_6201_(8);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(6)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(7)).m_6201_(8);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(8)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    // RING_OF_TELEKINETIC is the result and becomes the slot-0 ingredient of the
                    // BLACKSTRIKE recipe.
                    ItemStack _setstack = new ItemStack(TheabyssModItems.RING_OF_TELEKINETIC.get());
                    _setstack.m_41764_(1);
                    ((Slot) _slots.get(9)).m_5852_(_setstack);
                    _player.f_36096_.m_38946_();
                }
            }
            // The sound for the TELEKINETIC craft.
            if (world instanceof Level _level) {
                if (!_level.m_5776_()) {
                    _level.m_5594_(null, new BlockPos(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS
                            .getValue(new ResourceLocation("theabyss:somnium_infuser_bubble")),
                            SoundSource.NEUTRAL, (float) 0.3, 1);
                } else {
                    _level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS
                            .getValue(new ResourceLocation("theabyss:somnium_infuser_bubble")),
                            SoundSource.NEUTRAL, (float) 0.3, 1, false);
                }
            }
        }
        // Recipe for RING_OF_BLACKSTRIKE: slot 0 holds RING_OF_TELEKINETIC, and slots 1 to 8 are
        // the same as in the TELEKINETIC recipe (eight ENDER shards in each odd slot, HOLLOW
        // shards in the even slots). If the TELEKINETIC block fired in this call, its m_6201_(8)
        // steps on the odd slots ran before these count tests read them.
        if (new Object() {
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(1) == 8 && new Object() {
            // Slot 3 must report exactly 8, as in the TELEKINETIC test.
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(3) == 8 && new Object() {
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(5) == 8 && new Object() {
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(7) == 8
                && (entity instanceof ServerPlayer _plrSlotItem117 && _plrSlotItem117.f_36096_ instanceof Supplier _splr117
                        && _splr117.get() instanceof Map _slt117 ? ((Slot) _slt117.get(0)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.RING_OF_TELEKINETIC.get()
                && (entity instanceof ServerPlayer _plrSlotItem118 && _plrSlotItem118.f_36096_ instanceof Supplier _splr118
                        && _splr118.get() instanceof Map _slt118 ? ((Slot) _slt118.get(1)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ENDER_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem119 && _plrSlotItem119.f_36096_ instanceof Supplier _splr119
                        && _splr119.get() instanceof Map _slt119 ? ((Slot) _slt119.get(2)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.HOLLOW_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem120 && _plrSlotItem120.f_36096_ instanceof Supplier _splr120
                        && _splr120.get() instanceof Map _slt120 ? ((Slot) _slt120.get(3)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ENDER_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem121 && _plrSlotItem121.f_36096_ instanceof Supplier _splr121
                        && _splr121.get() instanceof Map _slt121 ? ((Slot) _slt121.get(4)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.HOLLOW_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem122 && _plrSlotItem122.f_36096_ instanceof Supplier _splr122
                        && _splr122.get() instanceof Map _slt122 ? ((Slot) _slt122.get(5)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ENDER_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem123 && _plrSlotItem123.f_36096_ instanceof Supplier _splr123
                        && _splr123.get() instanceof Map _slt123 ? ((Slot) _slt123.get(6)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.HOLLOW_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem124 && _plrSlotItem124.f_36096_ instanceof Supplier _splr124
                        && _splr124.get() instanceof Map _slt124 ? ((Slot) _slt124.get(7)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ENDER_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem125 && _plrSlotItem125.f_36096_ instanceof Supplier _splr125
                        && _splr125.get() instanceof Map _slt125 ? ((Slot) _slt125.get(8)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.HOLLOW_CRYSTAL_SHARD.get()) {
            // Slot 0's TELEKINETIC ring gets m_6201_(1), and the rest follow the 8 and 1 pattern.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(0)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            // Slot 1 gets 8.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(1)).m_6201_(8);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(2)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(3)).m_6201_(8);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(4)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(5)).m_6201_(8);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(6)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(7)).m_6201_(8);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(8)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    // RING_OF_BLACKSTRIKE is the result and is the slot-0 ingredient of the CURSE
                    // recipe.
                    ItemStack _setstack = new ItemStack(TheabyssModItems.RING_OF_BLACKSTRIKE.get());
                    _setstack.m_41764_(1);
                    ((Slot) _slots.get(9)).m_5852_(_setstack);
                    _player.f_36096_.m_38946_();
                }
            }
            // The sound for the BLACKSTRIKE craft.
            if (world instanceof Level _level) {
                if (!_level.m_5776_()) {
                    _level.m_5594_(null, new BlockPos(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS
                            .getValue(new ResourceLocation("theabyss:somnium_infuser_bubble")),
                            SoundSource.NEUTRAL, (float) 0.3, 1);
                } else {
                    _level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS
                            .getValue(new ResourceLocation("theabyss:somnium_infuser_bubble")),
                            SoundSource.NEUTRAL, (float) 0.3, 1, false);
                }
            }
        }
        // Recipe for RING_OF_CURSE: slot 0 holds RING_OF_BLACKSTRIKE, and the rest is the same as
        // before: eight ENDER shards in each odd slot and HOLLOW shards in the even slots. This is
        // the third step of the TELEKINETIC chain, and no block in the file takes RING_OF_CURSE as
        // an ingredient.
        if (new Object() {
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(1) == 8 && new Object() {
            // Slot 3 is compared with 8 a third time across these three recipes.
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(3) == 8 && new Object() {
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(5) == 8 && new Object() {
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(7) == 8
                && (entity instanceof ServerPlayer _plrSlotItem126 && _plrSlotItem126.f_36096_ instanceof Supplier _splr126
                        && _splr126.get() instanceof Map _slt126 ? ((Slot) _slt126.get(0)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.RING_OF_BLACKSTRIKE.get()
                && (entity instanceof ServerPlayer _plrSlotItem127 && _plrSlotItem127.f_36096_ instanceof Supplier _splr127
                        && _splr127.get() instanceof Map _slt127 ? ((Slot) _slt127.get(1)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ENDER_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem128 && _plrSlotItem128.f_36096_ instanceof Supplier _splr128
                        && _splr128.get() instanceof Map _slt128 ? ((Slot) _slt128.get(2)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.HOLLOW_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem129 && _plrSlotItem129.f_36096_ instanceof Supplier _splr129
                        && _splr129.get() instanceof Map _slt129 ? ((Slot) _slt129.get(3)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ENDER_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem130 && _plrSlotItem130.f_36096_ instanceof Supplier _splr130
                        && _splr130.get() instanceof Map _slt130 ? ((Slot) _slt130.get(4)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.HOLLOW_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem131 && _plrSlotItem131.f_36096_ instanceof Supplier _splr131
                        && _splr131.get() instanceof Map _slt131 ? ((Slot) _slt131.get(5)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ENDER_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem132 && _plrSlotItem132.f_36096_ instanceof Supplier _splr132
                        && _splr132.get() instanceof Map _slt132 ? ((Slot) _slt132.get(6)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.HOLLOW_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem133 && _plrSlotItem133.f_36096_ instanceof Supplier _splr133
                        && _splr133.get() instanceof Map _slt133 ? ((Slot) _slt133.get(7)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ENDER_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem134 && _plrSlotItem134.f_36096_ instanceof Supplier _splr134
                        && _splr134.get() instanceof Map _slt134 ? ((Slot) _slt134.get(8)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.HOLLOW_CRYSTAL_SHARD.get()) {
            // The changes match the two blocks above: 1, 8, 1, 8, 1, 8, 1, 8, 1 for slots 0 to 8.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(0)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(1)).m_6201_(8);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(2)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(3)).m_6201_(8);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(4)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(5)).m_6201_(8);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(6)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(7)).m_6201_(8);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(8)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    // RING_OF_CURSE.get() provides the result item.
                    ItemStack _setstack = new ItemStack(TheabyssModItems.RING_OF_CURSE.get());
                    _setstack.m_41764_(1);
                    ((Slot) _slots.get(9)).m_5852_(_setstack);
                    _player.f_36096_.m_38946_();
                }
            }
            // The sound for the CURSE craft.
            if (world instanceof Level _level) {
                if (!_level.m_5776_()) {
                    _level.m_5594_(null, new BlockPos(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS
                            .getValue(new ResourceLocation("theabyss:somnium_infuser_bubble")),
                            SoundSource.NEUTRAL, (float) 0.3, 1);
                } else {
                    _level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS
                            .getValue(new ResourceLocation("theabyss:somnium_infuser_bubble")),
                            SoundSource.NEUTRAL, (float) 0.3, 1, false);
                }
            }
        }
        // Recipe for RING_OF_REG: RING_OF_RING in slot 0, exactly eight WARPED_CRYSTAL_SHARD in
        // each odd slot, and VITAE_STONE in the even slots. SPEED uses the same shard at two per
        // slot, so a grid with two warped shards in each odd slot fails here at getAmount(1) == 8.
        if (new Object() {
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(1) == 8 && new Object() {
            // Slot 3 is compared with 8.
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(3) == 8 && new Object() {
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(5) == 8 && new Object() {
            public int getAmount(int sltid) {
                if (entity instanceof ServerPlayer _plr) {
                    if (_plr.f_36096_ instanceof Supplier<?> _current && _current.get() instanceof Map<?, ?> _slots) {
                        ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
                        if (_stk != null)
                            return _stk.m_41613_();
                    }
                }
                return 0;
            }
        }.getAmount(7) == 8
                && (entity instanceof ServerPlayer _plrSlotItem135 && _plrSlotItem135.f_36096_ instanceof Supplier _splr135
                        && _splr135.get() instanceof Map _slt135 ? ((Slot) _slt135.get(0)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.RING_OF_RING.get()
                && (entity instanceof ServerPlayer _plrSlotItem136 && _plrSlotItem136.f_36096_ instanceof Supplier _splr136
                        && _splr136.get() instanceof Map _slt136 ? ((Slot) _slt136.get(1)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.WARPED_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem137 && _plrSlotItem137.f_36096_ instanceof Supplier _splr137
                        && _splr137.get() instanceof Map _slt137 ? ((Slot) _slt137.get(2)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.VITAE_STONE.get()
                && (entity instanceof ServerPlayer _plrSlotItem138 && _plrSlotItem138.f_36096_ instanceof Supplier _splr138
                        && _splr138.get() instanceof Map _slt138 ? ((Slot) _slt138.get(3)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.WARPED_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem139 && _plrSlotItem139.f_36096_ instanceof Supplier _splr139
                        && _splr139.get() instanceof Map _slt139 ? ((Slot) _slt139.get(4)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.VITAE_STONE.get()
                && (entity instanceof ServerPlayer _plrSlotItem140 && _plrSlotItem140.f_36096_ instanceof Supplier _splr140
                        && _splr140.get() instanceof Map _slt140 ? ((Slot) _slt140.get(5)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.WARPED_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem141 && _plrSlotItem141.f_36096_ instanceof Supplier _splr141
                        && _splr141.get() instanceof Map _slt141 ? ((Slot) _slt141.get(6)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.VITAE_STONE.get()
                && (entity instanceof ServerPlayer _plrSlotItem142 && _plrSlotItem142.f_36096_ instanceof Supplier _splr142
                        && _splr142.get() instanceof Map _slt142 ? ((Slot) _slt142.get(7)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.WARPED_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem143 && _plrSlotItem143.f_36096_ instanceof Supplier _splr143
                        && _splr143.get() instanceof Map _slt143 ? ((Slot) _slt143.get(8)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.VITAE_STONE.get()) {
            // 1 from slot 0 and from each VITAE_STONE slot, 8 from each WARPED shard slot.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(0)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            // Slot 1 gets 8.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(1)).m_6201_(8);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(2)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(3)).m_6201_(8);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(4)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(5)).m_6201_(8);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(6)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(7)).m_6201_(8);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(8)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    // RING_OF_REG.get() provides the result item.
                    ItemStack _setstack = new ItemStack(TheabyssModItems.RING_OF_REG.get());
                    _setstack.m_41764_(1);
                    ((Slot) _slots.get(9)).m_5852_(_setstack);
                    _player.f_36096_.m_38946_();
                }
            }
            // The sound for the REG craft.
            if (world instanceof Level _level) {
                if (!_level.m_5776_()) {
                    _level.m_5594_(null, new BlockPos(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS
                            .getValue(new ResourceLocation("theabyss:somnium_infuser_bubble")),
                            SoundSource.NEUTRAL, (float) 0.3, 1);
                } else {
                    _level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS
                            .getValue(new ResourceLocation("theabyss:somnium_infuser_bubble")),
                            SoundSource.NEUTRAL, (float) 0.3, 1, false);
                }
            }
        }
        // Recipe for RING_OF_ENDER_CHEST, with no count tests and no alternating pattern: slot 0
        // holds RING_OF_RING, slot 1 the item m_5456_ returns for Blocks.f_50265_, and slots 2 to
        // 8 all hold the item Items.f_42584_. Here slots 3, 5 and 7 hold the same item as the even
        // slots.
        if ((entity instanceof ServerPlayer _plrSlotItem144 && _plrSlotItem144.f_36096_ instanceof Supplier _splr144
                && _splr144.get() instanceof Map _slt144 ? ((Slot) _slt144.get(0)).m_7993_() : ItemStack.f_41583_)
                .m_41720_() == TheabyssModItems.RING_OF_RING.get()
                && (entity instanceof ServerPlayer _plrSlotItem145 && _plrSlotItem145.f_36096_ instanceof Supplier _splr145
                        && _splr145.get() instanceof Map _slt145 ? ((Slot) _slt145.get(1)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == Blocks.f_50265_.m_5456_()
                && (entity instanceof ServerPlayer _plrSlotItem146 && _plrSlotItem146.f_36096_ instanceof Supplier _splr146
                        && _splr146.get() instanceof Map _slt146 ? ((Slot) _slt146.get(2)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == Items.f_42584_
                && (entity instanceof ServerPlayer _plrSlotItem147 && _plrSlotItem147.f_36096_ instanceof Supplier _splr147
                        && _splr147.get() instanceof Map _slt147 ? ((Slot) _slt147.get(3)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == Items.f_42584_
                && (entity instanceof ServerPlayer _plrSlotItem148 && _plrSlotItem148.f_36096_ instanceof Supplier _splr148
                        && _splr148.get() instanceof Map _slt148 ? ((Slot) _slt148.get(4)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == Items.f_42584_
                && (entity instanceof ServerPlayer _plrSlotItem149 && _plrSlotItem149.f_36096_ instanceof Supplier _splr149
                        && _splr149.get() instanceof Map _slt149 ? ((Slot) _slt149.get(5)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == Items.f_42584_
                && (entity instanceof ServerPlayer _plrSlotItem150 && _plrSlotItem150.f_36096_ instanceof Supplier _splr150
                        && _splr150.get() instanceof Map _slt150 ? ((Slot) _slt150.get(6)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == Items.f_42584_
                && (entity instanceof ServerPlayer _plrSlotItem151 && _plrSlotItem151.f_36096_ instanceof Supplier _splr151
                        && _splr151.get() instanceof Map _slt151 ? ((Slot) _slt151.get(7)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == Items.f_42584_
                && (entity instanceof ServerPlayer _plrSlotItem152 && _plrSlotItem152.f_36096_ instanceof Supplier _splr152
                        && _splr152.get() instanceof Map _slt152 ? ((Slot) _slt152.get(8)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == Items.f_42584_) {
            // Nine m_6201_(1) steps, one per grid slot. None of the recipes without count tests
            // takes more than 1 from any slot.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(0)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            // Slot 1 holds the block's item and gets 1, like the Items.f_42584_ slots.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(1)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(2)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(3)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(4)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(5)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(6)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(7)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(8)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    // RING_OF_ENDER_CHEST is the result. The POCKET_BOX recipe at the end of
                    // execute wants it in slot 0.
                    ItemStack _setstack = new ItemStack(TheabyssModItems.RING_OF_ENDER_CHEST.get());
                    _setstack.m_41764_(1);
                    ((Slot) _slots.get(9)).m_5852_(_setstack);
                    _player.f_36096_.m_38946_();
                }
            }
            // The sound for the ENDER_CHEST craft.
            if (world instanceof Level _level) {
                if (!_level.m_5776_()) {
                    _level.m_5594_(null, new BlockPos(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS
                            .getValue(new ResourceLocation("theabyss:somnium_infuser_bubble")),
                            SoundSource.NEUTRAL, (float) 0.3, 1);
                } else {
                    _level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS
                            .getValue(new ResourceLocation("theabyss:somnium_infuser_bubble")),
                            SoundSource.NEUTRAL, (float) 0.3, 1, false);
                }
            }
        }
        // Recipe for RING_OF_SLIDE: slot 0 holds RING_OF_RING, slot 1 the item Items.f_42741_, and
        // slots 2 to 8 ENDER_CRYSTAL_SHARD. Unlike the counted recipes that use ender shards,
        // these shard slots are matched only by item, so one shard per slot is enough.
        if ((entity instanceof ServerPlayer _plrSlotItem153 && _plrSlotItem153.f_36096_ instanceof Supplier _splr153
                && _splr153.get() instanceof Map _slt153 ? ((Slot) _slt153.get(0)).m_7993_() : ItemStack.f_41583_)
                .m_41720_() == TheabyssModItems.RING_OF_RING.get()
                && (entity instanceof ServerPlayer _plrSlotItem154 && _plrSlotItem154.f_36096_ instanceof Supplier _splr154
                        && _splr154.get() instanceof Map _slt154 ? ((Slot) _slt154.get(1)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == Items.f_42741_
                && (entity instanceof ServerPlayer _plrSlotItem155 && _plrSlotItem155.f_36096_ instanceof Supplier _splr155
                        && _splr155.get() instanceof Map _slt155 ? ((Slot) _slt155.get(2)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ENDER_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem156 && _plrSlotItem156.f_36096_ instanceof Supplier _splr156
                        && _splr156.get() instanceof Map _slt156 ? ((Slot) _slt156.get(3)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ENDER_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem157 && _plrSlotItem157.f_36096_ instanceof Supplier _splr157
                        && _splr157.get() instanceof Map _slt157 ? ((Slot) _slt157.get(4)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ENDER_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem158 && _plrSlotItem158.f_36096_ instanceof Supplier _splr158
                        && _splr158.get() instanceof Map _slt158 ? ((Slot) _slt158.get(5)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ENDER_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem159 && _plrSlotItem159.f_36096_ instanceof Supplier _splr159
                        && _splr159.get() instanceof Map _slt159 ? ((Slot) _slt159.get(6)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ENDER_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem160 && _plrSlotItem160.f_36096_ instanceof Supplier _splr160
                        && _splr160.get() instanceof Map _slt160 ? ((Slot) _slt160.get(7)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ENDER_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem161 && _plrSlotItem161.f_36096_ instanceof Supplier _splr161
                        && _splr161.get() instanceof Map _slt161 ? ((Slot) _slt161.get(8)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ENDER_CRYSTAL_SHARD.get()) {
            // Each grid slot gets m_6201_(1), the shard slots included.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(0)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(1)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(2)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(3)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(4)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(5)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(6)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(7)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(8)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    // RING_OF_SLIDE is the result and is the slot-0 ingredient of the FLIGHT
                    // recipe.
                    ItemStack _setstack = new ItemStack(TheabyssModItems.RING_OF_SLIDE.get());
                    _setstack.m_41764_(1);
                    ((Slot) _slots.get(9)).m_5852_(_setstack);
                    _player.f_36096_.m_38946_();
                }
            }
            // The sound for the SLIDE craft.
            if (world instanceof Level _level) {
                if (!_level.m_5776_()) {
                    _level.m_5594_(null, new BlockPos(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS
                            .getValue(new ResourceLocation("theabyss:somnium_infuser_bubble")),
                            SoundSource.NEUTRAL, (float) 0.3, 1);
                } else {
                    _level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS
                            .getValue(new ResourceLocation("theabyss:somnium_infuser_bubble")),
                            SoundSource.NEUTRAL, (float) 0.3, 1, false);
                }
            }
        }
        // Recipe for RING_OF_HOME: slot 0 holds RING_OF_RING, the odd slots the item m_5456_
        // returns for Blocks.f_50066_, and the even slots ENDER_CRYSTAL_SHARD. Here the ender
        // shards sit in the even slots, the reverse of the TELEPORT layout.
        if ((entity instanceof ServerPlayer _plrSlotItem162 && _plrSlotItem162.f_36096_ instanceof Supplier _splr162
                && _splr162.get() instanceof Map _slt162 ? ((Slot) _slt162.get(0)).m_7993_() : ItemStack.f_41583_)
                .m_41720_() == TheabyssModItems.RING_OF_RING.get()
                && (entity instanceof ServerPlayer _plrSlotItem163 && _plrSlotItem163.f_36096_ instanceof Supplier _splr163
                        && _splr163.get() instanceof Map _slt163 ? ((Slot) _slt163.get(1)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == Blocks.f_50066_.m_5456_()
                && (entity instanceof ServerPlayer _plrSlotItem164 && _plrSlotItem164.f_36096_ instanceof Supplier _splr164
                        && _splr164.get() instanceof Map _slt164 ? ((Slot) _slt164.get(2)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ENDER_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem165 && _plrSlotItem165.f_36096_ instanceof Supplier _splr165
                        && _splr165.get() instanceof Map _slt165 ? ((Slot) _slt165.get(3)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == Blocks.f_50066_.m_5456_()
                && (entity instanceof ServerPlayer _plrSlotItem166 && _plrSlotItem166.f_36096_ instanceof Supplier _splr166
                        && _splr166.get() instanceof Map _slt166 ? ((Slot) _slt166.get(4)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ENDER_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem167 && _plrSlotItem167.f_36096_ instanceof Supplier _splr167
                        && _splr167.get() instanceof Map _slt167 ? ((Slot) _slt167.get(5)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == Blocks.f_50066_.m_5456_()
                && (entity instanceof ServerPlayer _plrSlotItem168 && _plrSlotItem168.f_36096_ instanceof Supplier _splr168
                        && _splr168.get() instanceof Map _slt168 ? ((Slot) _slt168.get(6)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ENDER_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem169 && _plrSlotItem169.f_36096_ instanceof Supplier _splr169
                        && _splr169.get() instanceof Map _slt169 ? ((Slot) _slt169.get(7)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == Blocks.f_50066_.m_5456_()
                && (entity instanceof ServerPlayer _plrSlotItem170 && _plrSlotItem170.f_36096_ instanceof Supplier _splr170
                        && _splr170.get() instanceof Map _slt170 ? ((Slot) _slt170.get(8)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ENDER_CRYSTAL_SHARD.get()) {
            // Each grid slot gets 1, since no count was tested.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(0)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(1)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(2)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(3)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(4)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(5)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(6)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(7)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(8)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    // RING_OF_HOME.get() provides the result item.
                    ItemStack _setstack = new ItemStack(TheabyssModItems.RING_OF_HOME.get());
                    _setstack.m_41764_(1);
                    ((Slot) _slots.get(9)).m_5852_(_setstack);
                    _player.f_36096_.m_38946_();
                }
            }
            // The sound for the HOME craft.
            if (world instanceof Level _level) {
                if (!_level.m_5776_()) {
                    _level.m_5594_(null, new BlockPos(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS
                            .getValue(new ResourceLocation("theabyss:somnium_infuser_bubble")),
                            SoundSource.NEUTRAL, (float) 0.3, 1);
                } else {
                    _level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS
                            .getValue(new ResourceLocation("theabyss:somnium_infuser_bubble")),
                            SoundSource.NEUTRAL, (float) 0.3, 1, false);
                }
            }
        }
        // Recipe for RING_OF_NATURE: slot 0 holds RING_OF_RING and slots 1 to 8 all hold the item
        // Items.f_42499_, in any count. Eight separate comparisons test the same item, one per
        // slot.
        if ((entity instanceof ServerPlayer _plrSlotItem171 && _plrSlotItem171.f_36096_ instanceof Supplier _splr171
                && _splr171.get() instanceof Map _slt171 ? ((Slot) _slt171.get(0)).m_7993_() : ItemStack.f_41583_)
                .m_41720_() == TheabyssModItems.RING_OF_RING.get()
                && (entity instanceof ServerPlayer _plrSlotItem172 && _plrSlotItem172.f_36096_ instanceof Supplier _splr172
                        && _splr172.get() instanceof Map _slt172 ? ((Slot) _slt172.get(1)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == Items.f_42499_
                && (entity instanceof ServerPlayer _plrSlotItem173 && _plrSlotItem173.f_36096_ instanceof Supplier _splr173
                        && _splr173.get() instanceof Map _slt173 ? ((Slot) _slt173.get(2)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == Items.f_42499_
                && (entity instanceof ServerPlayer _plrSlotItem174 && _plrSlotItem174.f_36096_ instanceof Supplier _splr174
                        && _splr174.get() instanceof Map _slt174 ? ((Slot) _slt174.get(3)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == Items.f_42499_
                && (entity instanceof ServerPlayer _plrSlotItem175 && _plrSlotItem175.f_36096_ instanceof Supplier _splr175
                        && _splr175.get() instanceof Map _slt175 ? ((Slot) _slt175.get(4)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == Items.f_42499_
                && (entity instanceof ServerPlayer _plrSlotItem176 && _plrSlotItem176.f_36096_ instanceof Supplier _splr176
                        && _splr176.get() instanceof Map _slt176 ? ((Slot) _slt176.get(5)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == Items.f_42499_
                && (entity instanceof ServerPlayer _plrSlotItem177 && _plrSlotItem177.f_36096_ instanceof Supplier _splr177
                        && _splr177.get() instanceof Map _slt177 ? ((Slot) _slt177.get(6)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == Items.f_42499_
                && (entity instanceof ServerPlayer _plrSlotItem178 && _plrSlotItem178.f_36096_ instanceof Supplier _splr178
                        && _splr178.get() instanceof Map _slt178 ? ((Slot) _slt178.get(7)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == Items.f_42499_
                && (entity instanceof ServerPlayer _plrSlotItem179 && _plrSlotItem179.f_36096_ instanceof Supplier _splr179
                        && _splr179.get() instanceof Map _slt179 ? ((Slot) _slt179.get(8)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == Items.f_42499_) {
            // Each of the nine slots gets m_6201_(1), so eight Items.f_42499_ stacks of any size
            // each receive the argument 1.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(0)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(1)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(2)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(3)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(4)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(5)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(6)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(7)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(8)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    // RING_OF_NATURE.get() provides the result item.
                    ItemStack _setstack = new ItemStack(TheabyssModItems.RING_OF_NATURE.get());
                    _setstack.m_41764_(1);
                    ((Slot) _slots.get(9)).m_5852_(_setstack);
                    _player.f_36096_.m_38946_();
                }
            }
            // The sound for the NATURE craft.
            if (world instanceof Level _level) {
                if (!_level.m_5776_()) {
                    _level.m_5594_(null, new BlockPos(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS
                            .getValue(new ResourceLocation("theabyss:somnium_infuser_bubble")),
                            SoundSource.NEUTRAL, (float) 0.3, 1);
                } else {
                    _level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS
                            .getValue(new ResourceLocation("theabyss:somnium_infuser_bubble")),
                            SoundSource.NEUTRAL, (float) 0.3, 1, false);
                }
            }
        }
        // Recipe for RING_OF_FLIGHT: slot 0 holds RING_OF_SLIDE, the odd slots Items.f_42741_, and
        // the even slots WARPED_CRYSTAL_SHARD. SLIDE used Items.f_42741_ only in slot 1; here all
        // four odd slots need it.
        if ((entity instanceof ServerPlayer _plrSlotItem180 && _plrSlotItem180.f_36096_ instanceof Supplier _splr180
                && _splr180.get() instanceof Map _slt180 ? ((Slot) _slt180.get(0)).m_7993_() : ItemStack.f_41583_)
                .m_41720_() == TheabyssModItems.RING_OF_SLIDE.get()
                && (entity instanceof ServerPlayer _plrSlotItem181 && _plrSlotItem181.f_36096_ instanceof Supplier _splr181
                        && _splr181.get() instanceof Map _slt181 ? ((Slot) _slt181.get(1)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == Items.f_42741_
                && (entity instanceof ServerPlayer _plrSlotItem182 && _plrSlotItem182.f_36096_ instanceof Supplier _splr182
                        && _splr182.get() instanceof Map _slt182 ? ((Slot) _slt182.get(2)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.WARPED_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem183 && _plrSlotItem183.f_36096_ instanceof Supplier _splr183
                        && _splr183.get() instanceof Map _slt183 ? ((Slot) _slt183.get(3)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == Items.f_42741_
                && (entity instanceof ServerPlayer _plrSlotItem184 && _plrSlotItem184.f_36096_ instanceof Supplier _splr184
                        && _splr184.get() instanceof Map _slt184 ? ((Slot) _slt184.get(4)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.WARPED_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem185 && _plrSlotItem185.f_36096_ instanceof Supplier _splr185
                        && _splr185.get() instanceof Map _slt185 ? ((Slot) _slt185.get(5)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == Items.f_42741_
                && (entity instanceof ServerPlayer _plrSlotItem186 && _plrSlotItem186.f_36096_ instanceof Supplier _splr186
                        && _splr186.get() instanceof Map _slt186 ? ((Slot) _slt186.get(6)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.WARPED_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem187 && _plrSlotItem187.f_36096_ instanceof Supplier _splr187
                        && _splr187.get() instanceof Map _slt187 ? ((Slot) _slt187.get(7)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == Items.f_42741_
                && (entity instanceof ServerPlayer _plrSlotItem188 && _plrSlotItem188.f_36096_ instanceof Supplier _splr188
                        && _splr188.get() instanceof Map _slt188 ? ((Slot) _slt188.get(8)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.WARPED_CRYSTAL_SHARD.get()) {
            // Each of the nine slots gets 1, the same as in every recipe without count tests.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(0)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(1)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(2)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(3)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(4)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(5)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(6)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(7)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(8)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    // RING_OF_FLIGHT is the result. No block takes it as an ingredient.
                    ItemStack _setstack = new ItemStack(TheabyssModItems.RING_OF_FLIGHT.get());
                    _setstack.m_41764_(1);
                    ((Slot) _slots.get(9)).m_5852_(_setstack);
                    _player.f_36096_.m_38946_();
                }
            }
            // The sound for the FLIGHT craft.
            if (world instanceof Level _level) {
                if (!_level.m_5776_()) {
                    _level.m_5594_(null, new BlockPos(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS
                            .getValue(new ResourceLocation("theabyss:somnium_infuser_bubble")),
                            SoundSource.NEUTRAL, (float) 0.3, 1);
                } else {
                    _level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS
                            .getValue(new ResourceLocation("theabyss:somnium_infuser_bubble")),
                            SoundSource.NEUTRAL, (float) 0.3, 1, false);
                }
            }
        }
        // Recipe for RING_OF_SEEKER: slot 0 holds RING_OF_RING, the odd slots KNIGHT_INGOT, and
        // the even slots ROKA_HORN, with no counts. JUGGER also puts ROKA_HORN in the even slots
        // but wants exactly four ABYSS shards in the odd ones, so slot 1's item keeps the two
        // recipes apart.
        if ((entity instanceof ServerPlayer _plrSlotItem189 && _plrSlotItem189.f_36096_ instanceof Supplier _splr189
                && _splr189.get() instanceof Map _slt189 ? ((Slot) _slt189.get(0)).m_7993_() : ItemStack.f_41583_)
                .m_41720_() == TheabyssModItems.RING_OF_RING.get()
                && (entity instanceof ServerPlayer _plrSlotItem190 && _plrSlotItem190.f_36096_ instanceof Supplier _splr190
                        && _splr190.get() instanceof Map _slt190 ? ((Slot) _slt190.get(1)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.KNIGHT_INGOT.get()
                && (entity instanceof ServerPlayer _plrSlotItem191 && _plrSlotItem191.f_36096_ instanceof Supplier _splr191
                        && _splr191.get() instanceof Map _slt191 ? ((Slot) _slt191.get(2)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ROKA_HORN.get()
                && (entity instanceof ServerPlayer _plrSlotItem192 && _plrSlotItem192.f_36096_ instanceof Supplier _splr192
                        && _splr192.get() instanceof Map _slt192 ? ((Slot) _slt192.get(3)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.KNIGHT_INGOT.get()
                && (entity instanceof ServerPlayer _plrSlotItem193 && _plrSlotItem193.f_36096_ instanceof Supplier _splr193
                        && _splr193.get() instanceof Map _slt193 ? ((Slot) _slt193.get(4)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ROKA_HORN.get()
                && (entity instanceof ServerPlayer _plrSlotItem194 && _plrSlotItem194.f_36096_ instanceof Supplier _splr194
                        && _splr194.get() instanceof Map _slt194 ? ((Slot) _slt194.get(5)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.KNIGHT_INGOT.get()
                && (entity instanceof ServerPlayer _plrSlotItem195 && _plrSlotItem195.f_36096_ instanceof Supplier _splr195
                        && _splr195.get() instanceof Map _slt195 ? ((Slot) _slt195.get(6)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ROKA_HORN.get()
                && (entity instanceof ServerPlayer _plrSlotItem196 && _plrSlotItem196.f_36096_ instanceof Supplier _splr196
                        && _splr196.get() instanceof Map _slt196 ? ((Slot) _slt196.get(7)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.KNIGHT_INGOT.get()
                && (entity instanceof ServerPlayer _plrSlotItem197 && _plrSlotItem197.f_36096_ instanceof Supplier _splr197
                        && _splr197.get() instanceof Map _slt197 ? ((Slot) _slt197.get(8)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ROKA_HORN.get()) {
            // Each of the nine slots gets 1, the KNIGHT_INGOT slots included.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(0)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(1)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(2)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(3)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(4)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(5)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(6)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(7)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(8)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    // RING_OF_SEEKER.get() provides the result item.
                    ItemStack _setstack = new ItemStack(TheabyssModItems.RING_OF_SEEKER.get());
                    _setstack.m_41764_(1);
                    ((Slot) _slots.get(9)).m_5852_(_setstack);
                    _player.f_36096_.m_38946_();
                }
            }
            // The sound for the SEEKER craft.
            if (world instanceof Level _level) {
                if (!_level.m_5776_()) {
                    _level.m_5594_(null, new BlockPos(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS
                            .getValue(new ResourceLocation("theabyss:somnium_infuser_bubble")),
                            SoundSource.NEUTRAL, (float) 0.3, 1);
                } else {
                    _level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS
                            .getValue(new ResourceLocation("theabyss:somnium_infuser_bubble")),
                            SoundSource.NEUTRAL, (float) 0.3, 1, false);
                }
            }
        }
        // Recipe for RING_OF_POCKET_BOX, the last test in execute: slot 0 holds
        // RING_OF_ENDER_CHEST, the odd slots ENDER_CRYSTAL_SHARD, and the even slots the item
        // m_5456_ returns for Blocks.f_50265_. The ENDER_CHEST recipe earlier in the call writes
        // only to slot 9 and puts nothing into slot 0.
        if ((entity instanceof ServerPlayer _plrSlotItem198 && _plrSlotItem198.f_36096_ instanceof Supplier _splr198
                && _splr198.get() instanceof Map _slt198 ? ((Slot) _slt198.get(0)).m_7993_() : ItemStack.f_41583_)
                .m_41720_() == TheabyssModItems.RING_OF_ENDER_CHEST.get()
                && (entity instanceof ServerPlayer _plrSlotItem199 && _plrSlotItem199.f_36096_ instanceof Supplier _splr199
                        && _splr199.get() instanceof Map _slt199 ? ((Slot) _slt199.get(1)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ENDER_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem200 && _plrSlotItem200.f_36096_ instanceof Supplier _splr200
                        && _splr200.get() instanceof Map _slt200 ? ((Slot) _slt200.get(2)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == Blocks.f_50265_.m_5456_()
                && (entity instanceof ServerPlayer _plrSlotItem201 && _plrSlotItem201.f_36096_ instanceof Supplier _splr201
                        && _splr201.get() instanceof Map _slt201 ? ((Slot) _slt201.get(3)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ENDER_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem202 && _plrSlotItem202.f_36096_ instanceof Supplier _splr202
                        && _splr202.get() instanceof Map _slt202 ? ((Slot) _slt202.get(4)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == Blocks.f_50265_.m_5456_()
                && (entity instanceof ServerPlayer _plrSlotItem203 && _plrSlotItem203.f_36096_ instanceof Supplier _splr203
                        && _splr203.get() instanceof Map _slt203 ? ((Slot) _slt203.get(5)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ENDER_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem204 && _plrSlotItem204.f_36096_ instanceof Supplier _splr204
                        && _splr204.get() instanceof Map _slt204 ? ((Slot) _slt204.get(6)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == Blocks.f_50265_.m_5456_()
                && (entity instanceof ServerPlayer _plrSlotItem205 && _plrSlotItem205.f_36096_ instanceof Supplier _splr205
                        && _splr205.get() instanceof Map _slt205 ? ((Slot) _slt205.get(7)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == TheabyssModItems.ENDER_CRYSTAL_SHARD.get()
                && (entity instanceof ServerPlayer _plrSlotItem206 && _plrSlotItem206.f_36096_ instanceof Supplier _splr206
                        && _splr206.get() instanceof Map _slt206 ? ((Slot) _slt206.get(8)).m_7993_() : ItemStack.f_41583_)
                        .m_41720_() == Blocks.f_50265_.m_5456_()) {
            // Each of the nine slots gets 1, with an m_38946_ after each.
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(0)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(1)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(2)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(3)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(4)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(5)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(6)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(7)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    ((Slot) _slots.get(8)).m_6201_(1);
                    _player.f_36096_.m_38946_();
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
                    // RING_OF_POCKET_BOX.get() provides the last result item in the file.
                    ItemStack _setstack = new ItemStack(TheabyssModItems.RING_OF_POCKET_BOX.get());
                    _setstack.m_41764_(1);
                    ((Slot) _slots.get(9)).m_5852_(_setstack);
                    _player.f_36096_.m_38946_();
                }
            }
            // The last sound step in the file, for the POCKET_BOX craft.
            if (world instanceof Level _level) {
                if (!_level.m_5776_()) {
                    _level.m_5594_(null, new BlockPos(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS
                            .getValue(new ResourceLocation("theabyss:somnium_infuser_bubble")),
                            SoundSource.NEUTRAL, (float) 0.3, 1);
                } else {
                    // This is the last statement execute can reach. It returns nothing, so callers
                    // see the outcome only through the menu slots and the sound.
                    _level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS
                            .getValue(new ResourceLocation("theabyss:somnium_infuser_bubble")),
                            SoundSource.NEUTRAL, (float) 0.3, 1, false);
                }
            }
        }
    }
}
