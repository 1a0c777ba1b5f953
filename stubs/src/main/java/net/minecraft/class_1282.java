// Stand-in for Minecraft's DamageSource (class_1282): only what this mod calls.
package net.minecraft;

import org.jspecify.annotations.Nullable;

/** A hit: its damage type, the entity that dealt it directly and the one that caused it. */
public class class_1282 {
    private final class_6880<class_8110> type;
    private final @Nullable class_1297 causingEntity;
    private final @Nullable class_1297 directEntity;
    private final @Nullable class_243 damageSourcePosition;

    public class_1282(class_6880<class_8110> type, @Nullable class_1297 directEntity, @Nullable class_1297 causingEntity, @Nullable class_243 position) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
        this.damageSourcePosition = position;
    }

    public class_1282(class_6880<class_8110> type, @Nullable class_1297 directEntity, @Nullable class_1297 causingEntity) {
        this(type, directEntity, causingEntity, null);
    }

    public class_1282(class_6880<class_8110> type, class_243 position) {
        this(type, null, null, position);
    }

    public class_1282(class_6880<class_8110> type, @Nullable class_1297 entity) {
        this(type, entity, entity);
    }

    public class_1282(class_6880<class_8110> type) {
        this(type, null, null, null);
    }

    /** getDirectEntity */
    public @Nullable class_1297 method_5526() {
        return this.directEntity;
    }

    /** getEntity */
    public @Nullable class_1297 method_5529() {
        return this.causingEntity;
    }

    /** isDirect */
    public boolean method_49707() {
        return this.causingEntity == this.directEntity;
    }

    /** getSourcePosition */
    public @Nullable class_243 method_5510() {
        if (this.damageSourcePosition != null) {
            return this.damageSourcePosition;
        }
        return this.directEntity != null ? this.directEntity.method_19538() : null;
    }

    /** is(tag) */
    public boolean method_48789(class_6862<class_8110> tag) {
        return this.type.method_40220(tag);
    }

    /** is(key) */
    public boolean method_49708(class_5321<class_8110> key) {
        return this.type.method_40225(key);
    }

    /** type */
    public class_8110 method_48792() {
        return this.type.comp_349();
    }

    /** typeHolder */
    public class_6880<class_8110> method_48793() {
        return this.type;
    }

    /** getLocalizedDeathMessage: "death.attack.<id>" with the victim's name, and the killer's when there is one. */
    public class_2561 method_5506(class_1309 killed) {
        // With a killer this stub uses the key plus ".player"; the real DamageSource uses the
        // plain key (or ".item" for a named held item) and keeps ".player" for when no entity is
        // set, naming the victim's prime adversary.
        class_1297 killer = method_5529() != null ? method_5529() : method_5526();
        if (killer == null)
            return class_2561.method_43469("death.attack." + method_5525(), killed.method_5476());
        return class_2561.method_43469("death.attack." + method_5525() + ".player", killed.method_5476(), killer.method_5476());
    }

    /** getMsgId */
    public String method_5525() {
        return this.type.comp_349().comp_1242();
    }

    /** isCreativePlayer */
    public boolean method_5530() {
        return this.causingEntity instanceof class_1657 player && player.method_31549().field_7477;
    }

    @Override
    public String toString() {
        return "DamageSource (" + this.method_5525() + ")";
    }
}
