/*
 * Two-way contract: write state to a ValueOutput and read it back from a ValueInput.
 */
package net.valronia.theabyss.platform.common.util;

import net.valronia.theabyss.compat.ValueInput;
import net.valronia.theabyss.compat.ValueOutput;

public interface ValueIOSerializable {
  void serialize(ValueOutput output);

  void deserialize(ValueInput input);
}
