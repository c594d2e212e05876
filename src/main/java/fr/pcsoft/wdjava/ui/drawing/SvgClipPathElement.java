/*
 * Clip path is a group and takes its children and attributes unchanged.
 */
package fr.pcsoft.wdjava.ui.drawing;

final class SvgClipPathElement extends SvgGroupElement
{
}
