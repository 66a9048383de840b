// Stand-in for DataFixerUpper's Codec (not the real interface): reads a value from data JSON.
package com.mojang.serialization;

import com.google.gson.JsonElement;

public interface Codec<A> {
    /**
     * Returns the value directly from JSON, whereas DataFixerUpper's parse takes DynamicOps and
     * returns a DataResult.
     */
    A parse(JsonElement json);

    /** A codec for a value with no data: every input gives the same instance. */
    static <A> Codec<A> unit(A value) {
        return json -> value;
    }
}
