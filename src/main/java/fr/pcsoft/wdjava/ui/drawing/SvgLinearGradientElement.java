/*
 * Linear gradient is stored as a group that holds its children and attributes.
 */
package fr.pcsoft.wdjava.ui.drawing;

final class SvgLinearGradientElement extends SvgGroupElement
{
}
