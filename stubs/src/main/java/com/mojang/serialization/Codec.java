// Stand-in for DataFixerUpper's Codec: decodes a value from JSON, the one format the stand-in reads.
package com.mojang.serialization;

import com.google.gson.JsonElement;

import java.util.Optional;

public interface Codec<A> {

    Codec<Boolean> BOOL = JsonElement::getAsBoolean;

    /** Decodes the value; throws when the JSON does not fit. */
    A decode(JsonElement json);

    default MapCodec<A> fieldOf(String name) {
        return object -> {
            if (!object.has(name)) {
                throw new IllegalStateException("No key " + name + " in " + object);
            }
            return decode(object.get(name));
        };
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return object -> object.has(name) ? Optional.of(decode(object.get(name))) : Optional.empty();
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return object -> object.has(name) ? decode(object.get(name)) : defaultValue;
    }
}
