// Stand-in for Minecraft's LootDataType: here only TABLE, whose parser reads loot table JSON.
package net.minecraft.world.level.storage.loot;

import com.google.gson.*;

public final class LootDataType<T> {

    public static final LootDataType<LootTable> f_278413_ = new LootDataType<>(new GsonBuilder()
            .registerTypeAdapter(LootTable.class, (JsonDeserializer<LootTable>) (json, type, context) -> LootTable.read(json))
            .create());

    private final Gson parser;

    private LootDataType(Gson parser) { this.parser = parser; }
    public Gson m_278857_() { return parser; }
}
