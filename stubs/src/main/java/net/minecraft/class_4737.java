// Stand-in for Minecraft's LightmapCoordinatesRetriever / BrightnessCombiner (class_4737): the light of a double block
// from its halves. The stand-in has no light engine, so the given light passes through.
package net.minecraft;

import it.unimi.dsi.fastutil.ints.Int2IntFunction;

public class class_4737<S extends class_2586> implements class_4732.class_3923<S, Int2IntFunction> {
    @Override
    public Int2IntFunction method_24173(S first, S second) {
        return light -> light;
    }

    @Override
    public Int2IntFunction method_24172(S single) {
        return light -> light;
    }

    @Override
    public Int2IntFunction method_24174() {
        return light -> light;
    }
}
