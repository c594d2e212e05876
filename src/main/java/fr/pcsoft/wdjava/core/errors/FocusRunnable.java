/*
 * A deferred focus request posted by FocusError.requestFocus; run makes the captured component
 * take focus.
 */
package fr.pcsoft.wdjava.core.errors;

import fr.pcsoft.wdjava.ui.UiElement;

class FocusRunnable implements Runnable {
	final FocusError owner;
	final UiElement component;
	FocusRunnable(FocusError owner,UiElement component) {
		this.owner = owner;
		this.component = component;
	}
	@Override
	public void run() {
		this.component.prendreFocus();
	}
	
}
