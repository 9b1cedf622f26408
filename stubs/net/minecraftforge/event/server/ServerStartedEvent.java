// Stand-in for Forge (stubs/): posted once the server has started.
package net.minecraftforge.event.server;

import net.minecraftforge.eventbus.api.Event;

public class ServerStartedEvent extends Event {
}
