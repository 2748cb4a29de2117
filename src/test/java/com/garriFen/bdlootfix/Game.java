package com.garriFen.bdlootfix;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;

import standin.Server;

/**
 * The stand-in server started in a run folder, as the README's start command starts it, with console commands typed
 * into it; what the server logs is kept in {@link #log}.
 */
final class Game {

    final Server server;
    final StringBuilder log = new StringBuilder();

    private Game(Path dir) throws Exception {
        server = new Server(dir);
        logged(() -> {
            server.start();
            return null;
        });
    }

    /** Starts in dir; each key named is first set to false in the config file. */
    static Game start(Path dir, String... switchedOff) throws Exception {
        if (switchedOff.length > 0) {
            new Game(dir);
            Path config = dir.resolve("config/bdlootfix-common.toml");
            String toml = Files.readString(config);
            for (String key : switchedOff) {
                toml = toml.replace(key + " = true", key + " = false");
            }
            Files.writeString(config, toml);
        }
        return new Game(dir);
    }

    /** Types the lines; returns what they printed. */
    String run(String... lines) throws Exception {
        return logged(() -> {
            StringBuilder out = new StringBuilder();
            for (String line : lines) {
                out.append(server.run(line));
            }
            return out.toString();
        });
    }

    static void write(Path file, String text) throws Exception {
        Files.createDirectories(file.getParent());
        Files.writeString(file, text);
    }

    private <T> T logged(Callable<T> action) throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setErr(new PrintStream(buffer, true));
        try {
            return action.call();
        } finally {
            System.setErr(err);
            log.append(buffer);
        }
    }
}
