/*
 * Applies a status effect each tick to a player wearing the GLOOMY_VEIL item in slot field_6174
 * when the surroundings are dark enough. The tick hook calls updateGloomyVeil. That method reads
 * the sky visibility and two light levels at the player's block position, then picks a rule by sky
 * visibility and by whether the time falls in isDay's range. The client renderer mixin uses the
 * same rules to lower model opacity.
 */
package com.belvirel.mixin;

import com.belvirel.registry.ModEnchantments;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_2338;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public abstract class MixinPlayerEntity extends class_1309 {
    protected MixinPlayerEntity(class_1299<? extends class_1309> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    @Shadow
    public abstract class_1799 method_6118(class_1304 slot);

    /**
     * Injected at the head of tick, so the check runs once per player tick before the rest of it.
     */
    @Inject(at = @At(value = "HEAD"), method = "tick")
    private void injectTick(CallbackInfo info)  {
        updateGloomyVeil();
    }

    @Unique
    private void updateGloomyVeil() {
        class_2338 pos = method_24515();

        boolean hasEnchantment = class_1890.method_8225(ModEnchantments.GLOOMY_VEIL, this.method_6118(class_1304.field_6174)) == 1;
        boolean isSkyVisible = method_37908().method_8311(pos);
        // skyLight and blockLight are true when method_8314 reports 5 or less for field_9284 and
        // field_9282 respectively.
        boolean skyLight = (method_37908().method_8314(class_1944.field_9284, pos) <= 5);
        boolean blockLight = (method_37908().method_8314(class_1944.field_9282, pos) <= 5);

        // Sky visible at night needs blockLight, and sky visible in daytime never applies; sky
        // hidden in daytime needs blockLight and skyLight, and sky hidden at night needs only
        // blockLight. Example: under a roof at time 6000 with both levels 3 the effect applies,
        // but with block level 7 it does not.
        if (isSkyVisible) {
            if (isNight(this)) {
                if (hasEnchantment && blockLight) {
                    // Effect field_5904 with 100 and 0 and flags false, false, true; it is added
                    // again on every tick the conditions hold.
                    this.method_6092(new class_1293(class_1294.field_5904, 100, 0, false, false, true));
                }
            }
        } else {
            if (isDay(this)) {
                if (hasEnchantment && blockLight && skyLight) {
                    this.method_6092(new class_1293(class_1294.field_5904, 100, 0, false, false, true));
                }
            } else {
                if (hasEnchantment && blockLight) {
                    this.method_6092(new class_1293(class_1294.field_5904, 100, 0, false, false, true));
                }
            }
        }
    }

    @Unique
    private boolean isDay(class_1309 entity) {
        // Day means the time modulo 24000 lies in 0..13000 inclusive: 30000 gives 6000, day, while
        // 37500 gives 13500, night. A negative time gives a negative remainder and counts as
        // night.
        return entity.method_37908().method_8532() % 24000L >= 0L && entity.method_37908().method_8532() % 24000L <= 13000L;
    }

    @Unique
    private boolean isNight(class_1309 entity) {
        return !isDay(entity);
    }
}
