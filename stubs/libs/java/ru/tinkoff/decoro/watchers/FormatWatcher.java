// Stand-in for the Decoro input-mask library, for local builds and tests: a TextWatcher installed on a field that
// runs each edit through its mask and puts the formatted text back, keeping the cursor after the same input
// character; deleting only hard-coded characters deletes the input character before them.
package ru.tinkoff.decoro.watchers;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.TextView;
import ru.tinkoff.decoro.FormattedTextChangeListener;
import ru.tinkoff.decoro.MaskImpl;

public abstract class FormatWatcher implements TextWatcher {
  private FormattedTextChangeListener callback;
  private boolean formatting;
  private boolean deleting;
  private int cursor;
  private String oldText = "";

  public abstract MaskImpl getMask();

  public void installOn(TextView textView) {
    textView.addTextChangedListener(this);
  }

  public void setCallback(FormattedTextChangeListener callback) {
    this.callback = callback;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    if (!formatting) oldText = s.toString();
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    if (formatting) return;
    cursor = start + count;
    deleting = count == 0 && before > 0;
  }

  @Override
  public void afterTextChanged(Editable text) {
    if (formatting) return;
    MaskImpl mask = getMask();
    String oldInputs = mask.inputs();
    int inputsBeforeCursor = mask.fill(text, cursor);
    if (deleting && inputsBeforeCursor > 0 && mask.inputs().equals(oldInputs)) {
      inputsBeforeCursor--;
      mask.fill(oldInputs.substring(0, inputsBeforeCursor) + oldInputs.substring(inputsBeforeCursor + 1),
          inputsBeforeCursor);
    }
    String formatted = mask.toString();
    if (callback != null && callback.beforeFormatting(oldText, formatted)) return;
    formatting = true;
    text.replace(0, text.length(), formatted);
    Selection.setSelection(text, Math.min(mask.cursorAfter(inputsBeforeCursor), text.length()));
    formatting = false;
    if (callback != null) callback.onTextFormatted(this, formatted);
  }
}
