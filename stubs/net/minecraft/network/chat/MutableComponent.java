// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String contents;
    private final boolean translatable;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String contents, boolean translatable) {
        this.contents = contents;
        this.translatable = translatable;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    /**
     * Replaces the whole style with one that holds only this colour, unlike Minecraft, which
     * merges the formatting into the current style.
     */
    public MutableComponent withStyle(ChatFormatting color) {
        this.style = new Style(color);
        return this;
    }

    @Override
    public String getContents() {
        return contents;
    }

    @Override
    public boolean isTranslatable() {
        return translatable;
    }

    @Override
    public Style getStyle() {
        return style;
    }

    @Override
    public List<Component> getSiblings() {
        return siblings;
    }

    @Override
    public MutableComponent copy() {
        MutableComponent copy = plainCopy();
        copy.style = style;
        siblings.forEach(sibling -> copy.append(sibling.copy()));
        return copy;
    }

    @Override
    public String getString() {
        StringBuilder text = new StringBuilder(translatable ? Language.getInstance().getOrDefault(contents) : contents);
        siblings.forEach(sibling -> text.append(sibling.getString()));
        return text.toString();
    }
}
