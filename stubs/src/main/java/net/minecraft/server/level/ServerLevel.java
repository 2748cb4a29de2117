// Stand-in for Minecraft's ServerLevel: the server side of the level.
package net.minecraft.server.level;

import java.util.function.Consumer;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {

    public ServerLevel(MinecraftServer server, Consumer<String> out) { super(false, server, out); }
}
