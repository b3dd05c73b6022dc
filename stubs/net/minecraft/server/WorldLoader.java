// Stand-in for Minecraft's WorldLoader: builds the server's registries from the game's own entries and the data packs on the class path.
package net.minecraft.server;

import java.util.List;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.packs.ClasspathResources;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;

public final class WorldLoader {
    /**
     * Reads data/{namespace}/damage_type, enchantment and tags/enchantment from every data pack
     * on the class path.
     */
    public static RegistryAccess load() {
        // Items fill the item registry and its tags when first touched.
        Items.BOOK.getArmor();
        MappedRegistry<DamageType> damageTypes = new MappedRegistry<>(Registries.DAMAGE_TYPE);
        DamageTypes.bootstrap(damageTypes);
        ClasspathResources.listJson("data", "damage_type").forEach((id, json) ->
                damageTypes.register(ResourceKey.create(Registries.DAMAGE_TYPE, id), DamageType.fromJson(json.getAsJsonObject())));

        MappedRegistry<Enchantment> enchantments = new MappedRegistry<>(Registries.ENCHANTMENT);
        // Entries name tags, such as their exclusive set, before the tag files are read.
        HolderGetter<Enchantment> lookup = enchantments.createRegistrationLookup();
        // The game's own thorns, for an enchantment that is not the mod's.
        enchantments.register(ResourceKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace("thorns")), Enchantment.enchantment(Enchantment.definition(
                BuiltInRegistries.ITEM.getOrThrow(ItemTags.CHEST_ARMOR), 1, 3, Enchantment.dynamicCost(10, 20), Enchantment.dynamicCost(60, 20), 8, EquipmentSlotGroup.ARMOR))
                .build(Identifier.withDefaultNamespace("thorns")));
        ClasspathResources.listJson("data", "enchantment").forEach((id, json) ->
                enchantments.register(ResourceKey.create(Registries.ENCHANTMENT, id), Enchantment.fromJson(json.getAsJsonObject(), BuiltInRegistries.ITEM, lookup)));
        ClasspathResources.listJson("data", "tags/enchantment").forEach((id, json) -> {
            TagKey<Enchantment> tag = TagKey.create(Registries.ENCHANTMENT, id);
            enchantments.getOrCreateTag(tag);
            json.getAsJsonObject().getAsJsonArray("values").forEach(value ->
                    enchantments.get(Identifier.parse(value.getAsString())).ifPresent(holder -> enchantments.bindTag(tag, holder)));
        });
        return RegistryAccess.of(List.of(BuiltInRegistries.ITEM, BuiltInRegistries.ENTITY_TYPE, damageTypes, enchantments));
    }
}
