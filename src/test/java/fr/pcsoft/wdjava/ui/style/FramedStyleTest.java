/*
 * Checks, under Robolectric, how FramedStyle and FramedSimpleStyle answer getAttribute and
 * setAttribute for frame, border, fill colour and text colour. The boolean passed to getAttribute
 * is tested both ways. With false, the test expects the stored border, or null when there is none.
 * With true, it expects the default border or the one a BorderOwner resolves to. Setting the text
 * colour is expected to reach the frame's colour, and reset to clear both frame and text colour.
 * Two nested helpers supply a frame that hands out an inner frame and a border that resolves to
 * another border.
 */
package fr.pcsoft.wdjava.ui.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import fr.pcsoft.wdjava.ui.border.Border;
import fr.pcsoft.wdjava.ui.border.BorderFactory;
import fr.pcsoft.wdjava.ui.border.BorderOwner;
import fr.pcsoft.wdjava.ui.cadre.Frame;
import fr.pcsoft.wdjava.ui.cadre.FrameOwner;
import fr.pcsoft.wdjava.ui.color.Color;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FramedStyleTest {

	@Test
	public void leStyleTientSonCadreEtSesCouleurs() {
		// The frame starts with the same value as the text colour, so the later 0x00FF00 check
		// proves the frame colour changed.
		Frame cadre = new Frame(0x0000FF);
		Color fond = new Color(0xFFFFFF), texte = new Color(0x0000FF);
		// Constructor arguments are frame, border, fill colour and text colour; the border is left
		// null here.
		FramedStyle style = new FramedStyle(cadre, null, fond, texte);
		assertSame(cadre, style.getAttribute(StyleAttributes.ATTR_FRAME, false));
		assertSame(fond, style.getAttribute(StyleAttributes.ATTR_FILL_COLOR, false));
		assertSame(texte, style.getAttribute(StyleAttributes.ATTR_TEXT_COLOR, false));
		// A plain Frame is not a FrameOwner, so the wrapped flag is expected false, unlike the
		// wrapper case further down.
		assertEquals(false, style.getAttribute(StyleAttributes.ATTR_FRAME_WRAPPED, false));
		// Sans bordure, la bordure par défaut
		assertNull(style.getAttribute(StyleAttributes.ATTR_BORDER, false));
		// assertSame passes only if createDefault hands back the very instance the style returns.
		assertSame(BorderFactory.createDefault(), style.getAttribute(StyleAttributes.ATTR_BORDER, true));
		// La couleur du texte est aussi celle du cadre
		style.setAttribute(StyleAttributes.ATTR_TEXT_COLOR, new Color(0x00FF00));
		assertEquals(0x00FF00, cadre.getColor());
		style.reset();
		// After reset, null is expected even when the default is requested with true.
		assertNull(style.getAttribute(StyleAttributes.ATTR_FRAME, true));
		assertNull(style.getAttribute(StyleAttributes.ATTR_TEXT_COLOR, true));
	}

	@Test
	public void styleSansCadre() {
		// A FramedStyle with no frame still keeps a text colour it is given.
		FramedStyle style = new FramedStyle(null, null, null, null);
		Color texte = new Color(0x00FF00);
		style.setAttribute(StyleAttributes.ATTR_TEXT_COLOR, texte);
		assertSame(texte, style.getAttribute(StyleAttributes.ATTR_TEXT_COLOR, true));
		// A FramedSimpleStyle without a frame is expected to drop the text colour.
		FramedSimpleStyle simple = new FramedSimpleStyle();
		simple.setAttribute(StyleAttributes.ATTR_TEXT_COLOR, texte);
		assertNull(simple.getAttribute(StyleAttributes.ATTR_TEXT_COLOR, true));
		// Avec un cadre, la couleur du texte est la sienne
		simple.setAttribute(StyleAttributes.ATTR_FRAME, new Frame(0));
		simple.setAttribute(StyleAttributes.ATTR_TEXT_COLOR, texte);
		// Compared by value, because the colour read back need not be the object that was passed
		// in.
		assertEquals(0x00FF00, ((Color) simple.getAttribute(StyleAttributes.ATTR_TEXT_COLOR, false)).getValue());
	}

	/**
	 * A frame that is also a FrameOwner; the style is expected to store the frame it returns
	 * rather than the wrapper itself.
	 */
	static class CadreEnveloppe extends Frame implements FrameOwner {
		final Frame interne = new Frame(0);

		CadreEnveloppe() {
			super(0);
		}

		@Override
		public Frame getFrame() {
			return interne;
		}
	}

	/**
	 * A border that is also a BorderOwner; resolve ignores its style argument and always returns
	 * the same inner border.
	 */
	static class BordureDuStyle extends Border implements BorderOwner {
		final Border resolue = new Border();

		@Override
		public Border resolve(StyleAttributes style) {
			return resolue;
		}
	}

	@Test
	public void cadreEnveloppeEtBordureResolueParLeStyle() {
		CadreEnveloppe cadre = new CadreEnveloppe();
		BordureDuStyle bordure = new BordureDuStyle();
		FramedStyle style = new FramedStyle(cadre, bordure, null, null);
		assertSame(cadre.interne, style.getAttribute(StyleAttributes.ATTR_FRAME, false));
		// The wrapper case is expected to set the wrapped flag.
		assertEquals(true, style.getAttribute(StyleAttributes.ATTR_FRAME_WRAPPED, false));
		assertSame(bordure, style.getAttribute(StyleAttributes.ATTR_BORDER, false));
		// With true the style is expected to ask the BorderOwner to resolve; with false it returns
		// the border as given.
		assertSame(bordure.resolue, style.getAttribute(StyleAttributes.ATTR_BORDER, true));
	}
}
