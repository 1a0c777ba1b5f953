/*
 * Awards chronicle pages from server-side game events: dimension changes, login, deaths, finished
 * item use and a throttled player tick. Every path funnels into note(), which advances skill
 * progress and the rift story, then stores, sends and announces a page the first time it is found.
 * A player's own death only sets a flag, which onRespawn reads back. A per-player map of Somnium
 * readings lets the tick handler notice a drop between samples. Once page 19 of 20 is in place,
 * note() chains into page 20.
 */
package net.valronia.theabyss.lore;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.valronia.theabyss.configuration.ConfigConfiguration;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.network.ChronicleMessage;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.platform.attachment.Attachments;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingDeathEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingEntityUseItemEvent;
import net.valronia.theabyss.platform.event.entity.player.PlayerEvent;
import net.valronia.theabyss.platform.event.tick.PlayerTickEvent;
import net.valronia.theabyss.rift.RiftStory;
import net.valronia.theabyss.skill.Skills;

/**
 * Chronicles of the Abyss — 20 pages (see {@link ChronicleData}) discovered
 * through deeds in the world. Each newly discovered page is stored on the
 * player, sent to the client and announced in the action bar; once the
 * other 19 are found, page 20 follows.
 */
@EventBusSubscriber(modid = "theabyss")
public final class Chronicles {

    /**
     * Only static members and event handlers live here, so instances are never created.
     */
    private Chronicles() {
    }

    // The 20 pages; page N is bit N-1 of the mask in ChronicleData.
    public static final int CROSSING = 1;
    public static final int FAMILIAR_EYES = 2;
    public static final int FIRST_RETURN = 3;
    public static final int SOMNIUM = 4;
    public static final int ROOTS = 5;
    public static final int WOLF = 6;
    public static final int KNEELING = 7;
    public static final int VOICE = 8;
    public static final int DEATH = 9;
    public static final int HAND = 10;
    public static final int GIANTS = 11;
    public static final int ICE = 12;
    public static final int PILLARS = 13;
    public static final int ALTAR = 14;
    public static final int SOUL_HEART = 15;
    public static final int LAST_ENTRY = 16;
    public static final int FALLEN = 17;
    public static final int AFTER = 18;
    public static final int JOURNAL = 19;
    /**
     * Also ChronicleData.COUNT, so it fixes the width of the page mask.
     */
    public static final int END = 20;

    /** Pages that are noted down in black ink. */
    private static final int[] BLACK_INK = {FIRST_RETURN, WOLF, DEATH, PILLARS, SOUL_HEART, FALLEN};

    /**
     * Linear scan over six entries. It decides whether the announcement uses the "noted_black"
     * key.
     */
    public static boolean blackInk(int page) {
        for (int p : BLACK_INK) {
            if (p == page) return true;
        }
        return false;
    }

    /** How many pages must be found before page 20 is noted. */
    private static final int END_ACTS = END - 1;

    /**
     * Level keys compared by reference against the event and player level keys below.
     */
    private static final class_5321<class_1937> ABYSS =
            class_5321.method_29179(class_7924.field_41223, class_2960.method_60655("theabyss", "the_abyss"));
    private static final class_5321<class_1937> FROST =
            class_5321.method_29179(class_7924.field_41223, class_2960.method_60655("theabyss", "frost_world"));
    private static final class_5321<class_1959> LUSH =
            class_5321.method_29179(class_7924.field_41236, class_2960.method_60655("theabyss", "lush_glow_cave"));
    /**
     * Resolved through the level's registry on each altar check in onPlayerTick. The lookup may
     * yield null.
     */
    private static final class_5321<class_3195> ALTAR_STRUCTURE =
            class_5321.method_29179(class_7924.field_41246, class_2960.method_60655("theabyss", "altar"));

    /** The last Somnium value seen per player, to notice it being spent. */
    private static final Map<UUID, Double> SOMNIUM_BEFORE = new ConcurrentHashMap<>();

    /**
     * Writes {@code page} in the chronicles of {@code player}. Announces only
     * on the first discovery, and if page 20 is still missing, checks whether
     * the other 19 have already been found. Skill progress and the rift story
     * are advanced even for a page already read or when lore is disabled.
     */
    public static void note(class_1657 player, int page) {
        // Only server players get pages. The range check also keeps ChronicleData.with from
        // shifting out of bounds.
        if (!(player instanceof class_3222 serverPlayer) || page < 1 || page > END) {
            return;
        }
        // Runs before the duplicate and config checks, so it is called for every deed, repeated
        // ones included.
        Skills.storyProgress(serverPlayer, page);
        ChronicleData data = ChronicleData.of(serverPlayer);
        // With lore disabled nothing is stored or announced. That also means page 20 is never
        // chained from here.
        if (!ConfigConfiguration.loresEnabled() || data.has(page)) {
            // Nothing new for the journal, but the rift story still hears of the deed.
            RiftStory.onDeed(serverPlayer, page);
            return;
        }
        data = data.with(page);
        // Stored before the client message and announcement, so the count check at the end sees
        // the new page.
        Attachments.setData(serverPlayer, ChronicleData.TYPE, data);
        ChronicleMessage.send(serverPlayer, page);
        RiftStory.onDeed(serverPlayer, page);

        String line = blackInk(page) ? "chronicle.theabyss.noted_black" : "chronicle.theabyss.noted";
        // The page name is formatted with two digits, so page 7 becomes
        // "chronicle.theabyss.page_07". The true flag sends the message to the action bar.
        serverPlayer.method_7353(
                class_2561.method_43469(line, class_2561.method_43471(String.format("chronicle.theabyss.page_%02d", page))), true);

        // Recursion stops after one step, because the nested call has page == END. For example,
        // with pages 1–18 found, noting 19 gives a count of 19 ≥ END_ACTS with page 20 missing, so
        // page 20 is noted. Noting END directly never recurses.
        if (page != END && !data.has(END) && data.count() >= END_ACTS) {
            note(serverPlayer, END);
        }
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Logging in inside the Abyss counts as the crossing.
        if (event.getEntity() instanceof class_3222 player && player.method_37908().method_27983() == ABYSS) {
            // Covers players who enter the world already in the Abyss, where no dimension change
            // fires.
            note(player, CROSSING);
        }
    }

    @SubscribeEvent
    public static void onChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (!(event.getEntity() instanceof class_3222 player)) {
            return;
        }
        class_5321<class_1937> to = event.getTo();
        // Only the target matters for CROSSING and ICE. FIRST_RETURN also requires the previous
        // level to be the Abyss.
        if (to == ABYSS) {
            note(player, CROSSING);
        } else if (to == FROST) {
            note(player, ICE);
        } else if (to == class_1937.field_25179 && event.getFrom() == ABYSS) {
            note(player, FIRST_RETURN);
            // Returning after the boss has fallen also notes the journal page.
            if (ChronicleData.of(player).bossDefeated()) {
                // Reads the flag that onDeath stores for boss witnesses. So JOURNAL needs both a
                // witnessed boss death and a return from the Abyss.
                note(player, JOURNAL);
            }
        }
    }

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        class_1297 dead = event.getEntity();
        if (dead.method_37908().method_8608()) {
            return;
        }

        if (dead instanceof class_3222 player) {
            // A death in the Abyss is remembered until respawn, where page 9 is noted.
            if (player.method_37908().method_27983() == ABYSS) {
                // Only the flag is set here. copyOnDeath on TYPE carries it to the respawned
                // player.
                Attachments.setData(player, ChronicleData.TYPE, ChronicleData.of(player).died(true));
            }
            // A player's death never counts as a kill for another player in the branches below.
            return;
        }

        class_1299<?> type = dead.method_5864();
        // May be null. The instanceof test below then fails and no kill page is given.
        class_1297 killer = event.getSource().method_5529();

        if (type == TheabyssModEntities.NIGHTBLADE_BOSS.get()) {
            // Every player within 64 blocks witnesses the boss fall.
            List<class_3222> witnesses = dead.method_37908().method_18467(
                    class_3222.class, new class_238(dead.method_24515()).method_1014(64));
            for (class_3222 witness : witnesses) {
                // The flag is stored before note(), and it is set again for every witness, even
                // one who already has FALLEN.
                Attachments.setData(witness, ChronicleData.TYPE, ChronicleData.of(witness).boss(true));
                note(witness, FALLEN);
            }
        } else if (type == TheabyssModEntities.ABYSSAUR.get()) {
            // Every player within 32 blocks sees the giant fall.
            List<class_3222> witnesses = dead.method_37908().method_18467(
                    class_3222.class, new class_238(dead.method_24515()).method_1014(32));
            for (class_3222 witness : witnesses) {
                note(witness, GIANTS);
            }
        } else if (killer instanceof class_3222 player) {
            // The checks are independent, so killing an infected wolf notes both FAMILIAR_EYES and
            // WOLF.
            if (type == TheabyssModEntities.INFECTED_ZOMBIE.get()
                    || type == TheabyssModEntities.INFECTED_WOLF.get()
                    || type == TheabyssModEntities.INFCETED_COW.get()
                    || type == TheabyssModEntities.INFECTED_SPIDER.get()
                    || type == TheabyssModEntities.INFECTED_CREEPER.get()) {
                note(player, FAMILIAR_EYES);
            }
            if (type == TheabyssModEntities.INFECTED_WOLF.get()) {
                note(player, WOLF);
            }
            if (type == TheabyssModEntities.INFECTED_PHANTOM.get()) {
                note(player, KNEELING);
            }
        }
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (!(event.getEntity() instanceof class_3222 player)) {
            return;
        }
        // The flag is copied to the new body on death, so it is read and cleared here.
        if (ChronicleData.of(player).diedInAbyss()) {
            // Cleared before noting, so a later respawn cannot award DEATH again from the same
            // flag.
            Attachments.setData(player, ChronicleData.TYPE, ChronicleData.of(player).died(false));
            note(player, DEATH);
        }
    }

    @SubscribeEvent
    public static void onDrink(LivingEntityUseItemEvent.Finish event) {
        if (!(event.getEntity() instanceof class_3222 player)) {
            return;
        }
        class_1799 item = event.getItem();
        if (item.method_31574(TheabyssModItems.SOMNIUM_UPGRADE.get())
                || item.method_31574(TheabyssModItems.SOMNIUM_COOLDOWN_UPGRADE.get())
                || item.method_31574(TheabyssModItems.SOMNIUM_REGEN_UPGRADE.get())
                || item.method_31574(TheabyssModItems.SOMNIUM_DAMAGE_UPRAGDE.get())) {
            // Any of the four upgrade items counts. The event fires only when use finishes, not
            // when it starts.
            note(player, HAND);
        }
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Drops the last Somnium reading so the map does not keep entries for players who have
        // left.
        SOMNIUM_BEFORE.remove(event.getEntity().method_5667());
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // Runs every 10 ticks. The Mana comparison below is therefore between samples 10 ticks
        // apart.
        if (!(event.getEntity() instanceof class_3222 player) || player.field_6012 % 10 != 0) {
            return;
        }
        // Read once per pass. Pages noted earlier in the same pass are not reflected here, and
        // note() ignores any repeats.
        ChronicleData data = ChronicleData.of(player);

        double mana = TheabyssModVariables.getPlayerVariables(player).Mana;
        // put returns the previous sample, which is null on the first pass after login, so no page
        // is noted then. For example, 3.5 then 0.2 notes VOICE, while 0.5 then 0.2 does not.
        Double before = SOMNIUM_BEFORE.put(player.method_5667(), mana);
        // Somnium dropped below 1 since the last check.
        if (before != null && before >= 1.0 && mana < 1.0) {
            note(player, VOICE);
        }

        // Either hand counts. The has() guard skips the item checks once the page is found.
        if (!data.has(LAST_ENTRY)
                && (player.method_6047().method_31574(TheabyssModItems.EYE_OF_ABYSS.get())
                || player.method_6079().method_31574(TheabyssModItems.EYE_OF_ABYSS.get()))) {
            note(player, LAST_ENTRY);
        }

        // After the boss has fallen, touching water notes page 18.
        if (data.bossDefeated() && !data.has(AFTER) && player.method_5799()) {
            note(player, AFTER);
        }

        // Biome and structure are only checked inside the Abyss; the structure
        // lookup runs every 40 ticks.
        if (player.method_37908() instanceof class_3218 level && level.method_27983() == ABYSS) {
            class_2338 pos = player.method_24515();
            // Checks the biome at the player's block position.
            if (!data.has(ROOTS) && level.method_23753(pos).method_40225(LUSH)) {
                note(player, ROOTS);
            }
            // 40 is a multiple of 10, so this runs on every fourth pass of the handler.
            if (!data.has(ALTAR) && player.field_6012 % 40 == 0) {
                class_3195 altar = level.method_30349()
                        .method_30530(class_7924.field_41246).method_29107(ALTAR_STRUCTURE);
                // A null altar means the key is not in the registry, so no check is made.
                if (altar != null && level.method_27056().method_28388(pos, altar).method_16657()) {
                    note(player, ALTAR);
                }
            }
        }
    }
}
