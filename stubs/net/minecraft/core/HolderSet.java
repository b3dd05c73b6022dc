// Stand-in for Minecraft's HolderSet: a set of registry entries, here always a named tag.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.tags.TagKey;

public interface HolderSet<T> extends Iterable<Holder<T>> {
    Stream<Holder<T>> stream();

    boolean contains(Holder<T> holder);

    class Named<T> implements HolderSet<T> {
        private final TagKey<T> key;
        final List<Holder<T>> contents = new ArrayList<>();

        public Named(TagKey<T> key) {
            this.key = key;
        }

        public TagKey<T> key() {
            return key;
        }

        @Override
        public Stream<Holder<T>> stream() {
            return contents.stream();
        }

        @Override
        public boolean contains(Holder<T> holder) {
            return holder.is(key);
        }

        @Override
        public java.util.Iterator<Holder<T>> iterator() {
            return contents.iterator();
        }
    }
}
