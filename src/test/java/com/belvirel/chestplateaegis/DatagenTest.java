/*
 * Runs every fabric-datagen entrypoint into a temporary folder and checks that the output matches
 * the committed src/main/generated tree exactly. It compares the list of relative file paths
 * first, then the fixed count of six, then each file's text.
 */
package com.belvirel.chestplateaegis;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.ModLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DatagenTest {
    @Test
    void datagenWritesTheCommittedEnchantmentsAndTags(@TempDir Path output) throws Exception {
        for (DataGeneratorEntrypoint entrypoint : ModLoader.entrypoints("fabric-datagen", DataGeneratorEntrypoint.class)) {
            FabricDataGenerator.run(entrypoint, output);
        }
        Path committed = Path.of("src/main/generated");
        // Comparing the sorted path lists first reports a missing or extra file before any content
        // mismatch.
        assertEquals(files(committed), files(output));
        assertEquals(6, files(output).size());
        for (Path file : files(output)) {
            // The file path is the failure message, so a mismatch names the file that differs.
            assertEquals(Files.readString(committed.resolve(file)), Files.readString(output.resolve(file)), file.toString());
        }
    }

    /**
     * Walks the tree recursively and keeps only regular files, relative to root so that two trees
     * compare. It sorts them for a stable order, and try-with-resources closes the walk stream.
     */
    private static List<Path> files(Path root) throws Exception {
        try (Stream<Path> walk = Files.walk(root)) {
            return walk.filter(Files::isRegularFile).map(root::relativize).sorted().toList();
        }
    }
}
