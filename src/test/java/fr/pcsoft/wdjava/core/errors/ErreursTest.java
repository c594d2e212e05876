package fr.pcsoft.wdjava.core.errors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import fr.pcsoft.wdjava.core.annotation.Payload;
import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.ui.UiUtils;
import fr.pcsoft.wdjava.xml.XmlException;

import org.junit.Test;

public class ErreursTest {

	@Test
	public void codesMessagesEtDetails() {
		ErrorCodeException code = new ErrorCodeException("fichier introuvable", 5);
		assertEquals(5, code.getCode());
		assertEquals("fichier introuvable", code.getMessage());
		assertEquals("", code.getDetail());
		assertEquals(0, new ErrorCodeException("m", "d").getCode());
		assertEquals("d", new ErrorCodeException("m", "d").getDetail());
		assertEquals("d", new XmlException("m", "d").getDetail());
		assertEquals("", new MessageException("m").getDetail());
		assertEquals("disque plein", new FileException("m", "disque plein").getDetail());
		ContextException contexte = new ContextException("trop ancien", Payload.FROYO);
		assertEquals("trop ancien", contexte.getMessage());
		assertSame(Payload.FROYO, contexte.getContext());
	}

	@Test
	public void erreurDeSaisieRendLeFocusAuChamp() {
		int[] focus = new int[1];
		UiUtils champ = new UiUtils() {
			public String _getNom() {
				return "SAI_Nom";
			}

			public void prendreFocus() {
				focus[0]++;
			}

			public <T> T checkType(Class<T> type) {
				return null;
			}
		};
		FocusError erreur = new FocusError(champ);
		erreur.requestFocus();
		assertEquals(1, focus[0]);
		erreur.clearComponent();
		erreur.requestFocus();
		assertEquals(1, focus[0]);
		assertSame(champ, new ComponentError(champ).getComponent());
	}
}
