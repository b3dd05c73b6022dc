/*
 * Client startup registers the shared HUD object with the alternate HUD render event and then
 * starts the client-side packet listener, once, when the client initializes.
 */
package com.belvirel;

import com.belvirel.network.listener.ModPacketClientListener;
import com.belvirel.util.RenderUtil;
import com.shadowhunter22.api.client.renderer.v1.AlternateHudRendererCallback;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ChestplateAegisClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
		AlternateHudRendererCallback.EVENT.register(RenderUtil.shared.aegisHud);

		ModPacketClientListener.listener();
	}
}
