/*
 * Declares no members beyond those of RenderNode.
 */
package fr.pcsoft.wdjava.ui.drawing;

interface RenderMarker extends RenderNode 
{
}
