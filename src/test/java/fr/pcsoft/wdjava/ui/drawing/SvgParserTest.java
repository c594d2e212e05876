/*
 * Checks SvgParser and the render tree it builds. read feeds an SVG string through a
 * namespace-aware SAX reader with the parser as content handler, then takes the finished document
 * from the parser's private field. The tests cover path data and its bounds, lengths with units,
 * style attributes, text runs, skipped and rejected elements, and how TextRenderer turns a node's
 * style into paints.
 */
package fr.pcsoft.wdjava.ui.drawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.RectF;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.Iterator;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SvgParserTest {

	// SvgParser.parse() stops at SvgParser:1547 (its SAX property key is a blank hidden string):
	// the parser is driven here as parse() drives it, without that line. No xmlns: the SVG
	// namespace is a blank hidden string too (SvgParser:52, checked at :1654).
	private static SvgDocument read(String svg) throws Exception {
		SvgParser parser = new SvgParser();
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XMLReader reader = factory.newSAXParser().getXMLReader();
		reader.setContentHandler(parser);
		reader.parse(new InputSource(new StringReader(svg)));
		// The parser keeps the document in a private field, which is read here by reflection.
		Field document = SvgParser.class.getDeclaredField("document");
		document.setAccessible(true);
		return (SvgDocument) document.get(parser);
	}

	private static RectF bounds(String d) throws Exception {
		// A lone path element becomes the root of the document.
		PathShape path = (PathShape) read("<path d='" + d + "'/>").getRootElement();
		RectF r = new RectF();
		path.getPath().computeBounds(r, true);
		return r;
	}

	private static void assertRect(float l, float t, float r, float b, RectF rect) {
		// Rectangles are compared as strings, so a mismatch prints both.
		assertEquals(new RectF(l, t, r, b).toString(), rect.toString());
	}

	@Test
	public void pathDataWithArcGivesItsBounds() throws Exception {
		// From (20,10), the arc of radius 5 reaches (30,10) through (25,5), so the top edge is 5.
		assertRect(10, 5, 30, 10, bounds("M 10 10 L 20 10 A 5 5 0 0 1 30 10 Z"));
		// sweep flag 0: the half circle goes the other way
		assertRect(10, 10, 30, 15, bounds("M 10 10 L 20 10 A 5 5 0 0 0 30 10 Z"));
	}

	@Test
	public void relativeCommandsAndRepeatedNumbers() throws Exception {
		// implicit lines after m, relative to the current point
		assertRect(10, 20, 45, 45, bounds("m 10 20 10 0 0 10 h -10 v -10 z M 40 40 l 5 5"));
		// S reflects the last control point (20,0) to (40,0)
		assertRect(0, 0, 40, 40, bounds("M0,0 C 10 0 20 0 30 0 S 30 40 30 40 q 0 -10 -10 -10"));
		// a missing number at the end stops the path; numbers after z end it
		assertRect(0, 0, 0, 0, bounds("M0 0 L10"));
		assertRect(0, 0, 5, 0, bounds("M0 0 L5 0 z 3"));
	}

	@Test
	public void documentTreeHoldsShapesLengthsAndStyle() throws Exception {
		SvgDocument doc = read("<svg width='100' height='5cm' viewBox='0 0 200 100'>"
				+ "<rect x='1' y='2.5' width='30mm' height='4' style='stroke-width: 2; fill-opacity: 0.5'/>"
				+ "<circle cx='10' cy='20' r='5' stroke-dasharray='10 20 30'/>"
				+ "<path d='M0 0 h10' stroke-width='3pt'/></svg>");
		SvgGroupElement svg = (SvgGroupElement) doc.getRootElement();
		assertSame(doc, svg.getContext());
		assertEquals(5f, svg.lengths.get(SvgAttribute.height).getValue(), 0f);
		assertSame(LengthUnit.cm, svg.lengths.get(SvgAttribute.height).getUnit());
		// The viewBox, not width or height, gives the bounds 0 0 200 100.
		assertRect(0, 0, 200, 100, svg.getBounds());
		assertEquals(3, svg.children.size());

		SvgRectElement rect = (SvgRectElement) svg.children.get(0);
		assertSame(svg, rect.getContext());
		assertEquals(2.5f, rect.lengths.get(SvgAttribute.y).getValue(), 0f);
		assertSame(LengthUnit.mm, rect.lengths.get(SvgAttribute.width).getUnit());
		PaintAttributes style = rect.getAttributes();
		assertEquals(2f, style.strokeWidth.getValue(), 0f);
		assertEquals(0.5f, style.fillOpacity, 0f);
		assertTrue(style.isSet(16L) && style.isSet(2L) && !style.isSet(1L));

		SvgCircleElement circle = (SvgCircleElement) svg.children.get(1);
		assertEquals(20f, circle.cy.getValue(), 0f);
		assertEquals(5f, circle.r.getValue(), 0f);
		LengthValue[] dashes = circle.getAttributes().strokeDashArray;
		// stroke-dasharray keeps all three values; the odd count is not doubled.
		assertEquals(3, dashes.length);
		assertEquals(30f, dashes[2].getValue(), 0f);

		PathShape path = (PathShape) svg.children.get(2);
		assertSame(LengthUnit.pt, path.getAttributes().strokeWidth.getUnit());
		RectF r = new RectF();
		path.getPath().computeBounds(r, true);
		assertRect(0, 0, 10, 0, r);
	}

	@Test
	public void textKeepsItsRunsAndPositions() throws Exception {
		SvgDocument doc = read("<svg><text x='1 2,3' dy='4'>  A <tspan>B</tspan> C </text></svg>");
		SvgTextElement text = (SvgTextElement) ((SvgGroupElement) doc.getRootElement()).children.get(0);
		// The x list splits on spaces and commas into three positions.
		assertEquals(3, text.positions.get(SvgAttribute.x).size());
		assertEquals(3f, text.positions.get(SvgAttribute.x).get(2).getValue(), 0f);
		Iterator<AbstractRenderNode> runs = text.getChildren().iterator();
		// Whitespace is trimmed at the start and end of the whole text but kept next to the tspan,
		// giving "A " and " C".
		assertEquals("A ", ((SvgText) runs.next()).getText());
		SvgTspanElement tspan = (SvgTspanElement) runs.next();
		assertSame(text, tspan.getTextElement());
		assertEquals("B", ((SvgText) tspan.getLastChild()).getText());
		assertEquals(" C", ((SvgText) runs.next()).getText());
	}

	@Test
	public void unknownElementsAreSkippedAndBadShapesRejected() throws Exception {
		SvgGroupElement svg = (SvgGroupElement) read("<svg><defs><linearGradient><stop offset='50%'/>"
				+ "</linearGradient></defs><foo><rect/></foo><ellipse rx='1'/><polygon points='0,0 10 0 5,5'/></svg>").getRootElement();
		// defs adds its gradient, while foo and its rect are skipped, leaving gradient, ellipse
		// and polygon.
		assertEquals(3, svg.children.size());
		SvgLinearGradientElement gradient = (SvgLinearGradientElement) svg.children.get(0);
		assertEquals(0.5f, ((SvgStopElement) gradient.children.get(0)).offset, 0f);
		assertTrue(svg.children.get(1) instanceof SvgEllipseElement);
		SvgPolygonElement polygon = (SvgPolygonElement) svg.children.get(2);
		// Three points give six numbers, with commas and spaces both accepted as separators.
		assertEquals(6, polygon.points.size());
		// a shape reset and then reused takes new points
		polygon.reset();
		polygon.setFloatAttribute(SvgAttribute.points, 1f);
		assertEquals(1, polygon.points.size());
		// A negative radius, a negative width, a tspan outside text and an odd number of polyline
		// coordinates each throw RenderException.
		for (String bad : new String[] {"<circle r='-1'/>", "<rect width='-2'/>", "<svg><tspan/></svg>", "<polyline points='1 2 3'/>"}) {
			try {
				read(bad);
				fail(bad);
			} catch (RenderException e) {
				// refusé
			}
		}
	}

	@Test
	public void styleOfANodeGivesItsPaints() throws Exception {
		SvgGroupElement svg = (SvgGroupElement) read("<svg><rect style='fill-opacity:0.5;stroke-width:2in'"
				+ " stroke-dasharray='4 6' stroke-dashoffset='-1'/></svg>").getRootElement();
		TextRenderer renderer = new TextRenderer(new Canvas());
		renderer.state.applyFrom(svg.children.get(0));
		// The fill is black at opacity 0.5, so its alpha is 0x80.
		assertEquals(0x80000000, renderer.state.fillPaint.getColor());
		// 2in becomes 192, at 96 per inch.
		assertEquals(192f, renderer.state.strokePaint.getStrokeWidth(), 0f);
		assertTrue(renderer.state.strokePaint.getPathEffect() instanceof DashPathEffect);
	}
}
