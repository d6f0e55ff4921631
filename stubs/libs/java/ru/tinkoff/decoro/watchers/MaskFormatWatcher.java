// Stand-in for the Decoro input-mask library, for local builds and tests: a format watcher over one mask.
package ru.tinkoff.decoro.watchers;

import ru.tinkoff.decoro.MaskImpl;

public class MaskFormatWatcher extends FormatWatcher {
  private final MaskImpl mask;

  public MaskFormatWatcher(MaskImpl mask) {
    this.mask = mask;
  }

  @Override
  public MaskImpl getMask() {
    return mask;
  }
}
