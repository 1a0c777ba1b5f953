// Stand-in for Minecraft's ParticleTextureSheet / ParticleRenderType (class_3999): only what this mod calls.
package net.minecraft;

public interface class_3999 {
    class_3999 field_17827 = sheet("TERRAIN_SHEET");
    class_3999 field_17828 = sheet("PARTICLE_SHEET_OPAQUE");
    class_3999 field_17829 = sheet("PARTICLE_SHEET_TRANSLUCENT");
    class_3999 field_17830 = sheet("PARTICLE_SHEET_LIT");
    class_3999 field_17831 = new class_3999() {
        @Override
        public class_287 method_18130(class_289 tessellator, class_1060 textureManager) {
            return null;
        }

        @Override
        public String toString() {
            return "CUSTOM";
        }
    };
    class_3999 field_17832 = new class_3999() {
        @Override
        public class_287 method_18130(class_289 tessellator, class_1060 textureManager) {
            return null;
        }

        @Override
        public String toString() {
            return "NO_RENDER";
        }
    };

    class_287 method_18130(class_289 tessellator, class_1060 textureManager);

    private static class_3999 sheet(String name) {
        return new class_3999() {
            @Override
            public class_287 method_18130(class_289 tessellator, class_1060 textureManager) {
                // Only begins quads in the particle vertex format, whereas the game also binds the
                // block or particle atlas and sets depth and blending first.
                return tessellator.method_60827(class_293.class_5596.field_27382, class_290.field_1584);
            }

            @Override
            public String toString() {
                return name;
            }
        };
    }
}
