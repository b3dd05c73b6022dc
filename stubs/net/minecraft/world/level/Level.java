// Stand-in for Minecraft's Level: blocks, light, weather, clock and registries of one world.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.clock.ClockManager;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.phys.shapes.Shapes;

public abstract class Level implements EntityGetter {
    private final RegistryAccess registryAccess;
    private final DamageSources damageSources;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<LightLayer, Map<BlockPos, Integer>> light = Map.of(LightLayer.SKY, new HashMap<>(), LightLayer.BLOCK, new HashMap<>());
    private final ClockManager clockManager = new ClockManager();
    private final DimensionType dimensionType = DimensionType.OVERWORLD;
    private boolean raining;

    protected Level(RegistryAccess registryAccess) {
        this.registryAccess = registryAccess;
        this.damageSources = new DamageSources(registryAccess);
    }

    public abstract boolean isClientSide();

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public boolean setBlock(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        return true;
    }

    /**
     * Places a block the way a player does: only where no entity blocks the space.
     */
    public boolean placeBlock(BlockPos pos, BlockState state) {
        return isUnobstructed(null, Shapes.block().move(pos)) && setBlock(pos, state);
    }

    /**
     * True when no solid block stands anywhere above the position.
     */
    public boolean canSeeSky(BlockPos pos) {
        return blocks.entrySet().stream().noneMatch(entry -> entry.getValue().isSolid() && entry.getKey().getX() == pos.getX()
                && entry.getKey().getZ() == pos.getZ() && entry.getKey().getY() > pos.getY());
    }

    /**
     * A level set by setBrightness; otherwise full sky light under open sky and no block light.
     */
    public int getBrightness(LightLayer layer, BlockPos pos) {
        Integer value = light.get(layer).get(pos);
        if (value != null) {
            return value;
        }
        return layer == LightLayer.SKY && canSeeSky(pos) ? 15 : 0;
    }

    public void setBrightness(LightLayer layer, BlockPos pos, int value) {
        light.get(layer).put(pos, value);
    }

    public boolean isRaining() {
        return raining;
    }

    public void setRaining(boolean raining) {
        this.raining = raining;
    }

    public boolean isRainingAt(BlockPos pos) {
        return isRaining() && canSeeSky(pos);
    }

    public ClockManager clockManager() {
        return clockManager;
    }

    public DimensionType dimensionType() {
        return dimensionType;
    }

    /**
     * Called once when an entity of this level is removed.
     */
    public void onEntityRemoved(Entity entity) {
    }
}
