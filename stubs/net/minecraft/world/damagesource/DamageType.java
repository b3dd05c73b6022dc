// Stand-in for Minecraft's DamageType: a data-driven kind of damage.
package net.minecraft.world.damagesource;

import com.google.gson.JsonObject;

/**
 * Scaling, effects and death message type are plain strings in this stub, not enums as in
 * Minecraft.
 */
public record DamageType(String msgId, String scaling, float exhaustion, String effects, String deathMessageType) {
    public DamageType(String msgId, float exhaustion) {
        this(msgId, "when_caused_by_living_non_player", exhaustion, "hurt", "default");
    }

    public static DamageType fromJson(JsonObject json) {
        return new DamageType(json.get("message_id").getAsString(), json.get("scaling").getAsString(), json.get("exhaustion").getAsFloat(),
                json.has("effects") ? json.get("effects").getAsString() : "hurt",
                json.has("death_message_type") ? json.get("death_message_type").getAsString() : "default");
    }
}
