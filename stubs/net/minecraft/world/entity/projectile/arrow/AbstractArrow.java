// Stand-in for Minecraft's AbstractArrow: flies by its delta movement and reports what it hits.
package net.minecraft.world.entity.projectile.arrow;

import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Entity {
    private Entity owner;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public void setOwner(Entity owner) {
        this.owner = owner;
    }

    public Entity getOwner() {
        return owner != null && !owner.isRemoved() ? owner : null;
    }

    /**
     * Moves one step: entities met on the way are reported nearest first, while the arrow lasts,
     * then the first solid block on the way.
     */
    @Override
    public void tick() {
        super.tick();
        Vec3 from = position();
        Vec3 to = from.add(getDeltaMovement());
        BlockHitResult blockHit = null;
        double length = getDeltaMovement().length();
        for (double travelled = 0.0; travelled <= length; travelled += 0.05) {
            Vec3 point = from.add(getDeltaMovement().scale(length == 0.0 ? 0.0 : travelled / length));
            BlockPos pos = BlockPos.containing(point.x, point.y, point.z);
            if (level().getBlockState(pos).isSolid()) {
                blockHit = new BlockHitResult(point, pos);
                to = point;
                break;
            }
        }
        Vec3 end = to;
        List<Entity> met = level().getEntities(this, getBoundingBox().expandTowards(getDeltaMovement()).inflate(1.0)).stream()
                .filter(entity -> entity != owner && entity.getBoundingBox().inflate(0.3).clip(from, end).isPresent())
                .sorted(Comparator.comparingDouble(entity -> entity.getBoundingBox().inflate(0.3).clip(from, end).get().distanceTo(from)))
                .toList();
        for (Entity entity : met) {
            onHitEntity(new EntityHitResult(entity));
            if (isRemoved()) {
                return;
            }
        }
        if (blockHit != null) {
            onHitBlock(blockHit);
            if (isRemoved()) {
                return;
            }
        }
        setPos(to);
        if (!isNoGravity()) {
            // No drag applies here; Minecraft also scales an arrow's speed by 0.99 each tick in
            // air.
            setDeltaMovement(getDeltaMovement().add(0.0, -0.05, 0.0));
        }
    }

    protected void onHitEntity(EntityHitResult result) {
        // Only discards the arrow here; Minecraft's arrow deals speed-based damage to the entity.
        discard();
    }

    /**
     * Does nothing here, so the arrow flies on; Minecraft's arrow sticks in the block.
     */
    protected void onHitBlock(BlockHitResult result) {
    }

    protected abstract ItemStack getDefaultPickupItem();
}
