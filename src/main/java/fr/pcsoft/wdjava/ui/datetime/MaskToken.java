package fr.pcsoft.wdjava.ui.datetime;

/**
 * Champ d'un masque de date ou d'heure : sa nature (voir DateTimeMask.parseMask), sa place et son nombre de
 * caractères saisis.
 */
class MaskToken {
	private int start;
	private final int kind;
	private final int length;

	// Le masque et le libellé donnés ne servent pas
	MaskToken(DateTimeMask owner, String label, int start, int kind, int length) {
		this.start = start;
		this.kind = kind;
		this.length = length;
	}

	int getStart() {
		return this.start;
	}

	void setStart(int start) {
		this.start = start;
	}

	int getKind() {
		return this.kind;
	}

	int getLength() {
		return this.length;
	}
}
