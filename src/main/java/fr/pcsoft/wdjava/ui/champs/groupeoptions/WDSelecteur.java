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

	private final List<WDBoutonRadio> m_options = new ArrayList<WDBoutonRadio>();
	private int m_valeur;
	private boolean m_ecouteModification;

	public void initialiserSousObjets() {
	}

	public void ajouterOption(WDBoutonRadio option) {
		option.setFenetre(getFenetreMere());
		option.initialiserObjet();
		m_options.add(option);
	}

	// Les options sont placées l'une sous l'autre par la vue
	public void positionnerOptions() {
	}

	public void setValeurInitiale(String valeur) {
		m_valeur = new WDChaineU(valeur).getInt();
	}

	/**
	 * L'option à la position donnée (à partir de 1).
	 */
	public WDBoutonRadio get(int position) {
		return m_options.get(position - 1);
	}

	public WDBoutonRadio get(WDObjet position) {
		return get(position.getInt());
	}

	@Override
	public String getString() {
		return Integer.toString(m_valeur);
	}

	@Override
	public double getDouble() {
		return m_valeur;
	}

	/**
	 * Choisit l'option à la position donnée, sans exécuter le traitement de modification.
	 */
	@Override
	public void setValeur(WDObjet valeur) {
		m_valeur = valeur.getInt();
		if (m_vue != null) {
			((RadioGroup) m_vue).check(m_valeur >= 1 && m_valeur <= m_options.size() ? get(m_valeur).getCompPrincipal().getId() : View.NO_ID);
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
		m_ecouteModification = true;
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
		m_vue = groupe;
		for (WDBoutonRadio option : m_options) {
			groupe.addView(option.creerVue(contexte));
		}
		setValeur(new WDEntier(m_valeur));
		groupe.setOnCheckedChangeListener((g, id) -> {
			for (int i = 0; i < m_options.size(); i++) {
				if (m_options.get(i).getCompPrincipal().getId() == id && m_valeur != i + 1) {
					m_valeur = i + 1;
					if (m_ecouteModification) {
						modification();
					}
				}
			}
		});
		return groupe;
	}
}
