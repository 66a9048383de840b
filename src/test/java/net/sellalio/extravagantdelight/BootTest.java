/*
 * Checks the registers from three sides. One test boots the client through StandInLoader and
 * reflects over the listed register classes, asserting each public RegistryObject is present under
 * the mod id, then counts the entries and recipes. Another starts example.StartMod in a separate
 * JVM twice, once with the stubs/mods directory and once with an empty one, and reads its output
 * for compat fluids and messages. The last reads the main creative tab and checks where the mod's
 * own items and compat items land.
 */
package net.sellalio.extravagantdelight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.StandInLoader;
import net.minecraftforge.registries.RegistryObject;
import net.sellalio.extravagantdelight.compat.fluid.cosmopolitan.CLCompatFluids;
import net.sellalio.extravagantdelight.compat.register.BCLCompatBlocks;
import net.sellalio.extravagantdelight.compat.register.BNCompatBlocks;
import net.sellalio.extravagantdelight.compat.register.CLCompatBlocks;
import net.sellalio.extravagantdelight.core.registry.ModCreativeModeTabs;
import net.sellalio.extravagantdelight.core.registry.ModMenuTypes;
import net.sellalio.extravagantdelight.core.registry.ModParticles;
import net.sellalio.extravagantdelight.core.registry.block.ModBlocks;
import net.sellalio.extravagantdelight.core.registry.block.entity.ModBlockEntities;
import net.sellalio.extravagantdelight.core.registry.effect.EDModEffects;
import net.sellalio.extravagantdelight.core.registry.entity.ModEntities;
import net.sellalio.extravagantdelight.core.registry.item.ModItems;
import net.sellalio.extravagantdelight.core.registry.sound.ModSounds;
import net.sellalio.extravagantdelight.recipe.ModRecipes;
import net.sellalio.extravagantdelight.world.feature.ModFeatures;
import org.junit.jupiter.api.Test;

/** The mod boots as the example does and every register the code names is filled. */
class BootTest extends TestWorld {

    @Test
    void everyRegistryObjectResolvesAfterBoot() throws Exception {
        StandInLoader.boot(Dist.CLIENT);
        int entries = 0;
        for (Class<?> register : new Class<?>[]{ModBlocks.class, ModItems.class, ModBlockEntities.class, ModEntities.class,
                EDModEffects.class, ModMenuTypes.class, ModSounds.class, ModParticles.class, ModFeatures.class, ModRecipes.class,
                CLCompatBlocks.class, BCLCompatBlocks.class, BNCompatBlocks.class, CLCompatFluids.class}) {
            // getFields returns public fields only, so a RegistryObject kept private is neither
            // checked nor counted.
            for (Field field : register.getFields()) {
                // Skips other fields such as ModItems.ITEMS and TAB_ITEMS, whose types are not
                // RegistryObject.
                if (!RegistryObject.class.isAssignableFrom(field.getType())) continue;
                // The fields are static, so the receiver is null.
                RegistryObject<?> entry = (RegistryObject<?>) field.get(null);
                assertTrue(entry.isPresent(), register.getSimpleName() + "." + field.getName());
                assertEquals("extravagantdelight", entry.getId().m_135827_());
                entries++;
            }
        }
        // A lower bound rather than an exact count, so new entries keep the test passing.
        assertTrue(entries > 150, "entries: " + entries);
        assertEquals(6, StandInLoader.recipes().all().size());
    }

    @Test
    void compatRegistersOnlyWithItsMods() throws Exception {
        String with = start(Path.of("stubs/mods"));
        assertTrue(with.contains("fluids (16)"), with);
        assertTrue(with.contains("Cosmopolitan Compat loaded."), with);
        // An empty temporary directory as the mods location: no compat may load, no fluid may
        // register, and apple_candy must not appear.
        String without = start(Files.createTempDirectory("no-mods"));
        assertTrue(without.contains("fluids (0)"), without);
        assertFalse(without.contains("Compat loaded"), without);
        assertFalse(without.contains("apple_candy"), without);
    }

    @Test
    void tabListsTheItemsRegisteredWithTabInOrder() {
        List<Item> listed = ModCreativeModeTabs.MAIN.get().buildContents().stream().map(ItemStack::m_41720_).toList();
        int own = listed.indexOf(ModItems.BARLEY.get());
        // own >= 0 rejects a missing BARLEY; if APPLE_CANDY were missing, its index would be -1
        // and the check would fail too, so this test needs the compat blocks registered.
        assertTrue(own >= 0 && own < listed.indexOf(CLCompatBlocks.APPLE_CANDY.get()), listed.toString());
        assertFalse(listed.contains(BNCompatBlocks.BEER_ICE_CREAM_BLOCK_ITEM.get()));
    }

    private static String start(Path standInMods) throws Exception {
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "-Dstandin.mods=" + standInMods, "example.StartMod")
                .redirectErrorStream(true).start();
        // Output is read to the end before waitFor, and stderr was merged into it, so messages
        // from either stream are captured.
        String out = new String(process.getInputStream().readAllBytes());
        assertEquals(0, process.waitFor(), out);
        return out;
    }
}
