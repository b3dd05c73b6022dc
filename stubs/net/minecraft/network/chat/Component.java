// Stand-in for Minecraft's Component: chat text, literal or translated, with a style and siblings.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;

import java.util.List;

public interface Component extends Message {
    /**
     * The literal text, or the translation key of a translated component.
     */
    String getContents();

    boolean isTranslatable();

    Style getStyle();

    List<Component> getSiblings();

    MutableComponent copy();

    default MutableComponent plainCopy() {
        return new MutableComponent(getContents(), isTranslatable());
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(text, false);
    }

    static MutableComponent translatable(String key) {
        return new MutableComponent(key, true);
    }
}
