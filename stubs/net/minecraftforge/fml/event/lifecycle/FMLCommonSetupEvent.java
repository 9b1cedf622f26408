// Stand-in for Forge (stubs/): posted on the mod bus once the mod is constructed.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
}
