// Stand-in for Minecraft's AttributeSupplier: an entity type's default attribute values, by name.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Attributes are keyed by plain name in this stub, not by attribute holders as in Minecraft.
 */
public record AttributeSupplier(Map<String, Double> values) {
    public static Builder builder() {
        return new Builder();
    }

    public double getValue(String attribute) {
        Double value = values.get(attribute);
        if (value == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute);
        }
        return value;
    }

    public static class Builder {
        private final Map<String, Double> values = new LinkedHashMap<>();

        public Builder add(String attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        public AttributeSupplier build() {
            return new AttributeSupplier(Map.copyOf(values));
        }
    }
}
