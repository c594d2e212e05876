/*
 * Image takes the use element's handling of lengths and strings unchanged.
 */
package fr.pcsoft.wdjava.ui.drawing;

final class SvgImageElement extends SvgUseElement
{
}
