// Stand-in for Minecraft's AdvancementProgress (class_167): which criteria of one advancement a player has.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class class_167 {
    private final List<String> criteria;
    private final Set<String> obtained = new LinkedHashSet<>();

    public class_167(List<String> criteria) {
        this.criteria = criteria;
    }

    /** Done once every criterion is obtained. */
    public boolean method_740() {
        return obtained.containsAll(criteria);
    }

    /** The criteria not yet obtained, as a copy that may be iterated while granting. */
    public Iterable<String> method_731() {
        List<String> remaining = new ArrayList<>(criteria);
        remaining.removeAll(obtained);
        return remaining;
    }

    /** Marks a criterion obtained; false if it is unknown or was already obtained. */
    public boolean method_743(String criterion) {
        return criteria.contains(criterion) && obtained.add(criterion);
    }
}
