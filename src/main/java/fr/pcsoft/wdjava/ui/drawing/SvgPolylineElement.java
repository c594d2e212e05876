/*
 * Polyline adds nothing to PointsShape; all of its behaviour is inherited.
 */
package fr.pcsoft.wdjava.ui.drawing;

final class SvgPolylineElement extends PointsShape
{
}
