/*
 * Marker for nodes that other nodes take as their context.
 */
package fr.pcsoft.wdjava.ui.drawing;

interface RenderContext extends RenderNode 
{
}
