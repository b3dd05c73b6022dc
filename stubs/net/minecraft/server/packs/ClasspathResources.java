// Stand-in for Minecraft's pack resources: lists the JSON files of a kind under data/ or assets/ on the class path.
package net.minecraft.server.packs;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;

public final class ClasspathResources {
    /**
     * Reads {root}/{namespace}/{kind}/{path}.json from every class path entry; the id is
     * namespace:path. A later entry of the same id replaces an earlier one.
     */
    public static Map<Identifier, JsonElement> listJson(String root, String kind) {
        Map<Identifier, JsonElement> found = new LinkedHashMap<>();
        try {
            Enumeration<URL> roots = ClasspathResources.class.getClassLoader().getResources(root);
            for (URL url : Collections.list(roots)) {
                URI uri = url.toURI();
                if (uri.getScheme().equals("jar")) {
                    FileSystem jar;
                    try {
                        jar = FileSystems.newFileSystem(uri, Map.of());
                    } catch (FileSystemAlreadyExistsException e) {
                        jar = FileSystems.getFileSystem(uri);
                    }
                    read(jar.getPath(root), kind, found);
                } else {
                    read(Path.of(uri), kind, found);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }

    private static void read(Path rootDir, String kind, Map<Identifier, JsonElement> found) throws IOException {
        try (Stream<Path> namespaces = Files.list(rootDir)) {
            for (Path namespace : namespaces.toList()) {
                Path dir = namespace.resolve(kind);
                if (!Files.isDirectory(dir)) {
                    continue;
                }
                List<Path> files;
                try (Stream<Path> walk = Files.walk(dir)) {
                    files = walk.filter(file -> file.toString().endsWith(".json")).sorted().toList();
                }
                for (Path file : files) {
                    String path = dir.relativize(file).toString().replace('\\', '/');
                    try (Reader reader = Files.newBufferedReader(file)) {
                        // Every class path entry counts as a pack, unlike Minecraft, which reads
                        // only the enabled packs in their selected order.
                        found.put(Identifier.fromNamespaceAndPath(namespace.getFileName().toString().replace("/", ""), path.substring(0, path.length() - 5)), JsonParser.parseReader(reader));
                    }
                }
            }
        }
    }
}
