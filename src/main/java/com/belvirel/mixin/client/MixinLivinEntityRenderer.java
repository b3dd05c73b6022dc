/*
 * Replaces the alpha passed to the entity model's render call with 0.25 for any living entity
 * wearing the GLOOMY_VEIL item in slot field_6174 in the dark. changeEntityOpacity uses the same
 * sky, light and day tests and the same four cases as the player tick mixin. As a result the
 * semi-transparent look and the status effect switch together. It applies to every rendered
 * entity, not only the local player.
 */
package com.belvirel.mixin.client;

import com.belvirel.registry.ModEnchantments;
import com.llamalad7.mixinextras.sugar.Local;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1890;
import net.minecraft.class_1944;
import net.minecraft.class_2338;
import net.minecraft.class_3883;
import net.minecraft.class_5617;
import net.minecraft.class_583;
import net.minecraft.class_897;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Environment(EnvType.CLIENT)
@Mixin(class_922.class)
public abstract class MixinLivinEntityRenderer<T extends class_1309, M extends class_583<T>>
        extends class_897<T> implements class_3883<T, M> {

    protected MixinLivinEntityRenderer(class_5617.class_5618 ctx) {
        super(ctx);
    }

    /**
     * index 7 is the last float in EntityModel.render's descriptor, received here as alpha;
     * argsOnly binds livingEntity to the entity argument of the outer render method.
     */
    @ModifyArg(
            method = "render(Lnet/minecraft/entity/LivingEntity;FFLnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/VertexConsumerProvider;I)V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/render/entity/model/EntityModel;render(Lnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/VertexConsumer;IIFFFF)V"
            ),
            index = 7
    )
    private float changeEntityOpacity(float alpha, @Local(argsOnly = true) T livingEntity) {
        class_2338 pos = livingEntity.method_24515();

        boolean isSkyVisible = livingEntity.method_37908().method_8311(pos);
        boolean skyLight = (livingEntity.method_37908().method_8314(class_1944.field_9284, pos) <= 5);
        boolean blockLight = (livingEntity.method_37908().method_8314(class_1944.field_9282, pos) <= 5);

        // Sky visible: only night with blockLight gives 0.25. Sky hidden: daytime also needs
        // skyLight, night needs only blockLight. Example: an entity outdoors at time 15000 with
        // block level 2 is drawn at 0.25, while at time 1000 the same spot keeps its alpha.
        if (isSkyVisible) {
            if (isNight(livingEntity)) {
                if (class_1890.method_8225(ModEnchantments.GLOOMY_VEIL, livingEntity.method_6118(class_1304.field_6174)) == 1 && blockLight) {
                    return 0.25f;
                }
            }
        } else {
            if (isDay(livingEntity)) {
                if (class_1890.method_8225(ModEnchantments.GLOOMY_VEIL, livingEntity.method_6118(class_1304.field_6174)) == 1 && blockLight && skyLight) {
                    return 0.25f;
                }
            } else {
                if (class_1890.method_8225(ModEnchantments.GLOOMY_VEIL, livingEntity.method_6118(class_1304.field_6174)) == 1 && blockLight) {
                    return 0.25f;
                }
            }
        }

        // Any unmatched case keeps the alpha the renderer computed.
        return alpha;
    }


    /**
     * Same window as the player mixin, time modulo 24000 within 0..13000, so 13000 is day and
     * 13001 is night.
     */
    @Unique
    private boolean isDay(class_1309 entity) {
        return entity.method_37908().method_8532() % 24000L >= 0L && entity.method_37908().method_8532() % 24000L <= 13000L;
    }

    @Unique
    private boolean isNight(class_1309 entity) {
        return !isDay(entity);
    }
}
