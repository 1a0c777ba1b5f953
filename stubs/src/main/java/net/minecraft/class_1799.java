// Stand-in for Minecraft's ItemStack (class_1799): only what this mod calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

/**
 * An item, a count and the stack's data components (starting from the item's defaults). The use,
 * hit and tick calls hand over to the item's own hooks, as the game does.
 */
public final class class_1799 implements net.neoforged.neoforge.common.extensions.IItemStackExtension, net.fabricmc.fabric.api.item.v1.FabricItemStack {
    public static final class_1799 field_8037 = new class_1799((class_1792) null, 0);

    /** CODEC: {"id": item id, "count": n, "components": the components that differ from the item's own}. */
    public static final com.mojang.serialization.Codec<class_1799> field_24671 = com.mojang.serialization.codecs.RecordCodecBuilder.create(i -> i.group(
            class_7923.field_41178.method_39673().fieldOf("id").forGetter(class_1799::method_7909),
            com.mojang.serialization.Codec.intRange(1, 99).optionalFieldOf("count", 1).forGetter(class_1799::method_7947),
            class_9331.theabyss$COMPONENTS.optionalFieldOf("components", Map.of()).forGetter(class_1799::theabyss$changedComponents)
    ).apply(i, (item, count, changed) -> {
        class_1799 stack = new class_1799(item, count);
        stack.components.putAll(changed);
        return stack;
    }));

    /** The components whose values differ from the item's defaults (what a saved stack keeps). */
    private Map<class_9331<?>, Object> theabyss$changedComponents() {
        Map<class_9331<?>, Object> defaults = item == null ? Map.of() : item.method_57347().entries();
        Map<class_9331<?>, Object> changed = new java.util.LinkedHashMap<>();
        components.forEach((type, value) -> { if (!Objects.equals(defaults.get(type), value)) changed.put(type, value); });
        return changed;
    }

    /** OPTIONAL_CODEC: as CODEC, but an empty stack is written as nothing and anything unreadable reads as empty. */
    public static final com.mojang.serialization.Codec<class_1799> field_51397 = new com.mojang.serialization.Codec<>() {
        @Override
        public <T> com.mojang.serialization.DataResult<T> encode(class_1799 input, com.mojang.serialization.DynamicOps<T> ops, T prefix) {
            return input.method_7960() ? com.mojang.serialization.DataResult.success(ops.createMap(java.util.Map.of())) : field_24671.encode(input, ops, prefix);
        }

        @Override
        public <T> com.mojang.serialization.DataResult<com.mojang.datafixers.util.Pair<class_1799, T>> decode(com.mojang.serialization.DynamicOps<T> ops, T input) {
            var result = field_24671.decode(ops, input);
            return result.result().isPresent() ? result : com.mojang.serialization.DataResult.success(com.mojang.datafixers.util.Pair.of(field_8037, input));
        }
    };

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components;

    /** STREAM_CODEC: the item's registry id and the count (an empty stack travels as count 0). */
    public static final class_9139<class_9129, class_1799> field_48349 = class_9139.method_56437((buf, stack) -> {
        // The stub sends only the count and the item id, so a received stack carries its item's
        // default components; in the game the stream codec also sends the components that differ
        // from those defaults.
        class_9135.field_48550.encode(buf, stack.method_7960() ? 0 : stack.method_7947());
        if (!stack.method_7960())
            class_9135.field_48554.encode(buf, class_7923.field_41178.method_10221(stack.method_7909()).toString());
    }, buf -> {
        int count = class_9135.field_48550.decode(buf);
        if (count <= 0)
            return field_8037;
        return new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(class_9135.field_48554.decode(buf))), count);
    });

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_6880<class_1792> item) {
        this(item.comp_349(), 1);
    }

    public class_1799(class_6880<class_1792> item, int count) {
        this(item.comp_349(), count);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
        this.components = this.item == null ? new HashMap<>() : this.item.method_57347().entries();
    }

    private class_1799(class_1792 item, int count, Map<class_9331<?>, Object> components) {
        this.item = item;
        this.count = count;
        this.components = new HashMap<>(components);
    }

    // ---- item and count ----

    public boolean method_7960() {
        return this == field_8037 || item == null || item == class_1802.field_8162 || count <= 0;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public class_6880<class_1792> method_41409() {
        return class_7923.field_41178.method_47983(method_7909());
    }

    public boolean method_31574(class_1792 other) {
        return method_7909() == other;
    }

    public boolean method_31573(class_6862<class_1792> tag) {
        return method_41409().method_40220(tag);
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7939(int count) {
        if (this != field_8037)
            this.count = count;
    }

    public void method_7933(int amount) {
        method_7939(count + amount);
    }

    public void method_7934(int amount) {
        method_7939(count - amount);
    }

    /** Shrinks unless the entity is a player in creative mode. */
    public void method_57008(int amount, class_1309 entity) {
        if (!(entity instanceof class_1657 player) || !player.method_31549().field_7477)
            method_7934(amount);
    }

    public class_1799 method_7972() {
        return method_7960() ? field_8037 : new class_1799(item, count, components);
    }

    public class_1799 method_46651(int count) {
        if (method_7960())
            return field_8037;
        class_1799 copy = method_7972();
        copy.method_7939(count);
        return copy;
    }

    /** Takes up to amount off this stack as a new stack. */
    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, method_7947());
        class_1799 split = method_46651(taken);
        method_7934(taken);
        return split;
    }

    public class_1799 method_7951() {
        return method_7960() ? field_8037 : method_46651(1);
    }

    public int method_7914() {
        return method_57825(class_9334.field_50071, 1);
    }

    /**
     * In this stub any damageable item is unstackable; in the game a damageable item with a max
     * stack size above one still stacks while it has no damage.
     */
    public boolean method_7946() {
        return method_7914() > 1 && !method_7963();
    }

    // ---- components ----

    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) {
        return (T) components.get(type);
    }

    public <T> T method_57825(class_9331<? extends T> type, T fallback) {
        T value = method_57824(type);
        return value != null ? value : fallback;
    }

    /** forEachModifier: the attribute_modifiers component's modifiers in the slot, or the item's defaults when it has none. */
    public void theabyss$forEachModifier(class_1304 slot, java.util.function.BiConsumer<class_6880<class_1320>, class_1322> action) {
        // Attribute modifiers from enchantments are not passed to the action here, while the
        // game's forEachModifier also hands them over after the item's own.
        class_9285 modifiers = method_57825(class_9334.field_49636, class_9285.field_49326);
        (modifiers.comp_2393().isEmpty() ? method_7909().theabyss$defaultModifiers() : modifiers).method_57482(slot, action);
    }

    public boolean method_57826(class_9331<?> type) {
        return components.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57381(class_9331<? extends T> type) {
        return (T) components.remove(type);
    }

    public class_9323 method_57353() {
        class_9323.class_9324 builder = class_9323.method_57827();
        components.forEach((type, value) -> put(builder, type, value));
        return builder.method_57838();
    }

    /** Adds every component of the map to this stack. */
    public void method_57365(class_9323 map) {
        components.putAll(map.entries());
    }

    @SuppressWarnings("unchecked")
    private static <T> void put(class_9323.class_9324 builder, class_9331<T> type, Object value) {
        builder.method_57840(type, (T) value);
    }

    // ---- damage ----

    public boolean method_7963() {
        // The unbreakable component is not checked here, while in the game a stack that has it
        // does not count as damageable and so never wears.
        return method_57826(class_9334.field_50072) && method_57826(class_9334.field_49629);
    }

    public int method_7936() {
        return method_57825(class_9334.field_50072, 0);
    }

    public int method_7919() {
        return Math.max(0, Math.min(method_57825(class_9334.field_49629, 0), method_7936()));
    }

    public void method_7974(int damage) {
        method_57379(class_9334.field_49629, Math.max(0, Math.min(damage, method_7936())));
    }

    public boolean method_7986() {
        return method_7963() && method_7919() > 0;
    }

    /**
     * Wears the stack by amount; past its max damage it breaks: one item is used up and the
     * callback gets the item. Creative players do not wear items.
     */
    public void method_7956(int amount, class_3218 level, class_3222 player, Consumer<class_1792> onBreak) {
        if (!method_7963() || amount <= 0)
            return;
        if (player != null && player.method_31549().field_7477)
            return;
        // The full amount is added here; in the game, enchantments such as Unbreaking first get to
        // lower it.
        int damage = method_7919() + amount;
        method_7974(damage);
        if (damage >= method_7936()) {
            class_1792 broken = method_7909();
            method_7934(1);
            onBreak.accept(broken);
        }
    }

    public void method_7970(int amount, class_1309 entity, class_1304 slot) {
        if (entity.method_37908() instanceof class_3218 level)
            method_7956(amount, level, entity instanceof class_3222 player ? player : null, broken -> {
                if (entity instanceof class_1657 p && p.method_31549().field_7477)
                    return;
                // On breaking, the stub only empties the stack; the game calls the entity's
                // onEquippedItemBroken for the slot, which plays the break sound and shows the
                // particles.
                method_7939(0);
            });
        else if (!(entity instanceof class_1657 p && p.method_31549().field_7477) && method_7963()) {
            // Outside a server level the stub still adds the damage, while the game's hurtAndBreak
            // for an entity and slot does nothing there.
            method_7974(method_7919() + amount);
        }
    }

    // ---- enchantments and looks ----

    public boolean method_7942() {
        class_9304 enchantments = method_57824(class_9334.field_49633);
        return enchantments != null && !enchantments.method_57543();
    }

    public boolean method_7958() {
        // The glint-override component is not read here; in the game it decides the glint when
        // set, before the item is asked.
        return method_7909().method_7886(this);
    }

    public class_2561 method_7964() {
        class_2561 custom = method_57824(class_9334.field_49631);
        if (custom != null)
            return custom;
        return class_2561.method_43471(method_7909().method_7876());
    }

    public class_2561 method_7954() {
        return class_2561.method_43470("[").method_10852(method_7964()).method_27693("]");
    }

    // ---- the hooks of the item ----

    public class_1271<class_1799> method_7913(class_1937 level, class_1657 player, class_1268 hand) {
        return method_7909().method_7836(level, player, hand);
    }

    public class_1269 method_7981(class_1838 context) {
        return method_7909().method_7884(context);
    }

    /**
     * getTooltip(context, player, type): the name, the item's own lines, and (advanced) the durability and the id;
     * then NeoForge's ItemTooltipEvent may change the lines.
     */
    public java.util.List<class_2561> method_7950(class_1792.class_9635 context, class_1657 player, class_1836 type) {
        java.util.List<class_2561> lines = new java.util.ArrayList<>();
        lines.add(method_7964());
        method_7909().method_7851(this, context, lines, type);
        if (type.method_8035()) {
            if (method_7986()) lines.add(class_2561.method_43469("item.durability", method_7936() - method_7919(), method_7936()));
            lines.add(class_2561.method_43470(class_7923.field_41178.method_10221(method_7909()).toString()));
        }
        net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.player.ItemTooltipEvent(this, player, lines, type, context));
        return lines;
    }

    public class_1269 method_7920(class_1657 player, class_1309 target, class_1268 hand) {
        return method_7909().method_7847(this, player, target, hand);
    }

    public class_1799 method_7910(class_1937 level, class_1309 entity) {
        return method_7909().method_7861(this, level, entity);
    }

    public void method_7930(class_1937 level, class_1309 entity, int timeLeft) {
        method_7909().method_7840(this, level, entity, timeLeft);
    }

    public int method_7935(class_1309 entity) {
        return method_7909().method_7881(this, entity);
    }

    public class_1839 method_7976() {
        return method_7909().method_7853(this);
    }

    public boolean method_7979(class_1309 target, class_1657 attacker) {
        return method_7909().method_7873(this, target, attacker);
    }

    public void method_59980(class_1309 target, class_1657 attacker) {
        method_7909().method_59978(this, target, attacker);
    }

    public void method_7917(class_1937 level, class_1297 entity, int slot, boolean selected) {
        if (!method_7960())
            method_7909().method_7888(this, level, entity, slot, selected);
    }

    public void method_7982(class_1937 level, class_1657 player, int amount) {
        // The amount is ignored here, while the game also adds it to the player's crafted
        // statistic for the item before calling the item's hook.
        method_7909().method_54465(this, level, player);
    }

    public float method_7924(class_2680 state) {
        return method_7909().method_58404(this, state);
    }

    // ---- comparing ----

    public static boolean method_7973(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909();
    }

    public static boolean method_31577(class_1799 a, class_1799 b) {
        if (a.method_7960() || b.method_7960())
            return a.method_7960() && b.method_7960();
        return method_7973(a, b) && a.components.equals(b.components);
    }

    public static boolean method_7984(class_1799 a, class_1799 b) {
        return a == b || (a.method_7947() == b.method_7947() && method_31577(a, b));
    }

    @Override
    public String toString() {
        return method_7947() + " " + (item == null ? "air" : Objects.toString(class_7923.field_41178.method_10221(item)));
    }
    /** limitSize: cuts the count down to max. */
    public void method_58408(int max) {
        if (!method_7960() && method_7947() > max) method_7939(max);
    }
    /** saveOptional(registries): an empty stack saves as an empty compound. */
    public class_2520 method_57375(class_7225.class_7874 registries) {
        return field_51397.encodeStart(registries == null ? class_2509.field_11560 : registries.method_57093(class_2509.field_11560), this).result().orElseGet(class_2487::new);
    }
    /** parseOptional(registries, tag): an unreadable or empty tag gives the empty stack. */
    public static class_1799 method_57359(class_7225.class_7874 registries, class_2487 tag) {
        return tag.method_33133() ? field_8037 : field_51397.parse(registries == null ? class_2509.field_11560 : registries.method_57093(class_2509.field_11560), tag).result().orElse(field_8037);
    }
}
