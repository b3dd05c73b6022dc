/*
 * Hooks two methods of class_1309 to apply the WATER_SHIELD and DEMONIC enchantments read from the
 * item in slot field_6174. One hook rewrites the value returned by modifyAppliedDamage. The other
 * runs inside damage just before setAttacker. Each hook sends the client an
 * AegisEnchantmentActivationS2CPacket with the enchantment type and true, but only when the entity
 * is a class_3222.
 */
package com.belvirel.mixin;

import com.belvirel.enchantment.EnchantmentType;
import com.belvirel.network.packet.s2c.AegisEnchantmentActivationS2CPacket;
import com.belvirel.registry.ModEnchantments;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.sugar.Local;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class MixinLivingEntity extends class_1297
{
    public MixinLivingEntity(class_1299<?> type, class_1937 level) {
        super(type, level);
    }

    /**
     * Shadow of the target's method_6118, used by both hooks to read the item in a slot.
     */
    @Shadow
    public abstract class_1799 method_6118(class_1304 slot);

    @ModifyReturnValue(method = "modifyAppliedDamage", at = @At("RETURN"))
    public float applyWaterShieldDamageReduction(float original) {
        // Going through Object lets the instanceof test compile, since this mixin type and
        // class_3222 are unrelated classes at compile time.
        Object object = this;
        if (object instanceof class_3222 serverPlayerEntity) {
            // Reduction needs method_8225's result for WATER_SHIELD to be exactly 1 and
            // method_5721() to be true; otherwise the original value falls through.
            if (class_1890.method_8225(ModEnchantments.WATER_SHIELD, this.method_6118(class_1304.field_6174)) == 1 && this.method_5721()) {
                ServerPlayNetworking.send(serverPlayerEntity, new AegisEnchantmentActivationS2CPacket(EnchantmentType.WaterShieldEnchantment.getValue(), true));
                // Keeps 80% of the damage, so 10.0 becomes 10.0 - 2.0 = 8.0; a packet is sent on
                // every reduced hit.
                return original - original * 0.2f;
            }
        }

        return original;
    }

    @Inject(
            method = "damage",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/entity/LivingEntity;setAttacker(Lnet/minecraft/entity/LivingEntity;)V")
    )
    public void applyDemonicEffect(class_1282 damage, float amount, CallbackInfoReturnable<Boolean> cir, @Local class_1297 entity) {
        // The enchantment is read from this entity's own slot, so the captured entity is affected
        // when the wearer takes damage; only a wearer that is a class_3222 gets the packet.
        if (class_1890.method_8225(ModEnchantments.DEMONIC, this.method_6118(class_1304.field_6174)) == 1) {
            entity.method_5639(6);
            if ((Object) this instanceof class_3222 serverPlayerEntity) {
                ServerPlayNetworking.send(serverPlayerEntity, new AegisEnchantmentActivationS2CPacket(EnchantmentType.DemonicEnchantment.getValue(), true));
            }
        }
    }
}
