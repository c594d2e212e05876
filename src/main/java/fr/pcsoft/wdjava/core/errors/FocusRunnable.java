package fr.pcsoft.wdjava.core.errors;

import fr.pcsoft.wdjava.ui.UiUtils;

class FocusRunnable implements Runnable {
	final FocusError owner;
	final UiUtils component;
	FocusRunnable(FocusError owner,UiUtils component) {
		this.owner = owner;
		this.component = component;
	}
	@Override
	public void run() {
		this.component.prendreFocus();
	}
	
}
