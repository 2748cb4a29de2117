// Stand-in for Forge's ForgeConfigSpec: commented boolean values in sections, kept in a TOML file (night-config).
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;

public class ForgeConfigSpec {

    private final Map<String, String> comments;
    private final List<BooleanValue> values;

    private ForgeConfigSpec(Map<String, String> comments, List<BooleanValue> values) {
        this.comments = comments;
        this.values = values;
    }

    /** Reads each value from the file; a missing or wrong one gets its default, and the file is written back. */
    public void load(Path file) {
        try {
            Files.createDirectories(file.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        try (CommentedFileConfig config = CommentedFileConfig.builder(file).preserveInsertionOrder().build()) {
            config.load();
            for (BooleanValue value : values) {
                if (!(config.get(value.path) instanceof Boolean)) {
                    config.set(value.path, value.defaultValue);
                }
                value.value = config.get(value.path);
            }
            comments.forEach(config::setComment);
            // The file is saved on every load, where Forge writes it only after correcting a
            // value.
            config.save();
        }
    }

    public static class BooleanValue {

        private final String path;
        private final boolean defaultValue;
        private Boolean value;

        private BooleanValue(String path, boolean defaultValue) {
            this.path = path;
            this.defaultValue = defaultValue;
        }

        /**
         * Gives null until load has run; Forge's BooleanValue throws when it is read before its
         * config is loaded.
         */
        public Boolean get() { return value; }
    }

    public static class Builder {

        private final List<String> path = new ArrayList<>();
        private final Map<String, String> comments = new LinkedHashMap<>();
        private final List<BooleanValue> values = new ArrayList<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            takeComment();
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            push(name);
            BooleanValue value = new BooleanValue(String.join(".", path), defaultValue);
            values.add(value);
            pop();
            return value;
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(comments, values); }

        private void takeComment() {
            if (comment != null) {
                comments.put(String.join(".", path), comment);
                comment = null;
            }
        }
    }
}
