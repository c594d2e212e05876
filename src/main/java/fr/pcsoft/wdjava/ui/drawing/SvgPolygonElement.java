/*
 * Polygon adds nothing to PointsShape; all of its behaviour is inherited.
 */
package fr.pcsoft.wdjava.ui.drawing;

final class SvgPolygonElement extends PointsShape
{
}
