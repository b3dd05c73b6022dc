// Stand-in for Minecraft's LivingEntity: health, equipment, effects, blocking and who hurt whom.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new HashMap<>();
    private float health = 20.0F;
    private boolean shieldRaised;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private LivingEntity lastHurtMob;
    private int lastHurtMobTimestamp;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.blocksBuilding = true;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    public void tick() {
        super.tick();
        activeEffects.values().removeIf(effect -> !effect.tick());
        // Removes the entity on the first tick its health is zero, where Minecraft first runs a
        // 20-tick death animation.
        if (isDeadOrDying() && !isRemoved()) {
            remove(RemovalReason.KILLED);
        }
    }

    @Override
    public void remove(RemovalReason reason) {
        super.remove(reason);
    }

    /**
     * Finds the player behind the damage, lets a raised shield take its part, then takes what is
     * left, after magic absorption, from health.
     */
    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (isRemoved() || isDeadOrDying()) {
            return false;
        }
        if (source.getEntity() instanceof LivingEntity attacker) {
            setLastHurtByMob(attacker);
        }
        resolvePlayerResponsibleForDamage(source);
        float blocked = applyItemBlocking(level, source, amount);
        amount -= blocked;
        if (amount <= 0.0F) {
            return false;
        }
        // No armor reduction or invulnerability time applies here, and magic absorption returns
        // the amount unchanged, unlike Minecraft.
        setHealth(getHealth() - getDamageAfterMagicAbsorb(source, amount));
        return true;
    }

    protected float applyItemBlocking(ServerLevel level, DamageSource source, float amount) {
        // A raised shield takes all the damage from any direction here; Minecraft blocks only
        // damage the shield faces.
        return isBlocking() ? amount : 0.0F;
    }

    protected float getDamageAfterMagicAbsorb(DamageSource source, float amount) {
        return amount;
    }

    protected Player resolvePlayerResponsibleForDamage(DamageSource source) {
        return source.getEntity() instanceof Player player ? player : null;
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        // Only the floor of zero applies here; Minecraft also caps health at the max_health
        // attribute.
        this.health = Math.max(0.0F, health);
    }

    public boolean isDeadOrDying() {
        return health <= 0.0F;
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public int getArmorValue() {
        int armor = 0;
        for (Map.Entry<EquipmentSlot, ItemStack> entry : equipment.entrySet()) {
            if (entry.getKey().isArmor() && !entry.getValue().isEmpty()) {
                armor += entry.getValue().getItem().getArmor();
            }
        }
        return armor;
    }

    /**
     * Raises or lowers a shield held in either hand.
     */
    public void setShieldRaised(boolean raised) {
        this.shieldRaised = raised;
    }

    public boolean isBlocking() {
        return shieldRaised && (getItemBySlot(EquipmentSlot.OFFHAND).is(Items.SHIELD) || getItemBySlot(EquipmentSlot.MAINHAND).is(Items.SHIELD));
    }

    public boolean addEffect(MobEffectInstance effect) {
        // A new instance replaces any old one of the same effect here; Minecraft merges them into
        // the old instance.
        activeEffects.put(effect.getEffect(), effect);
        return true;
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return activeEffects.get(effect);
    }

    public LivingEntity getLastHurtByMob() {
        return lastHurtByMob;
    }

    public void setLastHurtByMob(LivingEntity mob) {
        this.lastHurtByMob = mob;
        this.lastHurtByMobTimestamp = this.tickCount;
    }

    public int getLastHurtByMobTimestamp() {
        return lastHurtByMobTimestamp;
    }

    public LivingEntity getLastHurtMob() {
        return lastHurtMob;
    }

    public void setLastHurtMob(Entity entity) {
        if (entity instanceof LivingEntity living) {
            this.lastHurtMob = living;
        }
        this.lastHurtMobTimestamp = this.tickCount;
    }

    public int getLastHurtMobTimestamp() {
        return lastHurtMobTimestamp;
    }
}
