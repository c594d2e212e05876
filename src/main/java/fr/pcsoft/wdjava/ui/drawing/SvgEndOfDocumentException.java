package fr.pcsoft.wdjava.ui.drawing;

import org.xml.sax.SAXException;

// Arrêt de la lecture dès que l'élément racine est lu (mode strict)
class SvgEndOfDocumentException extends SAXException
{
}
