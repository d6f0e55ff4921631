// Stand-in for the Decoro input-mask library, for local builds and tests: a terminated mask (input past its last
// slot is dropped). Text is read into the input slots in order; a character equal to the next hard-coded one
// is taken as that one. The formatted text runs to the last filled input slot.
package ru.tinkoff.decoro;

import ru.tinkoff.decoro.slots.Slot;

public class MaskImpl {
  private final Slot[] slots;

  private MaskImpl(Slot[] slots) {
    this.slots = new Slot[slots.length];
    for (int i = 0; i < slots.length; i++) this.slots[i] = slots[i].copy();
  }

  public static MaskImpl createTerminated(Slot[] slots) {
    return new MaskImpl(slots);
  }

  /** Puts text before what the mask holds; returns the formatted position after it. */
  public int insertFront(CharSequence text) {
    return cursorAfter(fill(text.toString() + inputs(), text.length()));
  }

  /** Refills the input slots from raw text; returns how many input characters came from its first cursor characters. */
  public int fill(CharSequence raw, int cursor) {
    clear();
    int slot = 0;
    int beforeCursor = 0;
    for (int i = 0; i < raw.length(); i++) {
      char c = raw.charAt(i);
      int next = slot;
      while (next < slots.length && slots[next].hardcoded() && slots[next].getValue() != c) next++;
      if (next == slots.length) continue;
      if (slots[next].hardcoded()) {
        slot = next + 1;
      } else if (slots[next].canInsertHere(c)) {
        slots[next].setValue(c);
        slot = next + 1;
        if (i < cursor) beforeCursor++;
      }
    }
    return beforeCursor;
  }

  /** The formatted position just after the first count input characters. */
  public int cursorAfter(int count) {
    int position = 0;
    for (int i = 0; i < slots.length && count > 0; i++) {
      if (!slots[i].hardcoded() && slots[i].getValue() != null) {
        count--;
        position = i + 1;
      }
    }
    return position;
  }

  /** The characters in the input slots, in order. */
  public String inputs() {
    StringBuilder text = new StringBuilder();
    for (Slot slot : slots) if (!slot.hardcoded() && slot.getValue() != null) text.append(slot.getValue());
    return text.toString();
  }

  public void clear() {
    for (Slot slot : slots) slot.setValue(null);
  }

  public boolean filled() {
    for (Slot slot : slots) if (slot.getValue() == null) return false;
    return true;
  }

  public String toUnformattedString() {
    return text(true);
  }

  @Override
  public String toString() {
    return text(false);
  }

  private String text(boolean unformatted) {
    int end = slots.length - 1;
    while (end >= 0 && (slots[end].hardcoded() || slots[end].getValue() == null)) end--;
    StringBuilder text = new StringBuilder();
    for (int i = 0; i <= end; i++) {
      if (!unformatted || !slots[i].hasTag(Slot.TAG_DECORATION)) text.append(slots[i].getValue());
    }
    return text.toString();
  }
}
