// Stand-in for Fabric API's HudElementRegistry: the HUD layers in drawing order (the game's own draw nothing here).
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
    /**
     * Only four of the game's layers are listed, while Fabric API orders many more, so attaching
     * after any other game id fails here.
     */
    private static final List<Identifier> IDS = new ArrayList<>(List.of(VanillaHudElements.HOTBAR, VanillaHudElements.ARMOR_BAR, VanillaHudElements.HEALTH_BAR, VanillaHudElements.FOOD_BAR));
    private static final List<HudElement> ELEMENTS = new ArrayList<>(List.of((e, t) -> {}, (e, t) -> {}, (e, t) -> {}, (e, t) -> {}));

    public static void attachElementAfter(Identifier afterThis, Identifier id, HudElement element) {
        int index = IDS.indexOf(afterThis);
        if (index < 0) {
            throw new IllegalArgumentException("No HUD element " + afterThis);
        }
        if (IDS.contains(id)) {
            throw new IllegalArgumentException("Duplicate HUD element " + id);
        }
        IDS.add(index + 1, id);
        ELEMENTS.add(index + 1, element);
    }

    public static List<Identifier> ids() {
        return List.copyOf(IDS);
    }

    public static List<HudElement> elements() {
        return List.copyOf(ELEMENTS);
    }
}
