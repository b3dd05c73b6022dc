/*
 * Checks the armour-row icons the client HUD draws after a water shield activation packet arrives.
 * It covers their textures, positions, shared colour, and the alpha fade over client ticks. It
 * also checks that a paused client holds the fade, that a creative player sees no icons, and that
 * aegis enchantment names are coloured. The setup first drains the fade in the static
 * RenderUtil.shared. It gives the player seven armour points, ticks once so the client sees them,
 * and then sends the packet.
 */
package com.belvirel.chestplateaegis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvirel.chestplateaegis.enchantment.AegisType;
import com.belvirel.chestplateaegis.network.packet.s2c.AegisEnchantmentActivationS2CPacket;
import com.belvirel.chestplateaegis.registry.ModEnchantments;
import com.belvirel.chestplateaegis.util.RenderUtil;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HudTest {
    private final TestGame game = new TestGame();

    /**
     * An iron chestplate (6) and leather boots (1) give 7 armour points.
     */
    @BeforeEach
    void activateWaterShieldWithSevenArmorPoints() {
        // Earlier tests may have left the shared fade part way: let it run back down to 0.
        RenderUtil.shared.setShouldRender(true);
        // Each client tick steps the fade, and shouldRender turns false once it has run down to 0.
        while (RenderUtil.shared.shouldRender()) {
            TestGame.CLIENT.tick();
        }
        game.player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.IRON_CHESTPLATE));
        game.player.setItemSlot(EquipmentSlot.FEET, new ItemStack(Items.LEATHER_BOOTS));
        // The single server tick lets the armour reach the client before the packet makes the
        // icons draw.
        game.tick(1);
        ServerPlayNetworking.send(game.player, new AegisEnchantmentActivationS2CPacket(AegisType.WaterShieldEnchantment, true));
    }

    /**
     * Renders one client frame and keeps only the GUI blits whose texture is in the mod's
     * namespace.
     */
    private static List<GuiGraphicsExtractor.Blit> aegisIcons() {
        return TestGame.CLIENT.renderFrame().gui().blits().stream().filter(blit -> blit.texture().getNamespace().equals("chestplate-aegis")).toList();
    }

    @Test
    void theArmorRowShowsTheActiveIconsFadingInAndOut() {
        List<Integer> alphas = new ArrayList<>();
        for (int tick = 0; tick < 10; tick++) {
            TestGame.CLIENT.tick();
            List<GuiGraphicsExtractor.Blit> icons = aegisIcons();
            // 7 points fill three 2-point icons and one half icon, which is why the fourth uses
            // the half texture.
            assertEquals(4, icons.size());
            for (int i = 0; i < 4; i++) {
                GuiGraphicsExtractor.Blit icon = icons.get(i);
                assertEquals(Identifier.fromNamespaceAndPath("chestplate-aegis", "textures/gui/water_shield_armor_" + (i < 3 ? "full" : "half") + ".png"), icon.texture());
                // On the 427 by 240 test screen, the row starts at 427 / 2 - 91 = 122 with integer
                // division. Each icon is 8 px further right and 9 px wide, with the top at 240 -
                // 49 = 191.
                assertEquals(List.of(427 / 2 - 91 + 8 * i, 427 / 2 - 91 + 8 * i + 9, 240 - 49, 240 - 49 + 9), List.of(icon.x0(), icon.x1(), icon.y0(), icon.y1()));
                // Every icon shares the first one's colour, so one alpha per frame describes the
                // whole row.
                assertEquals(icons.get(0).color(), icon.color());
            }
            alphas.add(icons.get(0).color() >>> 24);
            // shouldRender stays true for the first nine ticks and turns false on the tenth, when
            // alpha reaches 0.
            assertEquals(tick < 9, RenderUtil.shared.shouldRender());
        }
        // Alpha climbs 55 per tick and is capped at 255 (220 + 55 → 255). It then falls by 55 per
        // tick and is floored at 0 (35 - 55 → 0).
        assertEquals(List.of(55, 110, 165, 220, 255, 200, 145, 90, 35, 0), alphas);
    }

    @Test
    void aPausedClientHoldsTheFade() {
        TestGame.CLIENT.tick();
        // Ticks while paused do not advance the fade, so alpha stays at the 55 of the first tick.
        TestGame.CLIENT.pause = true;
        TestGame.CLIENT.tick();
        TestGame.CLIENT.tick();
        assertEquals(55, aegisIcons().get(0).color() >>> 24);
        assertTrue(RenderUtil.shared.shouldRender());
    }

    @Test
    void aCreativePlayerGetsNoIcons() {
        game.player.setGameMode(GameType.CREATIVE);
        // One server tick lets the game-mode change reach the client before the frame is drawn.
        game.tick(1);
        assertEquals(List.of(), aegisIcons());
    }

    @Test
    void aegisEnchantmentNamesShowInTheirColour() {
        Component leaves = Enchantment.getFullname(game.enchantment(ModEnchantments.LEAVES), 2);
        // Level 2 is shown as the numeral II, and the name is tinted green.
        assertEquals("Leaves II", leaves.getString());
        assertEquals(ChatFormatting.GREEN, leaves.getStyle().getColor());
        assertEquals(ChatFormatting.BLUE, Enchantment.getFullname(game.enchantment(ModEnchantments.WATER_SHIELD), 1).getStyle().getColor());

        Component thorns = Enchantment.getFullname(game.enchantment(ResourceKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace("thorns"))), 3);
        // Vanilla thorns keeps its gray default, and its text is still present.
        assertEquals(ChatFormatting.GRAY, thorns.getStyle().getColor());
        assertFalse(thorns.getString().isEmpty());
    }
}
