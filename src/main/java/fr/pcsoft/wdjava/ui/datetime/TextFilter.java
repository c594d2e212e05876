/*
 * Takes the text about to be entered at a position in an InputField and returns the text to use
 * instead.
 */
package fr.pcsoft.wdjava.ui.datetime;

import fr.pcsoft.wdjava.ui.champs.InputField;

interface TextFilter {
   String filter(String text, int position, InputField field);
}
