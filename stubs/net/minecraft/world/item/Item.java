// Stand-in for Minecraft's Item: an item kind, with the armor points it gives when worn.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EquipmentSlot;

public class Item {
    private final int armor;
    private final EquipmentSlot slot;

    public Item(int armor, EquipmentSlot slot) {
        this.armor = armor;
        this.slot = slot;
    }

    public int getArmor() {
        return armor;
    }

    public EquipmentSlot getEquipmentSlot() {
        return slot;
    }

    public Holder<Item> builtInRegistryHolder() {
        return BuiltInRegistries.ITEM.listElements().filter(holder -> holder.value() == this).findFirst().orElseThrow();
    }
}
