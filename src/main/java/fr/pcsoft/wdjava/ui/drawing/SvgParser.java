/*
 * Builds an in-memory drawing tree from an SVG XML stream by acting as its own SAX content
 * handler. parse sets up a namespace-aware SAX reader with this object as handler. startDocument
 * creates the SvgDocument; startElement turns each recognised element into a node, attaches it
 * under currentNode and applies its attributes; endElement moves currentNode back to the enclosing
 * context. Attribute values go through a family of parse helpers that share one PathDataParser
 * obtained from getScanner and released in finally blocks. Parse state lives in instance fields,
 * and startDocument asserts that document is null, so an instance that has already parsed needs
 * reset before it parses again.
 */
package fr.pcsoft.wdjava.ui.drawing;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.DefaultHandler2;

import fr.pcsoft.wdjava.core.ConversionUtils;
import fr.pcsoft.wdjava.core.charset.StreamUtils;
import fr.pcsoft.wdjava.core.charset.StringUtils;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.ui.dessin.stroke.LineCap;
import fr.pcsoft.wdjava.ui.dessin.stroke.LineJoin;

public class SvgParser extends DefaultHandler2 {
	// Valeur non définie
	private static final int UNDEFINED_VALUE = Integer.MIN_VALUE;
	
	// Caches des String
	
	// Préfixe des références de peinture (terminées par ')')
	private static final String referencePrefix = decodeString(toKeyChars(""));
	
	// Balise dont le texte est transmis au document (setMetaNote)
	private static final String metaNoteTag = decodeString(toKeyChars(""));
	
	// Préfixe des couleurs définies par leurs trois composantes
	private static final String colorFunctionPrefix = decodeString(toKeyChars(""));
	
	// Balise dont le texte est transmis au document (setMetaText)
	private static final String metaTextTag = decodeString(toKeyChars(""));
	
	// Valeur désignant la couleur courante
	private static final String currentColorValue = decodeString(toKeyChars(""));
	
	// Valeur désignant l'absence de valeur
	private static final String noneValue = decodeString(toKeyChars(""));
	
	// Namespace des éléments traités
	private static final String elementNamespaceUri = decodeString(toKeyChars(""));
	
	// Namespace des attributs de référence
	private static final String attributeNamespaceUri = decodeString(toKeyChars(""));
	
	// Valeur de style ignorée
	private static final String ignoredValue = decodeString(toKeyChars(""));
	
	// Autres Strings
	private static final String[] errorMessages = {
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars(""))
	};
	
	/**
	 * Null until startDocument creates it. parse returns it and it stays set until reset.
	 */
	private SvgDocument document = null;
	/**
	 * The node that new elements are attached to. It starts at the document, moves down when
	 * startElement opens a RenderContext node, and moves up through getContext when endElement
	 * closes a container element type.
	 */
	private RenderNode currentNode = null;
	/**
	 * Single reusable tokenizer handed out by getScanner. It is replaced only when absent or when
	 * it reports itself locked.
	 */
	private PathDataParser scanner = null;
	/**
	 * True between the start and end of either meta tag, so that characters goes to textBuffer
	 * instead of the drawing tree.
	 */
	private boolean inTextElement = false;
	/**
	 * Tells endElement whether the buffered text goes to setMetaText or to setMetaNote.
	 */
	private String textTagName = null;
	/**
	 * Created lazily on the first characters call inside a meta tag, and cleared when that tag
	 * closes.
	 */
	private StringBuilder textBuffer = null;
	
	/**
	 * Set when an unsupported element opens. While it is set, the whole subtree is ignored by
	 * startElement, endElement and characters.
	 */
	private boolean skipping = false;
	/**
	 * Number of elements still open inside the skipped subtree, including the unsupported element
	 * itself. Skipping stops when this count falls back to zero.
	 */
	private int skipDepth = 0;
	
	/**
	 * Set from bit 1 of the flags passed to parse. When set, endElement stops the parse once the
	 * document has a root element.
	 */
	private boolean strictMode = false;
	
	SvgParser() {
		super();
	}
	
	/**
	 * Checks the node's runtime type before an attribute setter uses it. An attribute placed on an
	 * element type that does not support it then fails as a RenderException naming the node's
	 * class, not as a ClassCastException. The unchecked cast below is covered by the isInstance
	 * test.
	 */
	private static final <T extends RenderNode> T castNode(final Class<T> type,final RenderNode pRenderNode) throws RenderException {
		if (!type.isInstance(pRenderNode)) {
			throw new RenderException(StringUtils.format(errorMessages[51],new String[] {pRenderNode.getClass().getName()}));
		}
		return (T) pRenderNode;
	}
	
	/**
	 * Appends an elliptical arc given in endpoint form (start, end, radii, rotation, large-arc and
	 * sweep flags) to path. It converts the arc to centre form and then emits cubic Béziers
	 * through arcToCubicPoints. The caller has already placed the current point at (startX,
	 * startY).
	 */
	private static void addArc(float startX, float startY, float rx, float ry, float angle,
		boolean largeArc, boolean sweep, float endX, float endY, Path path) {
		// Equal endpoints describe no arc, so nothing is added and the current point stays where
		// it is.
		if (startX == endX && startY == endY) {
			return;
		}
		
		// A zero radius turns the arc into a straight segment to the endpoint.
		if (rx == 0.f || ry == 0.f) {
			// straight line
			path.lineTo(endX, endY);
			return;
		}
		
		// Passage des extrémités de l'arc à son centre et à ses angles
		rx = Math.abs(rx);
		ry = Math.abs(ry);
		final float angleRad = (float) Math.toRadians(angle % 360.0);
		
		final double cosA = Math.cos(angleRad);
		final double sinA = Math.sin(angleRad);
		// Half the chord is rotated by minus the ellipse angle into the ellipse's own frame, which
		// gives (x1, y1). Example: start (0,0), end (4,0) and angle 0 give dx2 = -2, so x1 = -2
		// and y1 = 0.
		final double dx2 = (startX - endX) / 2.0;
		final double dy2 = (startY - endY) / 2.0;
		final double x1 = sinA * dy2 + cosA * dx2;
		final double y1 = dx2 * -sinA + dy2 * cosA;
		double rx2 = rx * rx;
		double ry2 = ry * ry;
		final double x12 = x1 * x1;
		final double y12 = y1 * y1;
		// Above 1 the radii are too small to span the endpoints. Both radii are then scaled by
		// sqrt(cRad), which places the endpoints exactly on the ellipse. Example: rx = ry = 1 with
		// x1 = -2 gives cRad = 4, so the radii become 2.
		final double cRad = x12 / rx2 + y12 / ry2;
		
		if (cRad > 1.0) {
			rx *= (float) Math.sqrt(cRad);
			ry *= (float) Math.sqrt(cRad);
			rx2 = rx * rx;
			ry2 = ry * ry;
		}
		// After that scaling, rounding can make the radicand slightly negative, so it is clamped
		// to 0. In the example, (16 - 0 - 16) / 16 = 0, so the centre falls on the chord midpoint
		// (2,0).
		final double radicand = (rx2 * ry2 - rx2 * y12 - ry2 * x12) / (ry2 * x12 + rx2 * y12);
		// The sign chooses which of the two candidate centres is used: negative when largeArc
		// equals sweep, positive otherwise.
		final double multiplier = (largeArc == sweep ? -1.0 : 1.0)
			* Math.sqrt(radicand < 0.0 ? 0.0 : radicand);
		
		final double cX1 = rx * y1 / ry * multiplier;
		final double cY1 = multiplier * -(ry * x1 / rx);
		
		// Rotates the frame-local centre back and adds the chord midpoint, which gives the centre
		// in path coordinates.
		final double cX = (startX + endX) / 2.0 + (cosA * cX1 - sinA * cY1);
		final double cY = cosA * cY1 + sinA * cX1 + (startY + endY) / 2.0;
		
		final double x1Rx = (x1 - cX1) / rx;
		final double y1Ry = (y1 - cY1) / ry;
		final double mX1Rx = (-x1 - cX1) / rx;
		final double mY1Ry = (-y1 - cY1) / ry;
		
		// Start angle of the unit vector from the centre to the start point, in degrees, with its
		// sign taken from the y component. In the example, x1Rx = -1 and y1Ry = 0, so start = 180.
		double start = Math.toDegrees((y1Ry < 0.0 ? -1.0 : 1.0)
			* Math.acos(x1Rx / Math.sqrt(x1Rx * x1Rx + y1Ry * y1Ry)));
		
		// Angle between the start and end vectors, with its sign taken from their cross product.
		// In the example the vectors are (-1,0) and (1,0), so extent = 180.
		double extent = Math.toDegrees((x1Rx * mY1Ry - mX1Rx * y1Ry < 0.0 ? -1.0 : 1.0)
			* Math.acos((y1Ry * mY1Ry + x1Rx * mX1Rx)
			/ Math.sqrt((x1Rx * x1Rx + y1Ry * y1Ry) * (mX1Rx * mX1Rx + mY1Ry * mY1Ry))));
		
		// The sweep flag sets the direction. With sweep false the extent must be negative, so a
		// positive extent loses 360; with sweep true a negative extent gains 360. In the example,
		// sweep false turns 180 into -180.
		if (!sweep && extent > 0.0) {
			extent -= 360.0;
		} else if (sweep && extent < 0.0) {
			extent += 360.0;
		}
		
		// Curve points are computed on the unit circle. The matrix then scales them by the radii,
		// rotates them by the ellipse angle and moves them to the centre, in that order.
		float newCoords[] = arcToCubicPoints(start % 360.0, extent % 360.0);
		
		Matrix matrix = new Matrix();
		matrix.postScale(rx, ry);
		matrix.postRotate(angle);
		matrix.postTranslate((float) cX, (float) cY);
		matrix.mapPoints(newCoords);
		
		// fix end
		newCoords[newCoords.length - 2] = endX;
		// Together with the line above, this forces the last point to the exact endpoint, so float
		// error in the mapping cannot leave a gap before the next path command.
		newCoords[newCoords.length - 1] = endY;
		
		try {
			// Each group of six floats is one cubic segment: first control point, second control
			// point, end point.
			for (int i = 0; i < newCoords.length; i += 6) {
				path.cubicTo(newCoords[i], newCoords[i + 1], newCoords[i + 2], newCoords[i + 3], newCoords[i + 4], newCoords[i + 5]);
			}
		} catch (NumberFormatException e) {
			throw e;
		}
	}
	
	
	/**
	 * Applies each attribute of the element according to its local name. Values are trimmed before
	 * use, and castNode rejects attributes that the node type cannot hold.
	 */
	private final void applyAttributes(final AbstractRenderNode pNode,final Attributes pAttributes) throws RenderException {
		final int count = pAttributes.getLength();
		// The style attribute is kept aside and applied after the loop, so its declarations
		// override same-named presentation attributes whatever order the attributes appear in.
		String styleAttr = null;
		for (int i = 0; i < count; i++) {
			final String aname = pAttributes.getLocalName(i);
			final SvgAttribute attr = SvgAttribute.getAttributeByName(aname);
			final String value = pAttributes.getValue(i).trim();
			switch (attr) {
				case id:
					castNode(SvgElement.class, pNode).setId(value);
					break;
				case color:
				case opacity:
				case stopColor:
				case stopOpacity:
				case strokeWidth:
				case lineCap:
				case lineJoin:
				case strokeMiterLimit:
				case strokeDashArray:
				case strokeDashOffset:
				case strokeOpacity:
				case stroke:
				case font:
				case fontFamily:
				case fontSize:
				case fontStyle:
				case fontWeight:
				case textAnchor:
				case display:
				case visibility:
				case fill:
				case fillOpacity:
					// Presentation attributes all go through applyStyleValue, the same path used
					// for declarations inside the style attribute.
					applyStyleValue(castNode(SvgElement.class, pNode).getStyle(), attr, value);
					break;
				case style:
					styleAttr = value;
					break;
				case transform:
					// transform and gradientTransform both replace the node's matrix with the one
					// parsed from the value.
					castNode(MatrixHolder.class, pNode).setMatrix(parseTransform(value));
					break;
				case gradientTransform:
					castNode(MatrixHolder.class, pNode).setMatrix(parseTransform(value));
					break;
				case points:
					parsePoints(castNode(SvgElement.class, pNode), value);
					break;
				case href:
					// href is taken only when it is in attributeNamespaceUri; an href in any other
					// namespace is dropped.
					if (attributeNamespaceUri.equals(pAttributes.getURI(i))) {
						castNode(SvgElement.class, pNode).setStringAttribute(attr, value);
					}
					break;
				case offset:
					castNode(SvgElement.class, pNode).setFloatAttribute(attr, parsePercent(value));
					break;
				case pathLength:
					castNode(SvgElement.class, pNode).setFloatAttribute(attr, parseFloatValue(value));
					break;
				case gradientUnits:
				case spreadMethod:
					castNode(SvgElement.class, pNode).setStringAttribute(attr, value);
					break;
				case x:
				case y:
				case dx:
				case dy:
					// On text content elements, x, y, dx and dy hold a list of lengths, one per
					// position. On other elements they hold a single length.
					if (pNode instanceof SvgTextContentElement) {
						applyLengthList(attr, castNode(SvgElement.class, pNode), value);
						break;
					}
					castNode(SvgElement.class, pNode).setLengthAttribute(attr, parseLengthStrict(value));
					break;
				case width:
				case height:
				case rx:
				case ry:
				case cx:
				case cy:
				case r:
				case x1:
				case y1:
				case x2:
				case y2:
				case fx:
				case fy:
					castNode(SvgElement.class, pNode).setLengthAttribute(attr, parseLengthStrict(value));
					break;
				case viewBox:
					castNode(SvgElement.class, pNode).setRectAttribute(attr, parseRect(value));
					break;
				case d:
					castNode(SvgElement.class, pNode).setPathAttribute(attr, parsePathData(value));
					break;
				case preserveAspectRatio:
					castNode(SvgElement.class, pNode).setStringAttribute(attr, value);
					break;
				case shapeRendering: // non supporté
				case textRendering: // non supporté
					// Recognised but not supported: the attribute is logged and has no effect on
					// the node.
					DebugLog.warning(errorMessages[48] + aname + errorMessages[47]);
					break;
				default:
					break;
			}
		}
		// Runs after every plain attribute has been applied; see the note on styleAttr.
		if (styleAttr != null) {
			parseStyleAttribute(castNode(SvgElement.class, pNode).getStyle(), styleAttr);
		}
	}
	
	/**
	 * Reads coordinate pairs and stores them with two setFloatAttribute calls per pair, so the
	 * element receives a flat x, y sequence. Example: "10,20 30,40" gives 10, 20, 30, 40. An odd
	 * count of numbers leaves y as NaN and throws.
	 */
	private final void parsePoints(final SvgElement pElement,final String pSrc) throws RenderException {
		
		final PathDataParser lPathDataParser = getScanner(pSrc);
		try {
			float x, y;
			// Leading whitespace is skipped so that an all-blank value produces no points instead
			// of an error.
			lPathDataParser.skipWhitespace();
			while (!lPathDataParser.isAtEnd()) {
				x = lPathDataParser.nextFloat();
				if (Float.isNaN(x)) {
					throw new RenderException(errorMessages[50]);
				}
				
				// Separators are optional between numbers, so "10 20" and "10,20" read the same.
				lPathDataParser.skipSeparator();
				y = lPathDataParser.nextFloat();
				if (Float.isNaN(y)) {
					throw new RenderException(errorMessages[49]);
				}
				lPathDataParser.skipSeparator();
				pElement.setFloatAttribute(SvgAttribute.points, x);
				pElement.setFloatAttribute(SvgAttribute.points, y);
			}
		} finally {
			lPathDataParser.release();
		}
	}
	
	// Normalise les espaces des noeuds texte : un seul espace est conservé
	// entre deux noeuds voisins
	private void trimTextNodes(final RenderNode pNode,final boolean pIsFirstChild,final boolean pIsLastChild) {
		// Recurses through text containers and normalises whitespace in each SvgText node.
		// Characters up to ' ' are trimmed from both ends. One space is then restored at the front
		// if leading whitespace existed and the node is not the first child, and one at the back
		// if trailing whitespace existed and the node is not the last child. Example: a middle
		// child "  ab  " becomes " ab ".
		if (pNode instanceof SvgTextContentElement) {
			final SvgTextContentElement lContainer = ((SvgTextContentElement) pNode);
			final int lCount = lContainer.getChildCount();
			int lIndex = 0;
			for (final AbstractRenderNode child : lContainer.getChildren()) {
				// lIndex >= lCount - 1 marks the last child; a container with a single child marks
				// it both first and last.
				trimTextNodes(child,lIndex == 0,lIndex >= (lCount - 1));
				lIndex++;
			}

		} else if (pNode instanceof SvgText) {
			final SvgText lTextNode = (SvgText) pNode;
			
			final String lText = lTextNode.getText();
			
			if (!StringUtils.isEmpty(lText)) {
				final int lTextLength = lText.length();
				final char lChars[] = lText.toCharArray();
				int lStart = 0;
				int lEnd = lTextLength;
				
				// Déplacement vers le début du texte (supression des espaces à
				// gauche)
				for (int i = 0; i < lTextLength; i++) {
					// Any character at or below ' ' counts as whitespace here, control characters
					// included.
					if (lChars[i] > ' ') {
						break;
					}
					lStart++;
				}
				// lEnd now holds the length remaining after the leading whitespace and is reduced
				// by the trailing whitespace below. For "  ab  ", lStart = 2 and lEnd ends at 2.
				lEnd -= lStart;
				// déplacement vers la fin du texte (supression des espaces à
				// droite)
				for (int i = lEnd; i > 0; i--) {
					if (lChars[lStart + i - 1] > ' ') {
						break;
					}
					lEnd--;
				}
				// Restoring a space reuses a whitespace slot that is already in the array,
				// overwriting it with ' '. This changes a tab or newline into a plain space
				// without growing the string.
				if (lEnd != 0) {
					// In the example, lStart moves back to 1 and lEnd grows to 3.
					if (lStart > 0 && !pIsFirstChild) {
						lStart--;
						lChars[lStart] = ' ';
						lEnd++;
					}
					
					// The test lStart + lEnd < length confirms that trailing whitespace was
					// trimmed. In the example 4 < 6, so position 4 becomes ' ' and lEnd grows to
					// 4, giving " ab ".
					if (lStart + lEnd < lText.length() && !pIsLastChild) {
						lChars[lStart + lEnd] = ' ';
						lEnd++;
					}
				} else if (!pIsFirstChild && !pIsLastChild) {
					// A node made only of whitespace between two siblings shrinks to a single
					// space, which keeps the words of its neighbours apart.
					lChars[0] = ' ';
					lStart = 0;
					lEnd = 1;
				} else {
					// A whitespace-only node at either edge of its container becomes empty.
					lEnd = 0;
				}
				
				lTextNode.setText(new String(lChars,lStart,lEnd));
			}
		}
	}
	
	/**
	 * Every item of a whitespace- or comma-separated length list is stored by its own
	 * setLengthAttribute call, in input order. An empty value or an item that is not a length
	 * throws.
	 */
	private final void applyLengthList(final SvgAttribute pAttr,final SvgElement pElement,final String pText) throws RenderException {
		
		// An empty list is rejected here rather than producing an attribute with no values.
		if (StringUtils.isEmpty(pText)) {
			throw new RenderException(errorMessages[87]);
		}
		final PathDataParser lPathDataParser = getScanner(pText);
		try {
			lPathDataParser.skipWhitespace();
			while (!lPathDataParser.isAtEnd()) {
				final LengthValue lDimension = lPathDataParser.nextLength();
				if (lDimension == null) {
					throw new RenderException(errorMessages[88]);
				}
				pElement.setLengthAttribute(pAttr,lDimension);
				lPathDataParser.skipSeparator();
			}
		} finally {
			lPathDataParser.release();
		}
	}
	
	/**
	 * Parses one style value into pStyle according to the attribute type. Empty values and the
	 * ignoredValue keyword are skipped without error and leave the style unchanged. Parse failures
	 * in the helpers throw RenderException to the caller.
	 */
	private final void applyStyleValue(final PaintAttributes pStyle,final SvgAttribute pAttr,final String pText) throws RenderException {
		if (!StringUtils.isEmpty(pText) && !pText.equals(ignoredValue)) {
			switch (pAttr) {
				case color:
					pStyle.setColor(parseColor(pText));
					break;
				case opacity:
					pStyle.setOpacity(parseFloatValue(pText));
					break;
				case stopColor:
					pStyle.setStopColor(parseColor(pText));
					break;
				case stopOpacity:
					pStyle.setStopOpacity(parseFloatValue(pText));
					break;
				case strokeWidth:
					pStyle.setStrokeWidth(parseLengthStrict(pText));
					break;
				case lineCap:
					pStyle.setLineCap(parseLineCap(pText));
					break;
				case lineJoin:
					pStyle.setLineJoin(parseLineJoin(pText));
					break;
				case strokeMiterLimit:
					pStyle.setMiterLimit(parseFloatValue(pText));
					break;
				case strokeDashArray:
					pStyle.setDashArray(parseDashArray(pText));
					break;
				case strokeDashOffset:
					pStyle.setDashOffset(parseLengthStrict(pText));
					break;
				case strokeOpacity:
					pStyle.setStrokeOpacity(parseFloatValue(pText));
					break;
				case stroke:
					// stroke and fill accept the current-color keyword directly; every other value
					// goes through parseColor, where noneValue yields a null paint.
					pStyle.setStroke(pText.equals(currentColorValue) ? SvgPaint.CURRENT_COLOR : parseColor(pText));
					break;
				case font:
					parseFont(pStyle,pText);
					break;
				case fontFamily:
					pStyle.setFontFamily(parseNameList(pText));
					break;
				case fontSize:
					pStyle.setFontSize(parseLength(pText));
					break;
				case fontStyle:
					pStyle.setFontStyle(parseFontStyle(pText));
					break;
				case fontWeight:
					pStyle.setFontWeight(parseFontWeight(pText));
					break;
				case textAnchor:
					pStyle.setTextAnchor(parseAlignment(pText));
					break;
				case display:
					pStyle.setDisplay(parseDisplay(pText));
					break;
				case visibility:
					pStyle.setVisible(parseVisibility(pText));
					break;
				case fill:
					pStyle.setFill(pText.equals(currentColorValue) ? SvgPaint.CURRENT_COLOR : parseColor(pText));
					break;
				case fillOpacity:
					pStyle.setFillOpacity(parseFloatValue(pText));
					break;
				default:
					DebugLog.warning(errorMessages[26]+ pAttr.name()+ errorMessages[25]);
			}
		}
	}
	
	/**
	 * Analyse de l'attribut style (suite de couples nom:valeur séparés par ';')
	 * @param pStyle
	 * @param pValue
	 * @throws RenderException
	 */
	private final void parseStyleAttribute(final PaintAttributes pStyle,final String pValue) throws RenderException {
		// The raw value first has every match of the regular expression in table entry 5 removed.
		// The loop then reads "name:value" declarations separated by ';'. It stops, without error,
		// at the first name that has no ':' after it.
		final PathDataParser lPathDataParser = getScanner(pValue.replaceAll(errorMessages[5], ""));
		String lName, lValueItem;
		try {
			do {
				// Declaration names that SvgAttribute does not know are skipped below, so unknown
				// CSS properties are tolerated.
				lName = lPathDataParser.readUntil(':');
				lPathDataParser.skipWhitespace();
				if (lPathDataParser.consume(':')) {
					lPathDataParser.skipWhitespace();
					lValueItem = lPathDataParser.readUntil(';');
					
					if (lValueItem == null) {
						return;
					}
					lPathDataParser.skipWhitespace();
					// A declaration is applied only when it is followed by ';' or by the end of
					// the input.
					if (lPathDataParser.isAtEnd() || lPathDataParser.consume(';')) {
						final SvgAttribute lAttr = SvgAttribute.getAttributeByName(lName);
						if (lAttr != null) {
							applyStyleValue(pStyle,lAttr, lValueItem);
						}
						lPathDataParser.skipWhitespace();
					}
				} else {
					return;
				}
			} while (true);
		} finally {
			lPathDataParser.release();
		}
	}
	
	/**
	 * Parses the font shorthand. Leading words set the font style, the next word is the size, an
	 * optional "/line-height" is checked and dropped, and the rest is the family list. The weight
	 * is passed on as UNDEFINED_VALUE. A value that occurs inside table entry 15 is not parsed at
	 * all.
	 */
	private final void parseFont(final PaintAttributes pStyle,final String pValue) throws RenderException {
		// The whole value is searched for inside entry 15, so a value matching part of that entry
		// also falls under this test.
		if (errorMessages[15].indexOf("" + pValue + "") == -1) {
			final PathDataParser scanner = getScanner(pValue);
			try {
				String str;
				String skippedKeyword = null;
				int fontStyle = UNDEFINED_VALUE;
				// Each pass reads one word. Control leaves the loop at the first word that is
				// neither skippable nor a font style, and that word becomes the size.
				while (true) {
					str = scanner.readUntil('/');
					scanner.skipWhitespace();
					if (str == null) {
						throw new RenderException(errorMessages[16] + pValue);
					}
					
					// Words equal to entry 12 are passed over without changing anything.
					if (str.equals(errorMessages[12])) {
						continue;
					}
					if (fontStyle == UNDEFINED_VALUE) {
						try {
							// A word parseFontStyle rejects throws; the exception is swallowed so
							// the word can still match the keyword below or become the size.
							fontStyle = parseFontStyle(str);
						} catch (RenderException ex) {
							// valeur non reconnue : analyse du mot suivant
						}
						if (fontStyle != UNDEFINED_VALUE) {
							continue;
						}
					}
					
					// Mot-clé accepté une seule fois avant la taille
					if (skippedKeyword == null && str.equals(errorMessages[13])) {
						// The entry 13 keyword is accepted once; a second occurrence falls through
						// and is treated as the size.
						skippedKeyword = str;
						continue;
					}
					break;
				}
				
				// Keyword sizes are resolved by parseLength, anything else by parseLengthStrict; a
				// word that is neither throws.
				final LengthValue fontSize = parseLength(str);
				// A line height given after '/' must be a valid length, otherwise the whole font
				// value is rejected even though its value is discarded.
				if (scanner.consume('/')) {
					scanner.skipWhitespace();
					str = scanner.readUntil(' ');
					if (str == null) {
						throw new RenderException(errorMessages[14]);
					}
					// Hauteur de ligne : vérifiée mais non utilisée
					parseLengthStrict(str);
					scanner.skipWhitespace();
				}
				
				// parseNameList returns null when no family names remain after the size.
				pStyle.setFont(parseNameList(scanner.readRemaining()), fontStyle, fontSize, UNDEFINED_VALUE);
			} finally {
				scanner.release();
			}
		}
	}
	
	/**
	 * Analyse une valeur d'affichage.
	 * @param pName valeur à analyser
	 * @return false pour noneValue, true pour les autres valeurs reconnues
	 * @throws RenderException si la valeur n'est pas reconnue
	 */
	private final boolean parseDisplay(final String pName) throws RenderException {
		// Accepts sixteen keywords from the table plus noneValue; any other value throws with
		// entry 28 as prefix.
		if (!pName.equals(errorMessages[29])
				&& !pName.equals(errorMessages[30])
				&& !pName.equals(errorMessages[33])
				&& !pName.equals(errorMessages[38])
				&& !pName.equals(errorMessages[44])
				&& !pName.equals(errorMessages[32])
				&& !pName.equals(errorMessages[35])
				&& !pName.equals(errorMessages[40])
				&& !pName.equals(errorMessages[41])
				&& !pName.equals(errorMessages[37])
				&& !pName.equals(errorMessages[36])
				&& !pName.equals(errorMessages[42])
				&& !pName.equals(errorMessages[39])
				&& !pName.equals(errorMessages[31])
				&& !pName.equals(errorMessages[43])
				&& !pName.equals(errorMessages[34])
				&& !pName.equals(noneValue)) {
			throw new RenderException(errorMessages[28] + pName);
		}
		// Only noneValue hides the element; every other accepted keyword displays it.
		return !pName.equals(noneValue);
	}
	
	/**
	 * Calcul les coordonnées des courbes cubiques d'un arc (appelé pour la commande Arc
	 * d'un path)
	 */
	private static float[] arcToCubicPoints(final double pStart,final double pExtent) {
		// Splits the arc into n segments of at most 90 degrees each. Example: an extent of -180
		// gives n = 2, each turning -90 degrees.
		final int n = (int) Math.ceil(Math.abs(pExtent) / 90.);
		
		final double angleStart = Math.toRadians(pStart);
		// The increment carries the extent's sign, so negative extents run clockwise on the unit
		// circle.
		final float angleIncrement = (float) (Math.toRadians(pExtent) / n);
		// Control-arm length for a cubic approximating a circular arc, equal to 4/3 times
		// tan(angle/4). For 90 degrees this is about 0.5523.
		final double controlLength = 4. / 3. * Math.sin(angleIncrement / 2.) / (1. + Math.cos(angleIncrement / 2.));
		
		// Six floats per segment. The start point is not stored, because each segment starts where
		// the previous one ended.
		final float coords[] = new float[n * 6];
		double sin, cos, angle;
		
		for (int i = 0; i < coords.length; ) {
			// i / 6 is integer division, so it gives the segment index and the start angle of that
			// segment.
			angle = i / 6 * angleIncrement + angleStart;
			cos = Math.cos(angle);
			sin = Math.sin(angle);
			angle += angleIncrement;
			// First control point: the tangent at the segment start scaled by controlLength, added
			// to the start point.
			coords[i++] = (float) (cos - controlLength * sin);
			coords[i++] = (float) (sin + controlLength * cos);
			// next point
			cos = Math.cos(angle);
			sin = Math.sin(angle);
			// Second control point: the tangent at the segment end, subtracted from the end point,
			// followed by the end point itself.
			coords[i++] = (float) (cos + controlLength * sin);
			coords[i++] = (float) (sin - controlLength * cos);
			coords[i++] = (float) cos;
			coords[i++] = (float) sin;
		}
		return coords;
	}
	
	/**
	 * Three keywords map to cap styles; any other value throws. Entry 8 is the same keyword that
	 * parseLineJoin maps to ROUND.
	 */
	private final LineCap parseLineCap(final String pStr) throws RenderException {
		if (errorMessages[52].equals(pStr)) {
			return LineCap.BUTT;
		}
		if (errorMessages[8].equals(pStr)) {
			return LineCap.ROUNDED;
		}
		if (errorMessages[54].equals(pStr)) {
			return LineCap.SQUARE;
		}
		throw new RenderException(errorMessages[53] + pStr);
	}
	
	/**
	 * Resolves a paint value by checking, in order: a reference with optional fallback, noneValue
	 * (null paint), the current color, '#' hex, the functional three-component form, and finally
	 * named system colours. Unrecognised text throws.
	 */
	private final SvgPaint parseColor(final String pColor) throws RenderException {
		SvgPaint lPaint = null;
		// The reference form stops at the first ')', and any text after it is parsed recursively
		// as the fallback paint.
		if (pColor.startsWith(referencePrefix)) {
			final int indexEnd = pColor.indexOf(')');
			if (indexEnd == -1) {
				throw new RenderException("");
			}
			
			final String href = pColor.substring(referencePrefix.length(),indexEnd).trim();
			
			SvgPaint fallback = null;
			final String extra = pColor.substring(indexEnd + 1).trim();
			if (extra.length() > 0) {
				fallback = parseColor(extra);
			}
			lPaint = new ReferencePaint(href,fallback);
		} else if (pColor.equals(noneValue)) { 
			// A null paint means nothing is painted for this property.
			lPaint = null;
		} else {
			if (pColor.equals(currentColorValue)) {
				return SvgPaint.CURRENT_COLOR;
			}
			int lCol;
			// applyStyleValue passes only non-empty text, so charAt(0) has a character to read on
			// that path.
			if (pColor.charAt(0) == '#') {
				// #RRGGBB ou #RGB
				String lHex = pColor;
				try {
					lHex = pColor.substring(1);
					final int lLength = lHex.length();
					// Six hex digits are used as 0xRRGGBB directly; any other length, or non-hex
					// digits, end at the exception below.
					if (lLength == 6) {
						lCol = Integer.parseInt(lHex,16);
						return SvgColors.fromRgb(lCol);
					} 
					else if (lLength == 3) {
						lCol = Integer.parseInt(lHex,16);
						// Each of the three digits is doubled into a byte. Example: "#1a3" gives
						// 0x1A3, and the shifts combine 0x110000, 0xAA00, 0x30 and 0x3 into
						// 0x11AA33.
						return SvgColors.fromRgb(lCol & 0xF
										| ((lCol & 0xF00) << 12
										| (lCol & 0xF00) << 8
										| (lCol & 0xF0) << 8
										| (lCol & 0xF0) << 4
										| (lCol & 0xF) << 4));
					}
				} catch (final NumberFormatException e) {
					// Ignoré car générera l'exception de code 3.
				}
				throw new RenderException(errorMessages[3]+ lHex);
			} 
			else if (pColor.toLowerCase().startsWith(colorFunctionPrefix)) {
				// The prefix is compared in lower case, but only its length is used to cut the
				// text, so the original case of the remaining characters is kept.
				final PathDataParser lColorParser = getScanner(pColor.substring(colorFunctionPrefix.length()));
				try {
					lColorParser.skipWhitespace();
					lCol = 0;
					// Components are read in the order red, green, blue. i runs from 2 to 0, so
					// each one lands in byte i of the colour.
					for (int i = 2; i >= 0; i--) {
						// A separator is required before the second and third components but not
						// before the first.
						if (i < 2 && !lColorParser.skipSeparator()) {
							throw new RenderException(errorMessages[1]);
						}
						
						int val = lColorParser.nextInt();
						if (val == Integer.MIN_VALUE) {
							throw new RenderException(errorMessages[4]);
						}
						
						if (lColorParser.consume('%')) {
							val = Math.max(0,Math.min(100,val));
							// Percentages are clamped to 0..100 and scaled with integer
							// arithmetic. Example: 50% gives 255 * 50 / 100 = 127.
							lCol |= (255 * val / 100) << i * 8;
						} else {
							// Plain numbers are clamped to 0..255, so out-of-range values saturate
							// instead of failing.
							val = Math.max(0,Math.min(255,val));
							lCol |= val << i * 8;
						}
					}
					lColorParser.skipWhitespace();
					if (!lColorParser.consume(')')) {
						throw new RenderException(errorMessages[4]);
					}
					return SvgColors.fromRgb(lCol);
				} finally {
					lColorParser.release();
				}
			} 
			else {
				// Gestion des couleurs système.
				final SvgSystemColor lSystemColor = SvgSystemColor.getSystemColorByName(pColor);
				// Names that are not system colours throw here.
				if (lSystemColor == null) {
					throw new RenderException(errorMessages[2]);
				}
				lPaint = SvgColors.fromRgb(lSystemColor.getColor());
			}
		}
		return lPaint;
	}
	
	/**
	 * Builds an Android Path from path data. The loop tracks the current point (x, y), the start
	 * of the current subpath, and the last control point. Upper-case commands are absolute and
	 * lower-case ones are relative to the current point. A malformed number logs a warning and
	 * returns the path built so far instead of throwing. Only a missing initial move command
	 * throws.
	 */
	private final Path parsePathData(final String pData) throws RenderException {
		final Path path = new Path();
		if (!StringUtils.isEmpty(pData)) {
			// Subpath start, restored as the current point by a close command.
			float startX = 0.f, startY = 0.f;
			// Control point kept for the smooth-curve commands. Lines, moves, arcs and closes
			// store their end point here, so an S or T that follows them reflects the current
			// point onto itself.
			float lastCtrlX = 0.f, lastCtrlY = 0.f;
			final PathDataParser scanner = getScanner(pData);
			try {
				// The data must open with a move command. Anything else throws before any drawing
				// is done.
				int cmd = scanner.nextCommand();
				if (cmd != 'M' && cmd != 'm') // Move
				{
					throw new RenderException(errorMessages[78]);
				}
				
				float x = 0.f, y = 0.f;
				while (true) {
					// Each pass consumes one set of coordinates for cmd. When no new command
					// letter follows, the same command runs again on the next numbers.
					scanner.skipWhitespace();
					float x2, y2;
					switch (cmd) {
						case 'A':
						case 'a': {
							final float rx = scanner.nextFloat();
							scanner.skipSeparator();
							final float ry = scanner.nextFloat();
							scanner.skipSeparator();
							// arc angle
							final float rotateX = scanner.nextFloat();
							scanner.skipSeparator();
							
							// Any non-zero flag counts as set.
							final boolean arcLarge = scanner.nextFlag() != 0;
							scanner.skipSeparator();
							
							final boolean arcSweep = scanner.nextFlag() != 0;
							scanner.skipSeparator();
							
							lastCtrlX = scanner.nextFloat();
							scanner.skipSeparator();
							lastCtrlY = scanner.nextFloat();
							
							// Only the final coordinate is checked for NaN; a negative radius also
							// abandons the parse.
							if (!Float.isNaN(lastCtrlY) && !(rx < 0) && !(ry < 0)) {
								// A relative arc endpoint is offset from the current point before
								// addArc turns it into curves.
								if (cmd == 'a') {
									lastCtrlX += x;
									lastCtrlY += y;
								}
								addArc(x,y,rx,ry,rotateX,arcLarge,arcSweep,lastCtrlX,lastCtrlY,path);
								y2 = lastCtrlY;
								x2 = lastCtrlX;
								break;
							}
							DebugLog.warning(errorMessages[79]);
							return path;
						}
						
						case 'C':
						case 'S':
						case 'c':
						case 's': {
							// The smooth variants take their first control point from the previous
							// second control point, reflected about the current point. Example:
							// current (10,10) and previous control (8,6) give (12,14).
							final boolean smoothBezier = cmd == 'S' || cmd == 's';
							float x1, y1;
							// The reflected control point is already absolute, so below only
							// explicitly read points get the relative offset.
							if (smoothBezier) {
								y1 = 2f * y - lastCtrlY;
								x1 = 2f * x - lastCtrlX;
							} else {
								x1 = scanner.nextFloat();
								scanner.skipSeparator();
								y1 = scanner.nextFloat();
								scanner.skipSeparator();
							}
							// Control
							lastCtrlX = scanner.nextFloat();
							scanner.skipSeparator();
							lastCtrlY = scanner.nextFloat();
							scanner.skipSeparator();
							x2 = scanner.nextFloat();
							scanner.skipSeparator();
							y2 = scanner.nextFloat();
							
							if (Float.isNaN(y2)) {
								DebugLog.warning(errorMessages[79]);
								return path;
							}
							
							// Relative offsets all use the current point from before this segment,
							// as path-data rules require.
							if (cmd == 'c' || cmd == 's') {
								x2 += x;
								y2 += y;
								if (!smoothBezier) {
									x1 += x;
									y1 += y;
								}
								lastCtrlX += x;
								lastCtrlY += y;
							}
							
							// lastCtrlX and lastCtrlY keep this segment's second control point for
							// a following S or s.
							path.cubicTo(x1,y1,lastCtrlX,lastCtrlY,x2,y2);
							break;
						}
						
						case 'H':
						case 'h':
							lastCtrlX = scanner.nextFloat();
							
							if (Float.isNaN(lastCtrlX)) {
								DebugLog.warning(errorMessages[79]);
								return path;
							}
							
							// Horizontal lines keep y and change only x; the relative form adds to
							// the current x.
							if (cmd == 'h') {
								lastCtrlX += x;
							}
							
							// lastCtrlX holds the new end x, which is also what a following smooth
							// command reflects about.
							path.lineTo(lastCtrlX,y);
							y2 = y;
							x2 = lastCtrlX;
							break;
						
						case 'L':
						case 'l':
							lastCtrlX = scanner.nextFloat();
							scanner.skipSeparator();
							lastCtrlY = scanner.nextFloat();
							
							if (Float.isNaN(lastCtrlY)) {
								DebugLog.warning(errorMessages[79]);
								return path;
							}
							
							if (cmd == 'l') {
								lastCtrlX += x;
								lastCtrlY += y;
							}
							
							path.lineTo(lastCtrlX,lastCtrlY);
							y2 = lastCtrlY;
							x2 = lastCtrlX;
							break;
						
						case 'M':
						case 'm':
							lastCtrlX = scanner.nextFloat();
							scanner.skipSeparator();
							lastCtrlY = scanner.nextFloat();
							if (Float.isNaN(lastCtrlY)) {
								DebugLog.warning(errorMessages[79]);
								return path;
							}
							// A relative move at the very start of the path is treated as
							// absolute, since no current point exists yet.
							if (cmd == 'm' && !path.isEmpty()) {
								lastCtrlX += x;
								lastCtrlY += y;
							}
							
							path.moveTo(lastCtrlX,lastCtrlY);
							// Les coordonnées suivantes sont des lignes
							cmd = cmd == 'm' ? 'l' : 'L';
							// Every move opens a new subpath whose start a later close command
							// returns to.
							startY = lastCtrlY;
							startX = lastCtrlX;
							y2 = lastCtrlY;
							x2 = lastCtrlX;
							break;
						
						case 'Q':
						case 'T':
						case 'q':
						case 't': {
							final boolean smoothQuadratic = cmd == 'T' || cmd == 't';
							
							// T reflects the previous control point about the current point; the
							// result is kept in lastCtrlX and lastCtrlY so that a chain of T
							// commands keeps reflecting.
							if (smoothQuadratic) {
								lastCtrlX = 2f * x - lastCtrlX;
								lastCtrlY = 2f * y - lastCtrlY;
							} else {
								lastCtrlX = scanner.nextFloat();
								scanner.skipSeparator();
								lastCtrlY = scanner.nextFloat();
								scanner.skipSeparator();
							}
							x2 = scanner.nextFloat();
							scanner.skipSeparator();
							y2 = scanner.nextFloat();
							
							if (Float.isNaN(y2)) {
								DebugLog.warning(errorMessages[79]);
								return path;
							}
							
							// Only the end point of a relative T is offset; its reflected control
							// point is already absolute.
							if (cmd == 'q' || cmd == 't') {
								x2 += x;
								y2 += y;
								if (!smoothQuadratic) {
									lastCtrlX += x;
									lastCtrlY += y;
								}
							}
							
							// The control point used here stays in lastCtrlX and lastCtrlY for a
							// following T.
							path.quadTo(lastCtrlX,lastCtrlY,x2,y2);
							break;
						}
						
						case 'V':
						case 'v':
							lastCtrlY = scanner.nextFloat();
							
							if (Float.isNaN(lastCtrlY)) {
								DebugLog.warning(errorMessages[79]);
								return path;
							}
							
							if (cmd == 'v') {
								lastCtrlY += y;
							}
							
							path.lineTo(x,lastCtrlY);
							y2 = lastCtrlY;
							x2 = x;
							break;
						
						// Closing returns the current point and the control point to the subpath
						// start.
						case 'Z':
						case 'z':
							// The close command reads no numbers; numbers that follow it without a
							// new letter are rejected further down.
							path.close();
							lastCtrlY = startY;
							lastCtrlX = startX;
							y2 = startY;
							x2 = startX;
							break;
						
						default:
							// Type de commande non attendu.
							DebugLog.warning(errorMessages[80]);
							return path;
					}
					
					// Whitespace after the last coordinate is skipped so that trailing spaces
					// count as the end of the data.
					scanner.skipWhitespace();
					
					// Normal exit: the data ran out right after a complete command.
					if (scanner.isAtEnd()) {
						return path;
					}
					
					// If no new letter follows, cmd is kept and the same command takes the next
					// numbers, as with "L 1 1 2 2".
					if (scanner.isCommandNext()) {
						cmd = scanner.nextCommand();
					} else if (cmd == 'Z' || cmd == 'z') {
						// Pas de coordonnées après une fermeture
						DebugLog.warning(errorMessages[80]);
						return path;
					}
					// The segment end becomes the current point only after the command check;
					// relative offsets in the next pass use it.
					y = y2;
					x = x2;
				}
			} finally {
				scanner.release();
			}
		}
		return path;
	}
	
	/**
	 * Nine table keywords map to fixed sizes: seven absolute point sizes, then two percentages
	 * relative to the inherited size. Example: entry 97 gives 12pt. Any other text must be a plain
	 * length.
	 */
	private final LengthValue parseLength(final String pLength) throws RenderException {
		if (pLength.equals(errorMessages[94])) {
			return new LengthValue(0.694f,LengthUnit.pt);
		}
		if (pLength.equals(errorMessages[91])) {
			return new LengthValue(0.833f,LengthUnit.pt);
		}
		if (pLength.equals(errorMessages[90])) {
			return new LengthValue(10.f,LengthUnit.pt);
		}
		if (pLength.equals(errorMessages[97])) {
			return new LengthValue(12.f,LengthUnit.pt);
		}
		if (pLength.equals(errorMessages[95])) {
			return new LengthValue(14.4f,LengthUnit.pt);
		}
		if (pLength.equals(errorMessages[92])) {
			return new LengthValue(17.3f,LengthUnit.pt);
		}
		if (pLength.equals(errorMessages[98])) {
			return new LengthValue(20.7f,LengthUnit.pt);
		}
		if (pLength.equals(errorMessages[96])) {
			return new LengthValue(83.33f,LengthUnit.percent);
		}
		if (pLength.equals(errorMessages[93])) {
			return new LengthValue(120.f,LengthUnit.percent);
		}
		// Numeric values and units are handled by parseLengthStrict, which throws on empty or
		// invalid input.
		LengthValue lDim = parseLengthStrict(pLength);
		if (lDim == null) {
			throw new RenderException(errorMessages[89] + pLength);
		}
		
		return lDim;
	}
	
	/**
	 * Accepts any text that Float.parseFloat accepts, including exponents. Empty or unparsable
	 * text throws with entry 27 followed by the raw value.
	 */
	private final float parseFloatValue(final String pStr) throws RenderException {
		if (!StringUtils.isEmpty(pStr)) {
			try {
				return Float.parseFloat(pStr);
			} 
			catch (final NumberFormatException nfe) {
				// on ignore car l'erreur sera géré par le code suivant
			}
		}
		throw new RenderException(errorMessages[27] + pStr);
	}
	
	/**
	 * Reads four numbers: x, y, width and height. It converts them to edges, so "10 20 30 40"
	 * becomes left 10, top 20, right 40, bottom 60. A missing number or a negative size throws;
	 * zero sizes are accepted.
	 */
	private final RectF parseRect(final String pRectValue) throws RenderException {
		final PathDataParser lPathDataParser = getScanner(pRectValue);
		try {
			lPathDataParser.skipWhitespace();
			final float x = lPathDataParser.nextFloat();
			lPathDataParser.skipSeparator();
			
			final float y = lPathDataParser.nextFloat();
			lPathDataParser.skipSeparator();
			
			final float width = lPathDataParser.nextFloat();
			lPathDataParser.skipSeparator();
			
			final float height = lPathDataParser.nextFloat();
			if (Float.isNaN(x) || Float.isNaN(y) || Float.isNaN(width) || Float.isNaN(height)) {
				throw new RenderException(errorMessages[82]);
			}
			
			// The NaN check above runs first, so a failure here means only a negative width or
			// height.
			if (width < 0 || height < 0) {
				throw new RenderException(errorMessages[81]);
			}
			
			// RectF takes edges, not a size, hence width + x and height + y.
			return new RectF(x,y,width + x,height + y);
		} finally {
			lPathDataParser.release();
		}
	}
	
	/**
	 * Three keywords map to join styles; any other value throws with entry 11 as prefix.
	 */
	private final LineJoin parseLineJoin(final String pKeyword) throws RenderException {
		if (errorMessages[10].equals(pKeyword)) {
			return LineJoin.MITER;
		}
		
		if (errorMessages[8].equals(pKeyword)) {
			return LineJoin.ROUND;
		}
		if (errorMessages[9].equals(pKeyword)) {
			return LineJoin.BEVEL;
		}
		throw new RenderException(errorMessages[11] + pKeyword);
	}
	
	/**
	 * Returns 0, 1 or 2 for the three anchor keywords in entries 20, 17 and 19; any other value
	 * throws.
	 */
	private final int parseAlignment(final String pStr) throws RenderException {
		if (pStr.equals(errorMessages[20])) {
			return 0;
		} 
		
		if (pStr.equals(errorMessages[17])) {
			return 1;
		}
		
		if (pStr.equals(errorMessages[19])) {
			return 2;
		}
		
		throw new RenderException(errorMessages[18] + pStr);
	}
	
	/**
	 * Reads a single length with its unit. Empty input or text that does not start with a length
	 * throws. Only the first length is read; whatever follows it is not examined.
	 */
	private final LengthValue parseLengthStrict(final String pValue) throws RenderException {
		if (StringUtils.isEmpty(pValue)) {
			throw new RenderException(errorMessages[85]);
		}
		
		final PathDataParser lPathDataParser = getScanner(pValue);
		try {
			
			// A null result from nextLength means the text does not start with a valid length.
			final LengthValue lDim = lPathDataParser.nextLength();
			if (lDim == null) {
				throw new RenderException(errorMessages[86] + pValue);
			}
			return lDim;
		} finally {
			lPathDataParser.release();
		}
	}
	
	/**
	 * Every parse helper takes its tokenizer from here and releases it in a finally block.
	 */
	private final PathDataParser getScanner(final String pData) {
		// The shared parser is reset and reused unless it reports isLocked; in that case a new
		// parser becomes the shared one. Whether a caller's scanner survives a nested call, as
		// when parseFont calls parseLengthStrict, depends on that check.
		if (this.scanner == null || this.scanner.isLocked()) {
			this.scanner = new PathDataParser(pData);
		} else {
			this.scanner.reset(pData);
		}
		return this.scanner;
	}
	
	// Traite une liste de noms séparés par une espace ou une virgule
	private final List<String> parseNameList(final String pNames) throws RenderException {
		// Reads comma- or space-separated names, taking quoted names whole, and returns null
		// rather than an empty list when no name is found.
		final PathDataParser lPathDataParser = getScanner(pNames);
		List<String> lItems = null;
		try {
			String lItem;
			while (!lPathDataParser.isAtEnd()) {
				// A quoted name is tried first; unquoted text is read up to the next ','.
				lItem = lPathDataParser.readQuoted();
				if (lItem == null) {
					lItem = lPathDataParser.readUntil(',');
				}
				
				if (lItem == null) {
					break;
				}
				
				// The list is created on the first name found, so empty input leaves lItems null.
				if (lItems == null) {
					lItems = new LinkedList<String>();
				}
				
				lItems.add(lItem);
				lPathDataParser.skipSeparator();
			}
		} finally {
			lPathDataParser.release();
		}
		return lItems;
	}
	
	private Matrix parseTransform(final String pTransform) throws RenderException {
		// Starts from identity, so an empty transform string yields the identity matrix.
		final Matrix lMatrix = new Matrix();
		final PathDataParser lPathDataParser = getScanner(pTransform);
		try {
			lPathDataParser.skipWhitespace();
			
			Matrix lItemMatrix;
			while (!lPathDataParser.isAtEnd()) {
				final String lItem = lPathDataParser.readFunctionName();
				if (lItem == null) {
					throw new RenderException(errorMessages[67]);
				}
				
				// Each function is pre-concatenated, so the leftmost function in the text is
				// outermost and the rightmost acts on points first. Example: a translation by 10
				// followed by a scale of 2 maps (1,1) to (2,2) and then to (12,2).
				if (lItem.equals(errorMessages[73])) {
					lPathDataParser.skipWhitespace();
					final float scaleX = lPathDataParser.nextFloat();
					lPathDataParser.skipSeparator();
					
					final float skewY = lPathDataParser.nextFloat();
					lPathDataParser.skipSeparator();
					
					final float skewX = lPathDataParser.nextFloat();
					lPathDataParser.skipSeparator();
					final float scaleY = lPathDataParser.nextFloat();
					lPathDataParser.skipSeparator();
					
					final float translateX = lPathDataParser.nextFloat();
					lPathDataParser.skipSeparator();
					final float translateY = lPathDataParser.nextFloat();
					lPathDataParser.skipWhitespace();
					if (Float.isNaN(translateY) || !lPathDataParser.consume(')')) {
						throw new RenderException(errorMessages[60]);
					}
					
					lItemMatrix = new Matrix();
					// The six numbers a b c d e f are placed in Android's row-major layout [a c e;
					// b d f; 0 0 1], which is why the second value read goes into the fourth slot.
					lItemMatrix.setValues(new float[] {scaleX,skewX,translateX,skewY,scaleY,translateY,0f,0f,1f});
					// Pre-concatenation keeps this six-value form in the same left-to-right order
					// as the shorthand functions.
					lMatrix.preConcat(lItemMatrix);
					
				} 
				else if (lItem.equals(errorMessages[64])) {
					lPathDataParser.skipWhitespace();
					float lX = lPathDataParser.nextFloat();
					float lY = lPathDataParser.nextOptionalFloat();
					lPathDataParser.skipWhitespace();
					if (Float.isNaN(lX) || !lPathDataParser.consume(')')) {
						throw new RenderException(errorMessages[72]);
					}
					
					// A translation with one number moves along x only.
					if (Float.isNaN(lY)) {
						lY = 0;
					}
					lMatrix.preTranslate(lX,lY);
					
				} else if (lItem.equals(errorMessages[69])) {
					lPathDataParser.skipWhitespace();
					float lScaleX = lPathDataParser.nextFloat();
					float lScaleY = lPathDataParser.nextOptionalFloat();
					lPathDataParser.skipWhitespace();
					if (Float.isNaN(lScaleX) || !lPathDataParser.consume(')')) {
						throw new RenderException(errorMessages[61]);
					}
					
					// A scale with one number scales both axes equally.
					if (Float.isNaN(lScaleY)) {
						lScaleY = lScaleX;
					}
					lMatrix.preScale(lScaleX,lScaleY);
					
				} else if (lItem.equals(errorMessages[71])) {
					lPathDataParser.skipWhitespace();
					float degrees = lPathDataParser.nextFloat();
					final float ax = lPathDataParser.nextOptionalFloat();
					final float ay = lPathDataParser.nextOptionalFloat();
					lPathDataParser.skipWhitespace();
					if (Float.isNaN(degrees) || !lPathDataParser.consume(')')) {
						throw new RenderException(errorMessages[65]);
					}
					
					// Rotation around the origin when no centre is given; with a centre, both
					// coordinates must be present.
					if (Float.isNaN(ax)) {
						lMatrix.preRotate(degrees);
					} else {
						// A centre with x but no y is rejected rather than defaulting y.
						if (!Float.isNaN(ay)) {
							lMatrix.preRotate(degrees,ax,ay);
						} else {
							throw new RenderException(errorMessages[65]);
						}
					}
				} 
				else if (lItem.equals(errorMessages[70])) {
					lPathDataParser.skipWhitespace();
					float degrees = lPathDataParser.nextFloat();
					lPathDataParser.skipWhitespace();
					if (Float.isNaN(degrees) || !lPathDataParser.consume(')')) {
						throw new RenderException(errorMessages[66]);
					}
					
					// The skew angle becomes a shear factor through its tangent. Example: 45
					// degrees gives a factor of 1, so x moves by one unit per unit of y.
					lMatrix.preSkew((float) Math.tan(Math.toRadians(degrees)),0f);
				} else if (lItem.equals(errorMessages[63])) {
					lPathDataParser.skipWhitespace();
					float degrees = lPathDataParser.nextFloat();
					lPathDataParser.skipWhitespace();
					if (Float.isNaN(degrees) || !lPathDataParser.consume(')')) {
						throw new RenderException(errorMessages[68]);
					}
					
					// Same tangent conversion as above, applied to the other axis.
					lMatrix.preSkew(0f,(float) Math.tan(Math.toRadians(degrees)));
				} else if (lItem != null) {
					throw new RenderException(errorMessages[62]);
				}
				lPathDataParser.skipWhitespace();
			}
		} finally {
			lPathDataParser.release();
		}
		return lMatrix;
	}
	
	/**
	 * Returns null when there is no dash pattern: for noneValue, for blank input, when the first
	 * item is not a length, or when the values sum to zero. Negative values throw. Example: "5,0"
	 * gives two lengths, "0 0" gives null.
	 */
	private final LengthValue[] parseDashArray(final String pStr) throws RenderException {
		LengthValue[] result = null;
		// noneValue returns null without using the scanner.
		if (!pStr.equals(noneValue)) {
			final PathDataParser lScanner = getScanner(pStr);
			try {
				float sum = 0;
				lScanner.skipWhitespace();
				if (!lScanner.isAtEnd()) {
					final LengthValue lLength = lScanner.nextLength();
					// A first item that is not a length returns null without error, while a later
					// bad item throws.
					if (lLength == null) {
						return result;
					}
					
					sum = lLength.getValue();
					if (sum < 0) {
						throw new RenderException(errorMessages[46]);
					}
					
					final List<LengthValue> lValues = new LinkedList<LengthValue>();
					lValues.add(lLength);
					
					while (!lScanner.isAtEnd()) {
						lScanner.skipSeparator();
						final LengthValue lItem = lScanner.nextLength();
						if (lItem == null) {
							throw new RenderException(errorMessages[45] + pStr);
						}
						
						final float v = lItem.getValue();
						if (v < 0) {
							throw new RenderException(errorMessages[46]);
						}
						
						lValues.add(lItem);
						sum += v;
					}
					// An all-zero pattern, such as "0 0", gives null, the same result as no
					// dashing.
					if (sum == 0) {
						result = null;
					} else {
						result = lValues.toArray(new LengthValue[lValues.size()]);
					}
				}
			} finally {
				lScanner.release();
			}
		}
		return result;
	}
	
	/**
	 * Accepts three keywords and returns true only for entry 56; entries 57 and 58 both give
	 * false, and anything else throws.
	 */
	private final boolean parseVisibility(final String pStr) throws RenderException {
		if (!pStr.equals(errorMessages[56])
				&& !pStr.equals(errorMessages[57])
				&& !pStr.equals(errorMessages[58])) {
			throw new RenderException(errorMessages[59] + pStr);
		}
		return pStr.equals(errorMessages[56]);
	}
	
	/**
	 * Parses a decimal int; empty or unparsable text throws with entry 0 followed by the raw
	 * value.
	 */
	private final int parseInteger(final String pStr) throws RenderException {
		if (!StringUtils.isEmpty(pStr)) {
			try {
				return Integer.parseInt(pStr);
			} 
			catch (final NumberFormatException nfe) {
				// On ignore car l'erreur sera générée
			}
		}
		throw new RenderException(errorMessages[0] + pStr);
	}
	
	/**
	 * Returns 0 for entry 12 and 2 for entries 77 and 75. parseFont relies on the exception thrown
	 * for any other word to tell a style word from a size.
	 */
	private final int parseFontStyle(final String pValue) throws RenderException {
		if (pValue.equals(errorMessages[12])) {
			return 0;
		} 
		
		if (pValue.equals(errorMessages[77])) {
			return 2;
		}
		
		if (pValue.equals(errorMessages[75])) {
			return 2;
		}
		
		throw new RenderException(errorMessages[76] + pValue);
	}
	
	/**
	 * Parses a number with an optional trailing '%', which divides it by 100, and clamps the
	 * result to the range 0 to 1. Examples: "50%" gives 0.5, "1.5" gives 1, "-3%" gives 0.
	 */
	private final float parsePercent(final String pStr) throws RenderException {
		if (StringUtils.isEmpty(pStr)) {
			throw new RenderException(errorMessages[84]);
		}
		
		final int lLength = pStr.length();
		// The empty check above guarantees at least one character, so reading the last character
		// here is in range.
		final boolean isPercentage = pStr.charAt(lLength - 1) == '%';
		String lDatas = pStr;
		if (isPercentage) {
			lDatas = pStr.substring(0,lLength - 1);
		}
		
		try {
			float percentage = Float.parseFloat(lDatas);
			if (isPercentage)
			{
				percentage = percentage / 100F;
			}
			// Clamping keeps gradient stop offsets inside 0..1 whatever the input.
			return Math.max(Math.min(1.f,percentage),0);
		} catch (final NumberFormatException nfe) {
			throw new RenderException(errorMessages[83]);
		}
	}
	
	/**
	 * Keywords map to 400 and 700, or to 1 and -1 for the two relative keywords. Numbers must be
	 * multiples of 100 from 100 to 900. Example: "600" is accepted and "650" throws.
	 */
	private final int parseFontWeight(final String pWeight) throws RenderException {
		if (pWeight.equals(errorMessages[12])) {
			return 400;
		} 
		if (pWeight.equals(errorMessages[22])) {
			return 700;
		}
		
		if (pWeight.equals(errorMessages[23])) {
			return 1;
		}
		
		if (pWeight.equals(errorMessages[24])) {
			return -1;
		}
		
		// The range and step check below is applied to whatever ConversionUtils.parseInt returns
		// for the text.
		final int lWeight = ConversionUtils.parseInt(pWeight);
		if (lWeight < 100 || lWeight > 900 || lWeight % 100 != 0) {
			throw new RenderException(errorMessages[21] + pWeight);
		}
		
		return lWeight;
	}
	
	/* Déchiffre la chaine */
	private static String decodeString(final char encrypted[]) {
		for (int length = encrypted.length, index = 0; length > index; ) {
			int mask;
			// The post-increment means the mask is selected by the character's own position, which
			// is index - 1 in the assignment below.
			switch (index++ % 5) {
				
				case 0: // '\0'
					mask = 62;
					break;
				
				case 1: // '\001'
					mask = 86;
					break;
				
				case 2: // '\002'
					mask = 44;
					break;
				
				case 3: // '\003'
					mask = 125;
					break;
				
				default:
					mask = 5;
					break;
			}
			encrypted[index - 1] = (char) (mask ^ encrypted[index - 1]);
		}
		
		// Interning lets the resulting strings share storage with equal string literals.
		return new String(encrypted).intern();
	}
	
	/**
	 * Retourne les caractères à déchiffrer d'une chaîne chiffrée.
	 * @param pKeys Chaîne chiffrée.
	 * @return les caractères à déchiffrer.
	 */
	private static char[] toKeyChars(final String pKeys) {
		// Returns the characters of the argument for decodeString to rewrite.
		final char[] lValues = pKeys.toCharArray();
		// A one-character input gets an extra XOR with 5 here, on top of the mask decodeString
		// applies at position 0.
		if (lValues.length == 1) {
			lValues[0] = (char) (5 ^ lValues[0]);
		}
		return lValues;
	}

	/**
	 * Runs one SAX parse of the stream, with this object receiving every callback, and returns the
	 * document it built. Any failure is rethrown as a RenderException carrying the original
	 * message. The stream is closed in every case.
	 */
	public final SvgDocument parse( final InputStream pContentStream,final int pFlags) throws RenderException {
		try {
			// Mode strict : arrêt de l'analyse dès que le document a un élément racine
			strictMode = (pFlags & 1) > 0;
			final SAXParserFactory lSaxParserFactory = SAXParserFactory.newInstance();
			// Namespace awareness is needed for getURI and local names, which startElement and
			// applyAttributes compare against the namespace constants.
			lSaxParserFactory.setNamespaceAware(true);
			final SAXParser lSaxParser = lSaxParserFactory.newSAXParser();
			
			final XMLReader lXmlReader = lSaxParser.getXMLReader();
			// External entities are turned off so that parsing does not load outside resources. A
			// reader that rejects these features is used with its defaults.
			try {
				lXmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				lXmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (final SAXException e) {
				// Fonctionnalité non supportée par le parseur
			}
			lXmlReader.setContentHandler(this);
			// Registers this handler a second time under the property name in table entry 7, so
			// that callbacks DefaultHandler2 receives beyond content events also reach this
			// object.
			lXmlReader.setProperty( errorMessages[7],this);
			lXmlReader.parse(new InputSource(pContentStream));
			return document;
		} 
		catch (final SvgEndOfDocumentException e) {
			// Strict mode ends parsing by throwing from endElement, and the document built so far
			// is returned. The null check covers a stop before startDocument ran.
			if ( document == null ) {
				throw new RenderException(errorMessages[6]);
			}
			return document; 
		}
		catch (final Exception e) {
			// Only the message is kept; the original exception and its cause are dropped.
			throw new RenderException(e.getMessage());
		}
		finally {
			// The stream is closed here in every case, so callers must not reuse it after parse.
			StreamUtils.closeQuietly(pContentStream);
		}
	}
	
	/**
	 * Clears the fields that startDocument asserts on or rebuilds, so the instance can parse
	 * again. skipping, skipDepth and inTextElement are reset by startDocument instead.
	 */
	public void reset() {
		document = null;
		currentNode = null;
		scanner = null;
		textTagName = null;
		textBuffer = null;
	}

	/**
	 * Routes character data by parser state. Skipped subtrees drop it, meta tags buffer it, and
	 * text content elements append it to their last SvgText child or to a new one. SAX may split a
	 * run of text across several calls, and appending to the last child joins those pieces. Text
	 * anywhere else is dropped.
	 */
	@Override
	public void characters( final char[] pCh,final int pStart,final int pLength) throws SAXException {
		// Skipping is checked first, so meta tags and text inside an unsupported element are
		// ignored.
		if (!skipping) {
			if (inTextElement) {
				if (textBuffer == null) {
					textBuffer = new StringBuilder(pLength);
				}
				textBuffer.append(pCh,pStart,pLength);
			} else if (currentNode instanceof SvgTextContentElement) {
				final SvgTextContentElement lContainer = (SvgTextContentElement) currentNode;
				final AbstractRenderNode lLastChildNode = lContainer.getLastChild();
				// A new SvgText is started only after an element child, so text on either side of
				// a tspan becomes separate nodes.
				if (lLastChildNode instanceof SvgText) {
					((SvgText) lLastChildNode).appendText(new String(pCh,pStart,pLength));
				} else {
					lContainer.addChild(new SvgText(new String(pCh,pStart,pLength)));
				}
			}
		}
	}

	/**
	 * Mirrors startElement. It ends meta-tag buffering, normalises text when a text element
	 * closes, moves currentNode back for container types, and in strict mode stops the parse.
	 * While skipping, it only counts down the skipped depth.
	 */
	@Override
	public void endElement( final String uri,final String localName,final String qName) throws SAXException {
			super.endElement(uri,localName,qName);
			// Skipped elements are handled in the else branch so that nested unsupported content
			// closes in step with skipDepth.
			if (!skipping) {
				// An empty namespace is accepted as well as elementNamespaceUri; closing tags in
				// other namespaces are ignored, just as their opening tags were.
				if (StringUtils.isEmpty(uri) || uri.equals(elementNamespaceUri)) {
					// The closing tag ends buffering and stores the text according to textTagName,
					// the tag that opened it.
					if ((inTextElement 
							&& localName.equals(metaTextTag))
							|| localName.equals(metaNoteTag)) {
						inTextElement = false;
						// A meta tag with no character content leaves textBuffer null, and the
						// document is not updated.
						if (textTagName.equals(metaTextTag) && textBuffer != null) {
							document.setMetaText(textBuffer.toString());
						} else if (textTagName.equals(metaNoteTag) && textBuffer != null) {
							document.setMetaNote(textBuffer.toString());
						}
						textBuffer = null;
					} 
					else {
						// The element type is looked up again by name, because nothing from
						// startElement records which node each closing tag belongs to.
						SvgElementType lElement = SvgElementType.getElementByName(localName);
						if (lElement == SvgElementType.text) {
							// Whitespace is normalised once the whole text element, with all of
							// its tspans and text, has been read.
							trimTextNodes(currentNode,false,false);
						}
						// currentNode must move in step with startElement, which moves it down
						// only for RenderContext nodes. This moves it back up only for container
						// element types, so the two sets must match or later elements attach to
						// the wrong parent.
						if (lElement.isContainer()) {
							currentNode = currentNode.getContext();
						}
						
						// The exception is caught in parse, which returns the document as it
						// stands.
						if (strictMode && document.getRootElement() != null) {
							throw new SvgEndOfDocumentException();
						}
					}
				}
			} 
			else// fin d'un élément ignoré
			{
				// skipDepth includes the unsupported element itself, so its own closing tag brings
				// the count to zero and turns skipping off.
				skipDepth--;
				if (skipDepth <= 0) {
					skipping = false;
				}
			}
		
	}

	/**
	 * Creates the document and makes it the current node. It also clears text and skip state left
	 * by an earlier run. The assertion expects reset to have cleared document beforehand.
	 */
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// A document left over from an earlier parse would be silently replaced, so reset has to
		// be called first.
		DebugLog.assertTrue(document == null,errorMessages[74]);
		document = new SvgDocument();
		currentNode = document;
		inTextElement = false;
		textTagName = null;
		textBuffer = null;
		skipping = false;
		skipDepth = 0;
	}
	
	/**
	 * Creates the node for a recognised element, attaches it under currentNode, applies its
	 * attributes and, for RenderContext nodes, makes it the new parent. Unsupported elements start
	 * skip mode, and meta tags start text buffering.
	 */
	@Override
	public void startElement( final String pUri,final String pLocalName,final String pQName,final Attributes pAttributes) throws SAXException {
		super.startElement(pUri,pLocalName,pQName,pAttributes);
		// Inside a skipped subtree every opening tag only deepens the count, so the matching
		// closing tags can bring it back to zero.
		if (skipping) {
			skipDepth++;
			return;
		}
		// Elements in foreign namespaces are ignored, but skip mode is not entered, so their
		// children in the handled namespace are still parsed under the current parent.
		if (!StringUtils.isEmpty(pUri) && !pUri.equals(elementNamespaceUri)) {
			return;
		}
		// Meta tags produce no node; their content is collected through inTextElement until
		// endElement.
		if (pLocalName.equals(metaTextTag) || pLocalName.equals(metaNoteTag)) {
			inTextElement = true;
			textTagName = pLocalName;
			return;
		}
		SvgElement lNode = null;
		// svg and g both become group elements; types with no case here create no node and leave
		// currentNode unchanged.
		switch (SvgElementType.getElementByName(pLocalName)) {
			case rect:
				lNode = new SvgRectElement();
				break;
			case svg:
			case g:
				lNode = new SvgGroupElement();
				break;
			case circle:
				lNode = new SvgCircleElement();
				break;
			case ellipse:
				lNode = new SvgEllipseElement();
				break;
			case line:
				lNode = new SvgLineElement();
				break;
			case polyline:
				lNode = new SvgPolylineElement();
				break;
			case polygon:
				lNode = new SvgPolygonElement();
				break;
			case path:
				lNode = new PathShape();
				break;
			case text:
				lNode = new SvgTextElement();
				break;
			case tspan:
				lNode = new SvgTspanElement();
				break;
			case linearGradient:
				lNode = new SvgLinearGradientElement();
				break;
			case radialGradient:
				lNode = new SvgRadialGradientElement();
				break;
			case stop:
				lNode = new SvgStopElement();
				break;
			case clipPath:
				lNode = new SvgClipPathElement();
				break;
			case use:
				lNode = new SvgUseElement();
				break;
			case image:
				lNode = new SvgImageElement();
				break;
			// skipDepth starts at 1 for this element, so its own closing tag ends skip mode.
			case unsupported:
				// Elément non géré : lui et ses fils sont ignorés
				DebugLog.warning(errorMessages[55] + pLocalName);
				skipping = true;
				skipDepth = 1;
				break;
			default:
				break;
		}
		// Only created nodes are attached; a null node means the element was skipped or not
		// handled.
		if (lNode != null) {
			// The node is attached before its attributes are applied, so it is already in the tree
			// if an attribute throws.
			document.addElement(currentNode, lNode);
			applyAttributes(lNode, pAttributes);
			// Shapes are not RenderContext nodes, so anything nested in a shape attaches to the
			// enclosing group instead of to the shape.
			if (lNode instanceof RenderContext) {
				currentNode = lNode;
			}
		}
	}
}
