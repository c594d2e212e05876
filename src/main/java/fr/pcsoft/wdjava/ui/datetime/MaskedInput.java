/*
 * Declares a masked-input handler for an InputField. It formats text that replaces a span starting
 * at an offset, optionally with two flags, and passes another MaskedInput along. It also exposes
 * the caret, the selection start, text setting, reset and validity.
 */
package fr.pcsoft.wdjava.ui.datetime;

import fr.pcsoft.wdjava.ui.champs.InputField;

public interface MaskedInput {
   int getCaretPosition();

   String formatText(InputField field, String text, int start, int replacedLength, MaskedInput chained);

   String formatTextWithOptions(InputField field, String text, int start, int replacedLength, boolean firstOption, boolean secondOption, MaskedInput chained);

   void setText(String text);

   void reset();

   boolean isValid();

   int getSelectionStart();
}
