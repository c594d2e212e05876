/*
 * Keeps the chosen option as a position from 1, in the order options were added. creerVueChamp
 * builds a RadioGroup holding each option's view and checks the stored position. A choice made by
 * the user updates the position, and it runs modification only once activerEcouteurModification
 * has been called. setValeur changes the position without running it.
 */
package fr.pcsoft.wdjava.ui.champs.groupeoptions;

import android.content.Context;
import android.text.TextPaint;
import android.view.View;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * Sélecteur : sa valeur est la position (à partir de 1) de l'option choisie, dans l'ordre où les
 * options ont été ajoutées. Choisir une option exécute le traitement de modification.
 */
public class WDSelecteur extends WDChamp {

	private final List<WDBoutonRadio> options = new ArrayList<WDBoutonRadio>();
	private int valeur;
	private boolean ecouteModification;

	public void initialiserSousObjets() {
	}

	/**
	 * The option takes the selector's window as it stands at this call, and it is initialised
	 * before being listed.
	 */
	public void ajouterOption(WDBoutonRadio option) {
		option.setFenetre(getFenetreMere());
		option.initialiserObjet();
		options.add(option);
	}

	// Les options sont placées l'une sous l'autre par la vue
	public void positionnerOptions() {
	}

	public void setValeurInitiale(String valeur) {
		this.valeur = new WDChaineU(valeur).getInt();
	}

	/**
	 * L'option à la position donnée (à partir de 1).
	 */
	public WDBoutonRadio get(int position) {
		// Position 1 maps to list index 0. A position outside 1..size throws
		// IndexOutOfBoundsException from List.get.
		return options.get(position - 1);
	}

	public WDBoutonRadio get(WDObjet position) {
		return get(position.getInt());
	}

	@Override
	public String getString() {
		return Integer.toString(valeur);
	}

	@Override
	public double getDouble() {
		return valeur;
	}

	/**
	 * Choisit l'option à la position donnée, sans exécuter le traitement de modification.
	 */
	@Override
	public void setValeur(WDObjet valeur) {
		// Any integer is stored. Before the view exists only the field changes; afterwards an
		// out-of-range value such as 0 unchecks every option through NO_ID.
		this.valeur = valeur.getInt();
		if (vue != null) {
			((RadioGroup) vue).check(this.valeur >= 1 && this.valeur <= options.size() ? get(this.valeur).getCompPrincipal().getId() : View.NO_ID);
		}
	}

	public void setRectCompPrincipal(int x, int y, int largeur, int hauteur) {
	}

	public void setNombreColonne(int nombre) {
	}

	public void setColonneProportionnelle(boolean proportionnelle) {
	}

	public void setLibelleMultiligne(boolean multiligne) {
	}

	public void setHauteurOptionAuto(boolean auto) {
	}

	public void setValeurRenvoyeeParProgrammation(boolean parProgrammation) {
	}

	public void setStyleLibelle(int couleur, TextPaint police, int couleurFond) {
	}

	public void setCadreExterieur(int type, int couleur, int couleurFond, int couleurBord, int rayonX, int rayonY) {
	}

	public void setCadreInterne(int type, int couleur, int couleurFond, int couleurBord, int rayonX, int rayonY) {
	}

	public void setParamAnimationSelectionOption(int animation, int duree) {
	}

	public void setParamAnimationDeselectionOption(int animation, int duree) {
	}

	public void setImageCoche(String image, int etats) {
	}

	public void activerEcouteurModification() {
		ecouteModification = true;
	}

	/**
	 * Traitement de modification du sélecteur.
	 */
	public void modification() {
	}

	@Override
	public void executerTraitement(int traitement) {
		if (traitement == TRAITEMENT_MODIFICATION) {
			modification();
		}
	}

	@Override
	protected View creerVueChamp(Context contexte) {
		RadioGroup groupe = new RadioGroup(contexte);
		// Set before setValeur, which casts vue to RadioGroup to check the stored option.
		vue = groupe;
		for (WDBoutonRadio option : options) {
			groupe.addView(option.creerVue(contexte));
		}
		// Runs before the listener is attached, so the initial check never runs modification.
		setValeur(new WDEntier(valeur));
		groupe.setOnCheckedChangeListener((g, id) -> {
			for (int i = 0; i < options.size(); i++) {
				// With valeur 2, tapping the third option sets valeur to 3 and may run
				// modification. A check made by setValeur finds valeur already equal, so nothing
				// runs.
				if (options.get(i).getCompPrincipal().getId() == id && valeur != i + 1) {
					valeur = i + 1;
					if (ecouteModification) {
						modification();
					}
				}
			}
		});
		return groupe;
	}
}
