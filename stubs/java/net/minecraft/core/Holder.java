// Stand-in for Minecraft 1.20.1's Holder (not the real interface): a registry value with its key.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagTable;

public interface Holder<T> {
    /** value */
    T m_203334_();

    /** is(key) */
    boolean m_203565_(ResourceKey<T> key);

    /** is(tag) */
    boolean m_203656_(TagKey<T> tag);

    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;

        public Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public T m_203334_() {
            return value;
        }

        @Override
        public boolean m_203565_(ResourceKey<T> other) {
            // Compares only locations, so a same-named key of another registry matches; the game
            // compares whole keys.
            return key.m_135782_().equals(other.m_135782_());
        }

        @Override
        public boolean m_203656_(TagKey<T> tag) {
            return TagTable.contains(tag, key.m_135782_());
        }
    }
}
