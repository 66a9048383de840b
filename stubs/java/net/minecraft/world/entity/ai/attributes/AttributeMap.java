// Stand-in for Minecraft 1.20.1's AttributeMap (not the real class): only what Extravagant Delight calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new HashMap<>();

    public AttributeInstance m_22146_(Attribute attribute) {
        // Any attribute gets an instance here, while Minecraft returns null for attributes the
        // entity lacks.
        return instances.computeIfAbsent(attribute, AttributeInstance::new);
    }
}
