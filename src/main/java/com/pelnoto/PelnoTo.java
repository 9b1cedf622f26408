package com.pelnoto;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("pelnoto")
public class PelnoTo {

    public static final String MODID = "pelnoto";

    /**
     * Runs once at mod construction. Event handlers register now; packet registration waits for
     * common setup on the mod event bus, so both sides register before any connection.
     */
    public PelnoTo() {
        Config.register();
        // Config values first, then per-item overrides, so an override replaces them.
        MinecraftForge.EVENT_BUS.register(ArmorAttributeHandler.class);
        MinecraftForge.EVENT_BUS.register(ArmorEqualizerHandler.class);
        MinecraftForge.EVENT_BUS.register(ArmorEditorCommand.class);
        // Register networking on the common setup
        FMLJavaModLoadingContext.get().getModEventBus()
            .addListener((FMLCommonSetupEvent e) ->
                ArmorEditorPacket.register());
    }
}
