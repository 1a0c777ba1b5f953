// Stand-in for Minecraft's ResolvableProfile / ProfileComponent (class_9296): only what this mod calls.
package net.minecraft;

import java.util.Optional;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.PropertyMap;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public class class_9296 {
    /** Name and id are stored; the property map is not written by the stand-in. */
    public static final Codec<class_9296> field_49359 = RecordCodecBuilder.create(i -> i.group(
            Codec.STRING.optionalFieldOf("name").forGetter(class_9296::comp_2410),
            class_4844.field_25122.optionalFieldOf("id").forGetter(class_9296::comp_2411))
            .apply(i, (name, id) -> new class_9296(name, id, new PropertyMap())));

    private final Optional<String> name;
    private final Optional<UUID> id;
    private final PropertyMap properties;
    private final GameProfile gameProfile;

    public class_9296(Optional<String> name, Optional<UUID> id, PropertyMap properties) {
        this.name = name;
        this.id = id;
        this.properties = properties;
        // The given properties are not copied into the GameProfile built here, so comp_2413 has an
        // empty property map, whereas Minecraft's ResolvableProfile puts them into that profile.
        this.gameProfile = new GameProfile(id.orElse(new UUID(0L, 0L)), name.orElse(""));
    }

    public class_9296(GameProfile profile) {
        this.name = Optional.ofNullable(profile.getName());
        this.id = Optional.ofNullable(profile.getId());
        this.properties = profile.getProperties();
        this.gameProfile = profile;
    }

    public Optional<String> comp_2410() { return name; }
    public Optional<UUID> comp_2411() { return id; }
    public PropertyMap comp_2412() { return properties; }
    public GameProfile comp_2413() { return gameProfile; }
}
