/*
 * Checks in one test that loading the mod registers everything both sides need: the two leaf
 * entity types under the chestplate-aegis namespace, attributes for the orbiting leaf, three
 * entity data serializers, three network payloads, the leafdata command, a HUD element and the
 * leaf renderers. Creating the first TestGame triggers the load, because its static initializer
 * builds the client and captures standard error into LOAD_LOG. The last two checks test the
 * server's player and the client's player against PlayerEntityLeafManager.
 */
package com.belvirel.chestplateaegis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvirel.chestplateaegis.entity.ModEntityType;
import com.belvirel.chestplateaegis.entity.player.PlayerEntityLeafManager;
import com.belvirel.chestplateaegis.network.packet.c2s.FireLeafProjectileC2SPacket;
import com.belvirel.chestplateaegis.network.packet.s2c.AegisEnchantmentActivationS2CPacket;
import com.belvirel.chestplateaegis.network.packet.s2c.PlayerLeafDataS2CPacket;
import com.belvirel.chestplateaegis.render.entity.LeafEntityRenderer;

import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;

import org.junit.jupiter.api.Test;

class LoadingTest {
    @Test
    void loadingTheModRunsBothEntrypointsWithTheMixinsApplied() {
        TestGame game = new TestGame();
        // The captured log is both what is searched and the failure message, so a failing run
        // shows what was printed instead.
        assertTrue(TestGame.LOAD_LOG.contains("Successfully loaded chestplate-aegis mod!"), TestGame.LOAD_LOG);

        assertEquals(ModEntityType.ORBITING_LEAF_PROJECTILE, BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.fromNamespaceAndPath("chestplate-aegis", "orbiting_leaf")));
        assertEquals(ModEntityType.PROJECTILE_LEAF_PROJECTILE, BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.fromNamespaceAndPath("chestplate-aegis", "leaf_projectile")));
        // Only the orbiting leaf has to have default attributes registered.
        assertNotNull(DefaultAttributes.getSupplier(ModEntityType.ORBITING_LEAF_PROJECTILE));
        // The id is passed as the failure message, so a missing serializer is named in the report.
        for (String id : List.of("player_orbiting_leaf_data", "projectile_leaf_data", "orbiting_leaf_data")) {
            assertNotNull(EntityDataSerializers.getSerializer(Identifier.fromNamespaceAndPath("chestplate-aegis", id)), id);
        }
        assertTrue(PayloadTypeRegistry.clientboundPlay().isRegistered(AegisEnchantmentActivationS2CPacket.ID));
        assertTrue(PayloadTypeRegistry.clientboundPlay().isRegistered(PlayerLeafDataS2CPacket.ID));
        assertTrue(PayloadTypeRegistry.serverboundPlay().isRegistered(FireLeafProjectileC2SPacket.ID));
        // The leafdata command has to be a direct child of the dispatcher root on this test's
        // server.
        assertNotNull(game.server.getCommands().getDispatcher().getRoot().getChild("leafdata"));

        List<Identifier> hud = HudElementRegistry.ids();
        // The aegis HUD element has to come right after the vanilla armor bar. If ARMOR_BAR were
        // absent, indexOf would give -1, and the check would then read index 0.
        assertEquals(Identifier.fromNamespaceAndPath("chestplate-aegis", "aegis_hud"), hud.get(hud.indexOf(VanillaHudElements.ARMOR_BAR) + 1));
        // Builds every registered renderer with a fresh context, so the lookups below see what the
        // mod registered.
        Map<EntityType<?>, EntityRenderer<?, ?>> renderers = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context());
        assertInstanceOf(LeafEntityRenderer.class, renderers.get(ModEntityType.ORBITING_LEAF_PROJECTILE));
        assertInstanceOf(LeafEntityRenderer.class, renderers.get(ModEntityType.PROJECTILE_LEAF_PROJECTILE));

        assertInstanceOf(PlayerEntityLeafManager.class, game.player);
        assertInstanceOf(PlayerEntityLeafManager.class, TestGame.CLIENT.player);
    }
}
