/*
 * Connects the mod's server hooks to NeoForge and vanilla calls, almost all by direct delegation,
 * and keeps no state of its own. Biome data is copied between the mod's own record and NeoForge's
 * record in both directions. biomeInfo reads the four parts of a biome's info into the mod's type,
 * and setModifiedBiomeInfo builds NeoForge's record from them and stores it by reflection.
 */
package net.valronia.theabyss.neoforge.server;

import java.lang.reflect.Field;
import java.util.OptionalInt;
import java.util.function.Consumer;

import net.minecraft.class_2338;
import net.minecraft.class_6880;
import net.minecraft.class_9129;
import net.minecraft.class_8710;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3908;
import net.minecraft.class_1320;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_3917;
import net.minecraft.class_1752;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.neoforged.neoforge.common.NeoForgeMod;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.valronia.theabyss.platform.common.world.ModifiableBiomeInfo;
import net.valronia.theabyss.platform.network.IContainerFactory;
import net.valronia.theabyss.platform.services.ServerHooks;

import org.jspecify.annotations.Nullable;

/**
 * The NeoForge implementation of {@link ServerHooks}.
 */
public final class NeoForgeServerHooks implements ServerHooks {
    @Override
    public boolean hasChannel(class_3244 connection, class_8710.class_9154<?> channelName) {
        return connection.hasChannel(channelName);
    }

    @Override
    public class_1799 getCraftingRemainder(class_1799 stack) {
        return stack.getCraftingRemainingItem();
    }

    @Override
    public boolean applyBonemeal(class_1799 stack, class_1937 level, class_2338 pos, @Nullable class_1657 player) {
        return class_1752.applyBonemeal(stack, level, pos, player);
    }

    @Override
    public <T extends class_1703> class_3917<T> createMenuType(IContainerFactory<T> containerFactory, boolean acceptsNullForTitle) {
        // The method reference adapts the mod's factory interface to the container factory that
        // NeoForge's menu type expects.
        return IMenuTypeExtension.create(containerFactory::create);
    }

    @Override
    public OptionalInt openMenu(class_3222 player, class_3908 menuProvider, Consumer<class_9129> extraDataWriter) {
        // The result is the container id of the opened menu, or empty when no menu was opened.
        return player.openMenu(menuProvider, extraDataWriter);
    }

    @Override
    public OptionalInt openMenu(class_3222 player, class_3908 menuProvider, class_2338 blockPos) {
        // This overload hands the block position to NeoForge as the extra data sent along with the
        // menu.
        return player.openMenu(menuProvider, blockPos);
    }

    @Override
    public ModifiableBiomeInfo.BiomeInfo biomeInfo(class_1959 biome) {
        // The four parts are copied into the mod's own record, so callers never handle NeoForge's
        // biome info type.
        final var info = biome.modifiableBiomeInfo().get();
        return new ModifiableBiomeInfo.BiomeInfo(info.climateSettings(), info.effects(), info.generationSettings(), info.mobSpawnSettings());
    }

    @Override
    public void setModifiedBiomeInfo(class_1959 biome, ModifiableBiomeInfo.BiomeInfo biomeInfo) {
        // The climate settings are cast to Biome.ClimateSettings, so a value of any other type
        // fails with a ClassCastException before any reflection happens.
        final var modified = new net.neoforged.neoforge.common.world.ModifiableBiomeInfo.BiomeInfo((class_1959.class_5482) biomeInfo.climateSettings(), biomeInfo.effects(), biomeInfo.generationSettings(), biomeInfo.mobSpawnSettings());
        try {
            // NeoForge keeps the modified biome info in a private field, so it is set by reflection
            final Field field = net.neoforged.neoforge.common.world.ModifiableBiomeInfo.class.getDeclaredField("modifiedBiomeInfo");
            // setAccessible is required because the field is private; without it, set throws
            // IllegalAccessException.
            field.setAccessible(true);
            // This replaces the modified info on the same ModifiableBiomeInfo instance that the
            // biome returns.
            field.set(biome.modifiableBiomeInfo(), modified);
        } catch (ReflectiveOperationException e) {
            // Reflection failures are rethrown unchecked, so callers need no handling, and the
            // biome appears in the message.
            throw new IllegalStateException("Cannot change the biome info of " + biome, e);
        }
    }

    @Override
    public class_6880<class_1320> swimSpeedAttribute() {
        // Returns NeoForge's swim speed attribute holder, since vanilla has no attribute of its
        // own for it.
        return NeoForgeMod.SWIM_SPEED;
    }

    @Override
    public class_6880<class_1320> creativeFlightAttribute() {
        return NeoForgeMod.CREATIVE_FLIGHT;
    }
}
