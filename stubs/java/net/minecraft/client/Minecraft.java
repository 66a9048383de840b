// Stand-in for Minecraft 1.20.1's Minecraft client class (not the real class): the client's player, level, connection, font, screen, renderers and camera.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.loading.StandInLoader;

public class Minecraft {
    /** Host: the gui-scaled window size screens are laid out in. */
    public static final int GUI_WIDTH = 427;
    public static final int GUI_HEIGHT = 240;
    private static Minecraft instance;

    /** player, level, font, screen. */
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public final Font f_91062_ = new Font();
    public Screen f_91080_;
    /** Host: the connection (null until the host connects, e.g. new ClientPacketListener()) and the frame's partial tick. */
    public ClientPacketListener connection;
    public float partialTick;
    /** Host: renderers built by loadRenderers. */
    public final ItemRenderer itemRenderer = new ItemRenderer();
    public final Map<EntityType<?>, EntityRenderer<?>> entityRenderers = new HashMap<>();
    public final Map<BlockEntityType<?>, BlockEntityRenderer<?>> blockEntityRenderers = new HashMap<>();

    /** getInstance. */
    public static Minecraft m_91087_() {
        // Built on first call in this stub; the game sets the instance when the client is
        // constructed.
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    /** getConnection. */
    public ClientPacketListener m_91403_() {
        return connection;
    }

    /** getFrameTime. */
    public float m_91296_() {
        return partialTick;
    }

    /** Host: the camera of the last rendered frame (yaw, pitch, roll in degrees, field of view). */
    public float cameraYaw, cameraPitch, cameraRoll;
    public double fov;

    /** Host: one rendered frame: the camera takes the player's view, then Forge's viewport events may turn it and change the field of view (70, the default option). */
    public void renderFrame() {
        if (f_91074_ == null) return;
        ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(f_91074_.m_146908_(), f_91074_.m_146909_(), 0);
        MinecraftForge.EVENT_BUS.post(angles);
        cameraYaw = angles.getYaw();
        cameraPitch = angles.getPitch();
        cameraRoll = angles.getRoll();
        // Always starts from 70 here, while the game starts from the player's field-of-view
        // option.
        ViewportEvent.ComputeFov fovEvent = new ViewportEvent.ComputeFov(70);
        MinecraftForge.EVENT_BUS.post(fovEvent);
        fov = fovEvent.getFOV();
    }

    /** Host: posts the layer and renderer registration events on the loader's mod bus, then bakes every renderer (the loader calls it in a client boot). */
    public void loadRenderers() {
        IEventBus modBus = StandInLoader.modBus();
        EntityRenderersEvent.RegisterLayerDefinitions layers = new EntityRenderersEvent.RegisterLayerDefinitions();
        modBus.post(layers);
        EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
        modBus.post(renderers);
        EntityRendererProvider.Context entityContext = new EntityRendererProvider.Context(new EntityModelSet(layers.bakeDefinitions()));
        BlockEntityRendererProvider.Context blockContext = new BlockEntityRendererProvider.Context(itemRenderer);
        renderers.entityProviders().forEach((type, provider) -> entityRenderers.put(type, provider.m_174009_(entityContext)));
        renderers.blockEntityProviders().forEach((type, provider) -> blockEntityRenderers.put(type, provider.m_173570_(blockContext)));
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<T> entityRenderer(EntityType<T> type) {
        return (EntityRenderer<T>) entityRenderers.get(type);
    }

    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityRenderer<T> blockEntityRenderer(BlockEntityType<T> type) {
        return (BlockEntityRenderer<T>) blockEntityRenderers.get(type);
    }
}
