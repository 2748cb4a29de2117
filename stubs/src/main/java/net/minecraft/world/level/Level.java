// Stand-in for Minecraft's Level: block states by position (air elsewhere); prints what happens in it.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Level implements LevelAccessor {

    public final boolean f_46443_;
    private final MinecraftServer server;
    private final Consumer<String> out;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    protected Level(boolean clientSide, MinecraftServer server, Consumer<String> out) {
        this.f_46443_ = clientSide;
        this.server = server;
        this.out = out;
    }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }

    /**
     * The flags are ignored and the result is always true; Minecraft's setBlock uses the flags for
     * updates and returns false outside the world.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        out.accept("block " + pos + " " + state);
        return true;
    }

    /**
     * Only prints the sound; volume, pitch, source and player are unused.
     */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        out.accept("sound " + ForgeRegistries.SOUND_EVENTS.getKey(sound) + " at " + pos);
    }

    public RegistryAccess m_9598_() { return server.m_206579_(); }

    public void m_46796_(int type, BlockPos pos, int data) {
        out.accept("level event " + type + " at " + pos + " data " + data);
    }

    public boolean m_7967_(ItemEntity entity) {
        out.accept("drop " + entity);
        return true;
    }
}
