/*
 * Checks when the gloomy veil gives its wearer Speed. It should at night under open sky, and by
 * day under cover when sky light is dark. It should not by day in the open or where block light is
 * above five. Each case sets the default clock, may adjust blocks or light at the player's feet,
 * and then calls speedAfterOneTick. Other cases check the HUD activation in the static
 * RenderUtil.shared and the quarter-opacity draw of a veiled zombie.
 */
package com.belvirel.chestplateaegis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvirel.chestplateaegis.enchantment.AegisType;
import com.belvirel.chestplateaegis.registry.ModEnchantments;
import com.belvirel.chestplateaegis.util.RenderUtil;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class GloomyVeilTest {
    private final TestGame game = new TestGame();
    private final BlockPos feet = new BlockPos(0, 64, 0);

    /**
     * Sets the total ticks of the dimension's default clock. 24000 ticks make a day, so adding
     * 24000 gives the same time of day on the next day: 18000 is night and 6000 is day.
     */
    private void setTime(long ticks) {
        game.level.clockManager().setTotalTicks(game.level.dimensionType().defaultClock().get(), ticks);
    }

    /**
     * Puts the player at the origin wearing the veil and ticks once. It counts as a pass only if
     * the effect is Speed I (amplifier 0), shows no particles, and keeps its icon.
     */
    private boolean speedAfterOneTick() {
        game.player.setPos(0.5, 64, 0.5);
        game.wear(game.player, ModEnchantments.GLOOMY_VEIL, 1);
        game.tick(1);
        MobEffectInstance speed = game.player.getEffect(MobEffects.SPEED);
        return speed != null && speed.getAmplifier() == 0 && !speed.isVisible() && speed.showIcon();
    }

    @Test
    void atNightUnderOpenSkyTheWearerGetsSpeed() {
        setTime(24000 + 18000);
        assertTrue(speedAfterOneTick());
    }

    @Test
    void byDayUnderOpenSkyTheWearerDoesNot() {
        setTime(24000 + 6000);
        assertFalse(speedAfterOneTick());
    }

    @Test
    void byDayUnderCoverWithDarkSkyLightTheWearerGetsSpeed() {
        setTime(6000);
        game.level.setBlock(new BlockPos(0, 70, 0), Blocks.STONE.defaultBlockState());
        // The stone at y 70 covers the column, and sky light 3 at the feet makes it dark enough
        // even at 6000 ticks.
        game.level.setBrightness(LightLayer.SKY, feet, 3);
        assertTrue(speedAfterOneTick());
    }

    @Test
    void blockLightAboveFiveNeverGivesSpeed() {
        setTime(18000);
        // Block light of 10 at the feet blocks the effect even at night.
        game.level.setBrightness(LightLayer.BLOCK, feet, 10);
        assertFalse(speedAfterOneTick());
    }

    @Test
    void theClientHudShowsTheVeilWhileItIsActive() {
        // Clears the shared HUD state so that only this case's activation can set it.
        RenderUtil.shared.setType(AegisType.None);
        RenderUtil.shared.setShouldRender(false);
        setTime(18000);
        speedAfterOneTick();
        assertEquals(AegisType.GloomyVeilEnchantment, RenderUtil.shared.getType());
        assertTrue(RenderUtil.shared.shouldRender());
    }

    @Test
    void aVeiledHumanoidIsDrawnAtAQuarterOpacityAndOthersAtFull() {
        setTime(18000);
        Zombie veiled = LeavesTest.spawn(game.level, EntityType.ZOMBIE, 5.5, 64, 0.5);
        game.wear(veiled, ModEnchantments.GLOOMY_VEIL, 1);
        Zombie plain = LeavesTest.spawn(game.level, EntityType.ZOMBIE, -5.5, 64, 0.5);
        SubmitNodeCollector world = TestGame.CLIENT.renderFrame().world();
        // One node is drawn for each zombie.
        assertEquals(2, world.nodes().size());
        for (SubmitNodeCollector.Node node : world.nodes()) {
            assertEquals(0xFFFFFF, node.color() & 0xFFFFFF);
            // The node whose first vertex lies at the veiled zombie's X is the veiled one. Its
            // alpha is (int)(0.25F * 255.0F) = 63, and the plain zombie keeps 255, while both keep
            // white RGB.
            assertEquals(node.vertices().get(0).x == (float) veiled.getX() ? 63 : 255, node.color() >>> 24);
        }
        // The plain zombie gets no Speed even at night.
        assertNull(plain.getEffect(MobEffects.SPEED));
    }
}
