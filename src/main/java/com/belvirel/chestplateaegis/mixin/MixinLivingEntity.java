/*
 * Hooks living-entity damage and removal to apply the chestplate enchantments. Water shield cuts
 * final damage by a fifth, demonic sets living attackers on fire, and level-2 leaf damage from a
 * player ignores shield blocking. Removed players have their leaf manager notified. Water shield
 * and demonic triggers on server players send an activation packet so the client can show the
 * effect.
 */
package com.belvirel.chestplateaegis.mixin;

import com.belvirel.chestplateaegis.enchantment.AegisEnchantments;
import com.belvirel.chestplateaegis.enchantment.AegisType;
import com.belvirel.chestplateaegis.entity.damage.ModDamageTypes;
import com.belvirel.chestplateaegis.entity.player.PlayerEntityLeafManager;
import com.belvirel.chestplateaegis.network.packet.s2c.AegisEnchantmentActivationS2CPacket;
import com.belvirel.chestplateaegis.registry.ModEnchantments;
import com.belvirel.chestplateaegis.world.GlobalLeafManagerAccessor;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Debug;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Debug(export = true)
@Mixin(LivingEntity.class)
public abstract class MixinLivingEntity extends Entity {

    /**
     * Lets the mixin compile as an Entity subclass, so methods such as level() can be called on
     * this.
     */
    public MixinLivingEntity(EntityType<?> type, Level world) {
        super(type, world);
    }

    /**
     * Applied after magic absorption, so the cut falls on the final amount: 10 becomes 10 - 2 = 8.
     * The registry lookup throws if water shield is absent.
     */
    @ModifyReturnValue(method = "getDamageAfterMagicAbsorb", at = @At("RETURN"))
    public float applyWaterShieldDamageReduction(float original) {
        Holder<Enchantment> entry = level().registryAccess().lookupOrThrow(
                Registries.ENCHANTMENT
        ).getOrThrow(
                ModEnchantments.WATER_SHIELD
        );
        // Server players also get an activation packet on each reduced hit; other living entities
        // only get the reduction.
        if((LivingEntity) (Object) this instanceof ServerPlayer serverPlayerEntity) {
            if(AegisEnchantments.isActive(serverPlayerEntity, entry)) {
                ServerPlayNetworking.send(
                        serverPlayerEntity,
                        new AegisEnchantmentActivationS2CPacket(
                                AegisType.WaterShieldEnchantment,
                                true
                                )
                );
                return original - (original * 0.2f);
            }
        } else {
            LivingEntity livingEntity = (LivingEntity) (Object) this;
            if(AegisEnchantments.isActive(livingEntity, entry)) {
                return original - (original * 0.2f);
            }
        }
        return original;
    }

    /**
     * Runs just before the responsible player is resolved. Demonic is tested with hasEnchantment,
     * not the isActive check water shield uses.
     */
    @Inject(method = "hurtServer", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;resolvePlayerResponsibleForDamage(Lnet/minecraft/world/damagesource/DamageSource;)Lnet/minecraft/world/entity/player/Player;"))
    public void applyDemonicEffect(ServerLevel world, DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
        LivingEntity attackedEntity = (LivingEntity) (Object) this;
        Entity attacker = source.getEntity();

        if(level().isClientSide()) return;
        Holder<Enchantment> entry = level().registryAccess().lookupOrThrow(
                Registries.ENCHANTMENT
        ).getOrThrow(
                ModEnchantments.DEMONIC
        );
        if(AegisEnchantments.hasEnchantment(attackedEntity, entry) && attacker instanceof LivingEntity) {
            attacker.igniteForSeconds(6f);
            if(attackedEntity instanceof ServerPlayer serverPlayer) {
                ServerPlayNetworking.send(serverPlayer, new AegisEnchantmentActivationS2CPacket
                        (AegisType.DemonicEnchantment,
                                true
                                )
                );
            }
        }

        // For thorns damage the source entity is the thorns wearer; if that wearer has demonic,
        // the entity being hurt by the thorns burns for 9 seconds.
        if(source.is(DamageTypes.THORNS) && attacker instanceof  LivingEntity) {
            if(AegisEnchantments.hasEnchantment((LivingEntity) attacker,entry)) {
                attackedEntity.igniteForSeconds(9f);
            }
        }
    }

    /**
     * Runs at the start of removal, so the player's leaf manager is told before removal continues.
     */
    @Inject(method = "remove", at = @At("HEAD"))
    public void removePlayerLeafEntities(RemovalReason reason, CallbackInfo ci) {
        if((LivingEntity) (Object) this instanceof Player player) {
            ((PlayerEntityLeafManager) player).chestplate_aegis_mod$getLeafManager().playerRemoved();
        }
    }

    /**
     * Returning 0 blocked and cancelling skips vanilla blocking, so level-2 leaf damage from a
     * player passes a raised shield in full. Other levels and non-player sources are blocked
     * normally.
     */
    @Inject(method = "applyItemBlocking", at = @At("HEAD"), cancellable = true)
    public void isLeafBlockedByShield(ServerLevel world, DamageSource source, float amount, CallbackInfoReturnable<Float> cir) {
        if(source.is(ModDamageTypes.LEAF)) {
            if(source.getEntity() instanceof Player attacker) {
                int level = ((GlobalLeafManagerAccessor)world).chestplate_aegis_mod$getGlobalLeafManager().enchantmentLevel(attacker);
                if(level == 2) {
                    cir.setReturnValue(0f);
                    cir.cancel();
                }
            }
        }
    }
}
