// Stand-in for Forge's OnDatapackSyncEvent: data packs sent to one player, or to all (player null) after a reload.
package net.minecraftforge.event;

import net.minecraft.server.MinecraftServer.PlayerList;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class OnDatapackSyncEvent extends Event {

    private final PlayerList playerList;
    private final Player player;

    public OnDatapackSyncEvent(PlayerList playerList, Player player) {
        this.playerList = playerList;
        this.player = player;
    }

    public PlayerList getPlayerList() { return playerList; }
    public Player getPlayer() { return player; }
}
