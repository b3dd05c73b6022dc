// Stand-in for Minecraft's EquipmentSlotGroup: the slots an enchantment works in.
package net.minecraft.world.entity;

import java.util.Arrays;

public enum EquipmentSlotGroup {
    /**
     * Lacks HAND, BODY and SADDLE, which Minecraft defines.
     */
    ANY("any"), MAINHAND("mainhand"), OFFHAND("offhand"), FEET("feet"), LEGS("legs"), CHEST("chest"), HEAD("head"), ARMOR("armor");

    private final String name;

    EquipmentSlotGroup(String name) {
        this.name = name;
    }

    public String getSerializedName() {
        return name;
    }

    public static EquipmentSlotGroup bySerializedName(String name) {
        return Arrays.stream(values()).filter(group -> group.name.equals(name)).findFirst().orElseThrow();
    }

    public boolean test(EquipmentSlot slot) {
        return switch (this) {
            case ANY -> true;
            case ARMOR -> slot.isArmor();
            default -> slot.name().equals(name());
        };
    }
}
