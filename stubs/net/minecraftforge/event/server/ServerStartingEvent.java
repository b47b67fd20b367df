// 替身：Forge 的 ServerStartingEvent，不是真正的 Forge。
package net.minecraftforge.event.server;

/**
 * Forge's ServerStartingEvent is built with the server and exposes it; this stub takes and holds
 * nothing.
 */
public class ServerStartingEvent {
}
