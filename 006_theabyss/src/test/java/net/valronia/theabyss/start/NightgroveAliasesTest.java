/*
 * Loads the mod under NeoForge as a dedicated server, then looks up the retired
 * theabyss:jungle_log id in the block registry and in the item registry. Each lookup must return
 * the same object as the nightgrove log, so the old id resolves to the replacement and does not
 * become an entry of its own.
 */
package net.valronia.theabyss.start;

import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Path;

import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.valronia.theabyss.init.TheabyssModBlocks;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.neoforge.TheabyssNeoForge;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** After the NeoForge start, retired jungle ids resolve to their nightgrove replacements. */
class NightgroveAliasesTest {
    @TempDir
    static Path gameDir;

    @Test
    void retiredJungleIdsResolveToNightgrove() throws Exception {
        // The load happens inside the only test, so no @BeforeAll is needed.
        ModLoader.load(TheabyssNeoForge.class, gameDir, Dist.DEDICATED_SERVER);
        assertSame(TheabyssModBlocks.NIGHTGROVE_LOG.get(),
                class_7923.field_41175.method_10223(class_2960.method_60655("theabyss", "jungle_log")));
        assertSame(TheabyssModItems.NIGHTGROVE_LOG.get(),
                class_7923.field_41178.method_10223(class_2960.method_60655("theabyss", "jungle_log")));
    }
}
