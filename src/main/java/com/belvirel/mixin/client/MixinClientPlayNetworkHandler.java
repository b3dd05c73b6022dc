/*
 * Gives the client network handler the duck interface method that stores an enchantment activation
 * in the shared RenderUtil instance. A received activation thereby sets which enchantment type to
 * draw and whether to draw it.
 */
package com.belvirel.mixin.client;

import com.belvirel.duck.ClientPlayNetworkHandlerDuck;
import com.belvirel.enchantment.EnchantmentType;
import com.belvirel.util.RenderUtil;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;

@Environment(EnvType.CLIENT)
@Mixin(class_634.class)
public class MixinClientPlayNetworkHandler implements ClientPlayNetworkHandlerDuck {
    @Shadow @Final @Mutable
    private final class_310 field_3690;

    /**
     * Only assigns the shadowed final field, which Java requires a constructor to do.
     */
    public MixinClientPlayNetworkHandler(class_310 client) {
        field_3690 = client;
    }

    @Override
    public void chestplate_aegis$onPacketReceived(EnchantmentType type, boolean toggle) {
        // Each call overwrites both values, so only the latest activation is kept.
        RenderUtil.shared.setType(type);
        RenderUtil.shared.setShouldRender(toggle);
    }
}
