// Stand-in for Minecraft's DamageTypes: the vanilla damage type keys the mod and host use, and their values.
package net.minecraft.world.damagesource;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class DamageTypes {
    public static final ResourceKey<DamageType> GENERIC = key("generic");
    public static final ResourceKey<DamageType> HOT_FLOOR = key("hot_floor");
    public static final ResourceKey<DamageType> MOB_ATTACK = key("mob_attack");
    public static final ResourceKey<DamageType> PLAYER_ATTACK = key("player_attack");
    public static final ResourceKey<DamageType> THORNS = key("thorns");

    private static ResourceKey<DamageType> key(String id) {
        return ResourceKey.create(Registries.DAMAGE_TYPE, Identifier.withDefaultNamespace(id));
    }

    /**
     * Registers only these five types, and hot floor and thorns get the hurt effect, where
     * Minecraft gives them burning and thorns effects.
     */
    public static void bootstrap(MappedRegistry<DamageType> registry) {
        registry.register(GENERIC, new DamageType("generic", 0.0F));
        registry.register(HOT_FLOOR, new DamageType("hotFloor", 0.1F));
        registry.register(MOB_ATTACK, new DamageType("mob", 0.1F));
        registry.register(PLAYER_ATTACK, new DamageType("player", 0.1F));
        registry.register(THORNS, new DamageType("thorns", 0.1F));
    }
}
