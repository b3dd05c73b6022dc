/*
 * Checks the combat effects of the water shield and demonic enchantments, using a zombie spawned
 * at (5.5, 64, 5.5) as the attacker or bystander. Each case asserts health or remaining fire
 * ticks, and water shield and demonic cases also assert the activation the client HUD received,
 * read from the static RenderUtil.shared. That state outlives any single test, so clearHud resets
 * it before each one.
 */
package com.belvirel.chestplateaegis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvirel.chestplateaegis.enchantment.AegisType;
import com.belvirel.chestplateaegis.registry.ModEnchantments;
import com.belvirel.chestplateaegis.util.RenderUtil;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CombatTest {
    private final TestGame game = new TestGame();
    private final Zombie zombie = LeavesTest.spawn(game.level, EntityType.ZOMBIE, 5.5, 64, 5.5);

    /**
     * RenderUtil.shared is static and kept across tests. Without this reset, a type left by an
     * earlier case could pass the None assertions wrongly.
     */
    @BeforeEach
    void clearHud() {
        RenderUtil.shared.setType(AegisType.None);
        RenderUtil.shared.setShouldRender(false);
    }

    @Test
    void waterShieldTakesAFifthOffDamageInRainAndTellsThePlayersClient() {
        game.wear(game.player, ModEnchantments.WATER_SHIELD, 1);
        game.player.hurtServer(game.level, game.level.damageSources().mobAttack(zombie), 10.0F);
        // Without rain the shield does nothing: full 10 damage takes 20 health to 10.
        assertEquals(10.0F, game.player.getHealth());
        assertEquals(AegisType.None, RenderUtil.shared.getType());

        game.level.setRaining(true);
        game.player.hurtServer(game.level, game.level.damageSources().mobAttack(zombie), 10.0F);
        // In rain the 10 damage loses a fifth, leaving 8, so 10 health drops to 2.
        assertEquals(2.0F, game.player.getHealth());
        assertEquals(AegisType.WaterShieldEnchantment, RenderUtil.shared.getType());
        assertTrue(RenderUtil.shared.shouldRender());
    }

    @Test
    void waterShieldInRainKeepsMagmaFromBurningItsWearer() {
        game.level.setRaining(true);
        // One magma block sits under the player at the origin and one under the zombie at (5.5,
        // 64, 5.5).
        game.level.setBlock(new BlockPos(0, 63, 0), Blocks.MAGMA_BLOCK.defaultBlockState());
        game.level.setBlock(new BlockPos(5, 63, 5), Blocks.MAGMA_BLOCK.defaultBlockState());
        game.player.setPos(0.5, 64, 0.5);
        game.wear(game.player, ModEnchantments.WATER_SHIELD, 1);
        game.tick(3);
        assertEquals(20.0F, game.player.getHealth());
        // The unprotected zombie loses 3 health over the same 3 ticks, which shows the magma does
        // burn.
        assertEquals(17.0F, zombie.getHealth());
        assertEquals(AegisType.WaterShieldEnchantment, RenderUtil.shared.getType());
    }

    @Test
    void demonicSetsALivingAttackerOnFireForSixSeconds() {
        game.wear(game.player, ModEnchantments.DEMONIC, 1);
        // Generic damage has no attacker, so there is nothing to set alight and no activation is
        // sent.
        game.player.hurtServer(game.level, game.level.damageSources().generic(), 1.0F);
        assertEquals(0, zombie.getRemainingFireTicks());
        assertEquals(0, game.player.getRemainingFireTicks());
        assertEquals(AegisType.None, RenderUtil.shared.getType());

        game.player.hurtServer(game.level, game.level.damageSources().mobAttack(zombie), 1.0F);
        // 120 fire ticks is six seconds at 20 ticks per second, and the wearer itself stays
        // unburnt.
        assertEquals(120, zombie.getRemainingFireTicks());
        assertEquals(0, game.player.getRemainingFireTicks());
        assertEquals(AegisType.DemonicEnchantment, RenderUtil.shared.getType());
    }

    @Test
    void thornsFromADemonicWearerSetsItsVictimOnFireForNineSeconds() {
        Zombie other = LeavesTest.spawn(game.level, EntityType.ZOMBIE, 8.5, 64, 8.5);
        other.hurtServer(game.level, game.level.damageSources().thorns(zombie), 1.0F);
        // Before the zombie wears demonic, its thorns set nothing on fire.
        assertEquals(0, other.getRemainingFireTicks());

        game.wear(zombie, ModEnchantments.DEMONIC, 1);
        other.hurtServer(game.level, game.level.damageSources().thorns(zombie), 1.0F);
        // 180 ticks is nine seconds.
        assertEquals(180, other.getRemainingFireTicks());
    }
}
