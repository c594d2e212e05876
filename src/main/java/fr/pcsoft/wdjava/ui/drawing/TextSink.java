package fr.pcsoft.wdjava.ui.drawing;

// Destination du texte à dessiner
interface TextSink
{
	public void drawText( String text );
}
