// Stand-in for Minecraft's MinecraftServer: the server's registries and its player list.
package net.minecraft.server;

import net.minecraft.core.RegistryAccess;

public class MinecraftServer {

    private final RegistryAccess registryAccess = new RegistryAccess();
    private final PlayerList playerList = new PlayerList();

    public RegistryAccess m_206579_() { return registryAccess; }
    public PlayerList getPlayerList() { return playerList; }

    /** Stand-in for Minecraft's PlayerList. */
    public class PlayerList {
        public MinecraftServer m_7873_() { return MinecraftServer.this; }
    }
}
