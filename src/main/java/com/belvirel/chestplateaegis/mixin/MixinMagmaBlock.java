/*
 * Lets an active water shield prevent the damage an entity would take from stepping on a magma
 * block.
 */
package com.belvirel.chestplateaegis.mixin;

import com.belvirel.chestplateaegis.enchantment.AegisEnchantments;
import com.belvirel.chestplateaegis.enchantment.AegisType;
import com.belvirel.chestplateaegis.network.packet.s2c.AegisEnchantmentActivationS2CPacket;
import com.belvirel.chestplateaegis.registry.ModEnchantments;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.MagmaBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(MagmaBlock.class)
public class MixinMagmaBlock {

    /**
     * Wraps only the hurt call inside stepOn, so the rest of that method still runs.
     */
    @WrapOperation(
            method = "stepOn",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/Entity;hurt(Lnet/minecraft/world/damagesource/DamageSource;F)V")
    )
    private void applyWaterShieldEffect(Entity entity, DamageSource source, float amount, Operation<Boolean> original) {
        // The registry lookup throws if water shield is not registered.
        Holder<Enchantment> entry = entity.asLivingEntity().registryAccess().lookupOrThrow(
                Registries.ENCHANTMENT
        ).getOrThrow(
                ModEnchantments.WATER_SHIELD
        );

        // Active wearers skip the hurt call entirely; server players are also sent an activation
        // packet each time a step would have hurt them.
        if(entity instanceof ServerPlayer player) {
            if(AegisEnchantments.isActive(player, entry)) {
                ServerPlayNetworking.send(player, new AegisEnchantmentActivationS2CPacket(AegisType.WaterShieldEnchantment, true));
                return;
            }
        } else if (entity instanceof LivingEntity livingEntity) {
            if(AegisEnchantments.isActive(livingEntity, entry)) return;
        }
        // Any other entity, or a wearer whose shield is not active, takes the damage unchanged.
        original.call(entity, source, amount);
    }
}
