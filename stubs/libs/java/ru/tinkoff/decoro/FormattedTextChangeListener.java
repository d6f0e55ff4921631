// Stand-in for the Decoro input-mask library, for local builds and tests: told around each formatting of a
// watched field; beforeFormatting returning true leaves the text as typed.
package ru.tinkoff.decoro;

import ru.tinkoff.decoro.watchers.FormatWatcher;

public interface FormattedTextChangeListener {
  boolean beforeFormatting(String oldValue, String newValue);

  void onTextFormatted(FormatWatcher formatter, String newFormattedText);
}
