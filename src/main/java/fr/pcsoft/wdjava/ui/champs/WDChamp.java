package fr.pcsoft.wdjava.ui.champs;

import android.content.Context;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.persistence.NodeState;
import fr.pcsoft.wdjava.ui.Noeud;
import fr.pcsoft.wdjava.ui.UiElement;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.color.Color;

/**
 * Base des champs (et des fenêtres). Le code généré décrit le champ par ses setters ;
 * sa vue Android est créée quand sa fenêtre s'affiche, et les setters la tiennent à jour ensuite.
 */
public abstract class WDChamp extends WDObjet implements UiElement, Noeud {

	// Codes des traitements (WDAPIVM.executeTraitement)
	public static final int TRAITEMENT_MODIFICATION = 17;
	public static final int TRAITEMENT_CLIC = 18;

	private WDFenetre fenetre;
	private long quid;
	private String checksum = "";
	private String nom = "";
	private int type;
	private String libelle = "";
	private boolean navigable = true;
	private boolean visible = true;
	private int x, y, largeur, hauteur;
	protected View vue;

	public void initialiserObjet() {
	}

	public void terminerInitialisation() {
	}

	public void setFenetre(WDFenetre fenetre) {
		this.fenetre = fenetre;
	}

	public WDFenetre getFenetreMere() {
		return fenetre;
	}

	public void setQuid(long quid) {
		this.quid = quid;
	}

	public long getQUID() {
		return quid;
	}

	public void setChecksum(String checksum) {
		this.checksum = checksum;
	}

	public String getChecksum() {
		return checksum;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}

	@Override
	public String _getNom() {
		return nom;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public void setLibelle(String libelle) {
		this.libelle = libelle;
		if (vue instanceof TextView) {
			((TextView) vue).setText(libelle);
		}
	}

	public WDObjet getLibelle() {
		return new WDChaineU(libelle);
	}

	public void setPositionInitiale(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void setTailleInitiale(int largeur, int hauteur) {
		this.largeur = largeur;
		this.hauteur = hauteur;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getLargeur() {
		return largeur;
	}

	public int getHauteur() {
		return hauteur;
	}

	public void setVisibleInitial(boolean visible) {
		this.visible = visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
		if (vue != null) {
			vue.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	public void setNavigable(boolean navigable) {
		this.navigable = navigable;
	}

	// Propriétés de conception sans effet sur une vue Android
	public void setMenuContextuelSysteme() {
	}

	public void setNote(String note) {
	}

	public void setEtatInitial(int etat) {
	}

	public void setPlan(int plan) {
	}

	public void setTailleMin(int largeur, int hauteur) {
	}

	public void setTailleMax(int largeur, int hauteur) {
	}

	public void setAltitude(int altitude) {
	}

	public void setAncrageInitial(int ancrage, int tauxX, int tauxY, int tauxLargeur, int tauxHauteur) {
	}

	public void setNumTab(int numTab) {
	}

	public void setLettreAppel(int lettre) {
	}

	public void setPresenceLibelle(boolean presence) {
	}

	// Les valeurs des champs ne sont pas gardées d'un lancement à l'autre par ces champs
	public void setPersistant(boolean persistant) {
	}

	protected static TextPaint creerPolice(String nom, double taille, int style) {
		return u.creerPolice(nom, taille, style);
	}

	/**
	 * Crée la vue du champ à l'affichage de sa fenêtre.
	 */
	public View creerVue(Context contexte) {
		vue = creerVueChamp(contexte);
		vue.setFocusable(navigable);
		if (!visible) {
			vue.setVisibility(View.GONE);
		}
		setLibelle(libelle);
		return vue;
	}

	protected abstract View creerVueChamp(Context contexte);

	public View getCompPrincipal() {
		return vue;
	}

	/**
	 * Exécute le traitement donné du champ (voir les codes TRAITEMENT_*).
	 */
	public void executerTraitement(int traitement) {
	}

	@Override
	public void prendreFocus() {
		if (vue != null) {
			vue.requestFocus();
		}
	}

	// La valeur d'un champ est par défaut son libellé
	@Override
	public String getString() {
		return libelle;
	}

	@Override
	public void setValeur(WDObjet valeur) {
		setLibelle(valeur.getString());
	}

	/**
	 * Applique une couleur et une police de libellé à une vue texte. La taille en points de la police
	 * (96 par pouce sur l'écran de conception) est mise à l'échelle de la fenêtre.
	 */
	protected static void appliquerStyle(TextView vue, int couleur, TextPaint police) {
		if (Color.isExplicite(couleur)) {
			vue.setTextColor(Color.versAndroid(couleur));
		}
		if (police != null) {
			vue.setTypeface(police.getTypeface());
			vue.setTextSize(TypedValue.COMPLEX_UNIT_PX, police.getTextSize() * 96 / 72 * WDFenetre.getEchelle(vue.getContext()));
		}
	}

	/**
	 * Valeur donnée par un masque de saisie (par exemple une date "AAAAMMJJ").
	 */
	public void modifValeurInterne(String valeur) {
		setValeur(valeur);
	}

	// Noeud de persistance : le nom du champ dans la sauvegarde et le type du boîtier qui l'a calculé
	private final NodeState noeudPersistance = new NodeState();

	@Override
	public boolean isFenetre() {
		return false;
	}

	@Override
	public boolean isColonne() {
		return false;
	}

	@Override
	public boolean isChamp() {
		return true;
	}

	@Override
	public Noeud getPere() {
		return getFenetreMere();
	}

	/**
	 * Le superchamp qui contient le champ : aucun ici, les champs sont directement dans leur fenêtre.
	 */
	public SuperChamp getSuperChamp() {
		return null;
	}

	public String getNomNoeudPersistance() {
		return noeudPersistance.getNodeName();
	}

	public int getTypeSupportPersistance() {
		return noeudPersistance.getTypeSupport();
	}

	@Override
	public void setNomNoeudPersistance(String nom, int typeSupport) {
		noeudPersistance.setNodeName(nom);
		noeudPersistance.setTypeSupport(typeSupport);
	}

	/**
	 * Le premier conteneur du champ (en remontant jusqu'à sa fenêtre) du type donné, ou null.
	 */
	public <T> T getChampParent(Class<T> type) {
		for (WDChamp parent = getFenetreMere(); parent != null; parent = parent.getFenetreMere()) {
			T champ = parent.checkType(type);
			if (champ != null) {
				return champ;
			}
		}
		return null;
	}
}
