// Stand-in for Forge's FluidType (not the real class): shared properties of a fluid's source and flowing forms.
package net.minecraftforge.fluids;

import java.util.function.Consumer;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.common.SoundAction;

public class FluidType {
    /**
     * Ignores the properties; Forge's FluidType keeps them.
     */
    public FluidType(Properties properties) {
    }

    /** The client asks each fluid type once for its textures. */
    public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
    }

    /** Nothing reads a fluid type's density, viscosity or sounds here, so the setters only chain. */
    public static final class Properties {
        private Properties() {
        }

        public static Properties create() {
            return new Properties();
        }

        public Properties density(int density) {
            return this;
        }

        public Properties viscosity(int viscosity) {
            return this;
        }

        public Properties sound(SoundAction action, SoundEvent sound) {
            return this;
        }
    }
}
