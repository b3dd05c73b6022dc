/*
 * Runs the /leafdata command as Steve and checks its output and its effect on the player's
 * server-side LeafManager. get prints a header, the rotating count, and one state line per slot
 * for eight slots. clear discards a spawned leaf and sets every slot back to the player's default.
 * A player who may not use the command, and a name that matches no player, both get the game's
 * parser errors. Each case edits manager.slots directly before running the command.
 */
package com.belvirel.chestplateaegis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvirel.chestplateaegis.entity.ModEntityType;
import com.belvirel.chestplateaegis.entity.leaf.OrbitingLeafEntity;
import com.belvirel.chestplateaegis.entity.player.LeafManager;
import com.belvirel.chestplateaegis.entity.player.PlayerEntityLeafManager;
import com.belvirel.chestplateaegis.world.GlobalLeafManager;

import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class LeafDataCommandTest {
    private final TestGame game = new TestGame();
    /**
     * The slots array is edited directly so the command sees a known state.
     */
    private final LeafManager manager = ((PlayerEntityLeafManager) game.player).chestplate_aegis_mod$getLeafManager();

    @Test
    void getListsTheEightSlotsWithTheirStates() {
        // Only slot 2 is made ORBITING, using a leaf UUID with no entity behind it. get reports
        // the state without looking the entity up.
        manager.slots[2] = GlobalLeafManager.orbitingLeaf(game.player.getStringUUID(), "00000000-0000-0000-0000-000000000001");
        List<String> output = TestGame.run(game.player.createCommandSourceStack(), "/leafdata Steve get");
        assertEquals("--- Leaf Data Attachment for [Steve] ---", output.get(0));
        assertEquals("Leaf's Rotating Count: 8", output.get(1));
        assertEquals(List.of("State: READY", "State: READY", "State: ORBITING", "State: READY", "State: READY", "State: READY", "State: READY", "State: READY"), output.subList(2, 10));
        // The 11 lines are the header, the count, eight states, and one more line left unchecked.
        assertEquals(11, output.size());
    }

    @Test
    void clearDiscardsASpawnedLeafAndResetsEverySlot() {
        OrbitingLeafEntity leaf = new OrbitingLeafEntity(ModEntityType.ORBITING_LEAF_PROJECTILE, game.level);
        leaf.setOwner(game.player);
        leaf.setIndex(0);
        game.level.addFreshEntity(leaf);
        manager.slots[0] = GlobalLeafManager.orbitingLeaf(game.player.getStringUUID(), leaf.getStringUUID());

        // The command is given without a leading slash and is still accepted.
        List<String> output = TestGame.run(game.player.createCommandSourceStack(), "leafdata Steve clear");
        assertEquals(List.of("Leaf Data Attachment for [Steve] is now null"), output);
        assertTrue(leaf.isRemoved());
        assertNull(game.level.getEntity(leaf.getUUID()));
        // The cleared slots all equal a freshly built default slot for Steve.
        assertEquals(Collections.nCopies(8, GlobalLeafManager.defaultLeaf(game.player)), List.of(manager.slots));
    }

    @Test
    void nonModeratorsAndUnknownPlayersAreRefused() {
        var visitor = game.server.placeNewPlayer("Alex", false);
        // For Alex the command does not parse at all, so the message is the generic
        // unknown-command one, not a permission error.
        assertEquals(List.of("Unknown or incomplete command"), TestGame.run(visitor.createCommandSourceStack(), "/leafdata Steve get"));
        assertEquals(List.of("No player was found"), TestGame.run(game.player.createCommandSourceStack(), "/leafdata Nobody get"));
    }
}
