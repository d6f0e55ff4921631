// Stand-in for the Decoro input-mask library, for local builds and tests: one place of a mask, either a
// hard-coded character or an input place that takes a character its rule accepts; tags mark e.g. decoration.
package ru.tinkoff.decoro.slots;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class Slot {
  /** A slot with this tag is left out of the unformatted text. */
  public static final int TAG_DECORATION = 14779;

  private final Character hardcoded;
  private final boolean digitsOnly;
  private final Set<Integer> tags = new HashSet<>();
  private Character value;

  public Slot(Character hardcoded, boolean digitsOnly) {
    this.hardcoded = hardcoded;
    this.digitsOnly = digitsOnly;
  }

  public Slot withTags(Integer... tags) {
    this.tags.addAll(Arrays.asList(tags));
    return this;
  }

  public boolean hasTag(int tag) {
    return tags.contains(tag);
  }

  public boolean hardcoded() {
    return hardcoded != null;
  }

  public boolean canInsertHere(char c) {
    return hardcoded == null && (!digitsOnly || Character.isDigit(c));
  }

  /** The hard-coded character, or the character put in; null for an empty input place. */
  public Character getValue() {
    return hardcoded != null ? hardcoded : value;
  }

  public void setValue(Character value) {
    if (hardcoded == null) this.value = value;
  }

  public Slot copy() {
    Slot copy = new Slot(hardcoded, digitsOnly);
    copy.tags.addAll(tags);
    copy.value = value;
    return copy;
  }
}
