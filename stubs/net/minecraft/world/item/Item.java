// Stand-in for Minecraft's Item: an item kind, with the armor points it gives when worn.
package net.minecraft.world.item;

public class Item {
    private final int armor;

    public Item(int armor) {
        this.armor = armor;
    }

    public int getArmor() {
        return armor;
    }
}
