/*
 * Sends one or more class_8710 payloads to the server through Platform.
 */
package net.valronia.theabyss.platform.client.network;

import net.minecraft.class_8710;
import net.valronia.theabyss.platform.Platform;

/** Minimal client packet sender. */
public final class ClientPacketDistributor {
  private ClientPacketDistributor() {}

  /**
   * The first payload is a required parameter, so every call sends at least one; extras follow in
   * argument order.
   */
  public static void sendToServer(class_8710 payload, class_8710... payloads) {
    Platform.get().sendToServer(payload);
    for (class_8710 extra : payloads) {
      Platform.get().sendToServer(extra);
    }
  }
}
