// Stand-in for the Decoro input-mask library, for local builds and tests: the slot kinds the app builds masks from.
package ru.tinkoff.decoro.slots;

public final class PredefinedSlots {
  private PredefinedSlots() {
  }

  public static Slot digit() {
    return new Slot(null, true);
  }

  public static Slot hardcodedSlot(char character) {
    return new Slot(character, false);
  }
}
