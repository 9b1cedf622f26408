// Stand-in for Forge (stubs/): loads a mod and gives it its mod event bus.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

public class FMLJavaModLoadingContext {

    private static FMLJavaModLoadingContext current;
    private final EventBus modEventBus = new EventBus();

    public static FMLJavaModLoadingContext get() { return current; }

    public EventBus getModEventBus() { return modEventBus; }

    /** Constructs the @Mod class, then posts the common setup event on its mod bus. */
    public static void loadMod(Class<?> modClass) throws ReflectiveOperationException {
        if (!modClass.isAnnotationPresent(Mod.class)) throw new IllegalArgumentException(modClass + " is no @Mod");
        current = new FMLJavaModLoadingContext();
        modClass.getConstructor().newInstance();
        current.modEventBus.post(new FMLCommonSetupEvent());
    }
}
