/*
 * Stand-in for Forge's config file, in the plainest format: java.util.Properties lines named
 * "category.key", each after its comment.
 */
package net.minecraftforge.common.config;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public class Configuration {
    private final File file;
    private final Map<String, String> values = new TreeMap<>();
    private final Map<String, String> comments = new TreeMap<>();

    public Configuration(File file) {
        this.file = file;
    }

    /** Reads the file if there is one; a file that can't be read throws. */
    public void load() throws IOException {
        if (!file.exists()) return;
        Properties properties = new Properties();
        try (Reader reader = new FileReader(file)) {
            properties.load(reader);
        }
        for (String name : properties.stringPropertyNames()) {
            values.put(name, properties.getProperty(name));
        }
    }

    /** The stored value; a missing key is added with its default. */
    public boolean getBoolean(String name, String category, boolean defaultValue, String comment) {
        String key = category + "." + name;
        comments.put(key, comment);
        return Boolean.parseBoolean(values.computeIfAbsent(key, k -> String.valueOf(defaultValue)).trim());
    }

    public void save() throws IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (Writer writer = new FileWriter(file)) {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                String comment = comments.get(entry.getKey());
                if (comment != null) writer.write("# " + comment + "\n");
                writer.write(entry.getKey() + "=" + entry.getValue() + "\n\n");
            }
        }
    }
}
