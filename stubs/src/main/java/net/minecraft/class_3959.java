// Stand-in for Minecraft's ClipContext / RaycastContext (class_3959): only what this mod calls.
package net.minecraft;

public class class_3959 {
    private final class_243 from;
    private final class_243 to;
    private final class_3960 shape;
    private final class_242 fluid;
    private final class_1297 entity;

    public class_3959(class_243 from, class_243 to, class_3960 shape, class_242 fluid, class_1297 entity) {
        this.from = from;
        this.to = to;
        this.shape = shape;
        this.fluid = fluid;
        this.entity = entity;
    }

    /** With a collision context instead of an entity: the context's entity, if any, is the one asking. */
    public class_3959(class_243 from, class_243 to, class_3960 shape, class_242 fluid, class_3726 context) {
        this(from, to, shape, fluid, context.theabyss$entity());
    }

    /** getStart */
    public class_243 method_17750() { return from; }
    /** getEnd */
    public class_243 method_17747() { return to; }
    public class_3960 shapeType() { return shape; }
    public class_242 fluidHandling() { return fluid; }
    public class_1297 entity() { return entity; }

    /** Which fluids stop the ray: none, sources only, any, water only. */
    public enum class_242 {
        field_1348, field_1345, field_1347, field_36338
    }

    /** Which block shape stops the ray: the collision box, the outline, the visual shape, the fall-damage reset shape. */
    public enum class_3960 {
        field_17558, field_17559, field_23142, field_36339
    }
}
